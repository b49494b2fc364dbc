/*
 * Restart body that calls AddToCourseSection again with the stored added flag and view model,
 * using changed flags rebuilt from the stored ones.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseStateContent implements kotlin.jvm.functions.Function2 {
    public final boolean isAdded;
    public final CourseViewModeln viewModel;
    public final int changedFlags;

    public CourseStateContent(boolean isAdded, CourseViewModeln viewModel, int changedFlags) {
        this.isAdded = isAdded;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        // Example: stored flags 0 become 0 | 1 = 1 before updateChangedFlags. Stored flags 6
        // become 7.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ScrollableScreenKt.AddToCourseSection(isAdded, viewModel, composer, changedBits);
        return Unit.INSTANCE;
    }
}
