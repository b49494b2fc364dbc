/*
 * Reads a saved copy of the course from the content provider and derives three view model flags
 * from the button flags. The saved copy is combined with the freshly fetched details, and the
 * callback reports whether a saved copy was found.
 */
package com.valmerix.Course

import android.content.Context
import android.net.Uri
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.sqlite.CourseContract
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun checkRevisionFeature(
    context: Context,
    courseId: String,
    activity: SubCourseActivity,
    details: CourseDetailsObject,
    callback: (Boolean) -> Unit
) {
    val uri = Uri.withAppendedPath(CourseContract.Courses.CONTENT_URI, courseId)
    val projection = arrayOf(
        "_id",
        "course_id",
        "course_date",
        "course_string",
        "course_visit_count"
    )

    var courseSaved: CourseDetailsObject? = null
    var isCourseSavedInApp = false

    // The query runs on the calling thread, and `use` closes the cursor. Only the first row is
    // read.
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val dataString = cursor.getString(
                cursor.getColumnIndexOrThrow("course_string")
            )
            val type = object : TypeToken<CourseDetailsObject>() {}.type
            courseSaved = Gson().fromJson(dataString, type)
            isCourseSavedInApp = true
        }
    }

    // When a saved copy exists, each flag is true only if both the saved and current details
    // enable that button. For example, a saved false and a current true give false.
    if (isCourseSavedInApp && courseSaved != null) {
        activity.viewModel.isCourseLoaded =
            courseSaved!!.course.isShowFlashcardBtn && details.course.isShowFlashcardBtn
        activity.viewModel.isSubscribed =
            courseSaved!!.course.isShowMindMapBtn && details.course.isShowMindMapBtn
        activity.viewModel.isPaymentPending =
            courseSaved!!.course.isShowPracticeBtn && details.course.isShowPracticeBtn
    } else {
        activity.viewModel.isCourseLoaded = details.course.isShowFlashcardBtn
        activity.viewModel.isSubscribed = details.course.isShowMindMapBtn
        activity.viewModel.isPaymentPending = details.course.isShowPracticeBtn
    }

    // If a row was found but parsed to null, the flags come from the current details alone, yet
    // the callback still receives true.
    callback(isCourseSavedInApp)
}
