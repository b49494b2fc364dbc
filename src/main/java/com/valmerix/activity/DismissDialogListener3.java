/*
 * Dialog button listener that does nothing but dismiss the dialog whose button was clicked.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
