package com.valmerix.adapter;

import com.valmerix.commondialog.CommonDialog;

/** The discuss-question message dialog's OK: nothing follows. */
public final class DiscussDialogListener implements CommonDialog.CommonDialogCallback {
    @Override
    public void onAction() {
    }
}
