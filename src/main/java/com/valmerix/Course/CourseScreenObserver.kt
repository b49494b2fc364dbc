/*
 * Handles one LiveData emission for one of five screens, chosen by caseIndex, by casting the
 * untyped target to the matching activity or fragment. Case 0 decides whether CourseActivity shows
 * its study planner dialog once a true flag arrives. Cases 1 and 2 handle a FlashcardAiResponse:
 * they gate paid content on owned category or chapter ids, open the payment screen or
 * ContentDisplayActivity, and then remove all flashcard-create observers of the target. Case 3
 * hands a Retrofit Response to AnalysisFragNewKot, and every other index refills
 * FlashCardActivityNew's recent contents with at most four items. A wrong pairing of index, target
 * and value type throws ClassCastException.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import retrofit2.Response

/**
 * target is typed Any so one class can serve activities and a fragment; each branch casts it to
 * its own type.
 */
class CourseScreenObserver(
    private val target: Any,
    private val caseIndex: Int
) : Observer<Any?> {

    // Unchecked cast whose target type comes from the call site.
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T

    /**
     * Only the branch picked by caseIndex runs. Cases 1 and 2 can return early, after they have
     * removed their observers themselves.
     */
    override fun onChanged(newValue: Any?) {
        when (caseIndex) {

            // ----------------------------------------------------------
            // CASE 0 – CourseActivity study planner
            // ----------------------------------------------------------
            0 -> {
                // A null or false emission returns at once and changes nothing.
                val value = newValue as Boolean?

                if (value != true) return

                val activity = target as CourseActivity

                activity.apply {
                    val detailsValue  = viewModel.courseDetails.value
                    val contentsValue = viewModel.courseContents.value

                    // The planner opens only when details are loaded, the flag is set, the planner
                    // is enabled, there are no contents and the course is unlocked.
                    val shouldOpenPlanner = detailsValue != null &&
                            openPlannerDialog &&
                            !studyPlannerDisabled &&
                            contentsValue.isNullOrEmpty() &&
                            !detailsValue.getCourse().isLocked()

                    when {
                        shouldOpenPlanner -> {
                            // The flag is cleared before the dialog opens, so later emissions
                            // cannot open it again.
                            openPlannerDialog = false
                            showStudyPlannerDialog()
                        }

                        // Matches when everything holds except loaded details or an unlocked
                        // course. Example: details null, flag true, planner enabled and no
                        // contents set courseLoaded, and the flag stays true for a later emission.
                        openPlannerDialog && !studyPlannerDisabled
                                && (contentsValue.isNullOrEmpty()) -> {
                            courseLoaded = true
                        }
                    }
                }
            }

            // ----------------------------------------------------------
            // CASE 1 – AiMoreFeatureActivity
            // ----------------------------------------------------------
            1 -> {
                val response = newValue as FlashcardAiResponse

                with(target as AiMoreFeatureActivity) {
                    // Submission is re-enabled before any outcome is handled.
                    submitEnabled = true

                    if (response.foundContent) {
                        preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                        binding.clErrorView.visibility = View.VISIBLE
                        applyCreateTypeUi()
                        binding.etChat.text.clear()

                        // Throws NullPointerException if relevantData or isPaid is null; unpaid
                        // content goes straight to the content screen below.
                        if (response.relevantData!!.isPaid!!) {
                            val purchasedCourseIds = response.relevantData!!.catIdList

                            // None of the content's categories is owned: open the payment screen
                            if (purchasedCourseIds?.none { selectedCourseIds.contains(it) } == true) {
                                val bundle = Bundle().apply {
                                    if (purchasedCourseIds.isNotEmpty()) {
                                        putString("catId", purchasedCourseIds[0].toString())
                                    } else {
                                        putString("catId", groupId)
                                    }
                                    putString("courseId", "0")
                                    putString(
                                        "loader",
                                        "Locked Document \nPart of Examplify Infinity Package"
                                    )
                                }
                                startActivity(
                                    Intent(
                                        target,
                                        PaymentBaseActivity::class.java
                                    ).apply { putExtras(bundle) }
                                )
                                // This removal is needed here because the return skips the shared
                                // removal at the end of the branch.
                                askAiViewModel.getFlashCardCreateLiveData
                                    .removeObservers(target)
                                return
                            }
                        }

                        // Reached for unpaid content, owned content or a null id list. The content
                        // screen gets conId and type but no FORM_SCREEN extra, and the activity is
                        // not finished.
                        Bundle().also { bundle ->
                            bundle.putLong("conId", response.relevantData!!.conId!!.toLong())
                            bundle.putString("contentType", response.relevantData!!.type)
                            target.startActivity(
                                Intent(target, ContentDisplayActivity::class.java)
                                    .apply { putExtras(bundle) }
                            )
                        }
                        // Called only after the content screen has been started, never on the
                        // payment path.
                        askAiViewModel.checkAndUpdate(response.relevantData!!.conId.toString())
                    } else {
                        binding.clErrorView.visibility = View.VISIBLE
                        binding.ivError.setImageDrawable(
                            ContextCompat.getDrawable(
                                target,
                                DrawableIds.ic_aierror
                            )
                        )
                        binding.tvErrorTitle.visibility = View.VISIBLE
                        // The generic subtitle is the default, replaced only by a specific heading
                        // below.
                        binding.tvErrorSubtitle.text = getString(StringRes.please_ask_a_relevant_question)

                        // A too-broad topic with an empty heading keeps the generic subtitle and
                        // the title's existing text.
                        if (response.topicTooBroad && response.messageHeading.isNotEmpty()) {
                            binding.tvErrorTitle.text = response.messageHeading
                            binding.tvErrorSubtitle.text = response.messageSubHeading
                        }
                    }

                    // Runs after success without payment and after failure, so this response is
                    // handled only once.
                    askAiViewModel.getFlashCardCreateLiveData.removeObservers(target)
                }
            }

            // ----------------------------------------------------------
            // CASE 2 – AskAIChapterSelectionActivity
            // ----------------------------------------------------------
            2 -> {
                val response = newValue as FlashcardAiResponse

                with(target as AskAIChapterSelectionActivity) {
                    // The request flag is cleared first, so the user can ask again whatever the
                    // outcome.
                    isRequestProcessing = false

                    if (response.foundContent) {
                        preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()

                        if (response.relevantData!!.isPaid!!) {
                            val purchasedChapterIds = response.relevantData!!.catIdList

                            // Checks ownership against selectedChapterIds; a null list lets the
                            // content open, and an empty list opens payment.
                            if (purchasedChapterIds?.none { selectedChapterIds.contains(it) } == true) {
                                // The payment screen is opened by the activity's own method, with
                                // whatever extras it chooses.
                                openPaymentScreen()
                                askAiViewModel.getFlashCardCreateLiveData
                                    .removeObservers(target)
                                // The early return skips the shared removal, so the observers are
                                // removed just above.
                                return
                            }

                            Bundle().also { bundle ->
                                bundle.putLong("conId", response.relevantData!!.conId!!.toLong())
                                bundle.putString("contentType", response.relevantData!!.type)
                                target.startActivity(
                                    Intent(target, ContentDisplayActivity::class.java)
                                        .apply { putExtras(bundle) }
                                )
                            }
                            // Safe call on relevantData: a null conId is passed as the string
                            // "null".
                            askAiViewModel.checkAndUpdate(response.relevantData?.conId.toString())
                        } else {
                            // Unpaid content opens the same screen with the same extras as owned
                            // paid content.
                            Bundle().also { bundle ->
                                bundle.putLong("conId", response.relevantData!!.conId!!.toLong())
                                bundle.putString("contentType", response.relevantData!!.type)
                                target.startActivity(
                                    Intent(target, ContentDisplayActivity::class.java)
                                        .apply { putExtras(bundle) }
                                )
                            }
                            askAiViewModel.checkAndUpdate(response.relevantData?.conId.toString())
                        }
                    } else {
                        // Unlike case 1, a miss shows only a short toast and leaves the layout as
                        // it is.
                        Toast.makeText(target, "No Data found", Toast.LENGTH_SHORT).show()
                    }

                    // Runs after the content screen opens or after the toast.
                    askAiViewModel.getFlashCardCreateLiveData.removeObservers(target)
                }
            }

            // ----------------------------------------------------------
            // CASE 3 – AnalysisFragNewKot
            // ----------------------------------------------------------
            3 -> AnalysisFragNewKot.handleResponseUpdate(
                target as AnalysisFragNewKot,
                castValue(newValue as Response<*>)
            )

            // ----------------------------------------------------------
            // DEFAULT – FlashCardActivityNew, keeps at most four items
            // ----------------------------------------------------------
            else -> {
                // A null value is allowed here and only leaves the list empty.
                val contentDetailsList = newValue as ArrayList<*>?

                with(target as FlashCardActivityNew) {
                    // Cleared first, so a null or empty emission leaves no recent items; case 0 of
                    // the other observer keeps old items instead.
                    recentContents.clear()

                    if (!contentDetailsList.isNullOrEmpty()) {
                        when {
                            // Example: 6 items add the first 4, 4 items take the else branch and
                            // add all 4, and 3 items add 3.
                            contentDetailsList.size > 4 ->
                                recentContents.addAll(castValue(contentDetailsList.take(4)))
                            else ->
                                recentContents.addAll(castValue(contentDetailsList))
                        }
                    }
                }
            }
        }
    }
}
