/*
 * Click handler with two modes chosen by the constructor. Built with a bottom sheet, it dismisses
 * that sheet. Built with an ApplyCourseCallback, it opens course 12945 from the thank-you dialog
 * and closes that dialog.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.NavigationUtil;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final ApplyCourseCallback callback;
    private final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogClickListener(ApplyCourseCallback callback) {
        this.callback = callback;
        this.dialog = null;
    }

    public DismissDialogClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.callback = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Built with a bottom sheet alone: any click dismisses it; the clicked view is not inspected.
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        // Callback mode: dismissing the activity's dialog also fires the dismiss listener that
        // ApplyCourseCallback set on it.
        CourseSubmitListener submitListener = callback.submitListener;
        NavigationUtil.openCourse(submitListener.activity, "12945");
        submitListener.activity.dialog.dismiss();
    }
}
