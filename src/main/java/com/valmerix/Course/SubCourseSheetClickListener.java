/*
 * Click handler that closes a bottom-sheet dialog. Type 1 cancels it, and every other code
 * dismisses it.
 */
package com.valmerix.Course;

import android.view.View;

import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.home.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SubCourseSheetClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final BottomSheetDialog dialog;

    public SubCourseSheetClickListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.type = i;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                int ignored = SubCourseActivity.DEFAULT_REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 1: {
                int ignored = DocViewerActivity.DEFAULT_INDEX;
                // cancel() also runs the dialog's OnCancelListener, if one is set, before closing
                // it; the dismiss() branches skip that listener.
                dialog.cancel();
                return;
            }
            case 2: {
                Object ignored = HomeActivity.helper;
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
