/*
 * Builds the enrolled-courses request with the API key, the cached user id, a course-progress flag
 * of 1 and the user's token, then asks the view model to fetch enrolled courses with that map.
 */
package com.valmerix.fragment

import com.valmerix.retrofit2.CommonParams

class EnrolledCoursesCoroutine(
    private val fragment: LearnFragmentNew
) {

    fun run() {
        val enrolledParams =
            CommonParams.Builder()
                .add("YOUR_API_KEY", "apiKey")
                .add(fragment.viewModel.userCacheManager!!.getUserId(), "UserId")
                .add(1, "ShowCourseProgress")
                .add(fragment.viewModel.userData?.token, "token")
                .build()
        enrolledParams.map.toString()
        fragment.viewModel.getCourseEnrolled(enrolledParams.map)
    }
}
