/*
 * Keeps a view model, an index and an event handler so that invoke can call
 * CourseComposables.CourseOptions with them and the Composer from p1.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.Course.CourseViewModeln;

public final class CourseIndexLambda implements kotlin.jvm.functions.Function2 {

    public final CourseViewModeln viewModel;
    public final int index;
    public final CourseEventHandler actions;

    public CourseIndexLambda(CourseViewModeln viewModel, int index, CourseEventHandler actions, int changed) {
        this.viewModel = viewModel;
        this.index = index;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // A new CourseActionFunction wrapping the handler, tagged 1, is built on each invoke; the
        // flags come from the constant 1.
        CourseComposables.CourseOptions(viewModel, index, new com.valmerix.Course.CourseActionFunction(actions, 1), composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
