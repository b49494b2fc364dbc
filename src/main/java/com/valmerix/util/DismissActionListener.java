/*
 * Runs the stored CourseActionFunction each time the dialog it is attached to is dismissed,
 * whatever closed it.
 */
package com.valmerix.util;

import android.content.DialogInterface;

import com.valmerix.Course.CourseActionFunction;

public final class DismissActionListener implements DialogInterface.OnDismissListener{
    public final CourseActionFunction dismissAction;

    public DismissActionListener(CourseActionFunction dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissAction.invoke();
    }
}
