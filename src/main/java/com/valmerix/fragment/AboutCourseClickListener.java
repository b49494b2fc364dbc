/*
 * Click handler that opens the about-course screen for a course after checking connectivity. With
 * no network it shows the no-internet dialog and stops; otherwise it logs an analytics event when
 * a user id is set, then navigates using the course's user id.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.datamodels.Course;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

public final class AboutCourseClickListener implements View.OnClickListener {
    public final Course course;
    public final CourseSubFragment fragment;

    public AboutCourseClickListener(CourseSubFragment courseSubFragment, Course course) {
        this.fragment = courseSubFragment;
        this.course = course;
    }

    @Override
    public final void onClick(View view) {
        CourseSubFragment courseSubFragment = this.fragment;
        if (!CommonUtil.Companion.isNetworkAvailable(courseSubFragment.requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(courseSubFragment.requireActivity());
            return;
        }
        // A user id of 0 skips the analytics event but still navigates.
        if (courseSubFragment.userCacheManager.getUserId() != 0) {
            courseSubFragment.firebaseAnalytics.logEvent("CourseScr_about_course_click", null);
        }
        NavigationUtil.openAboutCourse(courseSubFragment.requireActivity(), this.course.getUserId());
    }
}
