/*
 * Closes the bottom sheet it was built with when clicked: actions 0 and 1 dismiss it, and any
 * other action cancels it.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.PromptType;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A reusable onClick listener for BottomSheetDialog:
 *  - action 0 or 1: dismiss dialog
 *  - any other action: cancel dialog
 */
public final class BottomSheetClickListener2 implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener2(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both dismiss() and cancel() close the dialog, but cancel() also runs any cancel listener
        // set on it, so the action number decides whether that listener fires.
        switch (action) {
            case 0:
                PromptType popup = HomeActivity_Depriicated.activePopup;
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
