/*
 * Delegates a click to ContentDisplay_old according to its id. Id 0 calls onShareClick, and any
 * other id calls unlockWithPayment, so the default branch also catches ids that were never meant
 * for this listener.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterJ implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterJ(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.onShareClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.unlockWithPayment(this.owner, v);
                return;
        }
    }
}
