/*
 * Handles the result of AI flashcard creation. If content was found, it makes that content's id
 * current, adds it to uniqueIds and launches the delayed flash-card coroutine. Otherwise it shows
 * a toast and may finish the activity.
 */
package com.valmerix.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valmerix.datamodels.FlashcardAiResponse
import kotlinx.coroutines.launch

class FlashcardAiObserver(
    val activity: FlashCardActivityNew,
    val finishOnFailure: Boolean,
) : Observer<FlashcardAiResponse?> {
    override fun onChanged(value: FlashcardAiResponse?) {
        val it = value ?: return; if (it.foundContent) {
        activity.contentId = it.run { relevantData?.conId?.toString() }
        activity.uniqueIds.add(activity.contentId!!)

        activity.lifecycleScope.launch {
            FlashCardActivityNew.DelayedFlashCardsCoroutine(activity, finishOnFailure)
        }
    } else {
        Toast.makeText(activity, "No content found", Toast.LENGTH_SHORT).show()
        if (finishOnFailure) {
            activity.finish()
        }
    }

        // Remove observers
        activity.askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
    }
}
