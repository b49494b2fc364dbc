/*
 * Chooses between two ContentDisplay_old handlers by the stored id. 0 calls onReportProblemClick,
 * and any other value calls hideShareLayout, with the owner and view passed through.
 */
package com.valmerix.contentLearn;

import android.view.View;

public final class ContentDisplayClickRouterL implements View.OnClickListener {
    public final int id;
    public final ContentDisplay_old owner;

    public ContentDisplayClickRouterL(ContentDisplay_old owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                ContentDisplay_old.onReportProblemClick(this.owner, v);
                return;
            default:
                ContentDisplay_old.hideShareLayout(this.owner, v);
                return;
        }
    }
}
