/*
 * Compares two strings by natural order, treating a null first value as equal to anything.
 */
package com.valmerix.adapterk;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        String first = (String) t;
        String second = (String) t2;
        String it = first;
        // String.valueOf turns a null second value into "null", so "abc" against null compares
        // "abc" with "null".
        return it != null ? it.compareTo(String.valueOf(second)) : 0;
    }
}
