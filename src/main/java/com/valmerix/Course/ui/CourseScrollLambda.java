/*
 * Keeps a view model and a ScrollState so that invoke can call ScrollableScreenKt.MainScreen with
 * them and the Composer from p1.
 */
package com.valmerix.Course.ui;

import androidx.compose.foundation.ScrollState;

import com.valmerix.Course.CourseViewModeln;

public final class CourseScrollLambda implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final ScrollState scrollState;
    public CourseScrollLambda(CourseViewModeln viewModel, ScrollState scrollState, int dummy) {
        this.viewModel = viewModel;
        this.scrollState = scrollState;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // p2 must be a non-null Integer for the unboxing above, though its value is not read; the
        // flags come from 1 alone.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ScrollableScreenKt.MainScreen(viewModel, scrollState, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
