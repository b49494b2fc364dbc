/*
 * A dialog callback whose action does nothing, for dialogs that need no follow-up.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class CommonDialogListener implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onDialogAction() {
    }
}
