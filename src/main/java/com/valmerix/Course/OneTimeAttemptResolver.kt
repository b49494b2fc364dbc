/*
 * Decides which screen opens for a quiz once the one-time-attempt check returns. The resolver
 * holds the quiz and course identifiers given at construction, and success copies them into an
 * Intent's extras. A first attempt goes straight to TestActivity; anything else goes to
 * TestModeChooseActivity, which also gets quizId and has secondAttempt set to true.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.datamodels.OneTimeAttemptResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class OneTimeAttemptResolver(
        private val activity: CourseActivity,
        private val quizGuid: String,
        private val courseId: String,
        private val subCourseId: String,
        private val quizId: String,
        callerPackageName: String
) : ResponseResolver<OneTimeAttemptResponse>(activity, true, true, "CheckOneTimeAttempt", callerPackageName) {
    /**
     * An API error opens neither screen, so the user stays on the course activity.
     */
    override fun onError(error: APIError) {}

    override fun success(successResponse: OneTimeAttemptResponse?) {
        // A null response, or a null or false flag, falls to the else branch and is handled as a
        // repeat attempt.
        if (successResponse?.isFirstAttempt == true) {
            val oneTimeIntent = Bundle().apply {
                putString("quizGuid", quizGuid)
                putString("courseId", courseId)
                putString("subCourseId", subCourseId)
                putBoolean("secondAttempt", false)
            }
            val intent = Intent(activity, TestActivity::class.java).apply {
                putExtras(oneTimeIntent)
            }
            activity.startActivity(intent)
        } else {
            val webViewIntent = Bundle().apply {
                putString("quizGuid", quizGuid)
                putString("quizId", quizId)
                putString("courseId", courseId)
                putString("subCourseId", subCourseId)
                putBoolean("secondAttempt", true)
            }
            val intent = Intent(activity, TestModeChooseActivity::class.java).apply {
                putExtras(webViewIntent)
            }
            activity.startActivity(intent)
        }
    }
}
