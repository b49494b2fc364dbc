/*
 * Gives a dialog callback whose cancel does nothing.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyDialogCallback2 implements CommonDialog.CommonDialogCallback {
    @Override
    public void onCancel() {}
}
