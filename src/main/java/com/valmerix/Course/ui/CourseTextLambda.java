/*
 * Keeps a heading text so that invoke can call CourseComposables.SectionHeading with it and the
 * Composer passed as p1.
 */
package com.valmerix.Course.ui;

public final class CourseTextLambda implements kotlin.jvm.functions.Function2 {

    public final String text;

    public CourseTextLambda(String text, int changed) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The getClass call on p2 throws NullPointerException if p2 is null; the flags come from 1
        // alone.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CourseComposables.SectionHeading(text, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
