/*
 * Click listener that dismisses the bottom sheet dialog passed at construction, whichever view was
 * clicked.
 */
package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener2(BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
