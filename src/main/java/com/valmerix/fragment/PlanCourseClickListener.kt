package com.valmerix.fragment

import android.view.View
import com.valmerix.datamodels.Course

/**
 * Opens the clicked course of the plan-course grid that LearnCoursesObserver fills; the opening is
 * util.CourseClickListener's, as for the other course lists.
 */
class PlanCourseClickListener : CourseClickListener {
    @JvmField
    var fragment: LearnFragment? = null

    @JvmField
    var courses: List<Course>? = null

    override fun onItemClick(position: Int, view: View) {
        val fragment = fragment ?: return
        if (!fragment.isAdded) return
        com.valmerix.util.CourseClickListener(ArrayList(courses ?: return), true, fragment.requireActivity())
            .onItemClick(position, view)
    }
}
