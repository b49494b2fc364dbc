/*
 * Handles the reply to the one-time-attempt check and opens the next test screen, as long as the
 * fragment is still attached. A first attempt goes straight to TestActivity; any other attempt
 * goes to TestModeChooseActivity. Both screens get quizGuid, courseId, subCourseId and the
 * inverted isFirstAttempt flag as "secondAttempt".
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.datamodels.OneTimeAttemptResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CheckOneTimeAttemptResolver(
    testId: String,
    private val courseId: String,
    private val fragment: AttemptedTestsFragment,
    private val quizGuid: String,
    private val subCourseId: String,
    activity: FragmentActivity?,
    requestString: String,
) : ResponseResolver<OneTimeAttemptResponse>(activity, true, true, "CheckOneTimeAttempt", requestString) {

    override fun success(checkOneTimeAttempt: OneTimeAttemptResponse) {
        // Without an activity the response is dropped and no screen opens.
        if (fragment.activity != null) {
            if (checkOneTimeAttempt.isFirstAttempt) {
                val b = Bundle()
                b.putString("quizGuid", quizGuid)
                b.putString("courseId", courseId)
                b.putString("subCourseId", subCourseId)
                // In this branch isFirstAttempt is true, so secondAttempt is always false.
                b.putBoolean("secondAttempt", !checkOneTimeAttempt.isFirstAttempt)
                val intent = Intent(fragment.activity, TestActivity::class.java)
                intent.putExtras(b)
                fragment.activity!!.startActivity(intent)
            } else {
                val b = Bundle()
                b.putString("quizGuid", quizGuid)
                b.putString("courseId", courseId)
                b.putString("subCourseId", subCourseId)
                // Here isFirstAttempt is false, so secondAttempt is always true.
                b.putBoolean("secondAttempt", !checkOneTimeAttempt.isFirstAttempt)
                val intent = Intent(fragment.activity, TestModeChooseActivity::class.java)
                intent.putExtras(b)
                fragment.activity!!.startActivity(intent)
            }
        }
    }

    /**
     * This override is empty, so a failed check opens no screen from here.
     */
    override fun onError(error: APIError) {
    }
}
