/*
 * Dialog callback with an empty onAction, for a button that needs no follow-up work.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class DismissDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public void onAction() {
    }
}
