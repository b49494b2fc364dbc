/*
 * Keeps only Course elements whose quiz count is above zero. A quiz count of 0 or less is
 * rejected, and an element that is not a Course throws ClassCastException. The and, negate and or
 * overrides only delegate to the interface defaults.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Course;


import java.util.function.Predicate;

public final class CourseFilterPredicate implements Predicate<Object> {
    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Course) obj).getQuizCount() > 0;
    }
}
