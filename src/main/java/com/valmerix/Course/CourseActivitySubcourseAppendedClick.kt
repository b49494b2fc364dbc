/*
 * Hands the subcourse after the one at subcourseIndex to a background task launcher, together with
 * the current user name.
 */
package com.valmerix.Course

import com.valmerix.asynctask.BackgroundTaskLauncher
import com.valmerix.util.UserCacheManager

internal class CourseActivitySubcourseAppendedClick(
    private val activity: CourseActivity,
    private val subcourseIndex: Int
) {
    fun run() {
        val courseList = activity.viewModel.courseDetailsLiveData.value?.subCourses
        val downloadQueue = ArrayList<String>()
        val nextIndex = subcourseIndex + 1
        // subCourses must be non-null. At the last index nothing is queued and an empty list is
        // still passed on, while a null entry queues id 0.
        if (nextIndex < courseList!!.size) {
            val nextCourse = courseList[nextIndex]
            downloadQueue.add(nextCourse?.courseIdString ?: "0")
        }
        val username = UserCacheManager.getInstance(activity.activity).getUserName()
        BackgroundTaskLauncher(activity.activity, username).processList(downloadQueue)
    }
}
