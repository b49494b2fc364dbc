/*
 * Handles a tap on a sub-course by passing the id of the next sub-course, the one after position,
 * to BackgroundTaskLauncher.processList with the cached user name.
 */
package com.valmerix.Course

import com.valmerix.asynctask.BackgroundTaskLauncher
import com.valmerix.datamodels.Course
import com.valmerix.util.UserCacheManager

class SubcourseAppendedClick(private val activity: SubCourseActivity,
                             private val position: Int) {
    fun run() {
        val courseDetailsObject = activity.viewModel.courseDetailsLiveData.value
        val courses: List<Course> = courseDetailsObject!!.subCourses!!
        val ids = java.util.ArrayList<String>()
        val p = position + 1
        // When the tapped item is the last one, an empty list is passed. A null entry is sent as
        // "0".
        if (p < courses.size) {
            ids.add(courses[p]?.courseIdString ?: "0")
        }
        val mActivity = activity.mActivity
        BackgroundTaskLauncher(mActivity, UserCacheManager.factory.getInstance(mActivity).getUserName()).processList(ids)
    }
}
