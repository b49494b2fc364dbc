/*
 * The callback for the reply warning dialog. Confirming it triggers no further action.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class ReplyWarningDismissListener implements CommonDialog.CommonDialogCallback {

    public ReplyWarningDismissListener() {
    }

    @Override
    public final void onConfirm() {
        // No-op: warning dismissed
    }
}
