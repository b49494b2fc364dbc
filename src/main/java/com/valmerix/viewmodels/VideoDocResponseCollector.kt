/*
 * Publishes each response to the model: a successful body goes to the flashcard live data, while a
 * failed response sets the API error flag.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.FlashcardAiResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class VideoDocResponseCollector<T>(
    private val model: AskAiViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Response throws ClassCastException here.
        val response = value as Response<FlashcardAiResponse>
        if (response.isSuccessful) {
            response.body()?.let {
                model.getFlashCardCreateLiveData.value = it
            }
        } else {
            model.apiErrorState.value = true
        }
        // Set on both paths, even when a successful response has a null body.
        model.getLoaderState.value = true
    }
}
