/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate so it can be used where a Predicate
 * is required. The kind field only picks a switch branch, and every branch of every method behaves
 * the same. and, negate and or use the interface defaults, which call back into test. test casts
 * the function, invokes it and unboxes the Boolean it returns.
 */
package com.valmerix.activity;


import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate
{
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;
    public FunctionPredicate(int function, kotlin.jvm.functions.Function1 functionToSearch) {
        this.kind = function;
        this.function = functionToSearch;
    }

    @Override
    public final Predicate and(Predicate otherPredicate) {
        // Each case falls through to the default composition, so kind has no effect on the
        // combined predicate.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return Predicate.super.and(otherPredicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate otherPredicate) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return Predicate.super.or(otherPredicate);
        }
    }

    @Override
    public final boolean test(Object objectToTest) {
        // Kinds 0, 1 and any other value all invoke the function the same way. It must be an
        // androidx.navigation.internal.NonNullFilter returning Boolean, or the cast fails.
        switch (kind) {
            case 0:
                int i = AskValmerixAi.NONE;
                // booleanValue on a null result throws NullPointerException, and so does the
                // implicit unboxing in the final return.
                return ((Boolean)((androidx.navigation.internal.NonNullFilter)function).invoke(objectToTest)).booleanValue();
            case 1:
                int i2 = MySavedListActivity.NONE;
                return ((Boolean)((androidx.navigation.internal.NonNullFilter)function).invoke(objectToTest)).booleanValue();
        }
        return (Boolean)((androidx.navigation.internal.NonNullFilter)function).invoke(objectToTest);
    }
}
