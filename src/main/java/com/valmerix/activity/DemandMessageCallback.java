/*
 * Supplies a dialog button callback whose click handler does nothing.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class DemandMessageCallback implements CommonDialog.CommonDialogCallback {

    @Override
    public final void onButtonClick() {}
}
