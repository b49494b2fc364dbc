/*
 * Forwards a click to one of two static handlers on ContentDisplayActivity, passing the stored
 * activity and the clicked view. The type fixed at construction picks the handler, so one class
 * serves both buttons.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * Click listeners of ContentDisplayActivity.
 * Type 0: onSecondaryActionClick
 * Any other type: onActionClick
 */
public final class ContentDisplayClickListener2 implements View.OnClickListener {
    private final ContentDisplayActivity activity;
    private final int type;

    public ContentDisplayClickListener2(ContentDisplayActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ContentDisplayActivity.onSecondaryActionClick(activity, v);
                break;
            default:
                ContentDisplayActivity.onActionClick(activity, v);
                break;
        }
    }
}
