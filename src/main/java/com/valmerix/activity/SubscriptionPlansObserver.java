/*
 * Receives subscription plan data and hands it to the subscription payment screen. Each emission
 * replaces the activity's plans with the response's plans and passes that same list to
 * updatePlans; errors, completion and subscription are ignored.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.InfinityBlanketCourseData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscriptionPlansObserver implements Observer {
    public final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionPlansObserver(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object value) {
        InfinityBlanketCourseData infinityBlanketCourseData = (InfinityBlanketCourseData) value;
        // Clearing first keeps plans from an earlier emission from piling up.
        this.activity.plans.clear();
        this.activity.plans.addAll(infinityBlanketCourseData.getPlans());
        this.activity.updatePlans(this.activity.plans);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
