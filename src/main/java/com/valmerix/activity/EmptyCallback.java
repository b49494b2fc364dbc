/*
 * Dialog callback whose OK click does nothing; the dialog only needs to close.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onOkClick() {
    }
}
