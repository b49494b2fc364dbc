package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

/** No-op, only used for ok dialogs */
public final class OkDialogCallback implements CommonDialog.CommonDialogCallback {
    /**
     * Used by ShareGroupLinkResolver for its error dialog when the URL is empty.
     */
    @Override public void onPositiveClick() {
        // Do nothing
    }
}
