/*
 * Shared click listener for two ContentDisplay_old views. Id 0 runs clearDefaultPreferences, and
 * any other id runs shareViaDeepLink; a new id needs its own case, or it takes the default branch.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterF implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterF(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.clearDefaultPreferences(this.owner, v);
                return;
            default:
                ContentDisplay_old.shareViaDeepLink(this.owner, v);
                return;
        }
    }
}
