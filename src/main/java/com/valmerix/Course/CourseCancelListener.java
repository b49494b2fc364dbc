/*
 * Handles a dialog being cancelled according to the type code. Type 0 finishes the CourseActivity
 * target, and any other code calls onCancelled() on a CallbackHolder target.
 */
package com.valmerix.Course;

import android.content.DialogInterface;

import com.valmerix.callback.CallbackHolder;

public final class CourseCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel action this listener performs.
    public final int type;
    public final Object target;

    public CourseCancelListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            // Cancelling the dialog by back press, outside touch or cancel() closes the whole
            // course screen.
            case 0: {
                int ignored = CourseActivity.INITIAL_STATE;
                ((CourseActivity) this.target).finish();
                return;
            }
            default:
                ((CallbackHolder) this.target).onCancelled();
                return;
        }
    }
}
