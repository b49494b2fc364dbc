/*
 * Click handler shared by two ContentDisplayActivity buttons, where the type given at construction
 * decides which static handler receives the clicked view.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * One click class serves two buttons: type 0 calls onContentLimitCloseClick, any other value calls
 * onContentLinkClick.
 */
public final class ContentClickListener implements View.OnClickListener{
    public final int type;
    public final ContentDisplayActivity activity;

    public ContentClickListener(ContentDisplayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact 0 selects the close handler, so negative and all other values reach the
        // link handler.
        switch (type) {
            case 0:
                ContentDisplayActivity.onContentLimitCloseClick(activity, v);
                break;
            default:
                ContentDisplayActivity.onContentLinkClick(activity, v);
                break;
        }
    }
}
