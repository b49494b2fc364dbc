/*
 * Supplies an empty onDismiss for CommonDialog callers that need no reaction to dismissal.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

/**
 * No-operation callback stub for CommonDialog.CommonDialogCallback.
 */
public final class NoOpDialogCallback3 implements CommonDialog.CommonDialogCallback {
    @Override
    public void onDismiss() {
    }
}
