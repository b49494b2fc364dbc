/*
 * Dismisses the Dialog given to its constructor whenever the view this listener is attached to is
 * clicked.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.view.View;

/** Closes the sheet it was given. */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final Dialog sheet;

    public SheetDismissClickListener(Dialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
