/*
 * Receives each response from the practise test request flow and publishes the outcome onto the
 * view model's observable state.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.FlashcardAiResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

 class  PractiseTestCollector(
    private val startTime: Long,
    private val model: AskAiViewModel
) : FlowCollector<Response<FlashcardAiResponse>> {
    override suspend fun emit(value: Response<FlashcardAiResponse>) {
        System.currentTimeMillis()

        if (value.isSuccessful) {
            // A successful response with a null body posts nothing, but the loader update below
            // still runs.
            value.body()?.let {
                model.getFlashCardCreateLiveData.value = it
            }
        } else {
            model.apiErrorState.value = true
        }
        // Runs for every emitted response, successful or not.
        model.getLoaderState.value = true
    }
}
