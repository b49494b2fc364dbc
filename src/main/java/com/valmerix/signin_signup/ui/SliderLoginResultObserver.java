/*
 * Handles the Google sign-in answer. A user with a positive id and a token has its session id and
 * login time written to preferences, with the device-limit entry cleared. The user is then kept on
 * the activity and in the user cache, its name is saved on the main thread, and navigation is
 * posted 200 ms later. Any other answer, or a failure, hides the loader and shows the credentials
 * error.
 */
package com.valmerix.signin_signup.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.datamodels.UserData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The answer of the slider's Google sign-in (SocialLogin_v2): a signed-in user is saved, the
 * device info goes out, then PostLoginNavigationRunnable moves on; a refusal shows its message.
 */
public final class SliderLoginResultObserver implements Observer<UserData> {
    public final SliderActivity sliderActivity;

    public SliderLoginResultObserver(SliderActivity sliderActivity) {
        this.sliderActivity = sliderActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserData user) {
        // A non-positive id or an empty token is handled exactly like a failed request.
        if (user.getUserId() <= 0 || TextUtils.isEmpty(user.getToken())) {
            onError(null);
            return;
        }
        sliderActivity.preferences.edit().putString("last_active_seesion", user.getSessionId())
                .putLong("LOGIN_DATE_TIME", System.currentTimeMillis())
                .putString("infinity_device_limit", "").apply();
        sliderActivity.userData = user;
        sliderActivity.userCacheManager.saveUser(user);
        sliderActivity.runOnUiThread(new SaveUserNameRunnable(this, user));
        // Navigation is posted to the main looper 200 ms after the user is cached and the name
        // runnable has run.
        new Handler(Looper.getMainLooper()).postDelayed(new PostLoginNavigationRunnable(this, user), 200);
    }

    @Override
    public void onError(Throwable e) {
        // onNext also calls this with null, so the body must not use e.
        sliderActivity.loadingView.setVisibility(View.GONE);
        sliderActivity.showMessage(sliderActivity.getString(StringRes.error_credentials));
    }

    @Override
    public void onComplete() {
    }
}
