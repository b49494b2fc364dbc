package com.valmerix.viewmodels

import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

internal class StudyPlannerRetryHandler(private val model: AskAiViewModel) {

    // Retries network and server errors up to two times; a timeout also flags the error state
    suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
        // A timeout is an IOException, so it is flagged here and still retried below.
        if (cause is SocketTimeoutException) {
            model.getLoaderState.value = true
            model.apiErrorState.value = true
        }
        // attempt counts from 0, so at most three requests; 4xx is never retried.
        return if ((cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2) {
            cause.localizedMessage
            true
        } else {
            model.getLoaderState.value = true
            false
        }
    }
}
