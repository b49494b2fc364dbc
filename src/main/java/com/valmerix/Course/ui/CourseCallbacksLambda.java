/*
 * Keeps a SubCourseCallback so that invoke can call CourseCards.RetryButton with it, using the
 * Composer passed as p1.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.callbacks.SubCourseCallback;

public final class CourseCallbacksLambda implements kotlin.jvm.functions.Function2 {
    public final SubCourseCallback callbacks;
    public CourseCallbacksLambda(SubCourseCallback cb, int dummy) { this.callbacks = cb; }
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // p2 must be a non-null Integer for the unboxing above to succeed; the flags come from the
        // constant 1, not from p2.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CourseCards.RetryButton(callbacks, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
