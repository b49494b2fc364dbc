/*
 * Dialog callback whose action handler does nothing, so invoking it has no effect.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyDialogCallback implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onDialogAction() {
        // No operation
    }
}
