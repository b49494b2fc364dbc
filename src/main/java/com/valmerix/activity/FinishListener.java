/*
 * Dialog callback that finishes the TestModeChooseActivity it was built with when the dialog's
 * positive button is pressed.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public final class FinishListener implements CommonDialog.CommonDialogCallback {
    public final TestModeChooseActivity activity;

    public FinishListener(TestModeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }
}
