/*
 * Two-purpose function chosen by constructor. The int constructor makes kind 0, a restart body
 * that calls PositiveFeedbackDialog again. The no-argument constructor makes kind 1, a fold step
 * over coroutine context elements that counts ThreadContextElement entries. In the fold, the first
 * such element after a zero start is kept as the result itself, and later ones turn the
 * accumulator into a running count. Example fold from 0 over three thread-context elements: the
 * first yields that element, the second yields 2 (a non-Integer counts as 1, plus 1), and the
 * third yields 3.
 */
package com.valmerix.Course.ui;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.Unit;

public final class RetryCounter implements kotlin.jvm.functions.Function2 {
    /**
     * 1 selects the fold step and 0 the dialog body.
     */
    public final int kind;

    public RetryCounter() {
        kind = 1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).getClass();
                ScrollableScreenKt.PositiveFeedbackDialog(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) object2;
                // Elements that are not thread-context elements return the accumulator unchanged.
                if (element instanceof ThreadContextElement) {
                    Integer count;
                    // A non-Integer accumulator, such as a previously kept element, is treated as
                    // a count of 1 below.
                    if (object instanceof Integer) {
                        count = (Integer) object;
                    } else {
                        count = null;
                    }
                    int retryCount;
                    if (count != null) {
                        retryCount = count;
                    } else {
                        retryCount = 1;
                    }
                    // Example: accumulator 0 returns the element itself. Accumulator 2 returns 3.
                    if (retryCount == 0) {
                        object = element;
                    } else {
                        object = retryCount + 1;
                    }
                }
                return object;
            }
        }
    }

    /**
     * The flags argument is ignored; this constructor always selects the dialog body.
     */
    public RetryCounter(int flags) {
        kind = 0;
    }
}
