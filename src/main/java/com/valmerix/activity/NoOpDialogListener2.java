/*
 * A dialog callback whose onDismiss does nothing, for dialogs that need no dismiss handling.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class NoOpDialogListener2 implements CommonDialog.CommonDialogCallback {
    @Override
    public void onDismiss() {
    }
}
