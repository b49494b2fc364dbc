package com.valmerix.fragment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

object TimeoutErrorMapper : Function<Throwable, ObservableSource<*>> {

    /**
     * A TimeoutException gets a fixed message, and any other throwable is re-emitted unchanged.
     */
    override fun apply(throwable: Throwable): ObservableSource<*> {
        return if (throwable is TimeoutException)
            io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        else
            Observable.error<Any>(throwable)
    }
}
