/*
 * An untyped Predicate that accepts a Course whose quiz count is above zero; and, negate and or
 * just call the interface's default implementations.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Course;


import java.util.function.Predicate;

public final class CourseCountPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A quiz count of 0 or less gives false. An argument that is not a Course throws
        // ClassCastException, and a null one throws NullPointerException.
        return ((Course) obj).getQuizCount() > 0;
    }
}
