/*
 * Runs one of several actions on a bottom sheet when a view is clicked, chosen by the integer
 * given at construction. Code 0 hands the sheet and the clicked view to
 * ContentDisplayActivity.onReportDetailsSheetClick; codes 1 to 4 and any other code dismiss the
 * sheet.
 */
package com.valmerix.activity;

import android.net.Uri;
import android.view.View;

import com.valmerix.signin_signup.ui.LoginOtpActivity;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;

    public DialogActionClickListener(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        switch (action) {
            case 0:
                ContentDisplayActivity.onReportDetailsSheetClick(dialog, view);
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                int i = LoginOtpActivity.zeroValue;
                dialog.dismiss();
                return;
            case 3:
                Uri uri = EditProfileActivityKot.cameraImageUri;
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            // Only the default branch checks the sheet for null; codes 1 to 4 call dismiss
            // directly and need a non-null sheet.
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
