/*
 * Click handler that dismisses the AlertDialog it was built with, and does nothing when that
 * dialog is null.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener4 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener4(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        if(dialog != null) dialog.dismiss();
    }
}
