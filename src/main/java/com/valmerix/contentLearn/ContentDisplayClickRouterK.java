/*
 * Forwards a click on a ContentDisplay_old view by id. Id 0 calls triggerReportClick, and all
 * others call retryLoadContent, each receiving the owning activity and the clicked view.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterK implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterK(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.triggerReportClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.retryLoadContent(this.owner, v);
                return;
        }
    }
}
