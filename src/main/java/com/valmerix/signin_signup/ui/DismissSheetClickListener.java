/*
 * Click handler that only dismisses the bottom sheet it was built with, for a control that closes
 * the sheet and does nothing else.
 */
package com.valmerix.signin_signup.ui;

import android.view.View;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DismissSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
