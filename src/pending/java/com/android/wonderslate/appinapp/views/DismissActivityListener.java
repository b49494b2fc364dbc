/*
 * Dialog button handler that dismisses the dialog and then finishes the activity given at
 * construction. The button index is ignored, so every button that uses it does both.
 */
package com.android.wonderslate.appinapp.views;

import android.content.DialogInterface;

public final class DismissActivityListener implements DialogInterface.OnClickListener {
    public final AIAActivity activity;

    public DismissActivityListener(AIAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
