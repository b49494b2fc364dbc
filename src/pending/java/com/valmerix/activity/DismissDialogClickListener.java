package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.NavigationUtil;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final ApplyCourseCallback callback;

    public DismissDialogClickListener(ApplyCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        CourseSubmitListener submitListener = callback.submitListener;
        // The course opens before the dialog closes. This card only exists inside that dialog, so
        // the dialog is non-null here.
        NavigationUtil.openCourse(submitListener.activity, "12945");
        submitListener.activity.dialog.dismiss();
    }
}
