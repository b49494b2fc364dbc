/*
 * Dialog confirm callback with an empty onConfirm, used for AcceptChatUserResolver's 406 warning.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class ChatAcceptDialogCallback implements CommonDialog.CommonDialogCallback {

    @Override 
    public void onConfirm() {
    }

}
