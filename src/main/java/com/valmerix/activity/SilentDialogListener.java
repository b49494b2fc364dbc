package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

public class SilentDialogListener implements CommonDialog.CommonDialogCallback {

    @Override
    public void onButtonClick() {
    }
}
