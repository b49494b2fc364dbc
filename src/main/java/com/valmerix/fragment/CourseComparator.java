/*
 * Orders courses in ascending sort order. Integer.compare avoids the overflow that subtracting the
 * two values could cause.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Course;

import java.util.Comparator;

public final class CourseComparator implements Comparator<Course> {
    @Override
    public final int compare(Course c1, Course c2) {
        return Integer.compare(c1.getSortOrder(), c2.getSortOrder());
    }
}
