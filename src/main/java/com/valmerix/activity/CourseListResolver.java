/*
 * Handles the "Course_Enrolled" response for LeaveCourseActivity and writes the result directly
 * into that activity's views and shared course list. Both callbacks first stop the pull-to-refresh
 * indicator and hide the progress wheel. onError shows the placeholder with either the no-internet
 * layout or the error message. success replaces the course list in reverse order and hides the
 * placeholder.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class CourseListResolver extends ResponseResolver<CourseDictionary> {
    public final LeaveCourseActivity activity;

    /**
     * The first activity is the one whose views are updated; the second goes to the base class
     * together with the endpoint name and the request params.
     */
    public CourseListResolver(LeaveCourseActivity leaveCourseActivity, LeaveCourseActivity leaveCourseActivity2, String requestParams) {
        super(leaveCourseActivity2, "Course_Enrolled", requestParams);
        this.activity = leaveCourseActivity;
    }

    @Override
    public final void onError(APIError error) {
        // The placeholder becomes visible on every error, whatever its cause.
        this.activity.placeholderLayout.setVisibility(View.VISIBLE);
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.progressWheel.stopSpinning();
        this.activity.progressWheel.setVisibility(View.GONE);
        // For a no-internet error the placeholder text keeps its old value and only the
        // no-internet layout is shown.
        if (error.isNoInternet()) {
            this.activity.noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.placeholderText.setText(error.getMessage());
        this.activity.noInternetLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(CourseDictionary courseDictionary) {
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.progressWheel.stopSpinning();
        this.activity.progressWheel.setVisibility(View.GONE);
        // A null dictionary leaves the placeholder and the list exactly as they were.
        if (courseDictionary != null) {
            if (!(courseDictionary.getCourses() == null || courseDictionary.getCourses().size() == 0)) {
                ArrayList<Course> list = courseDictionary.getCourses();
                // The reversal happens in place, so a response of [A, B, C] is shown as C, B, A.
                Collections.reverse(list);
                // Clearing before addAll replaces the old contents, so a refresh does not
                // duplicate entries.
                this.activity.courses.clear();
                this.activity.courses.addAll(list);
                this.activity.courseAdapter.notifyDataSetChanged();
                // The list height is re-measured after the data change so the list fits its new
                // item count.
                AppUtils.setListViewHeightToContent(this.activity.courseList);
                this.activity.placeholderLayout.setVisibility(View.GONE);
                return;
            }
            // For a null or empty list only the text changes; the placeholder's visibility is not
            // set here.
            this.activity.placeholderText.setText(StringRes.no_courses_found);
        }
    }
}
