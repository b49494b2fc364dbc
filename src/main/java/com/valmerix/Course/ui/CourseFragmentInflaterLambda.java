/*
 * Keeps a view model, a LayoutInflater and a SubCourseActionListener so that invoke can call
 * CourseScreenKt.CourseContent again with all three and the Composer passed as p1.
 */
package com.valmerix.Course.ui;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.fragments.SubCourseActionListener;

public final class CourseFragmentInflaterLambda implements kotlin.jvm.functions.Function2 {

    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;
    public final SubCourseActionListener fragment;

    public CourseFragmentInflaterLambda(CourseViewModeln viewModel, LayoutInflater inflaterFactory, SubCourseActionListener fragment, int changed) {
        this.viewModel = viewModel;
        this.inflater = inflaterFactory;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Unlike most lambdas here, the flags start from the constant 7, which sets the three
        // lowest bits regardless of any captured value; p2 must still be a non-null Integer.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        CourseScreenKt.CourseContent(viewModel, inflater, fragment, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
