/*
 * Callback for the follow warning dialog; pressing OK runs no extra action.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class FollowDialogCallback implements CommonDialog.CommonDialogCallback {
    public FollowDialogCallback() {
    }

    @Override // com.valmerix.commondialog.CommonDialog.CommonDialogCallback
    public final void onOkClicked() {
    }
}
