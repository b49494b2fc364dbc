/*
 * Click listener that dismisses the bottom sheet dialog it was built with, whichever view was
 * tapped.
 */
package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener2(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
