package com.valmerix.fragment

import android.view.View
import com.valmerix.util.NavigationUtil

/** A related course in the search results opens that course. */
class RelatedCourseClickCallback(private val fragment: SearchCourseFragment) : CourseSearchListener {
    override fun onItemClick(position: Int, v: View?) {
        val course = fragment.relatedCourses[position] ?: return
        fragment.analytics.logEvent("SearchScr_relatedCourse_click", null)
        NavigationUtil.openCourse(fragment.activity, course.courseId)
    }
}
