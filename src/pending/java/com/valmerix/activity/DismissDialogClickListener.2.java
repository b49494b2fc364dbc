package com.valmerix.activity;

import android.view.View;

/**
 * OnClickListener that dismisses a bottom sheet dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    private final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Any click dismisses the bottom sheet; the clicked view is not inspected.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
