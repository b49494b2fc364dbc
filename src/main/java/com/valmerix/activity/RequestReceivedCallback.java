/*
 * Button callback with an empty handler, passed to the request received confirmation dialog.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class RequestReceivedCallback implements CommonDialog.CommonDialogCallback {

    @Override
    public final void onButtonClick() {
    }
}
