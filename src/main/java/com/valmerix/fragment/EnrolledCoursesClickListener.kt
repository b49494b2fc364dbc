package com.valmerix.fragment

import android.view.View

/** "View all" under the enrolled exams: shows every exam and hides the link. */
class EnrolledCoursesClickListener(private val fragment: AnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.courseAdapter.setItemCount(fragment.courseList.size)
        fragment.binding.tvViewAllCourses.visibility = View.GONE
        fragment.courseAdapter.notifyDataSetChanged()
    }
}
