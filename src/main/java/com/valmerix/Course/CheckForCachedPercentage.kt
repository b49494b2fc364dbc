/*
 * Merges cached read percentages into a course's units and extra modules, then posts the details
 * to the view model. The string is parsed by Gson as a list of completions. Each unit or module
 * whose id matches a completion takes that completion's percentage as a float. The course is then
 * flagged as checked in scheduler preferences.
 */
package com.valmerix.Course

import com.valmerix.datamodels.CourseCompletion
import com.valmerix.datamodels.CourseDetailsObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

fun checkForCachedPercentage(string: String, courseDetails: CourseDetailsObject?, viewModel: CourseViewModeln) {
    val gson = Gson()
    val listType: Type = object : TypeToken<ArrayList<CourseCompletion?>?>() {}.getType()
    val list = gson.fromJson<ArrayList<CourseCompletion>?>(string, listType)
    if (list != null) {
        // Reached only when parsing yields a list, and courseDetails must then be non-null.
        val units = courseDetails!!.getCourses()
        for (unit in units) {
            for (course in list) {
                if (course.getId() == unit.getId()) unit.setReadPercentage(course.getReadpercen().toFloat())
            }
        }

        val modules = courseDetails.getExtraCourses()
        for (module in modules) {
            for (compl in list) {
                if (compl.getId() == module.getId()) module.setReadPercentage(compl.getReadpercen().toFloat())
            }
        }
        viewModel.courseSchedulerPreferences
            .edit().putBoolean(courseDetails.getCourse().getCourseId()+"PercentagesChecked", true).apply()
        courseDetails.getCourse().getCourseId()
        courseDetails.getCourse().getCourseName()
    }
    // Posted even when nothing was parsed, so observers still receive the details.
    viewModel.courseDetailsLiveData.postValue(courseDetails)
}
