package com.valmerix.fragment;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class StringCharStreams
{

    /**
     * Wraps String.chars() in the j$ IntStream type. A null string throws NullPointerException.
     */
    public static IntStream charStream(String s)
    {
        return IntStream$VivifiedWrapper.convert(s.chars());
    }
}
