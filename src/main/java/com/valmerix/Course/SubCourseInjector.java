/*
 * Declares the injection entry point that Hilt_SubCourseActivity calls on its generated component.
 */
package com.valmerix.Course;

public interface SubCourseInjector {
    void inject(SubCourseActivity subCourseActivity);
}
