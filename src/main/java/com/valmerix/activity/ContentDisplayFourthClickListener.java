package com.valmerix.activity;

import android.view.View;

/**
 * Kind 0 runs onCreateClick21. Any other value, including unexpected ones, falls through to
 * showVideoEndViewClick60 instead of throwing.
 */
public final class ContentDisplayFourthClickListener implements View.OnClickListener {
    // Selects which click handler of the activity runs
    public final int kind;
    public final ContentDisplayActivity activity;

    public ContentDisplayFourthClickListener(ContentDisplayActivity contentDisplayActivity, int i) {
        this.kind = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentDisplayActivity.onCreateClick21(this.activity, view);
                return;
            default:
                ContentDisplayActivity.showVideoEndViewClick60(this.activity, view);
                return;
        }
    }
}
