package com.valmerix.fragment;

import j$.util.function.IntPredicate$_CC;

import java.util.function.IntPredicate;

/**
 * Matches only the character '0'. and, or and negate reuse the j$ default implementations.
 */
public final class DigitZeroPredicate
    implements IntPredicate
{

    public final IntPredicate and(IntPredicate intpredicate)
    {
        return IntPredicate$_CC.$default$and(this, intpredicate);
    }

    public final IntPredicate negate()
    {
        return IntPredicate$_CC.$default$negate(this);
    }

    public final IntPredicate or(IntPredicate intpredicate)
    {
        return IntPredicate$_CC.$default$or(this, intpredicate);
    }

    @Override
    public final boolean test(int i)
    {
        // 48 is the char value of '0'.
        return i == 48;
    }
}
