/*
 * Opens the tapped course from a sub-course list and logs the tap. It returns silently for an
 * out-of-range position, or when the user has no stored data or an empty token.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.util.NavigationUtil

internal class SubCourseClickListener(
    private val courses: List<Course>,
    private val fragment: LearnFragmentNew,
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        if (position <= -1 || position >= courses.size) return
        val userData = fragment.viewModel.getUserData()
        if (userData == null || userData.getToken().isNullOrEmpty()) return
        NavigationUtil.openCourse(
            fragment.requireActivity(),
            courses[position].courseId
        )
        // Logged only after navigation has started.
        fragment.viewModel.firebaseAnalytics.logEvent(
            "Sub_courses_for_you_click",
            null
        )
    }
}
