package com.valmerix.activity;

import android.content.DialogInterface;

/**
 * Listener class that implements DialogInterface.OnClickListener
 * to dismiss a dialog.
 */
public final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button closes the dialog the same way, whatever the value of which.
        dialog.dismiss();
    }
}
