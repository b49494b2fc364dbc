/*
 * Closes the old home screen's themeDialog on click. The field is read at click time, and a null
 * dialog leaves the click with no effect.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.view.View;

public final class HomeDismissClickListener implements View.OnClickListener {

    public final HomeActivity_Depriicated activity;

    public HomeDismissClickListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity_Depriicated home_activity = activity;
        Dialog dialog = home_activity.themeDialog;
        if (dialog != null)
            dialog.dismiss();
    }
}
