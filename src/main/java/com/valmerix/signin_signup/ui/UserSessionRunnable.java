/*
 * Sends device information after a successful sign-in, using the signed-in user's token.
 * LoginObserver posts it with runOnUiThread only after checking that the token is non-empty. The
 * call runs against the LoginOtpActivity held by that observer.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class UserSessionRunnable implements Runnable {
    public final LoginObserver observer;
    public final UserData user;

    public UserSessionRunnable(LoginObserver loginObserver, UserData userData) {
        this.observer = loginObserver;
        this.user = userData;
    }

    @Override
    public final void run() {
        LoginObserver observer = this.observer;
        UserData user = this.user;

        CommonUtil.Companion companion = CommonUtil.INSTANCE;
        LoginOtpActivity loginOtpActivity = observer.activity;
        String token = user.getToken();
        companion.getClass();
        CommonUtil.Companion.sendDeviceInfo(loginOtpActivity, token);
    }
}
