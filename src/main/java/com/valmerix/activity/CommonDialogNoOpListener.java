/*
 * Supplies a dialog callback whose action is ignored entirely.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class CommonDialogNoOpListener implements CommonDialog.CommonDialogCallback {

    @Override
    public void onDialogAction() {
        // No operation
    }
}
