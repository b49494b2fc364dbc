/*
 * A no-argument action that reports the stored index to the event handler's onStatusChanged with
 * -1 and the string recentView, then returns Unit.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;

public final class CourseRecentViewAction implements kotlin.jvm.functions.Function0 {
    public final CourseEventHandler actions;
    public final int index;
    public CourseRecentViewAction(CourseEventHandler actions, int index) { this.actions = actions; this.index = index; }
    @Override
    public final Object invoke() {
        actions.onStatusChanged(index, -1, "recentView");
        return kotlin.Unit.INSTANCE;
    }
}
