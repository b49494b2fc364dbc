/*
 * Fills LearnFragmentNew's enrolled-courses header from a course list. It chooses how many rows to
 * show and rebuilds the view model's id-keyed course map and key list. It then either creates the
 * adapter over that map and list or refreshes the existing one, and calls saveTop10CourseIds last.
 * The fragment's pendingBannerCount and courseAdapter, and the view model's map and keys, are
 * shared state written here and read by the adapter.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.Course.CourseItemClickListener
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.datamodels.Course

class CourseListUpdater(
    private val fragment: LearnFragmentNew,
    private val binding: StubsLayoutBinding
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // The cast is unchecked, so a null value or a non-list throws here.
        val courseList = data as List<Course>
        courseList.size
        val courseSize = courseList.size

        binding.apply {

            // With 10 or more courses only 9 rows show; 14 courses give 9 rows and the label "View
            // 5 more".
            if (courseSize >= 10) {
                // ────── 10 (or more) courses ──────
                val remaining = courseList.size - 9
                fragment.pendingBannerCount = 9

                binding.includeHeader.cvViewMore1.visibility = View.VISIBLE
                binding.includeHeader.cvViewAll1.visibility = View.GONE
                binding.includeHeader.tvViewMore1.text = "View $remaining more"

                // The 9th course, the last one shown, gets setRowEnabled(false).
                val lastVisible = courseList[8] // index 8 = 9th item
                lastVisible.setRowEnabled(false)
            } else {
                // ────── 1 to 9 courses ──────
                fragment.pendingBannerCount = courseList.size

                binding.includeHeader.cvViewMore1.visibility = View.GONE
                binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
            }

            // Both collections are cleared before the refill so courses from an earlier list don't
            // remain.
            fragment.viewModel.courseHAshList.clear()
            fragment.viewModel.keys.clear()

            for (data in courseList) {
                // The map is keyed by course id, so a repeated id keeps only the later course.
                fragment.viewModel.courseHAshList[data.getCourseIdString()] = data
            }

            fragment.viewModel.keys.addAll(fragment.viewModel.courseHAshList.keys)

            if (fragment.courseAdapter == null) {
                fragment.courseAdapter = CourseListAdapter2(
                    fragment.requireActivity(),
                    fragment.viewModel.courseHAshList,
                    fragment.viewModel.keys,
                    CourseItemClickListener { c ->
                        fragment.courseOnClick(c, courseList)
                    }
                )
                // Capping itemCount keeps the adapter at 9 rows even though the map holds every
                // course.
                fragment.courseAdapter?.itemCount = fragment.pendingBannerCount
                binding.includeHeader.rvEnrolledCourses.adapter = fragment.courseAdapter
            } else {
                fragment.courseAdapter?.apply {
                    itemCount =
                        fragment.pendingBannerCount // Update item count in case size changed
                    // The map and keys were rebuilt in place, so the whole list is redrawn.
                    notifyDataSetChanged() // Refresh list
                }
            }
        }
        // Runs after both branches, once the map and keys hold the new list.
        fragment.saveTop10CourseIds()
    }
}
