package com.valmerix.activity;

import android.view.View;

/**
 * One class serves three click handlers of ContentDisplayActivity. Kinds 0 and 1 pick specific
 * handlers. Every other value, including unexpected ones, runs onOptionsViewMoreClick instead of
 * throwing.
 */
public final class ContentDisplayClickListener implements View.OnClickListener {
    // Selects which click handler of the activity runs
    public final int kind;
    public final ContentDisplayActivity activity;

    public ContentDisplayClickListener(ContentDisplayActivity contentDisplayActivity, int i) {
        this.kind = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentDisplayActivity.onCalendarReminderClick(this.activity, view);
                return;
            case 1:
                ContentDisplayActivity.onCreateFirstClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onOptionsViewMoreClick(this.activity, view);
                return;
        }
    }
}
