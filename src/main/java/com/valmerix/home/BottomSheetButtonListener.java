/*
 * Button handler for a BottomSheetDialog. The action value picks between cancelling and dismissing
 * the sheet.
 */
package com.valmerix.home;

import android.view.View;

import com.valmerix.util.PromptType;

public final class BottomSheetButtonListener implements View.OnClickListener {
    public final int action;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetButtonListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        // Action 0 calls cancel, which also notifies the dialog's cancel listener before
        // dismissing. Every other action calls dismiss, which skips the cancel listener.
        switch (this.action) {
            case 0: {
                PromptType popupType = HomeActivity.currentPopupType;
                dialog.cancel();
                break;
            }
            default: {
                PromptType popupType = HomeActivity.currentPopupType;
                dialog.dismiss();
                break;
            }
        }
    }
}
