/*
 * Adapts a CoordinatesOrCourseFilter into a java.util.function.Predicate, so it can be passed
 * wherever the standard interface is expected. test calls the filter's invoke and unboxes its
 * Boolean result; and, negate and or defer to the interface defaults.
 */
package com.valmerix.util;


import com.valmerix.Course.ui.CoordinatesOrCourseFilter;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {

    public final CoordinatesOrCourseFilter function;

    public FunctionPredicate(CoordinatesOrCourseFilter function) {
        this.function = function;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        CoordinatesOrCourseFilter coordinatesOrCourseFilter = this.function;
        return ((Boolean) coordinatesOrCourseFilter.invoke(obj)).booleanValue();
    }
}
