/*
 * Handles the course-details response for a CourseSubFragment. On success it hides the host
 * activity's no-internet view, shows the content, updates the stored enrolled count and the
 * enrolled and rating labels, then swaps in the new details, redrawing the course view only when
 * their JSON differs from the old. On error it fetches again while no details have loaded,
 * counting attempts in the fragment's retryCount and passing the same refresh flag each time. Both
 * handlers first check that the fragment is still added, because they reach into its activity and
 * bindings.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.CourseActivity_Depricated;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class CourseDetailsCallback extends ResponseResolver<CourseDetailsObject> {
    public final CourseSubFragment courseFragment;
    public final boolean refreshFlag;

    public CourseDetailsCallback(CourseSubFragment fragment, FragmentActivity activity, String params, boolean refresh) {
        super(activity, "Course_AllDetails_Testing", params);
        this.courseFragment = fragment;
        this.refreshFlag = refresh;
    }

    @Override
    public void success(CourseDetailsObject courseDetails) {
        CourseSubFragment fragment = this.courseFragment;
        // requireActivity throws once the fragment is detached, hence the guard; the host is cast
        // to CourseActivity_Depricated, so this callback only works under that activity.
        if (fragment.isAdded()) {
            ((CourseActivity_Depricated) fragment.requireActivity()).binding.noInternetBinding.getRoot().setVisibility(View.GONE);
            fragment.binding.contentLayout.setVisibility(View.VISIBLE);
            if (courseDetails != null) {
                if (courseDetails.getCourseInfo() != null) {
                    fragment.courseName = courseDetails.getCourseInfo().getTitle();
                }
                if (courseDetails.getStatus() == 200) {
                    // The stored count only grows: a count above 15000 is divided by 3 first, so
                    // 30000 becomes 10000, and it is written only when larger than the saved
                    // value.
                    long k = fragment.preferences.getLong("enrolled_student_count", 0);
                    long studentcount = courseDetails.getEnrolledCount();
                    if (studentcount > 15000)
                        studentcount /= 3;
                    if (k < studentcount) {
                        fragment.preferences.edit().putLong("enrolled_student_count", studentcount).apply();
                    }

                    if (courseDetails.getEnrolledCount() > 0) {
                        // The weekly figure is a tenth of the raw enrolled count in integer
                        // division, so 1234 gives 123.
                        long weeklyCount = courseDetails.getEnrolledCount() / 10;
                        TextView studentCountText  = ((CourseActivity_Depricated) fragment.requireActivity()).binding.tvEnrolledUsers;
                        String text1 = fragment.numberFormat.format(weeklyCount);
                        String text2 = " students learning this week";
                        androidx.compose.animation.a.k(text1, text2, studentCountText);
                    }
                    if (courseDetails.getRating() > 0) {
                        fragment.binding.ratingText.setText(CommonUtil.Companion.fromHtmlCompat("<b>" + fragment.courseInfo.getRating() + "</b>/5 ratings \u00b7"));
                        if (courseDetails.getReviewerCount() > 0) {
                            fragment.binding.ratingText.append(" (" + courseDetails.getReviewerCount() + "+ students)");
                        }
                    }
                }
                if (courseDetails.getStatus() == 200) {
                    fragment.courseInfo = courseDetails.getCourseInfo();

                    // Comparing Gson JSON of the old and new details skips the redraw when the
                    // response is unchanged; on the first load the old value is null and
                    // serialises to "null", so the first success always redraws.
                    String json_new = fragment.gson.toJson(courseDetails);
                    String json_old = fragment.gson.toJson(fragment.courseDetails);
                    fragment.courseDetails = courseDetails;
                    if (!json_old.equals(json_new)) {
                        fragment.refreshCourseView();
                    }
                }
            }
        }
    }

    @Override
    public void onError(APIError apiError) {
        CourseSubFragment fragment = this.courseFragment;
        if (fragment.courseDetails == null && fragment.isAdded()) {
            int retries = fragment.retryCount;
            // The count is read here but incremented on the UI thread just before refetching, so
            // from 0 there are two retries, at 0 and at 1, and at 2 no retry is made.
            if (retries < 2) {
                fragment.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.retryCount++;
                        courseFragment.fetchCourseDetails(CourseDetailsCallback.this.refreshFlag);
                    }
                });
                return;
            }
            if (retries == 2) {
                fragment.retryCount = 1;
            }
        }
    }
}
