/*
 * Handles one flashcard AI result for AskAIChapterSelectionActivity. It clears
 * isRequestProcessing, then either shows a toast when nothing was found, opens
 * FlashCardActivityNew for the found content, or, for paid content whose chapter is not selected,
 * opens the payment screen. After any outcome it removes every observer the activity holds on
 * getFlashCardCreateLiveData, so each request is answered once.
 */
package com.valmerix.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.ui.FlashCardActivityNew

class AskAiResponseObserver(
        val activity: AskAIChapterSelectionActivity,
        val courseId: String
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val response = data as FlashcardAiResponse
        activity.isRequestProcessing = false
        // Comparing with true makes a null foundContent count as not found.
        if (response.foundContent == true) {
            (activity).preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
            // The !! throws if relevantData or isPaid is null.
            if (response.relevantData?.isPaid!!) {
                // catId must be numeric or parseInt throws NumberFormatException. Paid content
                // opens only when that chapter is in selectedChapterIds.
                if ((activity).selectedChapterIds.contains(Integer.parseInt((activity).catId))) {
                    val intent = Intent(activity, FlashCardActivityNew::class.java)
                    intent.putExtra("content_ID", response.relevantData?.conId.toString())
                    intent.putExtra("courseId", this.courseId)
                    intent.putExtra("TITLE", response.relevantData?.title)
                    intent.putExtra("DURATION", "")
                    intent.putExtra("SCREENTYPE", 2)
                    (activity).startActivity(intent)
                    (activity).askAiViewModel.checkAndUpdate(
                            response.relevantData?.conId.toString()
                    )
                } else {
                    (activity).openPaymentScreen()
                }
            } else {
                val intent = Intent(activity, FlashCardActivityNew::class.java)
                // If relevantData is null here the ID extra becomes the text "null" and the title
                // extra is null.
                intent.putExtra("content_ID", response.relevantData?.conId.toString())
                intent.putExtra("courseId", this.courseId)
                intent.putExtra("TITLE", response.relevantData?.title)
                intent.putExtra("SCREENTYPE", 2)
                intent.putExtra("DURATION", "")
                (activity).startActivity(intent)
                (activity).askAiViewModel.checkAndUpdate(
                        response.relevantData?.conId.toString()
                )
            }
        } else {
            Toast.makeText(activity, "No Data found", Toast.LENGTH_SHORT).show()
        }

        (activity).askAiViewModel.getFlashCardCreateLiveData
                .removeObservers((activity))
    }
}
