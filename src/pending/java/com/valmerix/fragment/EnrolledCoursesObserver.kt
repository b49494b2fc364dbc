package com.valmerix.fragment

import androidx.lifecycle.Observer
import com.valmerix.datamodels.Course
import com.valmerix.viewmodels.DiscussTabViewModel

/**
 * The user's enrolled courses, shown under an empty content search. The observer detaches after
 * the first non-empty list (as on the course tab).
 */
class EnrolledCoursesObserver(
    private val fragment: SearchContentFragment,
    private val viewModel: DiscussTabViewModel
) : Observer<ArrayList<Course>?> {
    override fun onChanged(value: ArrayList<Course>?) {
        if (value.isNullOrEmpty()) return
        fragment.enrolledCourses.clear()
        fragment.enrolledCourses.addAll(value)
        fragment.enrolledCoursesAdapter.notifyDataSetChanged()
        viewModel.enrolledCourses.removeObserver(this)
    }
}
