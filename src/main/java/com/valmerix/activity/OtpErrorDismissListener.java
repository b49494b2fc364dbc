/*
 * Dialog callback whose positive click does nothing at all.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class OtpErrorDismissListener implements CommonDialog.CommonDialogCallback {
    @Override // com.valmerix.commondialog.CommonDialog.CommonDialogCallback
    public final void onPositiveClick() {
    }
}
