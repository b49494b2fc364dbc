/*
 * Observes FeedbackResponse emissions and ignores every callback, so results, errors and
 * completion are consumed with no effect.
 */
package com.valmerix.payment.ui

import com.valmerix.datamodels.FeedbackResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class StatusMessageObserver : Observer<FeedbackResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(statusMessage: FeedbackResponse) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
