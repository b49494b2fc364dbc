package com.valmerix.viewmodels

import com.valmerix.datamodels.TopicAnalysis
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Posts the weak topics and tests answer into the view model of the screen that asked for it. */
class WeakTopicTestObserver(private val viewModel: Any) : Observer<TopicAnalysis> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: TopicAnalysis) {
        when (viewModel) {
            is MyActivityViewModel -> viewModel.liveData.value = response
            is AnalysisViewModel -> viewModel.weakTopics.value = response
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
