/*
 * Predicate that accepts a course only when its quiz count is above zero; for example, 3 passes
 * and 0 fails. The and, negate and or overrides just delegate to the interface defaults.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.Course;


import java.util.function.Predicate;

public final class PaidCoursePredicate implements Predicate {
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
        // Passing anything other than a Course throws ClassCastException.
        return ((Course) obj).getQuizCount() > 0;
    }
}
