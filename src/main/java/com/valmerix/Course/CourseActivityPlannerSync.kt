/*
 * Runs once over every course in the loaded course details, storing planner header data and then
 * course completion and notifications for each. When the scheduler flag for the base course id is
 * set, the view model saves today/next data itself. Otherwise a JSON map in scheduler preferences,
 * keyed by base course id, gets this course's entry inserted or replaced. courseDetailsLiveData
 * must already hold a value.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CourseActivityPlannerSync(private val activity: CourseActivity) {

    fun run() {
        val gson = Gson()
        val model = activity.viewModel

        for (course in model.courseDetailsLiveData.value!!.courses) {

            // The flag key embeds baseCourseId, so each base course has its own setting; a missing
            // key reads as false.
            if (model.courseSchedulerPreferences
                    .getBoolean("SchedulerNewApi${model.baseCourseId}", false)
            ) {
                model.saveTodayNextData(course)
            } else {

                // Nothing is written when planner data is null or empty or the course has no start
                // date, but completion and notifications below still run.
                model.plannerDataLiveData.value?.let { plannerList ->

                    if (plannerList.isNotEmpty() && course.startDate != "") {

                        val json = model.courseSchedulerPreferences
                            .getString("HEADER_COURSE_PLANNER_DATA", "")

                        try {
                            // The map is reparsed for every course so entries written on earlier
                            // passes are kept; a null parse result becomes an empty map.
                            val headerMap = gson.fromJson<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>>(
                                json,
                                object : TypeToken<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type
                            ) ?: mutableMapOf()

                            val courseModel = CoursePlannerHeaderModel(
                                course.courseIdString,
                                course.title,
                                course.startDate,
                                course.endDate,
                                model.userId.toString(),
                                course.completionPercentage,
                                course.attemptedScore,
                                course.docCount,
                                course.vidCount,
                                course.quizCount,
                                course.numberOfSubcourses,
                                model.baseCourseId,
                                course.isMarkedCompleted,
                                course.doneContent,
                                course.flashcardCount
                            )

                            val courseList =
                                headerMap.getOrPut(model.baseCourseId) { ArrayList() }

                            // Matching on course id keeps one entry per course: a second sync
                            // replaces it rather than appending a duplicate.
                            val index =
                                courseList.indexOfFirst { it.courseId == course.courseIdString }

                            if (index != -1) {
                                courseList[index] = courseModel
                            } else {
                                courseList.add(courseModel)
                            }

                            model.courseSchedulerPreferences.edit()
                                .putString(
                                    "HEADER_COURSE_PLANNER_DATA",
                                    gson.toJson(headerMap)
                                )
                                .apply()

                        } catch (e: Exception) {
                            // A parse or write failure is only printed, and the loop goes on to
                            // the next course.
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Runs for every course, whichever planner branch was taken.
            model.saveCourseCompletion(course, model.selectedTab.toString())
            model.scheduleCourseNotifications(course)
        }
    }
}
