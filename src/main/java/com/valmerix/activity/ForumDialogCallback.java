/*
 * Dialog callback whose dismissal handling does nothing.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class ForumDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onDismiss() {
    }
}
