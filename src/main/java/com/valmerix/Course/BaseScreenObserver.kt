/*
 * Reacts to one LiveData emission for one of three screens, with the branch fixed by caseIndex at
 * construction. Each branch casts both the emitted value and the activity to the types that branch
 * expects, so pairing an index with the wrong activity or value throws ClassCastException. Case 0
 * copies a non-empty list into CourseActivity.tempItems. The other branches take a
 * FlashcardAiResponse: on found content they mark history as shown and open the payment screen,
 * DocViewerActivity or TestActivity. Both AI branches then remove every observer of the
 * flashcard-create LiveData owned by the activity, so each response is handled once.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.activity.BaseActivity
import com.valmerix.activity.TestActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * Observer that handles three different cases selected by [caseIndex].
 */
class BaseScreenObserver(
    private val activity: BaseActivity,
    private val caseIndex: Int
) : Observer<Any?> {

    // Unchecked cast whose target type comes from the call site.
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T

    /**
     * Dispatches on caseIndex only; the value's runtime type is never checked before the cast.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {

            // ── Case 0: CourseActivity list update ──
            0 -> {
                // A null or empty list leaves tempItems holding its previous items rather than
                // clearing them.
                val list = value as ArrayList<*>?
                if (!list.isNullOrEmpty()) {
                    val course = (activity as CourseActivity)
                    course.tempItems.clear()
                    // castValue skips any element type check, so the list's items are added as
                    // they are.
                    course.tempItems.addAll(castValue(list))
                }
            }

            // ── Case 1: AiMoreFeatureActivity, opens DocViewerActivity ──
            1 -> {
                val response = value as FlashcardAiResponse

                with(activity as AiMoreFeatureActivity) {
                    // Submission is re-enabled whatever the response holds, before any branch can
                    // fail.
                    submitEnabled = true
                    if (response.foundContent) {
                        // The `!!` throws NullPointerException if preferences has not been set on
                        // the activity.
                        preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                        binding.etChat.text.clear()
                        binding.clErrorView.visibility = View.VISIBLE
                        applyCreateTypeUi()

                        // Throws NullPointerException when relevantData or isPaid is null; only
                        // paid content goes through the ownership check.
                        if (response.relevantData!!.isPaid!!) {
                            val coursePurchased = response.relevantData!!.catIdList
                            // None of the content's categories is owned: open the payment screen
                            if (coursePurchased?.none { courseId ->
                                    selectedCourseIds.contains(courseId)
                                } == true) {

                                startActivity(
                                    Intent(activity, PaymentBaseActivity::class.java).apply {
                                        val bundle = Bundle()
                                        // With no category ids to pick from, the payment screen
                                        // gets the activity's groupId instead.
                                        if (coursePurchased.isNotEmpty()) {
                                            // Only the first category id is sent, e.g. [12, 40]
                                            // gives catId "12".
                                            bundle.putString("catId", coursePurchased.first().toString())
                                        } else {
                                            bundle.putString("catId", groupId)
                                        }
                                        bundle.putString("courseId", "0")
                                        bundle.putString("loader", "Locked Document \nPart of Examplify Infinity Package")
                                        putExtras(bundle)
                                    }
                                )
                            } else {
                                val bundle = Bundle()
                                // conId is converted to Long here but sent as a string to
                                // checkAndUpdate below.
                                bundle.putLong("conId", response.relevantData!!.conId!!.toLong())
                                bundle.putString("contentType", response.relevantData!!.type)
                                bundle.putString("FORM_SCREEN", "ai")
                                startActivity(
                                    Intent(activity, DocViewerActivity::class.java).apply {
                                        putExtras(bundle)
                                    }
                                )
                                // The viewer is started first and the view model is told about the
                                // opened content afterwards.
                                askAiViewModel.checkAndUpdate(response.relevantData!!.conId.toString())
                            }
                        } else {
                            // Unpaid content skips the ownership check and opens the viewer with
                            // the same extras as the owned case.
                            val bundle = Bundle()
                            bundle.putLong("conId", response.relevantData!!.conId!!.toLong())
                            bundle.putString("contentType", response.relevantData!!.type)
                            bundle.putString("FORM_SCREEN", "ai")
                            startActivity(
                                Intent(activity, DocViewerActivity::class.java).apply {
                                    putExtras(bundle)
                                }
                            )
                            askAiViewModel.checkAndUpdate(response.relevantData!!.conId.toString())
                        }

                        // Only the success path can close the activity; the failure path keeps it
                        // open to show the error.
                        if (finishOnExit) {
                            finish()
                        }

                    } else {
                        // ── Failure UI ─────────────────────────────────────
                        binding.clErrorView.visibility = View.VISIBLE
                        binding.ivError.setImageDrawable(
                            ContextCompat.getDrawable(activity, DrawableIds.ic_aierror)
                        )
                        binding.tvErrorTitle.visibility = View.VISIBLE
                        // The generic subtitle is set first so it stays when the response gives no
                        // specific heading.
                        binding.tvErrorSubtitle.setText(activity.getString(StringRes.please_ask_a_relevant_question))

                        // Both conditions must hold: a too-broad topic with an empty heading keeps
                        // the generic subtitle and the title's current text.
                        if (response.topicTooBroad && response.messageHeading.length > 0) {
                            binding.tvErrorTitle.text = response.messageHeading
                            binding.tvErrorSubtitle.text = response.messageSubHeading
                        }
                    }

                    // Runs after both success and failure, so later emissions on this LiveData
                    // reach no observer of this activity.
                    askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
                }
            }

            // ── Default: AskAIChapterSelectionActivity, opens TestActivity ──
            else -> {
                val response = value as FlashcardAiResponse

                with(activity as AskAIChapterSelectionActivity) {
                    // The processing flag is cleared before branching, so a new request is allowed
                    // even when nothing is found.
                    isRequestProcessing = false
                    // No content found shows no message here; the branch only removes the
                    // observers below.
                    if (response.foundContent) {
                        preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()

                        if (response.relevantData!!.isPaid!!) {
                            // Paid content with non-empty quick-result data opens the test from
                            // that data, not from conId.
                            if (response.relevantData?.testQuickResult != null &&
                                response.relevantData!!.testQuickResult.length > 0
                            ) {
                                val intent = Intent(activity, TestActivity::class.java)
                                intent.putExtra("relatedQuizData", response.relevantData?.testQuickResult)
                                intent.putExtra("aiWithTestId", true)
                                intent.putExtra("isFromAI", true)
                                startActivity(intent)
                                // Increments the stored counter, e.g. from 0 to 1; this path does
                                // not call checkAndUpdate.
                                preferences!!.edit()
                                    .putInt("ai_access_count", preferences!!.getInt("ai_access_count", 0) + 1)
                                    .apply()
                            } else {
                                val intent = Intent(activity, TestActivity::class.java)
                                // If conId is null, the safe call gives the string "null" as the
                                // quiz id.
                                intent.putExtra("relatedQuizId", response.relevantData?.conId.toString())
                                intent.putExtra("aiWithTestId", true)
                                intent.putExtra("isFromAI", true)
                                startActivity(intent)
                                askAiViewModel.checkAndUpdate(response.relevantData?.conId.toString())
                            }
                        } else {
                            // Unpaid content opens the test by conId with the same extras as the
                            // paid case without quick-result data.
                            val intent = Intent(activity, TestActivity::class.java)
                            intent.putExtra("relatedQuizId", response.relevantData?.conId.toString())
                            intent.putExtra("aiWithTestId", true)
                            intent.putExtra("isFromAI", true)
                            startActivity(intent)
                            askAiViewModel.checkAndUpdate(response.relevantData?.conId.toString())
                        }
                    }
                    // Runs whether or not content was found.
                    askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
                }
            }
        }
    }
}
