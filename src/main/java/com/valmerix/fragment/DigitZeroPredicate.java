/*
 * An IntPredicate that matches only 48, the char code of '0', so it can filter a String.chars()
 * stream; and, negate and or call the interface defaults.
 */
package com.valmerix.fragment;


import java.util.function.IntPredicate;

public final class DigitZeroPredicate
    implements IntPredicate
{

    public final IntPredicate and(IntPredicate intpredicate)
    {
        return IntPredicate.super.and(intpredicate);
    }

    public final IntPredicate negate()
    {
        return IntPredicate.super.negate();
    }

    public final IntPredicate or(IntPredicate intpredicate)
    {
        return IntPredicate.super.or(intpredicate);
    }

    @Override
    public final boolean test(int i)
    {
        return i == 48;
    }
}
