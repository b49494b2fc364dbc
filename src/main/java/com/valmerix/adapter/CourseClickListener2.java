/*
 * Opens the course screen for one course when its view is clicked, using the adapter's activity.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.Course;
import com.valmerix.util.NavigationUtil;

public final class CourseClickListener2 implements View.OnClickListener {

    public final CourseAdapter5 adapter;
    public final Course course;

    public CourseClickListener2(CourseAdapter5 adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        // Uses the course captured when the listener was created, not the row's current position.
        NavigationUtil.openCourse(adapter.activity, course.getCourseId());
    }
}
