/*
 * View click listener that dismisses a given AlertDialog. When that dialog is no longer showing, a
 * click does nothing.
 */
package com.valmerix.activity;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissOnClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
