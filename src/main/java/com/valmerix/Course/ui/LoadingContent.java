/*
 * Restart body that calls RatingSection again with changed flags derived from 1. The incoming
 * integer is only checked for null.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class LoadingContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        ScrollableScreenKt.RatingSection(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
