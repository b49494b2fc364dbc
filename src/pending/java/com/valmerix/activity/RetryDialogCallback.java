package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog2;

/**
 * Used by ShareGroupLinkResolver on request errors. Neither button starts any action.
 */
public final class RetryDialogCallback implements CommonDialog2.DialogCallback {
    @Override public void onNegativeClick() {
        // Do nothing
    }

    @Override public void onPositiveClick() {
        // Do nothing
    }
}
