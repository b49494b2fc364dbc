/*
 * Handles the result of a sign-in request made from LoginOtpActivity and reads and writes that
 * activity's fields (binding, preferences, analytics, vibrator, user cache). A user counts as
 * valid only with a positive id and a non-empty token. For a valid user it hides the progress bar,
 * stores session values and caches the user. It then posts UserSessionRunnable to the UI thread
 * and, 200 ms later, hands off to LoginRedirectRunnable for navigation. An invalid user or an
 * error resets the button text and shows the same warning dialog.
 */
package com.valmerix.signin_signup.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.models.LogLevel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LoginObserver implements Observer {
    public final LoginOtpActivity activity;

    public LoginObserver(LoginOtpActivity loginOtpActivity) {
        this.activity = loginOtpActivity;
    }

    @Override
    public void onError(Throwable e) {
        LoginOtpActivity loginOtpActivity = this.activity;
        // On error the progress bar and button text are reset, the error is logged and a warning dialog is shown.
        Log.e("LoginObserver", "Sign-in failed", e);
        loginOtpActivity.binding.progressBar.setVisibility(View.GONE);
        loginOtpActivity.setProgressText(loginOtpActivity.getString(StringRes.sign_up_with_google));
        CommonDialog commonDialog = new CommonDialog(loginOtpActivity);
        commonDialog.showDialog(loginOtpActivity.getString(StringRes.warning), loginOtpActivity.getString(StringRes.error_credentials), loginOtpActivity.getString(StringRes.ok), false, new DialogDismissListener());
    }

    @Override
    public void onNext(Object obj) {
        UserData user = (UserData) obj;
        LoginOtpActivity loginOtpActivity = this.activity;
        loginOtpActivity.binding.progressBar.setVisibility(View.GONE);
        loginOtpActivity.setProgressText("");

        // A null user also fails this check, because casting null succeeds. For example, id 0 with
        // token "abc" is rejected, and so is id 7 with token "", and both reach the warning dialog
        // below.
        if (user != null && user.getUserId() > 0 && !TextUtils.isEmpty(user.getToken())) {
            final LoginOtpActivity activity = loginOtpActivity;

            // Each edit() is applied on its own. apply() writes to disk in the background, but the
            // in-memory preferences change at once.
            loginOtpActivity.preferences.edit().putString("last_active_seesion", user.getLastActiveSession()).apply();
            loginOtpActivity.preferences.edit().putBoolean("is_from_sign_in", true).apply();

            loginOtpActivity.preferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();
            loginOtpActivity.preferences.edit().putString("primary_cat_name", user.getPrimaryCategoryName()).apply();

            // runOnUiThread runs the device-info upload at once if this is already the UI thread;
            // otherwise it is queued there.
            loginOtpActivity.runOnUiThread(new UserSessionRunnable(this, user));

            String str = "Google_signup_successful";
            // The analytics event is logged only when the server marks the account as new
            // (isNewUser == 1).
            if (user.getIsNewUser() == 1) {
                loginOtpActivity.firebaseAnalytics.logEvent(str, null);
            }

            CommonUtil.Companion companion = CommonUtil.INSTANCE;
            companion.getClass();
            CommonUtil.Companion.cancelLoginReminder(loginOtpActivity);

            // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the 50
            // ms vibration is skipped.
            if (activity.checkCallingOrSelfPermission("android.permission.VIBRATE") == 0) {
                activity.vibrator.vibrate(50L);
            }
            activity.userCacheManager.saveUser(user);

            // The id is read back from the cache after saveUser, so Clarity is started only if the
            // cache holds a non-zero id.
            if (activity.userCacheManager.getUserId() != 0) {
                String userId = String.valueOf(activity.userCacheManager.getUserId());
                ClarityConfig config = new ClarityConfig("YOUR_CLARITY_PROJECT_ID");
                config.setUserId(userId);
                config.setLogLevel(LogLevel.Info);
                Clarity.initialize(activity.getApplicationContext(), config);
            }
            activity.preferences.edit().putString("infinity_device_limit", "").apply();
            // The no-argument Handler binds to the current thread's Looper, so this step needs a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new LoginRedirectRunnable(this, user), 200L);
            return;
        }
        // The progress bar was already hidden above, so this branch only restores the button label
        // and warns.
        loginOtpActivity.setProgressText(loginOtpActivity.getString(StringRes.sign_up_with_google));
        CommonDialog commonDialog = new CommonDialog(loginOtpActivity);
        commonDialog.showDialog(loginOtpActivity.getString(StringRes.warning), loginOtpActivity.getString(StringRes.error_credentials), loginOtpActivity.getString(StringRes.ok), false, new DialogDismissListener());
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
