/*
 * When the user confirms the error dialog, the YouTube link dialog reopens on the editor activity
 * that the title callback chain leads back to.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class ErrorDialogOkListener implements CommonDialog.CommonDialogCallback
{
    public final YouTubeTitleCallback titleCallback;
    public ErrorDialogOkListener(YouTubeTitleCallback youTubeTitleCallback) {
        this.titleCallback = youTubeTitleCallback;
    }

    @Override
    public void onConfirm() {
        EditorActivity.showVideoLinkDialog(this.titleCallback.linkClickListener.dialogListener.activity);
    }
}
