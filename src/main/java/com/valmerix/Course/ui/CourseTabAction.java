/*
 * A no-argument action that selects the stored index through the event handler's onSelected,
 * always passing 0 as the second argument, then returns Unit.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;

public final class CourseTabAction implements kotlin.jvm.functions.Function0 {
    public final CourseEventHandler actions;
    public final int index;
    public CourseTabAction(CourseEventHandler actions, int index) { this.actions = actions; this.index = index; }
    @Override
    public final Object invoke() {
        actions.onSelected(index, 0);
        return kotlin.Unit.INSTANCE;
    }
}
