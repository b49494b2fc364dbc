/*
 * Handles the UserData result of the login-button sign-in. A response with a positive user id and
 * a token is stored in preferences, on the activity and in the user cache, and then
 * LoginDataLoadTask loads follow-up data. Any other response re-enables submission and shows the
 * login error dialog. Errors also re-enable submission; they end in that same dialog when the
 * network is available and in the no-internet dialog when it is not.
 */
package com.valmerix.signin_signup.ui;

import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.datamodels.ErrorResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

import retrofit2.HttpException;

public final class LoginResponseObserver implements Observer<UserData> {
    public final LoginActivity activity;

    public LoginResponseObserver(LoginActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserData response) {
        Objects.toString(response);
        // A null response, a non-positive user id or an empty token all count as failure.
        // canSubmit returns to true so the form can be sent again.
        if (response == null || response.getUserId() <= 0 || TextUtils.isEmpty(response.getToken())) {
            activity.canSubmit = true;
            activity.binding.btnLogin.setText("Login");
            activity.binding.btnLogin.setAlpha(1.0f);
            activity.binding.btnLogin1.setText("Login");
            activity.binding.btnLogin1.setAlpha(1.0f);
            activity.updateLoginButtonState();
            activity.showLoginErrorDialog();
            return;
        }
        // Unlike LoginObserver2, these writes happen only after the response passes the check
        // above.
        activity.preferences.edit().putString("last_active_seesion", response.getSessionId()).apply();
        activity.preferences.edit().putBoolean("is_from_sign_in", true).apply();
        activity.preferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();
        activity.preferences.edit().putString("primary_cat_name", response.getCategoryName()).apply();
        // The user's exam, under the key its readers (home, learn, plans) take it from.
        if (response.getCategories() != null && !response.getCategories().isEmpty())
            activity.preferences.edit().putString("catId", response.getCategories().get(0).getCatId()).apply();
        activity.firebaseAnalytics.logEvent("LoginScr_login_successful", null);
        // The response is kept on the activity and in the cache before follow-up loading starts.
        activity.userData = response;
        activity.userCacheManager.saveUser(response);
        UserData session = response;
        // LoginDataLoadTask reads the token from this session; the check above guarantees that the
        // token is non-empty.
        activity.runOnUiThread(new LoginDataLoadTask(this,session));

        activity.preferences.edit().putString("infinity_device_limit", "").apply(); // Reset device limit pref
    }

    @Override
    public void onError(Throwable throwable) {
        // Every error re-enables submission and restores both login buttons before a dialog is
        // chosen.
        activity.canSubmit = true;
        activity.firebaseAnalytics.logEvent("LoginScr_login_failed", null);
        throwable.getMessage();
        activity.binding.btnLogin.setText(StringRes.sign_in);
        activity.binding.btnLogin.setAlpha(1.0f);
        activity.binding.btnLogin1.setText(StringRes.sign_in);
        activity.binding.btnLogin1.setAlpha(1.0f);
        // When offline, the error goes straight to the no-internet dialog at the end.
        if (CommonUtil.Companion.isNetworkAvailable(activity)) {
            // A message that mentions email or password in any letter case counts as a credentials
            // error; for example, "Invalid Password" lowercases to text containing "password".
            if (!TextUtils.isEmpty(throwable.getMessage()) && (throwable.getMessage().toLowerCase().contains("email") || throwable.getMessage().toLowerCase().contains("password"))) {
                throwable.getMessage();
                activity.showLoginErrorDialog();
                return;
            }
            try {
                // A throwable that is not an HttpException, or one without an error body, ends in
                // the catch, which shows the same dialog.
                HttpException httpException = (HttpException) throwable;
                String resCode = httpException.response().errorBody().string();
                new Gson().fromJson(resCode, ErrorResponse.class);
                activity.showLoginErrorDialog();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                activity.showLoginErrorDialog();
            }
            return;
        }
        com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
    }

    @Override
    public void onComplete() {

    }
}
