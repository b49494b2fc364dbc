/*
 * Holds one BottomSheetDialog and closes it when the attached view is clicked. One class serves
 * several buttons, which are told apart by the id passed to the constructor.
 */
package com.valmerix.contentLearn;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Every id dismisses the same dialog. Id 0 also reads DocViewerActivity.DEFAULT_INDEX, which forces
 * that class to initialize.
 */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final int id;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissClickListener(BottomSheetDialog bottomsheetdialog, int id) {
        this.id = id;
        this.dialog = bottomsheetdialog;
    }

    @Override
    public final void onClick(View view) {
        // Ids other than 0 and 1 fall to the default branch, so any int is accepted without error.
        switch (id) {
            case 0:
                int i = DocViewerActivity.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
