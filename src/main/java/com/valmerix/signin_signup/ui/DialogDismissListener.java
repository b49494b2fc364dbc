/*
 * Supplies a CommonDialog callback whose positive click does nothing.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class DialogDismissListener implements CommonDialog.CommonDialogCallback {

    @Override
    public final void onPositiveClick() {

    }
}
