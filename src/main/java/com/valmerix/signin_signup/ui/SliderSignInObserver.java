/*
 * Handles the renewed session from tokenLogin. A user with a positive id and a token is stored on
 * the activity, and LoginSetupRunnable runs on the main thread. An invalid user or a failure hides
 * the continue-as panel and shows the other options instead.
 */
package com.valmerix.signin_signup.ui;

import android.text.TextUtils;

import com.valmerix.datamodels.UserData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A renewed session (tokenLogin) of the account the slider continues as: LoginSetupRunnable loads
 * its settings, then SliderActivity.onDemoSettingsLoaded moves on.
 */
public final class SliderSignInObserver implements Observer<UserData> {
    public final SliderActivity sliderActivity;

    public SliderSignInObserver(SliderActivity sliderActivity) {
        this.sliderActivity = sliderActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserData user) {
        if (user.getUserId() <= 0 || TextUtils.isEmpty(user.getToken())) {
            onError(null);
            return;
        }
        // Unlike the Google path, this observer writes nothing to the user cache or preferences.
        sliderActivity.userData = user;
        sliderActivity.runOnUiThread(new LoginSetupRunnable(this, user));
    }

    @Override
    public void onError(Throwable e) {
        sliderActivity.loginOptionsView.setVisibility(android.view.View.GONE);
        sliderActivity.otherOptionsView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }
}
