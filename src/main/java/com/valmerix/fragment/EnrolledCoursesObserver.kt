package com.valmerix.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.valmerix.datamodels.Course
import com.valmerix.viewmodels.DiscussTabViewModel

/**
 * The user's enrolled courses, shown under an empty content or test search. The observer detaches
 * after the first non-empty list (as on the course tab).
 */
class EnrolledCoursesObserver(
    private val fragment: Fragment,
    private val viewModel: DiscussTabViewModel
) : Observer<ArrayList<Course>?> {
    override fun onChanged(value: ArrayList<Course>?) {
        if (value.isNullOrEmpty()) return
        val (courses, adapter) = when (fragment) {
            is SearchContentFragment -> fragment.enrolledCourses to fragment.enrolledCoursesAdapter
            is SearchTestFragment -> fragment.enrolledCourses to fragment.courseAdapter
            else -> return
        }
        courses?.clear()
        courses?.addAll(value)
        adapter?.notifyDataSetChanged()
        viewModel.enrolledCourses.removeObserver(this)
    }
}
