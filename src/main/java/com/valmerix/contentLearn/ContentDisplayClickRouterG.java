/*
 * Dispatches a click to ContentDisplay_old by the constructor's id. 0 calls toggleSaveDocument,
 * and all other values call shareViaWhatsapp, each given the owner activity and the clicked view.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterG implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterG(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.toggleSaveDocument(this.owner, v);
                return;
            default:
                ContentDisplay_old.shareViaWhatsapp(this.owner, v);
                return;
        }
    }
}
