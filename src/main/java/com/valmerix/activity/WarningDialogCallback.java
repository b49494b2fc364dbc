/*
 * Callback for the warning dialog; pressing OK takes no further action.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class WarningDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onOkClick() {
    }
}
