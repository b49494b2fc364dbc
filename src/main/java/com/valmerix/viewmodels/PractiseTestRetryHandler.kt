/*
 * Decides whether the practise test flow retries after an error, and updates the loader and error
 * flags on the way.
 */
package com.valmerix.viewmodels

import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

 class  PractiseTestRetryHandler(
    private val startTime: Long,
    private val model: AskAiViewModel
) {
    suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
        System.currentTimeMillis()

        // SocketTimeoutException is an IOException, so a timeout raises the error flag here and is
        // still retried below while attempts remain.
        if (cause is SocketTimeoutException) {
            model.getLoaderState.value = true
            model.apiErrorState.value = true
        }
        // attempt counts from 0, so there are at most two retries: the third failure arrives with
        // attempt 2, returns false and goes on to catch.
        return if ((cause is IOException || (cause is HttpException && cause.code() >= 500)) && attempt < 2) {
            cause.localizedMessage
            true
        } else {
            model.getLoaderState.value = true
            false
        }
    }
}
