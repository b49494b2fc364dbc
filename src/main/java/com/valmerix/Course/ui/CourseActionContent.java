/*
 * Restart body that calls ProgressStats again with the held view model and changed flags derived
 * from 1.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseActionContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;

    public CourseActionContent(CourseViewModeln viewModel, int flags) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CourseScreenKt.ProgressStats(viewModel, composer, changedBits);
        return Unit.INSTANCE;
    }
}
