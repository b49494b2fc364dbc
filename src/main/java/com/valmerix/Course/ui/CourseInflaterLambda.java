/*
 * Keeps a view model, a LayoutInflater and a flags value so that invoke can call
 * CourseScreenKt.CreditsBanner with them and the Composer from p1.
 */
package com.valmerix.Course.ui;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;

public final class CourseInflaterLambda implements kotlin.jvm.functions.Function2 {

    public final LayoutInflater inflater;

    public final CourseViewModeln viewModel;
    /**
     * Flag bits supplied by the creator; invoke sets the lowest bit before passing them on.
     */
    public final int changed;

    public CourseInflaterLambda(CourseViewModeln viewModel, LayoutInflater inflaterFactory, int changed) {
        this.viewModel = viewModel;
        this.inflater = inflaterFactory;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // For example, changed 4 gives 5, while an odd changed passes through as it is.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CourseScreenKt.CreditsBanner(viewModel, inflater, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
