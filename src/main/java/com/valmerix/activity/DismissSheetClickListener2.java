/*
 * A click listener that dismisses the BottomSheetDialog it was built with, so any view it is set
 * on closes that sheet when tapped.
 */
package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public DismissSheetClickListener2(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        bottomSheet.dismiss();
    }
}
