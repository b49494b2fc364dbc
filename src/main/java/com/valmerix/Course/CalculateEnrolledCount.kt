/*
 * Turns a raw student count into an enrolled-student figure. The figure is the count divided by
 * 10, and divided by 4 again above 15000. For example, 200000 gives 20000, then 5000.
 */
package com.valmerix.Course

class CalculateEnrolledCount (private val studentCount: Int, private val activity: CourseActivity){
        fun run() {
            if (studentCount>0){
                val viewModel = activity.viewModel
                val enrolledStudents = studentCount/10L
                val e = viewModel.defaultPreferences!!.getLong("enrolled_student_count", 0)
                val eCount = if (enrolledStudents>15000L) enrolledStudents/4L else enrolledStudents
                // The stored value only ever grows, and timeFlow gets the undivided figure, for
                // example 20000.
                if(e < eCount) viewModel.defaultPreferences!!.edit().putLong("enrolled_student_count", eCount).apply()
                if (enrolledStudents > 0) viewModel.timeFlow.value = enrolledStudents
            }
        }
    }
