/*
 * One click listener class is shared by two answer options on the content display screen. Option 0
 * calls the option A handler and every other value calls the option D handler, passing the
 * activity and the clicked view.
 */
package com.valmerix.activity;

import android.view.View;

public final class ContentDisplayOptionClickListener implements View.OnClickListener {
    public final ContentDisplayActivity activity;
    public final int option;

    public ContentDisplayOptionClickListener(ContentDisplayActivity contentActivity, int option) {
        this.option = option;
        this.activity = contentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                ContentDisplayActivity.onOptionAClick(activity, view);
                return;
            default:
                ContentDisplayActivity.onOptionDClick(activity, view);
                return;
        }
    }
}
