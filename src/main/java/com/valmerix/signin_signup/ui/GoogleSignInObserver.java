/*
 * Handles the result of a Google sign-in started from the forgot-password screen. onError hides
 * the progress bar and restores the Google button label. onNext first stores session details in
 * default preferences. It then validates the user: a valid user triggers device sync, analytics, a
 * reminder cancel, a vibration and user caching, followed by SignInRedirectRunnable after 200 ms.
 * An invalid user gets a credential warning dialog instead.
 */
package com.valmerix.signin_signup.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class GoogleSignInObserver implements Observer {
    public final ForgotPasswordActivity activity;

    public GoogleSignInObserver(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {
        // Only the UI is reset on failure. Nothing is written to preferences and no dialog is
        // shown.
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.updateGoogleButtonText(activity.getString(StringRes.sign_up_with_google));
    }

    @Override
    public final void onNext(Object o) {
        // The emitted item must be a UserData, or this cast throws ClassCastException.
        UserData user = (UserData) o;
        activity.binding.progressBar.setVisibility(View.GONE);
        // These preference writes happen before the id and token check below, so they are stored
        // even when that check fails.
        activity.defaultPreferences.edit().putString("last_active_seesion", user.getLastActiveSession()).apply();
        activity.defaultPreferences.edit().putBoolean("is_from_sign_in", true).apply();

        activity.defaultPreferences.edit().putLong("LOGIN_DATE_TIME",
                System.currentTimeMillis()).apply();
        activity.defaultPreferences.edit().putString("primary_cat_name", user.getPrimaryCategoryName()).apply();

        // Blanks the button label while the outcome is handled. SignInRedirectRunnable later sets
        // it to the success text.
        activity.updateGoogleButtonText("");
        // A user counts as valid only with an id above 0 and a non-empty token. For example, id 0
        // with any token goes to the warning branch.
        if (user.getUserId() > 0L && !TextUtils.isEmpty(user.getToken())) {
            activity.runOnUiThread(new ForgotPasswordSyncRunnable(this, user));

            // The signup event is logged only when the new-user flag equals exactly 1.
            if (user.getNewUserFlag() == 1) {
                activity.firebaseAnalytics.logEvent("Google_signup_successful", null);
            }

            CommonUtil.Companion.cancelLoginReminder(activity);
            // Vibrates for 50 ms only when the VIBRATE permission is granted, since 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (activity.checkCallingOrSelfPermission("android.permission.VIBRATE") == 0) {
                activity.vibrator.vibrate(50L);
            }

            activity.userCacheManager.saveUser(user);
            // Resets the device-limit preference to an empty string. The Handler that follows is
            // bound to the calling thread's Looper, so the redirect runs there 200 ms later.
            activity.defaultPreferences.edit().putString("infinity_device_limit", "").apply();

            (new Handler()).postDelayed(new SignInRedirectRunnable(this, user), 200L);
        } else {
            // The label is restored before the dialog, so the button reads as before sign-in when
            // the user dismisses it.
            activity.updateGoogleButtonText(activity.getString(StringRes.sign_up_with_google));
            (new CommonDialog(activity))
                    .showDialog(activity.getString(StringRes.warning), activity.getString(StringRes.error_credentials), activity.getString(StringRes.ok),
                            false, new DialogDismissListener());
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {}
}
