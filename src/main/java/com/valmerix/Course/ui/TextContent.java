/*
 * Restart body that calls StatLabel again with the stored label, under fixed changed flags.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final String label;

    public TextContent(String label, int flags) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // The flags come from the fixed value 55; the constructor's flags argument plays no part.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
        ScrollableScreenKt.StatLabel(label, composer, changedBits);
        return Unit.INSTANCE;
    }
}
