/*
 * Dialog callback that does nothing when the dialog action fires.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class CommonDialogEmptyListener implements CommonDialog.CommonDialogCallback {

    @Override
    public void onDialogAction() {
        // No operation
    }
}
