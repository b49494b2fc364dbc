/*
 * Receives the result of a FeedbackResponse stream and drops everything: subscription, items,
 * errors and completion all do nothing.
 */
package com.valmerix.util

import com.valmerix.datamodels.FeedbackResponse

class PaymentStatusObserver : io.reactivex.rxjava3.core.Observer<FeedbackResponse> {

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
    }

    override fun onNext(emitBy: FeedbackResponse) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onComplete() {
    }
}
