package com.valmerix.activity;

import com.valmerix.datamodels.Course;

import java.util.function.Predicate;

/** Keeps the enrolled courses that offer practice (isShowPracticeBtn), for the practice course picker. */
public final class PracticeCourseFilter implements Predicate<Course> {
    @Override
    public boolean test(Course course) {
        return course.isShowPracticeBtn();
    }
}
