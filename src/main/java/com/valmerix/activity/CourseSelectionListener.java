/*
 * Callback interface that hands a chosen CourseActivity_Depricated instance to whoever implements
 * it.
 */
package com.valmerix.activity;

public interface CourseSelectionListener {
    void onCourseSelected(CourseActivity_Depricated courseActivity);
}
