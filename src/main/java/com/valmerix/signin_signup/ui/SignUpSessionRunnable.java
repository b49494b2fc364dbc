/*
 * Sends device information for the newly signed-up user, using the token from the UserData it was
 * given. The call runs against the NewSignUpActivity held by the GoogleSignUpObserver passed in.
 * Both fields are final and set only in the constructor.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class SignUpSessionRunnable implements Runnable {
    public final GoogleSignUpObserver observer;
    public final UserData user;

    public SignUpSessionRunnable(GoogleSignUpObserver googleSignUpObserver, UserData userData) {
        this.observer = googleSignUpObserver;
        this.user = userData;
    }

    @Override
    public final void run() {
        GoogleSignUpObserver observer = this.observer;
        UserData user = this.user;

        CommonUtil.Companion companion = CommonUtil.INSTANCE;
        NewSignUpActivity newSignUpActivity = observer.activity;
        String token = user.getToken();
        companion.getClass();
        CommonUtil.Companion.sendDeviceInfo(newSignUpActivity, token);
    }
}
