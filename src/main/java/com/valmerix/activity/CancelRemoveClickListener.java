package com.valmerix.activity;

import android.app.Dialog;
import android.view.View;

/** Closes the remove-exam sheet without removing anything. */
public final class CancelRemoveClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelRemoveClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
