/*
 * Handles a course-details result. When no details arrived and the device is offline, it shows the
 * no-internet dialog and stops. Otherwise, even with null details while online, it opens the
 * course-details screen from the stored course's own fields and never reads the details object.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil

internal class CourseDetailsCallback2(
    private val fragment: LearnFragmentNew,
    private val course: Course,
    private val source: Int,
) : Function1<CourseDetailsObject?, kotlin.Unit> {
    override fun invoke(details: CourseDetailsObject?) {
        if (details == null &&
            !CommonUtil.isNetworkAvailable(fragment.requireContext())
        ) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
            return
        }
        NavigationUtil.openCourseDetails(
            source,
            fragment.requireActivity(),
            course.courseId,
            course.image,
            course.title,
            course.isInfinity
        )
    }
}
