package com.valmerix.Course.ui;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;

/**
 * Replays EmbeddedView (the already-studied section) with the captured viewModel and inflater, using the Composer
 * passed as p1. p2 must be an Integer.
 */
public final class CourseInflaterChangeLambda implements kotlin.jvm.functions.Function2 {

    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;
    public final int changed;

    public CourseInflaterChangeLambda(CourseViewModeln viewModel, LayoutInflater inflaterFactory, int changed) {
        this.viewModel = viewModel;
        this.inflater = inflaterFactory;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The low bit of changed is set before forwarding, so 2 becomes 3 and 1 stays 1.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CourseScreenKt.EmbeddedView(viewModel, inflater, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
