/*
 * Records a visit to the selected course through a content provider. The details object is marked
 * visited, stamped with the current time and serialized to JSON, then written with the course id,
 * date and visit count. A row is inserted when the lazy URI query finds none, otherwise that URI
 * is updated. A null details object writes nothing.
 */
package com.valmerix.Course

import android.content.ContentResolver
import android.content.ContentValues
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.sqlite.CourseContract
import com.google.gson.Gson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CourseActivitySaveCourse(
    private val activity: CourseActivity,
    private val courseDetailsObject: CourseDetailsObject?
) {

    fun run() {
        // Month/day/year with a 12-hour clock and AM/PM marker; Locale.US keeps the output the
        // same whatever the device locale.
        val sdf: DateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
        val courseData = activity
        val details = courseDetailsObject

        if (details != null) {
            if (!details.isVisited) details.isVisited = true

            val resultdate = Date(System.currentTimeMillis())
            val date = sdf.format(resultdate)
            details.date = date

            val courseString = Gson().toJson(details)
            val cv = ContentValues()
            cv.put("course_id", courseData.viewModel.selectedTab)
            cv.put("course_string", courseString)
            cv.put("course_date", date)
            cv.put("course_visit_count", details.visited)

            val projection = arrayOf(
                "_id",
                "course_id"
            )

            val contentResolver: ContentResolver = courseData.contentResolver
            val uri = courseData.lazyUri
            val cursor = contentResolver.query(uri, projection, null, null, null)

            // A null cursor counts as no row; the cursor is closed on both paths.
            if (cursor == null || cursor.count < 1) {
                cursor?.close()
                contentResolver.insert(CourseContract.Courses.contentUri, cv)
            } else {
                contentResolver.update(uri, cv, null, null)
                cursor.close()
            }
        }
    }
}
