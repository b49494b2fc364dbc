/*
 * Routes a click to one of two static handlers on ContentDisplayActivity, passing along the stored
 * activity and the clicked view, so one class can serve two buttons.
 */
package com.valmerix.activity;

import android.view.View;

public final class ContentClickListener3 implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always calls the same handler.
     */
    public final int mode;
    public final ContentDisplayActivity activity;

    public ContentClickListener3(ContentDisplayActivity contentDisplayActivity, int i) {
        this.mode = i;
        this.activity = contentDisplayActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 runs onSaveClick. Any other value, not only 1, runs onPrimaryActionClick.
        if (this.mode != 0) {
            ContentDisplayActivity.onPrimaryActionClick(this.activity, view);
        } else {
            ContentDisplayActivity.onSaveClick(this.activity, view);
        }
    }
}
