/*
 * Sends a click to one of two static ContentDisplayActivity handlers, passing along the stored
 * activity and the view that was clicked.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * Type 0 forwards clicks to onTurnOnNotificationsClick. Any other value forwards them to onTimelineShowMoreClick.
 */
public final class ContentDisplayNavClickListener implements View.OnClickListener {
    public final ContentDisplayActivity activity;
    /**
     * Final and assigned only in the constructor, so an instance never switches between the two
     * handlers.
     */
    public final int type;

    public ContentDisplayNavClickListener(ContentDisplayActivity contentDisplayActivity, int i) {
        this.type = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContentDisplayActivity.onTurnOnNotificationsClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onTimelineShowMoreClick(this.activity, view);
                return;
        }
    }
}
