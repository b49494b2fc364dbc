/*
 * Composable body that renders CourseContent for an AskAiFragment. It takes the course view model
 * from the fragment and passes a SubCourseActionListener built around the same fragment, together
 * with the held inflater.
 */
package com.valmerix.Course.fragments;

import android.view.LayoutInflater;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.ui.CourseScreenKt;

import kotlin.Unit;

public final class CourseScreenContent implements kotlin.jvm.functions.Function2 {
    public final AskAiFragment fragment;
    public final LayoutInflater inflater;

    public CourseScreenContent(AskAiFragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // When the low two bits of the flags equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd() runs
        // and nothing is rendered.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AskAiFragment askAi = fragment;
            // The view model is read from the fragment on each non-skipped composition, not
            // captured when this object is built.
            CourseViewModeln modeln = askAi.getCourseViewModel();
            // A fresh listener is created on every non-skipped composition.
            SubCourseActionListener actionListener = new SubCourseActionListener(askAi);
            CourseScreenKt.CourseContent(modeln, inflater, actionListener, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
