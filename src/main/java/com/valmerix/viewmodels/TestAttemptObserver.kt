/*
 * Stores each emitted test-attempt response in the view model's testAttemptResponse. The
 * subscription, error and completion callbacks do nothing, so a failure leaves the previous value.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class TestAttemptObserver(
    private val viewModel: MyActivityViewModel

) : Observer<CommonResponse> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: CommonResponse) {
        viewModel.testAttemptResponse.value = response
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
