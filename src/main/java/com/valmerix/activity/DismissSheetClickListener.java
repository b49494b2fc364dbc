/*
 * Closes one bottom sheet dialog on click; the sheet is fixed at construction, so each listener
 * serves exactly that sheet.
 */
package com.valmerix.activity;

import android.view.View;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DismissSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet) { this.sheet = sheet; }

    @Override public void onClick(View view) { sheet.dismiss(); }
}
