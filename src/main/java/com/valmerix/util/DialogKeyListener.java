package com.valmerix.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the rating dialog: closes the dialog and consumes the key.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final AlertDialog dialog;

    public DialogKeyListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
