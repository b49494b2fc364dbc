/*
 * Handles the response to a forum discussion request made from a quiz question page. On success
 * with a forum id, it offers a dialog that opens QuestionActivity for that forum. On failure, it
 * either opens the first link in a message that contains href or shows the message in a plain
 * dialog. DiscussDialogCallback carries the response and adapter into the dialog's confirm action.
 */
package com.valmerix.testModule.adapters

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.valmerix.StringRes
import com.valmerix.activity.QuestionActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil

class ForumDiscussResolver(
    private val adapter: QuestionPagerAdapter,
    activity: Activity,
    serviceName: String
) :
    ResponseResolver<FeedbackResponse>(
        activity,
        true,
        true,
        "Forum_DiscussQuestion",
        serviceName
    ) {
    override fun success(w: FeedbackResponse?) {
        val adapter = adapter
        // A null response takes the success branch, not the error one.
        if (w == null || w.isSuccess()) {
            // The view dialog appears only when the response is successful and has a non-empty
            // forum id. With w null, w?.forumId is null too, so nothing is shown.
            if (!TextUtils.isEmpty(w?.forumId)) {
                val DiscussDialog = CommonDialog2(adapter.activity)
                DiscussDialog.show(
                    null,
                    adapter.activity.getString(StringRes.discuss_test_que_success),
                    adapter.activity.getString(StringRes.view),
                    adapter.activity.getString(StringRes.cancel),
                    false,
                    DiscussDialogCallback(w, adapter)
                )
            }
        } else {
            // For example, a message containing href opens its first link and returns, and if
            // opening throws, a short error toast is shown instead. A message without href, or an
            // empty one, falls through to the plain OK dialog below.
            val message = w.message
            if (!TextUtils.isEmpty(message)) {
                if (message != null) {
                if (message.contains("href")) {
                    try {
                        CommonUtil.openFirstLink(adapter.activity, message)
                        return
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        Toast.makeText(
                            adapter.activity,
                            StringRes.something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                }
            }

            // Reached for any failure that did not return above, including one with a null or
            // empty message.
            CommonDialog(adapter.activity).show(null, w.message, "OK", true) {}
        }
    }

    override fun onError(error: APIError) {}
    class DiscussDialogCallback(
        private val feedback: FeedbackResponse?,
        private val adapter: QuestionPagerAdapter
    ) : CommonDialog2.DialogCallback {
        /**
         * Builds the extras passed to QuestionActivity: the forum id, the share dialog on, the
         * answer dialog off, and the source screen name.
         */
        override fun onConfirm() {
            val bundleAnswer = Bundle()
            bundleAnswer.putString("forum_id", feedback?.forumId)
            bundleAnswer.putBoolean("OpenAnswerDialog", false)
            bundleAnswer.putBoolean("ShareQuestionDialog", true)
            bundleAnswer.putString("SCREEN_FROM", "TestScreen")
            val intent = Intent(adapter.activity, QuestionActivity::class.java)
            intent.putExtras(bundleAnswer)
            // REORDER_TO_FRONT is set only if the app holds REORDER_TASKS. The assignment replaces
            // any other flags, so otherwise the intent carries none.
            if (ContextCompat.checkSelfPermission(
                    adapter.activity,
                    Manifest.permission.REORDER_TASKS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            adapter.activity.startActivity(intent)
            CommonUtil.logQuestionClick(adapter.activity, "TestActivity")
        }

        override fun onCancel() {}
    }
}
