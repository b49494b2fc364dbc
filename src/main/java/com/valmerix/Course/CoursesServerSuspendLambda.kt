/*
 * Loads full course details from the server and, on HTTP 200, stamps and saves them unless the
 * server says to keep the cache. Other codes trigger another request through getCoursesServer, up
 * to three times, before flagging failure. Every non-200 reply is also logged as an API error.
 */
package com.valmerix.Course

import android.app.Activity
import com.valmerix.util.CommonUtil
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class CoursesServerSuspendLambda(
    val viewModel: CourseViewModeln,
    val params: HashMap<String, String>,
    val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.mainRepository.getAllCourseDetails(params)
            if (response.code() == 200) {
                // Any 200 reply clears the retry budget, even one that is not saved.
                viewModel.retryCount = 0
                if (response.body() != null) {
                    // A "Use Cache" reply keeps the stored details as they are
                    if (!response.body()?.getMessage().equals("Use Cache", ignoreCase = true)) {
                        val date = Date(System.currentTimeMillis())
                        viewModel.lastUpdatedTime = viewModel.dateFormat.format(date)
                        viewModel.defaultPreferences.edit()
                            .putBoolean("ResetCase" + response.body()!!.getCourse().getId(), false)
                            .apply()
                        // The timestamp is set on the body before saving, so the stored copy
                        // carries it.
                        response.body()?.setLastUpdated(viewModel.lastUpdatedTime)
                        viewModel.saveCourseDetails(response.body()!!)
                    }
                }
                return
            }
            // Starting from 0, the request runs four times in all: the failures at counts 0, 1 and
            // 2 each retry, and the failure at 3 sets courseLoadFailed.
            if (viewModel.retryCount >= 3) {
                if (response.code() == 400) {
                    // Only a 400 gives a user-facing error message; other codes just mark the load
                    // as failed.
                    viewModel.courseErrorFlow.value = viewModel.getCourseErrorMessage()
                }
                viewModel.courseLoadFailed.value = true
            } else {
                viewModel.retryCount++
                viewModel.getCoursesServer(activity, params)
            }
            // Logging runs whether or not a retry was just started.
            var errorBody: String? = ""
            if (response.code() == 500) {
                // Only a 500 body is read, and it is turned into a JSON string; for other codes
                // the logged body stays empty.
                errorBody = viewModel.gson?.toJson(response.errorBody()!!.string())
            }
            val apiError = com.valmerix.retrofit2.ErrorUtils.parseError(response)
            CommonUtil.logApiError(activity, apiError, errorBody!!, "Course_AllDetails_Testing", params.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.courseLoadFailed.value = true
        }
    }
}
