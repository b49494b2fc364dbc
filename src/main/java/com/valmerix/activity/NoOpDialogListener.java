/*
 * Dialog callback that does nothing when its button is clicked.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public class NoOpDialogListener implements CommonDialog.CommonDialogCallback {

    @Override
    public void onButtonClick() {
    }
}
