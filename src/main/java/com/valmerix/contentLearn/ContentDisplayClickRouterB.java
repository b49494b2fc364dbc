/*
 * Forwards a click to ContentDisplay_old by id. Id 0 calls trackViewAllClick; every other id,
 * negatives included, calls shareCouponCode with the same owner and view.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterB implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterB(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.trackViewAllClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.shareCouponCode(this.owner, v);
                return;
        }
    }
}
