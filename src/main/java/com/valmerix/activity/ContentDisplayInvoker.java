/*
 * Adapts ContentDisplayActivity.handleTimeChange to a Kotlin two-argument function by casting both
 * arguments to Long and returning the call's result.
 */
package com.valmerix.activity;

import kotlin.jvm.functions.Function2;

public class ContentDisplayInvoker implements Function2 {
    @Override
    public Object invoke(Object parameter, Object parameter2) {
        return com.valmerix.activity.ContentDisplayActivity.handleTimeChange((Long) parameter, (Long) parameter2);
    }
}
