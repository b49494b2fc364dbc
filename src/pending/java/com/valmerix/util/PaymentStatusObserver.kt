package com.valmerix.util

import com.valmerix.datamodels.FeedbackResponse

/**
 * All four callbacks are empty, so the server reply and any error are dropped.
 */
class PaymentStatusObserver : io.reactivex.rxjava3.core.t<FeedbackResponse> {

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.b) {
    }

    override fun onNext(emitBy: FeedbackResponse) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onComplete() {
    }
}
