/*
 * Reloads demo settings and course completion using the cached user's token, passing false as
 * loadDemoSettings' flag where sign-in passes true. It needs cached user data, which its caller
 * checks before queuing it.
 */
package com.valmerix.signin_signup.ui;

public final class SliderSessionRefreshRunnable implements Runnable
{
    public final SliderLoginContinueListener loginListener;

    public SliderSessionRefreshRunnable(SliderLoginContinueListener loginListener)
    {
        this.loginListener = loginListener;
    }

    @Override
    public void run()
    {
        SliderActivity.loadDemoSettings(loginListener.sliderActivity,
            loginListener.sliderActivity.userCacheManager.getUserData().getToken(), false);
        SliderActivity.loadCourseCompletion(loginListener.sliderActivity,
            loginListener.sliderActivity.userCacheManager.getUserData().getToken());
    }
}
