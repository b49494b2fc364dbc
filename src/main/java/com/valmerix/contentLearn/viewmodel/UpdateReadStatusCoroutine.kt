/*
 * Marks the current content as read inside a stored course. The course row for courseId is read
 * and its course_string JSON is parsed into a CourseDetailsObject. The first content entry
 * matching the model's guid, conId or contentUniqeId is marked viewed. The course is then written
 * back as JSON together with its date and visit count, and a fresh query decides whether that
 * write is an update or an insert. When there is no course row, nothing is written.
 */
package com.valmerix.contentLearn.viewmodel

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.sqlite.CourseContract
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

class UpdateReadStatusCoroutine(
    private val model: ContentViewModel,
    private val courseId: String,
    private val resolver: ContentResolver
) {

    suspend fun execute() {
        // While conId is still 0, the coroutine suspends for 1.5 seconds before querying, and the
        // match below reads conId after the wait.
        if (model.conId == 0L) delay(1500)

        val uri = Uri.withAppendedPath(CourseContract.Courses.contentUri, courseId)
        val projection = arrayOf(
            "_id",
            "course_id",
            "course_date",
            "course_string",
            "course_visit_count"
        )
        val cursor = resolver.query(uri, projection, null, null, null)

        if (cursor != null && cursor.count >= 1 && cursor.moveToFirst()) {
            val rCurCourseData = cursor.getString(cursor.getColumnIndex("course_string"))
            // The cursor is closed as soon as the JSON string is taken; the else branch closes it
            // when no row was found.
            cursor.close()

            val gsonBuilder = GsonBuilder()
            // serializeNulls keeps null fields as explicit nulls in the JSON that is written back.
            gsonBuilder.serializeNulls()
            val gson = gsonBuilder.create()
            val course = gson.fromJson(
                rCurCourseData,
                object : TypeToken<CourseDetailsObject?>() {}.type
            ) as CourseDetailsObject?
            val content = course?.contentList
            if (content != null) {
                // Mark the first matching course entry as read
                for (item in content) {
                    // A null guid never matches, and every comparison here ignores case.
                    if ((item.guid?.equals(model.guid, ignoreCase = true) == true) ||
                        (item.conId.toString()
                            .equals(model.conId.toString(), ignoreCase = true)) || (item.contentUniqueId
                            .equals(model.contentUniqeId, ignoreCase = true))
                    ) {
                        item.markViewed()
                        break
                    }
                }
                course?.contentList = content

                course?.let {
                    synchronized(it) {
                        val courseData = gson.toJson(it)
                        val cValues = ContentValues()
                        cValues.put("course_id", courseId)
                        cValues.put("course_string", courseData)
                        cValues.put("course_date", it.date)
                        cValues.put("course_visit_count", it.visitCount)

                        var mCursor = resolver.query(uri, projection, null, null, null)

                        if (mCursor != null && mCursor.count >= 1) {
                            resolver.update(uri, cValues, null, null)

                        } else {
                            resolver.insert(CourseContract.Courses.contentUri, cValues)
                        }
                        mCursor?.close()
                    }
                }
            }
        } else {
            cursor?.close()
        }
    }
}
