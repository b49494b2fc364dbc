/*
 * Posted by LoginObserver2 to the UI thread, it sends device info for the accepted session's
 * token, using the login activity as context.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class SessionTokenTask implements Runnable {
    public final LoginObserver2 observer;
    public final UserData session;

    public SessionTokenTask(LoginObserver2 observer, UserData session) {
        this.observer = observer;
        this.session = session;
    }

    @Override
    public void run() {
        LoginObserver2 observer = this.observer;
        CommonUtil.Companion.sendDeviceInfo(
            observer.activity,
            this.session.getToken()
        );
    }
}
