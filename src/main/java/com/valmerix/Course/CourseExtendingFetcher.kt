/*
 * Fetches course schedules and merges their dates into the course list held in the view model. The
 * raw schedule list is cached in preferences under a key tied to the selected tab. Each course
 * then takes the dates of the first schedule item with the same id. Courses left with an empty
 * start date move to the sub-course list, and the rest become the new course list. The updated
 * object and the schedule list are posted to LiveData.
 */
package com.valmerix.Course

import androidx.lifecycle.MutableLiveData
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseScheduleItem
import com.google.gson.Gson

suspend fun getCourseExtending(
    courseViewModeln: CourseViewModeln, map: HashMap<String, String>
) {
    val course_extending = courseViewModeln.mainRepository.getCourseExtending(map)
    // A null or empty response leaves preferences and LiveData untouched.
    if (course_extending.body() != null && (course_extending
            .body() as ArrayList<CourseScheduleItem?>?)!!.size > 0
    ) {
        courseViewModeln.courseSchedulerPreferences.edit()
            .putString(
                "courseSchedule" + courseViewModeln.selectedTab,
                Gson().toJson(course_extending
                    .body())
            )
            .apply()
        val courseDetailsObject: CourseDetailsObject? =
            courseViewModeln.courseDetailsLiveData.value
        var i2 = 0
        val arrayList: ArrayList<Course> = ArrayList<Course>()
        val courseList: ArrayList<Course>? = courseDetailsObject?.courseList
        if (courseDetailsObject != null && courseList != null) {
            val courseSchedule: Iterator<Course> = courseList.iterator()
            while (courseSchedule.hasNext()) {
                val course: Course = courseSchedule.next()
                // A new iterator is made for each course, so every course scans the whole schedule
                // list from its start.
                val courseSchedule1: Iterator<*> =
                    course_extending.body()!!.iterator()
                while (true) {
                    if (!courseSchedule1.hasNext()) {
                        break
                    }
                    val courseSchedule2: CourseScheduleItem = courseSchedule1.next() as CourseScheduleItem
                    if (course.courseIdString == courseSchedule2.getCourseId().toString()) {
                        course.startDateFormated =
                            CourseViewModeln.formatCourseDate(courseSchedule2.getStartDate())
                        course.endDateFormated =
                            CourseViewModeln.formatCourseDate(courseSchedule2.getEndDate())
                        course.startDate = courseSchedule2.getStartDate()
                        course.endDate = courseSchedule2.getEndDate()
                        break
                    }
                }
                // The original index counts every course in list order, including ones later moved
                // to the sub-course list. For example, the third course gets 2 wherever it ends
                // up.
                course.setOriginalIndex(i2)
                i2++
                // Courses without a start date go to the sub-course list
                if (course.startDate == "") {
                    // If subCourseList is null, the ?. skips the add and the course is left out of
                    // both lists.
                    courseDetailsObject.subCourseList?.add(course)
                } else {
                    arrayList.add(course)
                }
            }
        }
        // courseList is replaced with only the courses that have a start date. postValue is used
        // because this suspend function may be running off the main thread.
        courseDetailsObject?.courseList = ArrayList(arrayList)
        courseViewModeln.courseDetailsLiveData.postValue(courseDetailsObject)
        (courseViewModeln.plannerDataLiveData as MutableLiveData<ArrayList<CourseScheduleItem>?>).postValue(
            course_extending.body(),
        )
        return
    }
}
