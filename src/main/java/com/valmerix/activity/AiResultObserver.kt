/*
 * Handles two kinds of result for AiMoreFeatureActivity. With requestCode 0 the data is a
 * FlashcardAiResponse from a content search; with any other code it is a UserAskQueryResponse
 * holding a page of past queries. A found search result leads to PaymentBaseActivity when the
 * content is paid and none of its chapter ids is in selectedCourseIds, and to DocViewerActivity
 * otherwise. A miss shows an error message inside contentLayout. A history page is appended to
 * historyList and announced to historyAdapter through pendingCount. Each path ends by removing the
 * activity's observers from the LiveData it came from.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.datamodels.UserAskQueryResponse
import com.valmerix.payment.ui.PaymentBaseActivity

class AiResultObserver(
    val activity: AiMoreFeatureActivity,
    val requestCode: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        if (requestCode == 0) {
            val flashcardAiResponse = data as FlashcardAiResponse
            activity.submitEnabled = true
            if (flashcardAiResponse.foundContent) {
                activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                activity.binding.contentLayout.visibility = View.VISIBLE
                activity.applyCreateTypeUi()
                activity.binding.etQuery.text.clear()

                // The !! throws when relevantData or its isPaid is null, so a found result must
                // carry both.
                if (flashcardAiResponse.relevantData?.isPaid!!) {
                    val chapterId = flashcardAiResponse.relevantData?.catIdList
                    // Paid content outside the user's courses leads to the payment screen
                    if (chapterId != null && !chapterId.any { it in activity.selectedCourseIds }) {
                        if (!chapterId.any { it in activity.selectedCourseIds }) {
                            val bundle = Bundle()
                            // An empty catIdList passes the check above, because any on an empty
                            // list is false, so groupId is sent as catId instead.
                            if (chapterId.isNotEmpty()) {
                                bundle.putString("catId", chapterId.first().toString())
                            } else {
                                bundle.putString("catId", activity.groupId)
                            }

                            bundle.putString("courseId", "0")
                            bundle.putString("loader",  "Locked Document \nPart of ValmeRix Infinity Package")
                            val intent = Intent(activity, PaymentBaseActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)

                            // Removed here because this return skips the removal at the end of the
                            // branch.
                            activity.askAiViewModel.getFlashCardCreateLiveData.removeObservers(
                                activity
                            )
                            return
                        }
                    }
                }
                // Reached by free content, by paid content whose chapter ids meet
                // selectedCourseIds, and by paid content with a null catIdList.
                val bundle = Bundle()

                // The !! throws if the result has no conId.
                bundle.putLong("conId", flashcardAiResponse.relevantData?.conId!!.toLong())
                bundle.putString("contentType", flashcardAiResponse.relevantData.type)
                bundle.putString("FORM_SCREEN", "ai")
                val intent = Intent(activity, DocViewerActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.askAiViewModel.checkAndUpdate(flashcardAiResponse.relevantData.conId.toString())

            } else {
                activity.binding.contentLayout.visibility = View.VISIBLE
                activity.binding.ivMessage.setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.ic_aierror))

                activity.binding.tvMessageHeading.visibility = View.VISIBLE
                // This default subheading is replaced below only for a too-broad topic that has a
                // non-empty heading.
                activity.binding.tvMessageSubHeading.text = activity.getString(StringRes.please_ask_a_relevant_question)

                // Comparing with true makes a null topicTooBroad count as false.
                if(flashcardAiResponse.topicTooBroad == true && flashcardAiResponse.messageHeading.length>0){
                    activity.binding.tvMessageHeading.text = flashcardAiResponse.messageHeading
                    activity.binding.tvMessageSubHeading.text = flashcardAiResponse.messageSubHeading
                }
            }
            activity.askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
            return
        }

        val userAskQueryResponse = data as UserAskQueryResponse
        activity.submitEnabled = true
        activity.isLoading = userAskQueryResponse.isLoadMore

        activity.binding.historyProgress.visibility = View.GONE

        // A non-empty page hides every empty-state view and shows rvHistory.
        if (userAskQueryResponse.list.size > 0) {
            activity.binding.historyPlaceholder.visibility = View.GONE
            activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
            // One step per non-empty page received; empty pages leave the offset unchanged.
            activity.historyOffset++
            activity.historyList.addAll(userAskQueryResponse.list)

            activity.binding.rvHistory.visibility = View.VISIBLE
            activity.binding.ivMessage.visibility = View.GONE
            activity.binding.tvMessageHeading.visibility = View.GONE
            activity.binding.tvMessageSubHeading.visibility = View.GONE
            activity.binding.emptyStateView.visibility = View.GONE
            activity.binding.secondaryInfoView.visibility = View.GONE
            activity.binding.historyButton.visibility = View.GONE

            activity.binding.contentLayout.visibility = View.VISIBLE
            // pendingCount must equal the adapter's item count before the insert. For example,
            // with 10 items shown and a page of 5, positions 10 to 14 are inserted and
            // pendingCount becomes 15 for the next page.
            activity.historyAdapter.notifyItemRangeInserted(
                activity.pendingCount,
                userAskQueryResponse.list.size
            )
            activity.pendingCount = activity.historyList.size
        } else {
            // An empty page switches to the empty state and hides rvHistory.
            activity.binding.rvHistory.visibility = View.GONE
            activity.binding.ivMessage.visibility = View.VISIBLE
            activity.binding.tvMessageHeading.visibility = View.VISIBLE
            activity.binding.tvMessageSubHeading.visibility = View.VISIBLE
            activity.binding.emptyStateView.visibility = View.VISIBLE
            activity.binding.historyButton.visibility = View.GONE
            activity.binding.contentLayout.visibility = View.VISIBLE
            activity.updateNotificationPrompt()
            // KeyboardVisibilityListener reads this false value to hide tvPrevious while the
            // keyboard is closed.
            activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", false).apply()
            activity.applyCreateTypeUi()
            Toast.makeText(
                activity, "No previous queries",
                Toast.LENGTH_SHORT
            ).show()
        }
        activity.askAiViewModel.getUserAskedDataLiveData().removeObservers(activity)
    }

}
