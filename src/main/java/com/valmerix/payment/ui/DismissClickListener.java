/*
 * Closes a bottom sheet dialog when clicked. Both switch branches call dismiss, so the dialog
 * closes whatever the mode value is.
 */
package com.valmerix.payment.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int mode;

    public DismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> dialog.dismiss();
            default -> dialog.dismiss();
        }
    }
}
