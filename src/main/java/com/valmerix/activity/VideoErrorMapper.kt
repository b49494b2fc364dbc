/*
 * For the video request's onErrorResumeNext: a TimeoutException is replaced by a plain Exception
 * with a timed-out message, and any other error is re-emitted unchanged.
 */
package com.valmerix.activity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

object VideoErrorMapper : Function<Throwable, Observable<Nothing>> {
    override fun apply(throwable: Throwable): Observable<Nothing> =
        if (throwable is TimeoutException) {
            Observable.error(Exception("API request timed out"))
        } else {
            Observable.error(throwable)
        }
}
