package com.valmerix.activity;

import android.view.View;

/** The class-join error dialog's button on the old home screen: closes the dialog. */
public final class ErrorDialogClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public ErrorDialogClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
