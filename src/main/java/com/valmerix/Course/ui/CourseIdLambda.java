/*
 * Keeps a view model, an event handler and an id, and on each invoke calls
 * CourseComposables.CourseHeader with them and the Composer from p1.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.Course.CourseViewModeln;

public final class CourseIdLambda implements kotlin.jvm.functions.Function2 {

    public final CourseViewModeln viewModel;
    public final CourseEventHandler actions;
    public final long id;

    public CourseIdLambda(CourseViewModeln viewModel, CourseEventHandler actions, long id, int changed) {
        this.viewModel = viewModel;
        this.actions = actions;
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The handler is wrapped in a new CourseActionFunction on every invoke, with 1 as its
        // second argument, so CourseHeader receives a fresh wrapper object each time.
        CourseComposables.CourseHeader(viewModel, new com.valmerix.Course.CourseActionFunction(actions, 1), id, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
