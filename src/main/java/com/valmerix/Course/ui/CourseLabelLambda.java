/*
 * Keeps a view model, an event handler and a label so that invoke can call
 * CourseComposables.BannerAd with them and the Composer from p1; p2 must be a non-null Integer.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.Course.CourseViewModeln;

public final class CourseLabelLambda implements kotlin.jvm.functions.Function2 {

    public final CourseEventHandler actions;
    public final String label;
    public final CourseViewModeln viewModel;

    public CourseLabelLambda(CourseViewModeln viewModel, CourseEventHandler actions, String label, int changed) {
        this.viewModel = viewModel;
        this.actions = actions;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // A new CourseActionFunction wraps the handler, tagged 1, on every invoke; the label is
        // passed third, after that wrapper.
        CourseComposables.BannerAd(viewModel, new com.valmerix.Course.CourseActionFunction(actions, 1), label, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
