/*
 * Body of a composable lambda that renders the course screen. invoke receives the Composer and an
 * int of change flags. It either skips the group or calls ScreenContent with the activity's view
 * model and a new CourseEventHandler. CourseScaffoldComposable wraps it with composableLambda.
 */
package com.valmerix.Course;

import com.valmerix.Course.ui.ScrollableScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CourseContentComposable implements Function2 {
    public final CourseActivity activity;

    public CourseContentComposable(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // For a second argument of 6, 6 & 3 == 2. If composer.getSkipping() is also true, composer.skipToGroupEnd() runs
        // and ScreenContent is not called.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A fresh CourseEventHandler is built each time composition reaches this call.
            ScrollableScreenKt.ScreenContent(this.activity.getViewModel(), new CourseEventHandler(this.activity), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
