/*
 * A no-argument action that forwards its stored position and tab index to
 * SubCourseCallback.onSelected each time it is invoked, then returns Unit.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.callbacks.SubCourseCallback;

public final class CourseCallbackAction implements kotlin.jvm.functions.Function0 {

    public final SubCourseCallback callbacks;
    public final int position;
    public final int tabIndex;

    public CourseCallbackAction(SubCourseCallback callbacks, int position, int tabIndex) {
        this.callbacks = callbacks;
        this.position = position;
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object invoke() {
        // Arguments go in position-then-tabIndex order, the same order as the constructor's.
        callbacks.onSelected(position, tabIndex);
        return kotlin.Unit.INSTANCE;
    }
}
