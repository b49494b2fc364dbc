/*
 * Routes clicks for three ContentDisplay_old actions through one listener type. Id 0 calls
 * onRefreshClick and id 1 calls onUnlockAdClick. Any other id, not just 2, calls
 * submitRatingClick, so an unexpected id still submits through that method.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterH implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterH(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.onRefreshClick(this.owner, v);
                return;
            case 1:
                ContentDisplay_old.onUnlockAdClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.submitRatingClick(this.owner, v);
                return;
        }
    }
}
