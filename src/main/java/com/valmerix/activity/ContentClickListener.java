package com.valmerix.activity;

import android.view.View;

/**
 * One click class serves two buttons: type 0 calls onCreateClick17, any other value calls
 * onSetupUiInnerClick53.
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
        switch (type) {
            case 0:
                ContentDisplayActivity.onCreateClick17(activity, v);
                break;
            default:
                ContentDisplayActivity.onSetupUiInnerClick53(activity, v);
                break;
        }
    }
}
