package com.valmerix.activity;

import android.view.View;

/**
 * Kind 0 runs onVideoEndNextClick. Any other value, including unexpected ones, falls through to
 * onVideoEndCloseClick instead of throwing.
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
                ContentDisplayActivity.onVideoEndNextClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onVideoEndCloseClick(this.activity, view);
                return;
        }
    }
}
