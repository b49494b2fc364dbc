/*
 * Handles the server's answer to a removeEnrolledCourse call for a course page. On status 200 it
 * clears both the fragment's enrolled flag and the stored course's flag, then swaps the enrolled
 * view for the enroll view; any other status shows the server's message in a long toast.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/** The course page's unenrol answer: the page shows the enrol button again. */
public final class RemoveEnrolledCourseResolver extends ResponseResolver<FeedbackResponse> {
    public final CourseSubFragment fragment;

    public RemoveEnrolledCourseResolver(CourseSubFragment fragment, Activity activity, String params) {
        super(activity, "removeEnrolledCourse", params);
        this.fragment = fragment;
    }

    @Override
    public void success(FeedbackResponse response) {
        // The answer can arrive after the page has gone, and without this check binding and
        // requireActivity would be used on a detached fragment.
        if (!fragment.isAdded()) return;
        if (response.getStatus() == 200) {
            fragment.isEnrolled = false;
            if (fragment.courseDetails != null && fragment.courseDetails.getCourse() != null) {
                fragment.courseDetails.getCourse().setEnrolled(false);
            }
            fragment.binding.enrolledView.setVisibility(View.GONE);
            fragment.binding.enrollView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.requireActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(APIError apiError) {
    }
}
