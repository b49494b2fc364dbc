/*
 * Saves a course's details as a row through the content resolver. The details are serialized to
 * JSON with the view model's Gson and stored with the course id, date and visit count. A query on
 * the course's own URI decides the action: an existing row is updated there, otherwise a new row
 * is inserted at the collection URI.
 */
package com.valmerix.Course

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.BaseColumns
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.sqlite.CourseContract

fun updateCourseInDB(courseDetails: CourseDetailsObject, viewModel: CourseViewModeln, resolver: ContentResolver) {
    val attempted = courseDetails.getCourse()?.attemptedScore
    val uriCourse = Uri.withAppendedPath(CourseContract.Courses.contentUri, courseDetails.getCourse().getCourseId())
    val courseJSON = viewModel.gson?.toJson(courseDetails)
    val values = ContentValues().apply {
        put("course_id", courseDetails.getCourse().getCourseId())
        put("course_string", courseJSON)
        put("course_date", courseDetails.getDate())
        put("course_visit_count", courseDetails.getVisitCount())
    }
    val cursor = resolver.query(uriCourse, arrayOf(BaseColumns._ID, "course_id"), null, null, null)
    if (cursor != null && cursor.count >= 1) {
        resolver.update(uriCourse, values, null, null)
        cursor.close()
    } else {
        cursor?.close()
        resolver.insert(CourseContract.Courses.contentUri, values)
    }
}
