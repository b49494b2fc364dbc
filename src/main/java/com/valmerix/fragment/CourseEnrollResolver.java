/*
 * Handles the reply to a course enrollment request made from a CourseSubFragment. A 200 status
 * marks the fragment enrolled and shows the enrolled view in place of the enroll button and enroll
 * view. When course details are loaded, the course itself is flagged enrolled, the details are
 * redrawn on a later message-loop pass, and the course is updated. Any other status shows an error
 * dialog with the server's message.
 */
package com.valmerix.fragment;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class CourseEnrollResolver extends ResponseResolver<FeedbackResponse> {

    public final CourseSubFragment async;

    @Override
    public final void onError(APIError apiError) {

    }

    public CourseEnrollResolver(CourseSubFragment courseSubFragment, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, true, true, "Course_Enroll", str);
        this.async = courseSubFragment;
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        if (feedbackResponse.getStatus() == 200) {
            this.async.isEnrolled = true;
            this.async.binding.enrolledView.setVisibility(View.VISIBLE);
            this.async.binding.enrollButton.setVisibility(View.GONE);
            this.async.binding.enrollView.setVisibility(View.GONE);
            if (this.async.courseDetails != null && this.async.courseDetails.getCourse() != null) {
                this.async.courseDetails.getCourse().setEnrolled(true);
                // Posting defers the redraw until the current message finishes, so updateCourse
                // below runs first, with the enrolled flag already set.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        CourseSubFragment fragment = async;
                        fragment.showCourseDetails(fragment.courseDetails);
                    }
                });
                CourseSubFragment fragment = this.async;
                fragment.updateCourse(fragment.courseDetails.getCourse());
                return;
            }
        } else {
            this.async.dialogHelper.showDialog("Error!", feedbackResponse.getMessage(), this.async.getString(StringRes.okay), false, new androidx.compose.animation.a(11));
        }
    }
}
