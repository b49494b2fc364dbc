/*
 * Composable body that renders PracticeSection with the held view model and inflater. It skips
 * rendering when the low two bits of the flags equal 2 and the composer is skipping.
 */
package com.valmerix.Course.fragments;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.ui.CourseScreenKt;

import kotlin.Unit;

public final class CourseHeaderContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;

    public CourseHeaderContent(LayoutInflater inflater, CourseViewModeln viewModel) {
        this.viewModel = viewModel;
        this.inflater = inflater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // Example: flags 6 give 6 & 3 = 2, which allows the skip. Flags 7 give 3, so
        // PracticeSection always runs.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The changed-flags argument is the fixed value 6, not one derived from the incoming
            // flags.
            CourseScreenKt.PracticeSection(viewModel, inflater, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
