/*
 * Opens FAQActivity from a bottom sheet and then dismisses that sheet.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

public final class FaqSheetClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated context;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public FaqSheetClickListener(HomeActivity_Depriicated homeActivity_Depriicated, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.context = homeActivity_Depriicated;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is started before the sheet is dismissed, so the sheet does not stay open
        // behind the FAQ screen.
        this.context.startActivity(new Intent(this.context, FAQActivity.class));
        this.dialog.dismiss();
    }
}
