/*
 * Sets the join-course activity's dialogDismissed flag each time the dialog closes, however it was
 * closed.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class JoinCourseDismissListener implements DialogInterface.OnDismissListener {
    public final JoinNewCourseActivity activity;

    public JoinCourseDismissListener(JoinNewCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.dialogDismissed = true;
    }
}
