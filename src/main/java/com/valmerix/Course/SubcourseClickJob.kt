/*
 * Finds the course that follows the clicked position and passes its id, with the cached user name,
 * to BackgroundTaskLauncher. The id list may be empty.
 */
package com.valmerix.Course

import com.valmerix.asynctask.BackgroundTaskLauncher
import com.valmerix.util.UserCacheManager

class SubcourseClickJob(
    private val activity: CourseActivity,
    private val position: Int
) {
    fun run() {
        val userIds = ArrayList<String>()

        activity.viewModel.courseDetails.value!!.getCourseList().let { courseList ->
            if (position + 1 < courseList.size) {
                val nextCourse = courseList[position + 1]
                // A null course entry sends "0".
                userIds.add(nextCourse?.getCourseIdString() ?: "0")
            }

            val userName = UserCacheManager.factory
                .getInstance(activity.activity)
                .getUserName()

            // Launched even when userIds is empty.
            BackgroundTaskLauncher(activity.activity, userName)
                .processList(userIds)
        }
    }
}
