/*
 * Observes a FeedbackResponse stream with four empty callbacks, so subscription, each item, an
 * error and completion all pass without any effect.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.FeedbackResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PlanSubscriber implements Observer<FeedbackResponse> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(FeedbackResponse feedbackResponse) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
