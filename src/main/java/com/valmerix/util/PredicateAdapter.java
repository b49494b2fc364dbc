/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate; the function must return a non-null
 * Boolean, since test casts and unboxes its result.
 */
package com.valmerix.util;

import java.util.function.Predicate;

public final class PredicateAdapter<T> implements Predicate<T> {
    public final kotlin.jvm.functions.Function1<Object, Object> function;

    public PredicateAdapter(kotlin.jvm.functions.Function1<Object, Object> function) {
        this.function = function;
    }

    @Override
    public boolean test(T t) {
        Boolean result = (Boolean) function.invoke(t);
        return result;
    }
}
