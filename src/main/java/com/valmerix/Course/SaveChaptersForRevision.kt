/*
 * Inserts or replaces one chapter's revision header in a JSON map stored in
 * courseSchedulerPreferences under HEADER_COURSE_REVISION_DATA. The map's keys are baseCourseId
 * values. The whole map is read, changed in memory and written back. An exception before the write
 * is printed, and the stored value stays as it was.
 */
package com.valmerix.Course

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun CourseViewModeln.saveChaptersForRevision(chapter: Course, title: String) {
    val spData = courseSchedulerPreferences.getString(
        "HEADER_COURSE_REVISION_DATA",
        ""
    )
    val gson = Gson()
    val type1 = object : TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type
    try {
        // An absent preference yields an empty string, which Gson parses to null, so the elvis
        // operator starts a new map.
        val map: MutableMap<String, ArrayList<CoursePlannerHeaderModel>> = gson.fromJson(spData, type1)
            ?: mutableMapOf<String, ArrayList<CoursePlannerHeaderModel>>()
        val chapterBean = CoursePlannerHeaderModel(
            chapter.courseIdString.toString(),
            chapter.title,
            chapter.startDate,
            chapter.endDate,
            "",
            chapter.completionPercentage,
            chapter.attemptedScore,
            0,
            0,
            chapter.quizCount,
            0,
            title,
            chapter.isMarkedCompleted,
            0,
            chapter.flashcardCount
        )
        // Creates the list for baseCourseId on first use. The list is changed inside the map, so
        // the later toJson sees it.
        val chapterList = map.getOrPut(baseCourseId) { ArrayList() }
        // Matches on the courseId string. A found entry is replaced in place, keeping its
        // position; otherwise the new entry is appended, so saving the same chapter again adds no
        // entry.
        val index = chapterList.indexOfFirst { it.courseId == chapter.courseIdString }
        if (index != -1) {
            chapterList[index] = chapterBean
        } else {
            chapterList.add(chapterBean)
        }

        courseSchedulerPreferences.edit()
            .putString(
                "HEADER_COURSE_REVISION_DATA",
                gson.toJson(map)
            ).apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
