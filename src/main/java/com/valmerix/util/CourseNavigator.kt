package com.valmerix.util

import android.content.Context

/** Opens a course screen; the same screen NavigationUtil opens. */
object CourseNavigator {

    @JvmStatic
    fun openCourse(context: Context?, courseId: Any?) = NavigationUtil.openCourse(context, courseId)

    @JvmStatic
    fun openCourse(source: Int, context: Context?, courseId: Any?, image: String?, title: String?, link: Any?) =
        NavigationUtil.openCourseDetails(source, context, courseId, image, title, null)
}
