/*
 * Keeps a string so that invoke can call CourseCards.CardContainer with it and the Composer from
 * p1.
 */
package com.valmerix.Course.ui;

public final class CourseTextBindLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public CourseTextBindLambda(String s, int dummy) { this.text = s; }
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // p2 must be a non-null Integer; the flags come from 1 alone.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CourseCards.CardContainer(text, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
