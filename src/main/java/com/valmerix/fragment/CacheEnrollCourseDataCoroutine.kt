/*
 * Caches an enrolment response: courses go to ListStorage and several preference keys, categories
 * and segments are saved when present, courses join allCourses, and the first course id is passed
 * to fetchMissingCourses. On a first run with no content or test progress, reminders are scheduled
 * for up to five courses and a flag stops it repeating. Nothing happens when the fragment is not
 * attached.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sqlite.ListStorage
import com.valmerix.util.AppUtils2
import com.google.gson.Gson

fun LearnFragmentNew.cacheEnrollCourseData(data: CourseDictionary) {
    if (!isAdded) return
    ListStorage.upsertList(requireActivity(), "enrolled_courses", Gson().toJson(data.courses))
    val preference =
        viewModel.defaultPreferences?.edit()
    preference?.putString(
        "enrolled_course",
        Gson().toJson(data.courses)
    )
    preference?.apply()

    // Null categories or segments leave the previously stored value untouched.
    data.categories?.let {
        val preference =
            viewModel.defaultPreferences?.edit()
        preference?.putString(
            "CAT_ARRAYLIST",
            Gson().toJson(it)
        )
        preference?.apply()
    }
    data.categorySegments?.let {
        val preference =
            viewModel.defaultPreferences?.edit()
        preference?.putString(
            "CAT_SEG_DATA",
            Gson().toJson(it)
        )
        preference?.apply()
    }


    // courses must be non-null from here on, or !! throws outside the try below.
    val courseList = data.courses!!

    if (courseList.isNotEmpty()) {
        // Only the first course with quizzes gets its courseName set from title; the change is on
        // the shared object, so allCourses and the stored JSON carry it.
        val firstQuizCourse = courseList.find { it.quizCount > 0 }
        firstQuizCourse?.courseName = firstQuizCourse?.title
        allCourses.addAll(courseList)
        val allCoursesData = Gson().toJson(courseList)
        viewModel.defaultPreferences
            .edit()
            .putString("unattemptedTestCourses", allCoursesData)
            .apply()
    }
    val primaryCategoryId = data.primaryCategoryId
    if (primaryCategoryId != null) {
        androidx.compose.animation.a.c(this)
            .putString("bundleId_primary_cat", primaryCategoryId)
            .apply()
    }
    val courseIds = ArrayList<String>()
    // An empty list falls back to "0".
    val firstCourseId =
        data.courses?.firstOrNull()?.courseIdString ?: "0"
    courseIds.add(firstCourseId)
    if (isAdded) {
        AppUtils2.fetchMissingCourses(requireActivity(),viewModel.userCacheManager!!,courseIds)
    }
    // A missing content or test count reads as -1, so it counts as no progress.
    if (preferences!!.getInt("content", -1) <= 0 &&
        preferences!!.getInt("test", -1) <= 0 &&
        !viewModel.defaultPreferences!!.getBoolean(
            "initial_course_notification",
            false
        )
    ) {
        try {
            // Missing positions are passed as null: three courses give courses 0, 1, 2 then two
            // nulls. An empty list throws on courseList[0] into the catch, so the flag stays
            // false.
            AppUtils2.scheduleCourseReminders(
                requireActivity(),
                courseList[0],
                if (courseList.size > 1) courseList[1] else null,
                if (courseList.size > 2) courseList[2] else null,
                if (courseList.size > 3) courseList[3] else null,
                if (courseList.size > 4) courseList[4] else null
            )

            viewModel.defaultPreferences.edit()
                .putBoolean("initial_course_notification", true)
                .apply()
            // Two or more courses store 3, exactly one stores 2.
            when {
                courseList.size >= 2 -> viewModel.defaultPreferences
                    .edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 3)
                    .apply()

                courseList.size >= 1 -> viewModel.defaultPreferences
                    .edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 2)
                    .apply()

                courseList.isNotEmpty() -> viewModel.defaultPreferences
                    .edit()
                    .putInt("LAST_NOTIFICATION_INDEX", 1)
                    .apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
