/*
 * Fetches the course schedule, stores it in preferences under the selected tab, and stamps start
 * and end dates onto the loaded courses whose ids match. Named schedule entries with status 0
 * become planner headers in the caller's list. That list is saved into a preferences map keyed by
 * base course id. Courses with an empty section move to the extra courses, the rest replace the
 * course list, and both the schedule and the details are posted.
 */
package com.valmerix.Course

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.retrofit2.CommonParams
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun fetchCourseScheduling(viewModel: CourseViewModeln, commonParams: CommonParams, isNewCourse: Ref.BooleanRef, courseSchedulingNewApi: ArrayList<CoursePlannerHeaderModel>) {
    val response = viewModel.mainRepository.fetchCourseScheduling(commonParams.getMap())
    // Everything up to the posts runs only for a non-empty body, while the loading flags at the
    // end are reset in either case.
    if (response.body() != null && response.body()!!.size > 0) {
        val courseSchedule = response.body()
        viewModel.courseSchedulerPreferences.edit().putString("courseSchedule" + viewModel.selectedTab, Gson().toJson(courseSchedule)).apply()

        val courseList = viewModel.courseDetailsLiveData.value
        var index = Ref.IntRef()
        val id_ = courseList?.getCourses()

        val courseListFromApi = if (courseList != null && id_ != null) {
            val newCourseList = ArrayList<Course>()
            for (course in id_) {
                val ids = LinkedHashSet<String>()
                for (courseScheduled in courseSchedule!!) {
                    if (course.getCourseId() == courseScheduled.getCourseId()) {
                        course.setFormattedStartDate(CourseViewModeln.formatCourseDate(courseScheduled.getStartDate()))
                        course.setFormattedEndDate(CourseViewModeln.formatCourseDate(courseScheduled.getEndDate()))
                        course.setStartDate(courseScheduled.getStartDate())
                        course.setEndDate(courseScheduled.getEndDate())
                    }
                    if (courseScheduled.getCourseName() != null && courseScheduled.getCourseName() != "") {
                        isNewCourse.element = true
                        // This check is nested inside the course loop, so each named entry is seen
                        // once per loaded course. The contains test keeps an equal header from
                        // being added again, and isNewCourse can only be set when there is at
                        // least one loaded course.
                        val header = CoursePlannerHeaderModel(courseScheduled.getCourseId(), courseScheduled.getCourseName(), courseScheduled.getStartDate(), courseScheduled.getEndDate(), viewModel.courseDetailsLiveData.value!!.getCourse().getTitle(), 0.0f, 0.0f, courseScheduled.getDuration(), courseScheduled.getTotalUnits(), courseScheduled.getCompletedUnits(), courseScheduled.getStatus(), viewModel.baseCourseId, false, 0, 0)
                        if (courseScheduled.getStatus() == 0) {
                            if (!courseSchedulingNewApi.contains(header)) {
                                courseSchedulingNewApi.add(header)
                            }
                        }
                    }
                }
                // Positions count every course in order, including those moved to extras: sections
                // "a", "", "b" give positions 0, 1 and 2, with the middle course appended to
                // extras and the other two kept.
                course.setPosition(index.element)
                index.element += 1

                if (course.getSection().equals("")) {
                    courseList.getExtraCourses()?.add(course)
                } else {
                    newCourseList.add(course)
                }
            }
            newCourseList
        } else {
            null
        }

        if (isNewCourse.element) {
            viewModel.courseSchedulerPreferences.edit().putBoolean("SchedulerNewApi" + viewModel.baseCourseId, true).apply()
            try {
                val gson = Gson()
                val newSchedulerString = viewModel.courseSchedulerPreferences.getString("HEADER_COURSE_PLANNER_DATA", "")
                val listType1: Type = FetchCourseSchedulingType1().type
                var courseSchedulerMap = gson.fromJson<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>?>(newSchedulerString, listType1)
                if (courseSchedulerMap == null) {
                    courseSchedulerMap = LinkedHashMap<String, ArrayList<CoursePlannerHeaderModel>>()
                }
                // Replaces this base course's whole header list while keeping the entries stored
                // for other base courses.
                courseSchedulerMap[viewModel.baseCourseId] = courseSchedulingNewApi
                viewModel.courseSchedulerPreferences
                    .edit().putString("HEADER_COURSE_PLANNER_DATA", gson.toJson(courseSchedulerMap)).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The courses become only those with a non-empty section, and the assignment is skipped
        // when the course list is null.
        courseList?.setCourses(ArrayList<Course>(courseListFromApi ?: ArrayList()))
        viewModel.plannerDataLiveData.postValue(courseSchedule)
        viewModel.courseDetailsLiveData.postValue(courseList)
    }
    viewModel.isOfflineLiveData.postValue(true)
    viewModel.isDownloadingFlow.value = false
    viewModel.isFirstLoad = false
}
