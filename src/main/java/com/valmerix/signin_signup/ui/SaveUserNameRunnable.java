/*
 * Posts the logged-in user's device information using that user's token; this single call is all
 * that run does. The activity is reached through the login result observer.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class SaveUserNameRunnable implements Runnable
{
    public final SliderLoginResultObserver holder;
    public final UserData user;

    public SaveUserNameRunnable(SliderLoginResultObserver holder, UserData user)
    {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void run()
    {
        CommonUtil.Companion.sendDeviceInfo(holder.sliderActivity, user.getToken());
    }
}
