/*
 * Outer composable lambda for the course screen. Unless Compose lets it skip, it provides a null
 * LocalOverscrollConfiguration, which turns off the overscroll effect, and renders
 * CourseContentComposable inside that scope.
 */
package com.valmerix.Course;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CourseScaffoldComposable implements Function2 {
    public final CourseActivity activity;

    public CourseScaffoldComposable(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The skip only happens when the low two flag bits equal 2 and the composer also reports
        // that skipping is possible.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // 811024369 is the group key of the wrapped composable lambda.
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidx.compose.foundation.OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null),
                (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 811024369, true, new CourseContentComposable(this.activity)), composer, 56);
        return Unit.INSTANCE;
    }
}
