/*
 * Receives study plan responses and writes them into the same view model fields that the practise
 * test collector uses.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.FlashcardAiResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class  StudyPlannerCollector(private val model: AskAiViewModel) : FlowCollector<Response<FlashcardAiResponse>> {

    // Publishes the response body, or flags an error for an unsuccessful response
    override suspend fun emit(result: Response<FlashcardAiResponse>) {
        if (result.isSuccessful) {
            // A null body on success leaves the flashcard data unchanged, but the loader is still
            // updated.
            result.body()?.let {
                model.getFlashCardCreateLiveData.value = it
            }
        } else {
            model.apiErrorState.value = true
        }
        model.getLoaderState.value = true
    }
}
