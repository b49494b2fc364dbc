/*
 * Keeps a view model and a LayoutInflater so that invoke can call CourseScreenKt.PracticeSection
 * with them and the Composer from p1; p2 must be a non-null Integer.
 */
package com.valmerix.Course.ui;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;

public final class CourseInflaterDefaultLambda implements kotlin.jvm.functions.Function2 {

    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;

    public CourseInflaterDefaultLambda(CourseViewModeln viewModel, LayoutInflater inflaterFactory, int changed) {
        this.viewModel = viewModel;
        this.inflater = inflaterFactory;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The flags come from the constant 7, the three lowest bits, whatever int the constructor
        // was given.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        CourseScreenKt.PracticeSection(viewModel, inflater, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
