/*
 * Handles clicks for four actions, chosen by type: opening a quiz result screen, sending a typed
 * question to search, handling a banner ad tap, and loading a tapped image placeholder. The
 * three-argument constructor always sets type 2, while the four-argument one takes the type from
 * index. Each branch casts first, second and third to the types its work needs, so the objects
 * supplied must match the type chosen.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.activity.SearchResultActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.callback.StringCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.valmerix.util.HtmlImageGetter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class CourseDialogClickListener : View.OnClickListener {

    /**
     * Selects the branch in onClick. Any value other than 0, 1 or 2 goes to the image-loading
     * branch.
     */
    val type: Int
    val second: Any?
    val third: Any?
    val first: Any?

    constructor(callback: StringCallback?, activity: Activity?, dialog: BottomSheetDialog?) {
        // The parameters land in different slots than their order suggests: the dialog goes to
        // first, the callback to second and the activity to third. These slots match the casts in
        // branch 2.
        this.type = 2
        this.second = callback
        this.third = activity
        this.first = dialog
    }

    constructor(first: Any?, second: Any?, third: Any?, index: Int) {
        this.type = index
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                (first as BottomSheetDialog).dismiss()

                // Dismiss the bottom sheet dialog if it's already showing
                val activity= second as SubCourseActivity
                // The activity's own bottom sheet is closed too, after the sheet passed in first,
                // so neither stays over the result screen.
                if (activity.bottomSheetDialog != null && activity.bottomSheetDialog!!.isShowing) {
                    activity.bottomSheetDialog!!.dismiss()
                }

                val quiz = third as ContentItem2
                // A quiz with an empty id or name cannot be opened, so a long error toast is shown
                // instead. courseId falls back to "-1" when empty: a null or "" id is sent as
                // "-1", while subCourseId is passed unchanged.
                if (!TextUtils.isEmpty(quiz.quizId) && !TextUtils.isEmpty(quiz.quizName)) {
                    val b1 = Bundle()
                    b1.putString("courseId",  if (!TextUtils.isEmpty(
                            activity.viewModel.courseId)
                    ) activity.viewModel.courseId else "-1")
                    b1.putString("subCourseId", activity.viewModel.subCourseId)
                    b1.putString("quizId", quiz.quizId)
                    b1.putString(
                        "quizName", quiz.quizName
                    )
                    b1.putString("quizGuid", quiz.quizGuid)
                    b1.putBoolean("isShowFlashCard", activity.viewModel.isShowFlashCard)
                    b1.putBoolean("isShowInfo", true)
                    val intent = Intent(activity.mActivity, TestResultActivity::class.java)
                    intent.putExtras(b1)
                    activity.mActivity.startActivity(intent)
                } else {
                    Toast.makeText(activity.mActivity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                }

            }
            1 -> {
                val askQBinding = first as DialogRelatedQuestionBinding

                val query = askQBinding.etQuestion.text.toString().trim()
                val activity = second as DocViewerActivity
                // FormValidator checks the raw field with the length error message. The trimmed
                // query must then also be non-empty, so input of only spaces starts nothing.
                if (FormValidator(activity).validate(askQBinding.etQuestion, activity.getString(StringRes.error_question_length))) {
                    if (!TextUtils.isEmpty(query)) {
                        val bundle = androidx.compose.ui.text.font.H.e("query",query)
                        bundle.putLong("conId", activity.mContVModel.conId)
                        bundle.putString("guidWithType", activity.mContVModel.guid)
                        // caseAskQ 4 and isFromQuestion true travel with the query, content id and
                        // guid to SearchResultActivity.
                        bundle.putInt("caseAskQ", 4)
                        bundle.putBoolean("isFromQuestion", true)
                        val intent = Intent(activity, SearchResultActivity::class.java)
                        intent.putExtras(bundle)
                        ((third as Ref.ObjectRef<*>).element as BottomSheetDialog).cancel()
                        activity.startActivity(intent)
                    }
                }
            }
            2 -> {
                // The current banner's URL, null when no banner is set, is handed to the callback
                // before the view is logged.
                val urlAd: String? = CommonUtil.currentBanner?.url
                (second as StringCallback).onResult(urlAd)
                val bannerType: String? = CommonUtil.currentBanner?.type
                val activity = third as Activity?
                CommonUtil.logInfinityScreenView(
                    activity,
                    "Learn Tab Banner Ad"
                )
                val bundle = Bundle()
                bundle.putString("Type", bannerType)
                activity?.let {
                    FirebaseAnalytics.getInstance(it)
                        .logEvent("LearnTab_banner_ad_click", bundle)
                }
                // The sheet is dismissed only while the activity is not finishing.
                if (!activity!!.isFinishing)
                    (first as BottomSheetDialog).dismiss()
            }
            else -> {
                (first as String?)?.let { source ->
                    (second as HtmlImageGetter.PlaceholderDrawable?)?.let {
                        // Runs only when both the source string and the placeholder are non-null.
                        // Removing the text view's click listener afterwards means later taps on
                        // the text do not start the load again.
                        val imageGetter = third as HtmlImageGetter
                        imageGetter.loadImage(
                            source, it, 0
                        )
                        imageGetter.textView.setOnClickListener(null)
                    }
                }
            }
        }
    }

}
