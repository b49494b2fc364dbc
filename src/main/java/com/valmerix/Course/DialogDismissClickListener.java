/*
 * Click handler for a bottom-sheet dialog. Type 3 hands the dialog and the clicked view to
 * AnalysisFragNewKot.onLevelPopupClick, and every other code only dismisses the dialog.
 */
package com.valmerix.Course;

import android.view.View;

import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.ui.AnalysisFragNewKot;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                int ignored = CourseActivity.INITIAL_STATE;
                // dismiss() closes the dialog without calling its OnCancelListener, unlike
                // cancel().
                dialog.dismiss();
                return;
            }
            case 1: {
                int ignored = DocViewerActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            }
            case 2: {
                Object ignored = HomeActivity.helper;
                dialog.dismiss();
                return;
            }
            case 3:
                // Whether the dialog closes on this path is up to onLevelPopupClick.
                AnalysisFragNewKot.onLevelPopupClick(this.dialog, v);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
