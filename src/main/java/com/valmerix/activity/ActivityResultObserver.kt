/*
 * Routes a LiveData result by requestCode: codes 0 and 1 expect a Boolean and an
 * AiMoreFeatureActivity, and any other code expects a FlashcardAiResponse and an
 * AskAIChapterSelectionActivity. The casts throw ClassCastException when the data or the activity
 * has the wrong type for the code. In the flashcard path the observer clears isRequestProcessing.
 * It then opens the payment screen, opens DocViewerActivity with the content id and type, or shows
 * a toast. Finally it drops the activity's observers on getFlashCardCreateLiveData.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FlashcardAiResponse

class ActivityResultObserver(
    val activity: BaseActivity,
    val requestCode: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        if (requestCode == 0) {
            // Boolean is non-null here, so a null data value also makes this cast throw.
            val bool = data as Boolean
            val boolIs = bool
            val activity = activity as AiMoreFeatureActivity
            activity.submitEnabled = true
            // submitEnabled is restored whether or not the request is still running; only a true
            // value adds the still-working message.
            if (boolIs) {
                activity.showStillWorking()
            }
        } else if (requestCode == 1) {
            val bool = data as Boolean
            val boolIs = bool
            val activity = activity as AiMoreFeatureActivity
            activity.submitEnabled = true
            if (boolIs) {
                activity.showStillWorking()
            }
        } else {
            val flashcardAiResponse = data as FlashcardAiResponse
            val activity = activity as AskAIChapterSelectionActivity
            activity.isRequestProcessing = false
            if (flashcardAiResponse.foundContent) {
                activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                if (flashcardAiResponse.relevantData?.isPaid == true) {
                    // Paid content opens only when catId, taken as an Int, is in
                    // selectedChapterIds; otherwise the user goes to the payment screen.
                    if (!activity.selectedChapterIds.contains(activity.catId.toInt())) {
                        activity.openPaymentScreen()
                    } else {
                        val bundle = Bundle()

                        // The !! throws if a paid, found result carries no conId.
                        bundle.putLong("conId", flashcardAiResponse.relevantData.conId!!.toLong())
                        bundle.putString("contentType", flashcardAiResponse.relevantData.type)
                        val intent = Intent(activity, DocViewerActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        activity.askAiViewModel.checkAndUpdate(flashcardAiResponse.relevantData.conId.toString())
                    }
                } else {
                    val bundle = Bundle()

                    // Reached when isPaid is false or null; the !! throws when relevantData or its
                    // conId is null, so such results must carry both.
                    bundle.putLong("conId", flashcardAiResponse.relevantData?.conId!!.toLong())
                    bundle.putString("contentType", flashcardAiResponse.relevantData.type)
                    val intent = Intent(activity, DocViewerActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    activity.askAiViewModel.checkAndUpdate("${flashcardAiResponse.relevantData.conId}")
                }
            } else {
                Toast.makeText(activity, "No Data found", Toast.LENGTH_SHORT).show()
            }
            // Runs for found and not-found results alike, so this path handles one emission only;
            // codes 0 and 1 keep observing.
            activity.askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
            return
        }
    }
}
