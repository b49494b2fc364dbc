/*
 * Dialog callback whose button click does nothing, for dialogs that need no follow-up.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public class EmptyDialogListener implements CommonDialog.CommonDialogCallback {

    @Override
    public void onButtonClick() {
    }
}
