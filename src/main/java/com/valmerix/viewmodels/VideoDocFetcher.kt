/*
 * Sends the query and screen id, with the user's name as token, to the repository's video-doc
 * request. The returned flow passes through a retry handler, then an error handler that also gets
 * the parameters, and its emissions go to a collector that updates the model.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

class VideoDocFetcher(
    private val model: AskAiViewModel,
    private val query: String,
    private val screenId: Int
) {

    suspend operator fun invoke() {
        // The `!!` throws before the try block if userCacheManager is null, so that failure is not
        // swallowed below.
        val userCacheManager = model.userCacheManager!!

        val params = CommonParams(CommonParams.Builder().apply {
            add(userCacheManager.getUserName(), "token")
            add("YOUR_API_KEY", "apiKey")
            add(query, "query")
            add(screenId, "ScreenId")
        })

        // The catch below also absorbs exceptions thrown inside the retry, error or collector
        // handlers.
        try {
            model.mainRepository.getVideoDocCreated(params.map)
                .retryWhen { cause, attempt -> VideoDocRetryHandler(model)(cause, attempt) }
                .catch { cause -> VideoDocErrorHandler(model, params)(cause) }
                .collect(VideoDocResponseCollector(model))
        } catch (_: Exception) {
            // failures of the request are ignored here
        }
    }
}
