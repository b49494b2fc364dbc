/*
 * Keeps a view model and an event handler so that invoke can call ScrollableScreenKt.ScreenContent
 * again with them, using the Composer passed as p1 and returning Unit.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.Course.CourseViewModeln;

public final class CourseActionsLambda implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final CourseEventHandler actions;
    public CourseActionsLambda(CourseViewModeln viewModel, CourseEventHandler actions, int dummy) {
        this.viewModel = viewModel;
        this.actions = actions;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The flags come from the constant 1 alone, so they never depend on p2, whose value is not
        // read.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ScrollableScreenKt.ScreenContent(viewModel, actions, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
