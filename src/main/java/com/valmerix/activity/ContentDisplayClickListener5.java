package com.valmerix.activity;

import android.view.View;

/**
 * Type 0 forwards clicks to onCreateClick35. Any other value forwards them to setupUiInnerClick51.
 */
public final class ContentDisplayClickListener5 implements View.OnClickListener {
    public final ContentDisplayActivity activity;
    public final int type;

    public ContentDisplayClickListener5(ContentDisplayActivity contentDisplayActivity, int i) {
        this.type = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContentDisplayActivity.onCreateClick35(this.activity, view);
                return;
            default:
                ContentDisplayActivity.setupUiInnerClick51(this.activity, view);
                return;
        }
    }
}
