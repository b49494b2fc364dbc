/*
 * After sign-in, sends device info and starts loading demo settings and course completion with the
 * user's token. It passes true as loadDemoSettings' flag, while the session refresh path passes
 * false.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;

public final class LoginSetupRunnable implements Runnable {
  public final SliderSignInObserver holder;
  public final UserData user;

  public LoginSetupRunnable(SliderSignInObserver holder, UserData user) {
    this.holder = holder;
    this.user = user;
  }

  @Override
  public void run() {
    CommonUtil.Companion.sendDeviceInfo(holder.sliderActivity, user.getToken());
    SliderActivity.loadDemoSettings(holder.sliderActivity, user.getToken(), true);
    SliderActivity.loadCourseCompletion(holder.sliderActivity, user.getToken());
  }
}
