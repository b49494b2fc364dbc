/*
 * RxJava observer that ignores every event, except that onNext casts the item to FeedbackResponse,
 * so an item of any other type throws ClassCastException.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.FeedbackResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PlaceholderObserver implements Observer {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object response) {
        FeedbackResponse feedbackResponse = (FeedbackResponse) response;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
