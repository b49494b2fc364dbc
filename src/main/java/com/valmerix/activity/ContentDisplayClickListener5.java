/*
 * Routes a click to one of two static handlers on ContentDisplayActivity, passing the stored
 * activity and the clicked view.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * Type 0 forwards clicks to onFullScreenClick. Any other value forwards them to onTimelineShowLessClick.
 */
public final class ContentDisplayClickListener5 implements View.OnClickListener {
    public final ContentDisplayActivity activity;
    /**
     * Set once in the constructor, so each instance calls the same handler for every click.
     */
    public final int type;

    public ContentDisplayClickListener5(ContentDisplayActivity contentDisplayActivity, int i) {
        this.type = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContentDisplayActivity.onFullScreenClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onTimelineShowLessClick(this.activity, view);
                return;
        }
    }
}
