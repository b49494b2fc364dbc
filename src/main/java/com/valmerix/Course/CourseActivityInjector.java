/*
 * Declares the injection entry point that Hilt_CourseActivity calls on its generated component.
 */
package com.valmerix.Course;

public interface CourseActivityInjector {
    void inject(CourseActivity courseActivity);
}
