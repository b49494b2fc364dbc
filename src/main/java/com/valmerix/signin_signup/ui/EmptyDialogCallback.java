/*
 * Dialog callback whose onAction does nothing; LoginObserver2 passes it with the credentials
 * warning.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public void onAction() {
    }
}
