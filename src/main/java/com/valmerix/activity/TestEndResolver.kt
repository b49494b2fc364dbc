/*
 * Handles the server reply to ending a quiz attempt in TestActivity. On success it finishes the
 * test screen, opens TestResultActivity with the quiz identifiers and display options read from
 * the activity, broadcasts the attempted quiz id locally, and cancels the countdown timer. On
 * failure it calls endQuiz on the activity again, and its retryCount decides between a silent
 * retry and an error dialog with a retry button. flags and startTime are passed back unchanged on
 * every attempt.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * activity is the screen this resolver acts on. activity1 and string go only to the base resolver,
 * whose request name is fixed as Test_OneTime_EndQuiz.
 */
class TestEndResolver(val activity: TestActivity, activity1: TestActivity, string: String, val startTime: Long, val flags: Int) :
    ResponseResolver<FeedbackResponse>(activity1, "Test_OneTime_EndQuiz", string) {
    override fun success(t: FeedbackResponse) {
        LoadingDialog.hide()
        // finish only schedules the screen to close, so its fields can still be read and it still
        // works as a context for the rest of this method.
        activity.finish()
        // If courseId, quizId, quizGuid or quizName is null or empty, a toast appears instead of
        // the result screen. The broadcast and timer cancel below still run.
        if (TextUtils.isEmpty(activity.courseId) || TextUtils.isEmpty(activity.quizId) || TextUtils.isEmpty(
                activity.quizGuid
            )
            || TextUtils.isEmpty(activity.quizName)
        ) {
            Toast.makeText(activity, activity.getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show()
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", activity.courseId)
            bundle.putString("subCourseId", activity.subCourseId)
            bundle.putString("quizId", activity.quizId)
            bundle.putString("quizGuid", activity.quizGuid)
            bundle.putString("quizName", activity.quizName)
            bundle.putBoolean("showPopup", true)
            bundle.putBoolean("isIncorrect", activity.isIncorrect)
            bundle.putString("courseName", activity.courseName)
            bundle.putString("FROM_SCREEN", activity.fromScreen)
            bundle.putBoolean("isShowFlashCard", activity.isShowFlashCard)
            // position 3 sends both docsVideosList and position, while -1 sends neither.
            if (activity.position != -1) {
                bundle.putString("docsVideosList", activity.docsVideosList)
                bundle.putInt("position", activity.position)
            }
            val intent: Intent
            intent = Intent(activity, TestResultActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
        // Receivers registered with LocalBroadcastManager for "test_attempted" get the quiz id
        // under AttemptedTestID, even when the result screen was not opened.
        val intentFilter = Intent("test_attempted")
        intentFilter.putExtra("AttemptedTestID", activity.quizId)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentFilter)
        // The timer is cancelled so its callbacks stop, then nulled so later checks see no timer.
        if (activity.countDownTimer != null) {
            activity.countDownTimer!!.cancel()
            activity.countDownTimer = null
        }
    }

    override fun onError(apiError: APIError) {
        // Starting from 0, the first two failures retry silently with the longer-wait message and
        // push retryCount to 1 and then 2. The third failure, at 2, shows the dialog.
        if (activity.retryCount < 2) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    activity.retryCount++
                    activity.endQuiz(
                        "This is taking a bit longer, please wait...",
                        flags,
                        startTime
                    )
                }
            })
        } else if (activity.retryCount == 2) {
            // Resetting to 1 instead of 0 means each retry from the dialog gets one silent retry
            // before the dialog comes back.
            activity.retryCount = 1
            LoadingDialog.hide()
            CommonDialog2(activity)
                .showDialog("Error", activity.getString(StringRes.no_internet), activity.getString(StringRes.retry), activity.getString(
                    StringRes.cancel), false, object : CommonDialog2.DialogCallback {
                    override fun onPositive() {
                        // The count is normally 1 here, so the event is usually logged as
                        // Retry_Test_OneTime_EndQuiz_1.
                        activity.firebaseAnalytics.logEvent(
                            "Retry_Test_OneTime_EndQuiz_" + activity.retryCount,
                            null
                        )
                        activity.endQuiz(activity.getString(StringRes.loading), flags, startTime)
                    }

                    // Cancel does not end the quiz. The loader stays hidden and the test screen
                    // stays open.
                    override fun onNegative() {}
                })
        }
    }
}
