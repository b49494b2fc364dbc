/*
 * Replays CourseComposables.LearnerCount for a stored id with the Composer from p1; the
 * constructor's position argument is kept as the flag bits.
 */
package com.valmerix.Course.ui;

public final class CourseFlagLambda implements kotlin.jvm.functions.Function2 {

    public final long id;
    public final int flags;

    public CourseFlagLambda(int position, long id) {
        this.id = id;
        this.flags = position;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // OR with 1 sets the lowest bit: flags 6 gives 7, and 7 stays 7.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CourseComposables.LearnerCount(id, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
