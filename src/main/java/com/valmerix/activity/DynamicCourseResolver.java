/*
 * Handles the course-list response for the dynamic popular-test screen. With at least one course
 * it builds a CourseNameAdapter wired to the activity and shows the course header and list; with a
 * null or empty list it hides both. Errors are ignored.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.CourseNameAdapter;
import com.valmerix.datamodels.CourseData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class DynamicCourseResolver extends ResponseResolver<CourseData> {

    public final DynamicPopularTestActivity activity;

    /**
     * The activity is passed twice: once to the resolver base together with the tag string, and
     * once kept as the screen whose views are updated.
     */
    public DynamicCourseResolver(DynamicPopularTestActivity activity, DynamicPopularTestActivity jSONObject, String str) {
        super(jSONObject, true, true, "Testing_Dynamic_Course_data", str);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(CourseData courseData) {
        // A null course list and an empty one both lead to the hidden branch below.
        if (courseData.getCourses() != null && courseData.getCourses().size() != 0) {
            ArrayList<CourseData.CourseItem> courses = courseData.getCourses();
            CourseNameAdapter courseNameAdapter = new CourseNameAdapter();
            courseNameAdapter.activity = activity;
            courseNameAdapter.courses = courses;
            // The activity also serves as the adapter's click listener, so taps on a course name
            // go back to it.
            courseNameAdapter.clickListener = activity;
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, (RecyclerView) activity.binding.rvCourses);
            ((RecyclerView) activity.binding.rvCourses).setAdapter(courseNameAdapter);
            activity.binding.courseHeader.setVisibility(View.VISIBLE);
            ((RecyclerView) activity.binding.rvCourses).setVisibility(View.VISIBLE);
            return;
        }
        activity.binding.courseHeader.setVisibility(View.GONE);
        ((RecyclerView) activity.binding.rvCourses).setVisibility(View.GONE);
    }
}
