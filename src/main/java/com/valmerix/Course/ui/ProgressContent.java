/*
 * Restart body that calls CertificateCard again with changed flags derived from 1. The incoming
 * integer serves only as a null check.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class ProgressContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        ScrollableScreenKt.CertificateCard(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
