/*
 * Guava TypeToken subclass that captures ArrayList of Course as a full generic type.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Course;

import java.util.ArrayList;

public final class CourseListTypeToken extends com.google.common.reflect.TypeToken<ArrayList<Course>> {
}
