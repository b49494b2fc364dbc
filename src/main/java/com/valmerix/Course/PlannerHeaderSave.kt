/*
 * Recomputes the progress figures of the selected tab's planner header and writes them back into
 * the JSON map stored in scheduler preferences. The map is keyed by base course id, and each key
 * holds a list of headers.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal fun savePercentageForHeader(activity: SubCourseActivity) {
    val sharedPref = activity.viewModel.courseSchedulerPreferences
    val json = sharedPref.getString("HEADER_COURSE_PLANNER_DATA", "")
    val type = object : TypeToken<Map<String?, ArrayList<CoursePlannerHeaderModel>>>() {}.type
    val gson = Gson()
    val map: MutableMap<String?, ArrayList<CoursePlannerHeaderModel>> =
        gson.fromJson<MutableMap<String?, ArrayList<CoursePlannerHeaderModel>>>(json, type) ?: return
    // The stored map must already hold a list for this base course, because the `!!` throws
    // otherwise.
    for (headerModel in map[activity.viewModel.baseCourseId]!!) {
        if (headerModel.courseId == activity.viewModel.selectedTab) {
            if (activity.viewModel.courseDetailsLiveData.value!!.subCourses.isNotEmpty()) {
                var totalPercentage = 0.0
                for (subCourse in activity.viewModel.courseDetailsLiveData.value!!.subCourses) {
                    // A subcourse marked completed counts as 100 whatever its own percentage. For
                    // example, one marked subcourse and one at 40% average to (100+40)/2 = 70.
                    totalPercentage += if (subCourse.isMarkedCompleted) {
                        100.0
                    } else {
                        subCourse.completionPercentage.toDouble()
                    }
                }

                headerModel.readPercentage =
                    (totalPercentage / activity.viewModel.courseDetailsLiveData.value!!.subCourses.size).toFloat()
                headerModel.markedAsCompleted = activity.viewModel.loadingState.value
            } else {
                // With no subcourses, the header takes the live progress and score values
                // directly.
                headerModel.readPercentage = activity.viewModel.progressLiveData.value!!
                headerModel.scorePercentage = activity.viewModel.percentageLiveData.value!!
                headerModel.doneCount =
                    activity.viewModel.selectedPosition + activity.viewModel.progressCount
                headerModel.markedAsCompleted = activity.viewModel.loadingState.value
            }
            // Only the first header matching the selected tab is updated.
            break
        }
    }
    // The whole map is re-serialized, so headers for other courses are kept unchanged.
    activity.viewModel.courseSchedulerPreferences.edit()
        .putString("HEADER_COURSE_PLANNER_DATA", gson.toJson(map))
        .apply()
}
