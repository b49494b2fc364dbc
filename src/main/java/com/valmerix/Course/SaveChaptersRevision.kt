/*
 * Builds a revision header from the current activity state. It stores the header in a preferences
 * JSON map keyed by base course id, holding at most one header per selected tab in each list.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal fun saveChaptersForRevisionData(activity: SubCourseActivity) {
    val sharedPref = activity.viewModel.courseSchedulerPreferences
    val json = sharedPref.getString("HEADER_COURSE_REVISION_DATA", "")
    val gson = Gson()
    val type = object : TypeToken<Map<String?, ArrayList<CoursePlannerHeaderModel>>?>() {}.type
    try {
        // A missing or empty stored value gives a fresh empty map instead of null.
        val map = gson.fromJson<MutableMap<String?, ArrayList<CoursePlannerHeaderModel>?>?>(json, type) ?: mutableMapOf<String?, ArrayList<CoursePlannerHeaderModel>?>()

        // Missing dates, the last subcourse id and the live percentages default to an empty string
        // or 0f.
        val headerModel = CoursePlannerHeaderModel(
            activity.viewModel.selectedTab.toString(),
            activity.viewModel.lastSubCourseId ?: "",
            activity.startDate ?: "",
            activity.endDate ?: "",
            "",
            activity.viewModel.progressLiveData.value ?: 0f,
            activity.viewModel.percentageLiveData.value ?: 0f,
            0,
            0,
            0,
            0,
            activity.viewModel.baseCourseId,
            activity.viewModel.courseDetailsLiveData.value!!.course.isMarkedCompleted,
            activity.viewModel.selectedPosition + activity.viewModel.progressCount,
            activity.viewModel.courseDetailsLiveData.value!!.course.flashcardCount
        )

        val list = map.getOrPut(activity.viewModel.baseCourseId) { arrayListOf() }!!
        // An existing header for the selected tab is replaced in place, otherwise the new one is
        // appended.
        val index = list.indexOfFirst { it.courseId == activity.viewModel.selectedTab }

        if (index != -1) {
            list[index] = headerModel
        } else {
            list.add(headerModel)
        }

        activity.viewModel.courseSchedulerPreferences
            .edit()
            .putString("HEADER_COURSE_REVISION_DATA", gson.toJson(map))
            .apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
