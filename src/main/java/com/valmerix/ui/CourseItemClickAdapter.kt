/*
 * Forwards each course item click, with its data and position unchanged, to the fragment's
 * onCourseItemClicked handler.
 */
package com.valmerix.ui

import com.valmerix.model.CoursesListForStatsFilterData

// Helper adapter classes
class CourseItemClickAdapter(private val fragment: AnalysisFragNewKot) : (CoursesListForStatsFilterData, Int) -> Unit {
    override fun invoke(data: CoursesListForStatsFilterData, position: Int) {
        fragment.onCourseItemClicked(data, position)
    }
}
