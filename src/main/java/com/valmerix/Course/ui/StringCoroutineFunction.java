/*
 * Two-purpose function chosen by constructor. The int constructor makes kind 0, a restart body
 * that calls RatingDialog again. The no-argument constructor makes kind 1, a fold step that joins
 * coroutine context elements into one comma-separated string using each element's toString.
 */
package com.valmerix.Course.ui;

import kotlin.Unit;

public final class StringCoroutineFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public StringCoroutineFunction() {
        kind = 1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).getClass();
                ScrollableScreenKt.RatingDialog(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default:
                // Example: "" with element A gives "A", and "A" with element B gives "A, B". An
                // empty accumulator adds no leading separator.
                return ((String) object).isEmpty() ? ((kotlin.coroutines.CoroutineContext.Element) object2).toString() : object + ", " + object2;
        }
    }

    /**
     * The flags argument is ignored; this constructor always selects the dialog body.
     */
    public StringCoroutineFunction(int flags) {
        kind = 0;
    }
}
