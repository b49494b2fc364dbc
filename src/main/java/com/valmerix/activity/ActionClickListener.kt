/*
 * Runs one of nine click behaviours picked by actionCode, casting obj, obj2 and obj3 to the types
 * that branch needs, so a caller must pair each code with matching objects or the cast throws
 * ClassCastException on tap. Codes 0 and 2 pass the view and their three objects to static
 * handlers on other screens. The others work inline: they dismiss bottom sheets, open
 * TestResultActivity, save an exam countdown to preferences, toggle a question's mark-for-review
 * state and send it to the server, apply a referral code, or forward to an ItemClickCallback. No
 * state is kept between clicks.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.adapterk.ProfileContentAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogReportProblemBinding
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.Test
import com.valmerix.fragment.AttemptedTestsFragment
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.testModule.adapters.DelayedScrollRunnable
import com.valmerix.testModule.adapters.DelayedViewRunnable
import com.valmerix.testModule.adapters.SilentResponseResolver
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

// Click listener shared by several screens; actionCode selects which handler runs.
class ActionClickListener(val obj: Any, val obj2: Any, val obj3: Any, val actionCode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionCode) {
            // obj3 is a Kotlin Ref.ObjectRef, a mutable holder whose element may change after this
            // listener is built, so the handler reads whatever it holds at click time.
            0 -> ContentDisplayActivity.onAskQuestionPostClick(
                obj as DialogRelatedQuestionBinding,
                obj2 as ContentDisplayActivity,
                obj3 as kotlin.jvm.internal.Ref.ObjectRef<*>,
                view
            )

            // obj is cast without a check to a callback taking the item and the holder's
            // bindingAdapterPosition. The position is read at click time, so it follows moves in
            // the adapter, and it is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound.
            1 -> {
                (obj as (FeedItem, Int?) -> Unit)(obj2 as FeedItem, (obj3 as  ProfileContentAdapter.ProfileContentViewHolder).bindingAdapterPosition)
            }
            2 -> ContentDisplay_old.reportProblemDetails(
                obj as BottomSheetDialog,
                obj2 as ContentDisplay_old,
                obj3 as DialogReportProblemBinding,
                view
            )

            3 -> {
                (obj as BottomSheetDialog).dismiss()
                // Editable.toString never returns null, so an empty field sends an empty string
                // together with the true flag.
                val details = (obj3 as DialogReportProblemBinding).etReportDetails.text.toString()
                (obj2 as DocViewerActivity).showReportDetailsBottomSheet(true, details)
            }

            4 -> {
                (obj as BottomSheetDialog).dismiss()
                obj2 as AttemptedTestsFragment
                // A fragment that is no longer attached has no activity to start from, so the
                // click ends here, after the sheet has already closed.
                if (obj2.activity == null) return
                val test = obj3 as Test
                // Quiz id and name are required. A null or empty one shows a toast instead of
                // opening a result screen with incomplete extras.
                if (TextUtils.isEmpty(test.getQuizId()) || TextUtils.isEmpty(test.getQuizName())) {
                    Toast.makeText(obj2.activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
                    return
                }
                val bundle = Bundle()
                // A null or empty course id is sent as "-1", so courseId "" becomes "-1" in the
                // bundle. subCourseId and quizGuid pass through as they are, even when null.
                var courseId = "-1"
                if (!TextUtils.isEmpty(test.getCourseId()))
                    courseId = test.getCourseId()
                bundle.putString("courseId", courseId)
                bundle.putString("subCourseId", test.getSubCourseId())
                bundle.putString("quizId", test.getQuizId())
                bundle.putString("quizName", test.getQuizName())
                bundle.putString("quizGuid", test.getQuizGuid())
                val intent: Intent
                intent = Intent(obj2.activity, TestResultActivity::class.java)
                intent.putExtras(bundle)
                // requireActivity does not throw here because activity was checked at the top of
                // this branch during the same click.
                obj2.requireActivity().startActivity(intent)
            }

            // obj2 is the chosen date string. EXAMNAME is built from the stored catName, so
            // "Nursing" gives "Nursing exam", and a missing catName gives " exam".
            5 -> {
                obj as HomeActivity
                // Each edit() opens its own editor and apply() writes in the background, so the
                // three keys are saved as separate writes, not as one atomic change.
                obj.homeViewModel.defaultPreferences!!.edit().putString(
                    "EXAMNAME",
                    obj.homeViewModel.defaultPreferences!!.getString("catName", "") + " exam"
                ).apply()
                obj.homeViewModel.defaultPreferences!!.edit().putString("EXAMDATE", obj2 as String)
                    .apply()
                (obj3 as BottomSheetDialog).dismiss()
                Toast.makeText(
                    obj,
                    "Countdown set! Your exam date has been saved.",
                    Toast.LENGTH_LONG
                ).show()
                // Code that reads SHOW_EXAM_BANNER sees false once the date has been saved.
                obj.homeViewModel.defaultPreferences!!.edit().putBoolean("SHOW_EXAM_BANNER", false).apply()
            }

            6 -> {
                (obj as QuestionPagerAdapter).firebaseAnalytics.logEvent(
                    "TestScr_mark_for_review",
                    null
                )
                val binding = obj2 as ItemQuizBinding
                val markText = binding.btnMark.text.toString()
                // This check ignores case, so any casing of "Mark for review" counts as unmarked
                // and leads to marking.
                val boolean = markText.equals("Mark for review", ignoreCase = true)
                // selectedValue is the flag sent to the server: 1 when marked, 0 when unmarked. A
                // label matching neither branch falls through to 1 without changing the question
                // or the UI.
                val selectedValue: Int
                val question = obj3 as Question
                val ivMarkForReview = binding.ivMarkForReview
                val tvMarked = binding.tvMarked
                val act = obj.activity
                // Marking sets the question's flag to "1", restyles the button and the badge, and
                // posts DelayedScrollRunnable(binding, 1) after 1200 ms. That Handler is bound to
                // the calling thread's Looper, which the main thread provides for clicks.
                if (boolean) {
                    question.setMarkForReview("1")
                    binding.btnMark.setText(StringRes.marked)
                    binding.btnMark.setTextColor(
                        ContextCompat.getColor(
                            act,
                            ColorRes.orange_new
                        )
                    )
                    binding.btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.ic_mark_question,
                        0,
                        0,
                        0
                    )
                    ivMarkForReview.setImageDrawable(act.resources.getDrawable(DrawableIds.ic_mark_question_20dp))
                    tvMarked.visibility = View.VISIBLE
                    tvMarked.setText(StringRes.marked_for_review)
                    Handler().postDelayed(DelayedScrollRunnable(binding, 1), 1200)
                    selectedValue = 1

                } else if (binding.btnMark.text == "Marked") {
                    question.setMarkForReview("0")
                    tvMarked.setText("Unmarked")
                    tvMarked.visibility = View.VISIBLE
                    // Unmarking shows "Unmarked" at once, posts DelayedViewRunnable(binding, 2)
                    // after 1000 ms, and returns the button to its default label and colour with
                    // no drawable.
                    Handler().postDelayed(DelayedViewRunnable(binding, 2), 1000)

                    binding.btnMark.setText(StringRes.mark_for_review)
                    binding.btnMark.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                act,
                                ColorRes.text_Blue
                            )
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    ivMarkForReview.setImageDrawable(
                        act.resources.getDrawable(
                            DrawableIds.ic_bookmark,
                            null
                        )
                    )
                    selectedValue = 0
                } else
                    selectedValue = 1
                // Offline, or with an empty testName, nothing is sent, so the change stays only in
                // the local Question and the UI. testName is sent as the quizid parameter.
                if (CommonUtil.isNetworkAvailable(act) && !TextUtils.isEmpty(obj.testName)) {
                    val builder = CommonParams.Builder()
                        .apply {
                            add(obj.testName, "quizid")
                            add(question.getQuestionId(), "QuestionId")
                            add(selectedValue, "selectedValue")
                            add(obj.userCacheManager.getToken(), "token")
                            add("YOUR_API_KEY", "apiKey")
                        }
                    val commonParams = CommonParams(builder)

                    // The request is enqueued asynchronously. SilentResponseResolver gets the
                    // result, tagged with the request name and the parameter string.
                    RestClient.getApi().markForReview(commonParams.getMap())
                        .enqueue(
                            SilentResponseResolver(
                                act,
                                "Test_OneTime_SaveQuestionsAnswerMarkForReview",
                                commonParams.toString()
                            )
                        )
                }
            }

            7 -> {
                val editField = (obj as EditText).text.toString()
                // Leading and trailing characters at or below a space are trimmed, so "  ABC12 \n"
                // becomes "ABC12". A blank field leaves the sheet open and changes nothing.
                val offerCode = editField.trim { it <= ' ' }
                if (!TextUtils.isEmpty(offerCode)) {
                    (obj2 as BottomSheetDialog).dismiss()
                    (obj3 as SelectPlanFragment).run { viewModel.referralCode = offerCode; firebaseAnalytics.logEvent("Sub_input_have_a_referral_code_apply", null) }
                }
            }

            else -> {
                // Any other code: when offline, the no-internet dialog appears and the sheet stays
                // open. When online, the callback gets position 0 and the view, and then the sheet
                // is dismissed.
                val activity = obj as FragmentActivity
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    val bundle = Bundle()
                    bundle.putString("catId", CommonUtil.catId)
                    bundle.putString("catName", CommonUtil.catName)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Acme Pricing Content Tab")
                    Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle)
                    (obj2 as ItemClickCallback).onItemClick(0, view)
                    (obj3 as BottomSheetDialog).dismiss()
                }
            }
        }
    }
}
