/*
 * Predicate that accepts a Course only when its quiz count is above zero, so courses with no
 * quizzes are dropped.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Course;

import java.util.function.Predicate;

public final class CourseHasItemsPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((Course) obj).getQuizCount() > 0;
    }
}
