/*
 * Republishes the attempted-test stream through the view model: each emitted response goes to
 * attemptedTestResponse, and a failure goes to attemptedTestError.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class AttemptedTestObserver (
    private val viewModel: MyActivityViewModel

):Observer<CommonResponse>  {
    override fun onSubscribe(d: Disposable) {

    }
    override fun onNext(commonResponse: CommonResponse) {
        // Assigning value here runs on the main thread because AttemptedTestCoroutine observes on
        // it.
        viewModel.attemptedTestResponse.value = commonResponse
    }

    override fun onError(e: Throwable) {
        viewModel.attemptedTestError.value = e
    }

    override fun onComplete() {

    }
}
