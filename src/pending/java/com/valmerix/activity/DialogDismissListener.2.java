package com.valmerix.activity;

import android.content.DialogInterface;

/**
 * Button listener that only closes the dialog it belongs to.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
