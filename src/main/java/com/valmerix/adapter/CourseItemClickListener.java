/*
 * Opens SubCourseActivity for the tapped course, using the adapter's activity as the context.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.datamodels.Course;

/** Opens the tapped course of a CourseAdapter5 list. */
public final class CourseItemClickListener implements View.OnClickListener {
    public final CourseAdapter5 adapter;
    public final Course course;

    public CourseItemClickListener(CourseAdapter5 adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a fresh Intent, and the course goes in only as its id string, not as the
        // Course object.
        Intent intent = new Intent(adapter.activity, SubCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", course.getCourseIdString());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
