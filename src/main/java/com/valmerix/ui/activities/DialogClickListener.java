package com.valmerix.ui.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;


/**
 * One listener class serves two dialogs, and mode picks the target type. A mismatched target
 * throws ClassCastException.
 * The PayU browser's kind (any other mode) ran only that library's private dialog handler and nothing in the app constructs it, so it is left out.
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
        }
    }
}
