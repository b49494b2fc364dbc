/*
 * Sends device information with the signed-in user's token. It uses the activity of the
 * GoogleSignInObserver that posts this runnable to the UI thread.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class ForgotPasswordSyncRunnable implements Runnable {
    public final GoogleSignInObserver parent;
    public final UserData user;

    public ForgotPasswordSyncRunnable(GoogleSignInObserver parent, UserData user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void run() {
        CommonUtil.Companion.sendDeviceInfo(parent.activity, this.user.getToken());
    }
}
