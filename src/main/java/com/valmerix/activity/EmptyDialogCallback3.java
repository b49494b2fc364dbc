/*
 * A CommonDialog callback whose onAction does nothing when it is invoked.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class EmptyDialogCallback3 implements CommonDialog.CommonDialogCallback {
    @Override
    public final void onAction() {
    }
}
