package com.valmerix.fragment;

import com.valmerix.datamodels.Course;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps courses with at least one quiz. A quiz count of zero or below fails the test.
 */
public final class CourseCountPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    /**
     * Any object that is not a Course throws ClassCastException.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Course) obj).getQuizCount() > 0;
    }
}
