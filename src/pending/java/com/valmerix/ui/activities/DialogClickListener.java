package com.valmerix.ui.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.payu.custombrowser.Bank;

/**
 * One listener class serves two dialogs, and mode picks the target type. A mismatched target
 * throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int m = this.mode;
        switch(m) {
            case 0:
                // Mode 0 expects an EditProfileActivityKot and only dismisses its alertDialog, if
                // one exists.
                EditProfileActivityKot editProfileActivity = (EditProfileActivityKot) target;

                AppCompatDialog appAlertDialog = editProfileActivity.alertDialog;
                if(appAlertDialog != null) {
                    appAlertDialog.dismiss();
                }
                return;
            default:
                // Every other mode treats the target as a Bank and forwards the dialog and button
                // index unchanged.
                Bank bank = (Bank) this.target;
                Bank.A(bank, dialog, which);
        }
    }
}
