/*
 * Routes a click on a ContentDisplay_old view to one of two static methods on that activity,
 * passing the owner and the clicked view. The id given at construction picks the method: 0 calls
 * hideRatingPanelOnClick, and any other value calls clearCachedPreferences.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterA implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterA(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.hideRatingPanelOnClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.clearCachedPreferences(this.owner, v);
                return;
        }
    }
}
