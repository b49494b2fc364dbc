/*
 * Handles the UserData result of a sign-in started from the Google button. A session with a
 * positive user id and a non-empty token is accepted: device info is sent, the user is cached, the
 * device vibrates when allowed, and LoginNavigationTask runs 200 ms later. Any other session
 * restores the button and shows a credentials warning. An error restores the button and shows a
 * generic failure dialog.
 */
package com.valmerix.signin_signup.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LoginObserver2 implements Observer<UserData> {
    public final LoginActivity activity;
    public final ObjectAnimator animator;

    public LoginObserver2(LoginActivity activity,ObjectAnimator animator){
        this.activity=activity;
        this.animator=animator;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserData session) {
        // These preference writes happen before the session is checked, so they are kept even when
        // the branch below rejects it.
        activity.binding.rlPlaceholder.setVisibility(View.GONE);
        activity.preferences.edit().putString("last_active_seesion", session.getSessionId()).apply();
        activity.preferences.edit().putBoolean("is_from_sign_in", true).apply();
        activity.preferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();
        activity.preferences.edit().putString("primary_cat_name", session.getCategoryName()).apply();
        // The button animation stops and the button text is cleared on every result, whether
        // accepted or not.
        animator.cancel();
        activity.setGoogleButtonText("");
        if (session.getUserId() > 0 && !TextUtils.isEmpty(session.getToken())) {
            // Device info is sent from a task posted to the UI thread, separately from the delayed
            // navigation below.
            activity.runOnUiThread(new SessionTokenTask(this, session));
            if (session.getSignupType() == 1) {
                activity.firebaseAnalytics.logEvent("Google_signup_successful", null);
            }
            CommonUtil.Companion.cancelLoginReminder(activity);
            // A 50 ms vibration is attempted only when the VIBRATE permission is granted.
            boolean hasPermission = (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                activity.vibrator.vibrate(50);
            }
            activity.userCacheManager.saveUser(session);

            activity.preferences.edit().putString("infinity_device_limit", "").apply();
            // Navigation is posted with a 200 ms delay on a Handler bound to the current thread's
            // looper, and that task finishes the activity.
            new Handler().postDelayed(new LoginNavigationTask(this, session), 200);
        } else {
            // A session without a positive user id or without a token ends here, with nothing
            // cached and no navigation.
            activity.googleButtonText.setAlpha(1.0f);
            activity.setGoogleButtonText(activity.getString(StringRes.sign_in_with_google));
            new CommonDialog(activity).show(activity.getString(StringRes.warning),
                    activity.getString(StringRes.error_credentials),
                    activity.getString(StringRes.ok),false,new EmptyDialogCallback());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Every error shows the same generic message, whatever its cause.
        LoadingDialog.hide();
        // Unlike the success path, the error path also hides LoadingDialog.
        activity.binding.rlPlaceholder.setVisibility(View.GONE);
        animator.cancel();
        activity.googleButtonText.setAlpha(1.0f);
        activity.setGoogleButtonText(activity.getString(StringRes.sign_in_with_google));
        new CommonDialog(activity).show("Error", "Sign in failed. Please try again.",
                activity.getString(StringRes.okay),false,new DismissDialogCallback());
    }

    @Override
    public void onComplete() {

    }
}
