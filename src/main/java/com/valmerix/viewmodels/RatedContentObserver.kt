package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Posts the rated-content answer into the view model of the screen that asked for it. */
class RatedContentObserver(private val viewModel: Any) : Observer<CommonResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: CommonResponse) {
        when (viewModel) {
            is MyActivityViewModel -> viewModel.ratedLiveData.value = response
            is AnalysisViewModel -> viewModel.ratedContent.value = response
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
