/*
 * Dismisses whichever dialog calls it back, whatever button was pressed.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
