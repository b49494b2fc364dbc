/*
 * Receives lists from an RxJava stream and saves each one into the activity's shared preferences,
 * serialized to JSON with Gson. Subscription, errors and completion are ignored.
 */
package com.valmerix.activity;

import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CompletionPercObserver
        implements Observer<ArrayList<?>> {

    public final OTPInputActivity activity;

    public CompletionPercObserver(OTPInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(ArrayList<?> list) {
        String json = new Gson().toJson(list);
        // Each emission replaces the previous value under this key, and apply() writes to disk
        // asynchronously.
        activity.prefs.edit().putString("course_completion_perc", json).apply();
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}
