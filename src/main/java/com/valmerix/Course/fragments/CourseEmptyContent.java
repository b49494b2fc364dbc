/*
 * Composable body that renders CourseDetailsList for the held view model, unless the composer
 * allows this call to be skipped.
 */
package com.valmerix.Course.fragments;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.ui.CourseScreenKt;

import kotlin.Unit;

public final class CourseEmptyContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;

    public CourseEmptyContent(CourseViewModeln viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // Example: flags 2 give 2 & 3 = 2, so the group is skipped while the composer is skipping.
        // Flags 0, 1 or 3 always render.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CourseScreenKt.CourseDetailsList(viewModel, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
