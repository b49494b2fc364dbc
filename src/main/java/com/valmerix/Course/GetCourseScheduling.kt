/*
 * Marks loading, requests the course schedule with the given parameters and, for a non-empty
 * reply, merges it into the loaded course details. Matching courses get raw and formatted start
 * and end dates. Named entries with status 0 become planner headers in the caller's list. Courses
 * with an empty section move to extras and the rest replace the course list, then the headers are
 * saved per base course id and the schedule and details are posted.
 */
package com.valmerix.Course

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

suspend fun getCourseScheduling(viewModel: CourseViewModeln, params: HashMap<String, String>, courseSchedulingNewApi: ArrayList<CoursePlannerHeaderModel>) {
    viewModel.isDownloadingFlow.value = true
    // The finally block clears the loading flag whether the request returns data, returns none, or
    // throws, and exceptions still propagate to the caller.
    try {
    val response = viewModel.mainRepository.getCourseScheduling(params)
    if (response.body() != null && response.body()!!.size > 0) {
        val scheduling = response.body()
        viewModel.courseSchedulerPreferences.edit().putString("courseSchedule" + viewModel.selectedTab, Gson().toJson(scheduling)).apply()

        val courseList = viewModel.courseDetailsLiveData.value
        val index = Ref.IntRef()
        val id_ = courseList?.getCourses()

        val courseList1 = if (courseList != null && id_ != null) {
            val newCourseList = ArrayList<Course>()
            for (course in id_) {
                for (courseScheduled in scheduling!!) {
                    if (course.getCourseId() == courseScheduled.getCourseId()) {
                        course.setFormattedStartDate(CourseViewModeln.formatCourseDate(courseScheduled.getStartDate()))
                        course.setFormattedEndDate(CourseViewModeln.formatCourseDate(courseScheduled.getEndDate()))
                        course.setStartDate(courseScheduled.getStartDate())
                        course.setEndDate(courseScheduled.getEndDate())
                    }
                    if (courseScheduled.getCourseName() != null && courseScheduled.getCourseName() != "") {
                        // A header is built for every named entry on each pass of the course loop.
                        // Only status 0 headers are added, and only when no equal header is
                        // already in the list.
                        val header = CoursePlannerHeaderModel(
                            courseScheduled.getCourseId(),
                            courseScheduled.getCourseName(),
                            courseScheduled.getStartDate(),
                            courseScheduled.getEndDate(),
                            viewModel.courseDetailsLiveData.value!!.getCourse().getTitle(),
                            0.0f,
                            0.0f,
                            courseScheduled.getDuration(),
                            courseScheduled.getTotalUnits(),
                            courseScheduled.getCompletedUnits(),
                            courseScheduled.getStatus(),
                            viewModel.baseCourseId,
                            false,
                            0,
                            0
                        )
                        if (courseScheduled.getStatus() == 0) {
                            if (!courseSchedulingNewApi.contains(header)) {
                                courseSchedulingNewApi.add(header)
                            }
                        }
                    }
                }
                // The index counts all courses in loop order, so a course moved to extras still
                // takes a position: three courses with sections "a", "", "b" get 0, 1 and 2.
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


        // As in fetchCourseScheduling, the flag and this base course's header list are written only
        // when loaded courses met a named entry; otherwise no headers were built.
        if (!id_.isNullOrEmpty() && scheduling!!.any { !it.getCourseName().isNullOrEmpty() }) try {
            // The flag is written before the map, so it stays set even if reading or parsing the
            // stored map throws; that exception is caught and printed.
            viewModel.courseSchedulerPreferences.edit().putBoolean("SchedulerNewApi" + viewModel.baseCourseId, true).apply()
            val gson = Gson()
            val newSchedulerString = viewModel.courseSchedulerPreferences.getString("HEADER_COURSE_PLANNER_DATA", "")
            val listType1: Type = GetCourseSchedulingType1().type
            // When no map can be parsed, a new ordered map is started instead.
            var courseSchedulerMap = gson.fromJson<MutableMap<String, ArrayList<CoursePlannerHeaderModel>>?>(newSchedulerString, listType1)
            if (courseSchedulerMap == null) {
                courseSchedulerMap = LinkedHashMap()
            }
            // The stored list is the caller's list, so it may also hold headers added before this
            // call.
            courseSchedulerMap[viewModel.baseCourseId] = courseSchedulingNewApi
            viewModel.courseSchedulerPreferences.edit().putString("HEADER_COURSE_PLANNER_DATA", gson.toJson(courseSchedulerMap)).apply()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // If the course list exists but its courses were null, it is set to an empty list.
        courseList?.setCourses(ArrayList<Course>(courseList1 ?: ArrayList()))
        viewModel.plannerDataLiveData.postValue(scheduling)
        viewModel.courseDetailsLiveData.postValue(courseList)
    }
    } finally {
    viewModel.isDownloadingFlow.value = false
    }
}
