/*
 * Captures a course, its position, the callbacks, its item list and an expanded flag. On invoke it
 * passes them, in that order, with the Composer from p1 to CourseCards.CourseListItem.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.callbacks.SubCourseCallback;
import com.valmerix.datamodels.Course;

public final class CourseItemsLambda implements kotlin.jvm.functions.Function2 {
    public final Course course;
    public final int position;
    public final SubCourseCallback callbacks;
    /**
     * The list reference itself is held, so any changes made to that list before invoke are what
     * CourseListItem sees.
     */
    public final java.util.ArrayList items;
    public final boolean expanded;
    public CourseItemsLambda(Course course, int position, SubCourseCallback callbacks, java.util.ArrayList items, boolean expanded, int dummy) {
        this.course = course;
        this.position = position;
        this.callbacks = callbacks;
        this.items = items;
        this.expanded = expanded;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CourseCards.CourseListItem(course, position, callbacks, items, expanded, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
