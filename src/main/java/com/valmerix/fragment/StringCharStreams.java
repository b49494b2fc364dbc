package com.valmerix.fragment;

import java.util.stream.IntStream;

public final class StringCharStreams
{

    /**
     * Returns String.chars() as an IntStream. A null string throws NullPointerException.
     */
    public static IntStream charStream(String s)
    {
        return s.chars();
    }
}
