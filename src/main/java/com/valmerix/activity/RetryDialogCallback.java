package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog2;

/**
 * Used by ShareGroupLinkResolver and the question image upload on request errors. Neither button
 * starts any action.
 */
public final class RetryDialogCallback implements CommonDialog2.DialogCallback {
    /** The image upload whose error dialog this answers (QuestionImageUploadCallback), or null. */
    public final QuestionImageUploadCallback callback;

    public RetryDialogCallback() {
        this(null);
    }

    public RetryDialogCallback(QuestionImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override public void onNegativeClick() {
        // Do nothing
    }

    @Override public void onPositiveClick() {
        // Do nothing
    }
}
