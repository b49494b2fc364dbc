/*
 * Restart body that calls PlanStatus again with the stored type, status and click action, under a
 * fixed set of changed flags.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class ContentBlockContent implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final int status;
    public final kotlin.jvm.functions.Function0 onClick;

    public ContentBlockContent(int type, int status, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.type = type;
        this.status = status;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // The changed flags come from the fixed value 385 rather than from the caller's flags.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        int status = this.status;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        ScrollableScreenKt.PlanStatus(type, status, onClick, composer, changedBits);
        return Unit.INSTANCE;
    }
}
