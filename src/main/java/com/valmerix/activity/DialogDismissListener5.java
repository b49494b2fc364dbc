/*
 * Click listener that dismisses the AlertDialog it was built with; if that dialog is null, the
 * click does nothing.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener5 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener5(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
