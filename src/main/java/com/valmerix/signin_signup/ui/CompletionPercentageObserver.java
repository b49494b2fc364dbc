package com.valmerix.signin_signup.ui;

import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Each emitted chapter list is turned into a string and passed with activity.preferences under
 * "course_completion_perc". Errors and completion have no effect.
 */
public final class CompletionPercentageObserver implements Observer<ArrayList<?>> {
    public final LoginActivity activity;

    public CompletionPercentageObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ArrayList<?> courseChapterList) {
        String dataAsStr = new Gson().toJson(courseChapterList);
        activity.preferences.edit().putString("course_completion_perc", dataAsStr).apply();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
