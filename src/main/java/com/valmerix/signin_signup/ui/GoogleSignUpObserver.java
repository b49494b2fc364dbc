/*
 * Handles the result of a Google sign-up request as an RxJava observer, working on the sign-up
 * activity and the progress animator it is given. onNext first clears the progress state, then
 * decides between success and rejection from the returned user data. On success it stores session
 * values, caches the user and schedules the redirect. Otherwise it restores the Google button and
 * shows a credentials warning. onError and onComplete both dismiss the shared loading dialog, and
 * any exception from that dismissal is only printed.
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

public final class GoogleSignUpObserver implements Observer<UserData> {
        public final NewSignUpActivity activity;
        public final ObjectAnimator animator;

        public GoogleSignUpObserver(NewSignUpActivity activity, ObjectAnimator animator) {
            this.activity = activity;
            this.animator = animator;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Not needed
        }

        @Override
        public void onNext(UserData userData) {
            activity.binding.rlPlaceholder.setVisibility(View.GONE);
            animator.cancel();
            activity.setGoogleButtonText("");
            // A user counts as signed in only when both checks pass; for example, id 0 with a
            // token, or id 12 with an empty or null token, takes the warning branch.
            if (userData.getUserId() > 0 && !TextUtils.isEmpty(userData.getToken())) {
                // Each write opens its own editor and calls apply(), so the four values are queued
                // one after another rather than saved in a single batch.
                activity.preferences.edit().putString("last_active_seesion", userData.getLastActiveSession()).apply();
                activity.preferences.edit().putBoolean("is_from_sign_in", true).apply();
                activity.preferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();
                activity.preferences.edit().putString("primary_cat_name", userData.getPrimaryCategoryName()).apply();
                activity.runOnUiThread(new SignUpSessionRunnable(this, userData));

                // Only the value 1 logs the signup event; any other value skips analytics but
                // still completes the login.
                if (userData.getIsNewUser() == 1) {
                    activity.analytics.logEvent("Google_signup_successful", null);
                }

                CommonUtil.Companion.onLoginSuccess(activity);
                // Vibration runs only when the calling process or this app holds the VIBRATE
                // permission; otherwise this step is skipped silently.
                if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                    activity.vibrator.vibrate(50L);
                }
                activity.userCacheManager.saveUser(userData);
                activity.preferences.edit().putString("infinity_device_limit", "").apply();
                // The no-argument Handler binds to the looper of the current thread, so this needs
                // a thread that has a Looper; the redirect runs about 200 ms later.
                new android.os.Handler().postDelayed(new SignUpRedirectRunnable(this, userData), 200);
            } else {
                // Restores full opacity and the original label so the button can be used for
                // another attempt.
                activity.googleButtonText.setAlpha(1f);
                activity.setGoogleButtonText(activity.getString(StringRes.sign_up_with_google));
                new CommonDialog(activity).showDialog(activity.getString(StringRes.warning),
                        activity.getString(StringRes.error_credentials),
                        activity.getString(StringRes.ok),
                        false,
                        new WarningDismissListener());
            }
        }

        /**
         * Every error, whatever its cause, shows the same generic failure dialog.
         */
        @Override
        public void onError(Throwable e) {
            // Dismissal is guarded so that a failure here is only printed and the rest of the
            // error handling still runs.
            try {
                LoadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            activity.binding.rlPlaceholder.setVisibility(View.GONE);
            animator.cancel();
            e.getMessage();
            activity.googleButtonText.setAlpha(1f);
            activity.setGoogleButtonText(activity.getString(StringRes.sign_up_with_google));
            new CommonDialog(activity).showDialog("Error",
                    "Sign up failed. Please try again.",
                    activity.getString(StringRes.okay),
                    false,
                    new EmptyDialogListener());
        }

        @Override
        public void onComplete() {
            // Guarded like onError, so an exception from the loading dialog never reaches the
            // observer chain.
            try {
                LoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
