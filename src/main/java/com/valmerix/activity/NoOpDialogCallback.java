/*
 * Common dialog callback whose action does nothing, for dialogs that need no follow-up.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class NoOpDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override // com.valmerix.commondialog.CommonDialog.CommonDialogCallback
    public final void onAction() {
    }
}
