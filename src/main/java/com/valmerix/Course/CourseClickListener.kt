/*
 * Dispatches one click on kind, with target as the host screen or fragment. The two-argument form
 * leaves binding, dialog and item null, which fits kind 1 only. The sheet form supplies the
 * binding and dialog that kinds 0 and 4 read. The test-sheet form fixes kind 5, which runs the
 * else branch.
 */
package com.valmerix.Course

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.TestResultActivity
import com.valmerix.databinding.DialogFeedbackBinding
import com.valmerix.databinding.EditTextLayoutBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ShareUtil

/**
 * Clicks of the course screen and its neighbours, in the forms their callers build:
 * (AskValmerixAi, 1) shares the AI answer; (binding, host, dialog, kind) submits a sheet: kind 0
 * the course rating after leaving a course, kind 4 the Learn tab's "how to improve" suggestion;
 * (sheet, test, CourseActivity) is the test sheet's result option.
 */
class CourseClickListener private constructor(
    private val target: Any,
    private val kind: Int,
    private val binding: Any?,
    private val dialog: Dialog?,
    private val item: ContentItem2?,
) : View.OnClickListener {

    constructor(target: Any, kind: Int) : this(target, kind, null, null, null)

    /**
     * The binding comes first here, and the host becomes target.
     */
    constructor(binding: Any, host: Any, dialog: Dialog, kind: Int) : this(host, kind, binding, dialog, null)

    constructor(dialog: Dialog, item: ContentItem2, activity: CourseActivity) : this(activity, 5, null, dialog, item)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as CourseActivity
                val comment = ((binding as DialogFeedbackBinding).etComment as EditText).text.toString()
                // The star rating is not read from the dialog but from the activity's
                // defaultRating.
                activity.submitCourseRating(comment, activity.defaultRating)
                dialog!!.dismiss()
            }
            1 -> (target as AskValmerixAi).run {
                // A null answer becomes an empty string, and the HTML is flattened to plain text
                // before sharing; the !! throws if the screen has no analytics instance.
                ShareUtil.shareText(3, this, firebaseAnalytics!!,
                    CommonUtil.fromHtmlCompat(formattedAnswer ?: "").toString())
            }
            4 -> {
                val fragment = target as LearnFragmentNew
                val text = (binding as EditTextLayoutBinding).editText.text.toString().trim()
                // Length is checked after trimming: "  too slow  " becomes "too slow", 8
                // characters, so the toast shows and the dialog stays open.
                if (text.length < 10) {
                    Toast.makeText(fragment.requireActivity(), "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show()
                    return
                }
                // Each put gives the value first and the parameter name second.
                val builder = CommonParams.Builder()
                builder.put("YOUR_API_KEY", "apiKey")
                builder.put(UserCacheManager.getInstance(fragment.requireActivity()).getToken(), "token")
                builder.put(text, "message")
                builder.put("how_to_improve", "source")
                val params = CommonParams(builder)
                RestClient.getApiService().sendFeedback(params.map).enqueue(
                    object : ResponseResolver<FeedbackResponse>(fragment.requireActivity(), "sendFeedback", params.toString()) {
                        override fun success(t: FeedbackResponse) {
                            Toast.makeText(fragment.requireActivity(), "Thanks for your feedback", Toast.LENGTH_SHORT).show()
                        }

                        // Errors are dropped, so a failed send shows nothing to the user.
                        override fun onError(apiError: APIError) {}
                    })
                // Runs right after enqueue, so the sheet closes before the server answers.
                dialog!!.dismiss()
            }
            else -> {
                val activity = target as CourseActivity
                dialog!!.dismiss()
                val bundle = Bundle()
                bundle.putString("courseId", activity.viewModel.courseId)
                bundle.putString("subCourseId", activity.viewModel.courseId)
                // item comes only from the test-sheet constructor; the !! throws if another form
                // reaches this branch.
                bundle.putString("quizId", item!!.quizId)
                bundle.putString("quizName", item.title)
                bundle.putString("quizGuid", item.quizGuid)
                // The result screen receives the quiz id, title and guid of the tapped item along
                // with the course id.
                activity.startActivity(Intent(activity, TestResultActivity::class.java).putExtras(bundle))
            }
        }
    }
}
