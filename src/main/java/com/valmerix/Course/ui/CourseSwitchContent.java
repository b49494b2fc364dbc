/*
 * Restart body shared by two sections. Kind 0 calls SearchBar again, and any other kind calls
 * CourseBottomBar. Both get the held view model and changed flags from updateChangedFlags(1).
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseSwitchContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final int kind;

    /**
     * Only kind is stored; the flags argument has no effect on what is drawn.
     */
    public CourseSwitchContent(CourseViewModeln viewModel, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // Kind 0 selects the search bar. Any other value, such as 1 or -1, selects the bottom bar.
        switch (kind) {
            case 0: {
                int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ScrollableScreenKt.SearchBar(viewModel, composer, changedBits);
                break;
            }
            default: {
                int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ScrollableScreenKt.CourseBottomBar(viewModel, composer, changedBits);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
