/*
 * Composable body that renders ViewedStatusSection with the held view model and inflater, unless
 * the composer allows the call to be skipped.
 */
package com.valmerix.Course.fragments;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.ui.CourseScreenKt;

import kotlin.Unit;

public final class CourseViewContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;

    public CourseViewContent(LayoutInflater inflater, CourseViewModeln viewModel) {
        this.viewModel = viewModel;
        this.inflater = inflater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // Example: flags 6 gives 6 & 3 = 2, so rendering is skipped when composer.getSkipping() is true.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The fixed value 6 is passed as the changed flags. CourseInflaterContent reaches the
            // same section through updateChangedFlags(7) instead.
            CourseScreenKt.ViewedStatusSection(viewModel, inflater, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
