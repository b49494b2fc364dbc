package com.android.wonderslate.appinapp.views;

import android.content.DialogInterface;

public final class DismissActivityListener implements DialogInterface.OnClickListener {
    public final AIAActivity activity;

    public DismissActivityListener(AIAActivity aIAActivity) {
        this.activity = aIAActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        AIAActivity aIAActivity = this.activity;
        // Closes the dialog before finishing the host activity. The button index is ignored.
        dialogInterface.dismiss();
        aIAActivity.finish();
    }
}
