/*
 * Click listener for the help button that opens the tutorial bottom sheet. On each click it shows
 * the dialog and rebinds the sheet's cancel button so that it dismisses that same dialog.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.databinding.RelativeTextBinding2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowVideoDialogListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final RelativeTextBinding2 dialogBinding;

    public ShowVideoDialogListener(BottomSheetDialog dialog, RelativeTextBinding2 dialogBinding) {
        this.dialog = dialog;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
        dialogBinding.cancelButton.setOnClickListener(view1 -> dialog.dismiss());
    }
}
