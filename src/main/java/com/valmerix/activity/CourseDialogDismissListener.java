package com.valmerix.activity;

import android.content.DialogInterface;

/**
 * The "Thank you" dialog after an application to create a course was sent: once it closes (back,
 * outside tap, or the suggested course opened from it) the finished form closes too.
 */
public final class CourseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ApplyCourseCallback callback;

    public CourseDialogDismissListener(ApplyCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.submitListener.activity.finish();
    }
}
