package com.valmerix.activity;

import android.view.View;

/**
 * One listener type for two buttons. Any mode other than 0 routes to onViewPlansClick, and both
 * handlers receive the clicked view.
 */
public final class ContentClickListener2 implements View.OnClickListener {
    // 0 -> onPrimaryClick, otherwise onViewPlansClick
    public final int mode;
    public final ContentDisplayActivity activity;

    public ContentClickListener2(ContentDisplayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ContentDisplayActivity.onPrimaryClick(activity, view);
                break;
            default:
                ContentDisplayActivity.onViewPlansClick(activity, view);
                break;
        }
    }
}
