package com.valmerix.activity;

import android.view.View;

/**
 * Kind 0 runs onRatingClick. Any other value, including unexpected ones, falls through to
 * onShowMoreClick instead of throwing.
 */
public final class ContentDisplayOtherClickListener implements View.OnClickListener {
    // Selects which click handler of the activity runs
    public final int kind;
    public final ContentDisplayActivity activity;

    public ContentDisplayOtherClickListener(ContentDisplayActivity contentDisplayActivity, int i) {
        this.kind = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentDisplayActivity.onRatingClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onShowMoreClick(this.activity, view);
                return;
        }
    }
}
