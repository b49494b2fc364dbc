package com.valmerix.activity;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click listener whose only job is to dismiss the sheet it was built with; as a dialog button
 * listener (no-argument constructor) it only closes the dialog it belongs to.
 */
public final class DialogDismissListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public DialogDismissListener() {
        this.dialog = null;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
