/*
 * Restart body that calls ViewedStatusSection again with the held view model and inflater, using
 * changed flags derived from the fixed value 7.
 */
package com.valmerix.Course.ui;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseInflaterContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;

    public CourseInflaterContent(CourseViewModeln viewModel, LayoutInflater layoutInflater, int flags) {
        this.viewModel = viewModel;
        this.inflater = layoutInflater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // The flags do not depend on the constructor's flags argument.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        CourseScreenKt.ViewedStatusSection(viewModel, inflater, composer, changedBits);
        return Unit.INSTANCE;
    }
}
