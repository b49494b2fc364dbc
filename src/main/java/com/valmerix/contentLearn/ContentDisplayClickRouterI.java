/*
 * Sends a click to one of three ContentDisplay_old static methods. 0 calls hideRatingPanel, 1
 * calls onPricingClick, and every other value calls cancelShareDialog, with the owner and the view
 * passed unchanged.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterI implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterI(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.hideRatingPanel(this.owner, v);
                return;
            case 1:
                ContentDisplay_old.onPricingClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.cancelShareDialog(this.owner, v);
                return;
        }
    }
}
