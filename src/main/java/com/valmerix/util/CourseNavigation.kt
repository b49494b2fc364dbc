package com.valmerix.util

import android.content.Context

/** The purchases screen's name for opening a course: the one way in is NavigationUtil.openCourse. */
object CourseNavigation {
    @JvmStatic
    fun openCourse(context: Context?, courseId: String?) = NavigationUtil.openCourse(context, courseId)
}
