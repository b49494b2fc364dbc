/*
 * Click action that reports a status change to a SubCourseActionListener. It always passes
 * position 0, status -1 and the label given at construction.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.fragments.SubCourseActionListener;

import kotlin.Unit;

public final class NotifyCallbackAction implements kotlin.jvm.functions.Function0 {
    public final SubCourseActionListener listener;
    public final String statusLabel;

    public NotifyCallbackAction(SubCourseActionListener subCourseActionListener, String statusLabel) {
        this.listener = subCourseActionListener;
        this.statusLabel = statusLabel;
    }

    @Override
    public final Object invoke() {
        // Only the label differs between instances; position and status are fixed for every call.
        this.listener.onStatusChanged(0, -1, this.statusLabel);
        return Unit.INSTANCE;
    }
}
