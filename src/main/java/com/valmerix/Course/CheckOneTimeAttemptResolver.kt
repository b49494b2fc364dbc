/*
 * Handles the CheckOneTimeAttempt reply for a quiz by opening one of two screens from the
 * SubCourseActivity with the quiz's ids. When an attempt is allowed, it opens TestActivity and
 * sets the selected tab's ResetCase preference. allCourseDetails reads that flag and then sends an
 * empty lastUpdateDateTime. Otherwise it opens TestModeChooseActivity with the quiz id and the
 * sub-course name.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.datamodels.OneTimeAttemptResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CheckOneTimeAttemptResolver(
    val activity: SubCourseActivity,
    val quizGuid: String?,
    val courseId: String?,
    val subCourseId: String?,
    val quizId: String?,
    token: String?
) : ResponseResolver<OneTimeAttemptResponse>(activity, true, true, "CheckOneTimeAttempt", token) {
    override fun success(response: OneTimeAttemptResponse?) {
        // A null reply throws NullPointerException here.
        if (response!!.canAttempt()) {
            val bundle = Bundle().apply {
                putString("quizGuid", quizGuid)
                putString("courseId", courseId)
                putString("subCourseId", subCourseId)
                // The parent course id comes from the view model's sortType.
                putString("ParentCouresId", activity.viewModel.sortType)
                // This is false in this branch, because the branch runs only when canAttempt() is
                // true.
                putBoolean("secondAttempt", !response.canAttempt())
                putBoolean("ShowToast", true)
            }
            (Intent(activity, TestActivity::class.java)).putExtras(bundle).run {
                activity.startActivity(this)
            }
            // The flag is written after the test screen is started and stays set until something
            // else clears it.
            activity.viewModel.defaultPreferences.edit()
                .putBoolean("ResetCase${activity.viewModel.selectedTab}", true).apply()
        } else {
            val bundle = Bundle().apply {
                putString("quizGuid", quizGuid)
                putString("quizId", quizId)
                putString("courseId", courseId)
                putString("subCourseId", subCourseId)
                putString("subCourseName", activity.viewModel.paymentSource)
                // This is true in this branch, because the branch runs only when canAttempt() is
                // false.
                putBoolean("secondAttempt", !response.canAttempt())
            }
            (Intent(activity, TestModeChooseActivity::class.java)).putExtras(bundle).run {
                activity.startActivity(this)
            }
        }
    }

    override fun onError(error: APIError) {
    }
}
