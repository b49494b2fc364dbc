/*
 * One click listener class serves two buttons on the content display screen. Option 0 sends the
 * click to the ask-doubt handler, and any other value sends it to the attach-picture handler.
 */
package com.valmerix.activity;

import android.view.View;

public final class ContentDisplayClickListener4 implements View.OnClickListener {
    public final ContentDisplayActivity activity;

    public final int option;

    public ContentDisplayClickListener4(ContentDisplayActivity activity, int i) {
        this.option = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                ContentDisplayActivity.onAskDoubtClick(activity, view);
                return;
            default:
                ContentDisplayActivity.onAttachPicClick(activity, view);
                return;
        }
    }
}
