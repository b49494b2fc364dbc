/*
 * Saves the latest progress of the open course and then copies its completion percentage into its
 * direct parent's stored record. Completion flag, viewed position, attempted tests and score are
 * read from the view model into the course, and the course is saved. If the course names a parent,
 * the parent is read from the database, and the first entry with the same id in its courseList and
 * in its subCourseList gets the new percentage. The parent is then saved in the background.
 */
package com.valmerix.Course

import android.content.ContentResolver
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import org.apache.http.util.TextUtils

suspend fun baseCoursePercentageUpdater(
    courseViewModeln: CourseViewModeln, f: Float, contentResolver: ContentResolver
) {
    val courseDetailsObject: CourseDetailsObject? = courseViewModeln.courseDetailsLiveData.value
    // A null loadingState counts as not completed.
    courseDetailsObject?.course?.isMarkedCompleted = courseViewModeln.loadingState.value as Boolean? ?: false
    courseDetailsObject?.course?.completionPercentage = f
    courseDetailsObject?.course?.viewedDOCVid =
        courseViewModeln.selectedPosition
    courseDetailsObject?.course?.attemptedTests = courseViewModeln.progressCount
    courseDetailsObject?.course?.attemptedScore =
        (courseViewModeln.percentageLiveData.value ?: 0f).toFloat()
    courseViewModeln.saveCourseToDb(courseDetailsObject, contentResolver)
    val courseIdFromPath: CharSequence? = courseDetailsObject?.course?.courseIdDirectParent
    // A null or empty parent id ends the work after the course's own save.
    if (TextUtils.isEmpty(courseIdFromPath)) {
        return
    }
    // Propagate the new percentage to the parent course's stored lists
    val courseDetailsObject2: CourseDetailsObject? =
        CourseViewModeln.getCourseFromDb(contentResolver, courseIdFromPath.toString())
    // If no parent record is stored, nothing is changed or saved.
    if (courseDetailsObject2 != null) {
        val arrayList: ArrayList<Course> = courseDetailsObject2.courseList
        val length = arrayList.size
        for (i in 0 until length) {
            val course: Course = arrayList[i]
            if (course.courseIdString == courseDetailsObject?.course?.courseIdString) {
                course.completionPercentage = f
                arrayList[i] = course
                // The loop stops at the first match, so only one entry per list is updated, even
                // with duplicate ids.
                break
            }
        }
        courseDetailsObject2.courseList = arrayList
        val arrayList2: ArrayList<Course> = courseDetailsObject2.subCourseList
        val length2 = arrayList2.size
        for (i2 in 0 until length2) {
            val course2: Course = arrayList2[i2]
            if (course2.courseIdString == courseDetailsObject?.course?.courseIdString) {
                course2.completionPercentage = f
                arrayList2[i2] = course2
                break
            }
        }
        courseDetailsObject2.subCourseList = arrayList2
        courseViewModeln.saveCourseInBackground(courseDetailsObject2, contentResolver)
    }
}
