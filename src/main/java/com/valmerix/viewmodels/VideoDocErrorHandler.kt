/*
 * Handles a failed request by marking the loader state and reporting the error message along with
 * the request parameters.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonParams

 class  VideoDocErrorHandler(private val model: AskAiViewModel,
                                private val params: CommonParams) {
    suspend operator fun invoke(cause: Throwable) {
        model.getLoaderState.value = true
        // Throwables without a message are not reported.
        cause.message?.let {
            model.sendError(
                it, "GetPractiseTestExistingOrCreated", params.map.toString()
            )
        }
    }
}
