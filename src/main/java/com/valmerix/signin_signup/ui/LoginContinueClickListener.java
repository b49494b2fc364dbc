/*
 * Handles the continue tap for an already-known user. It saves the user to the cache and cancels
 * the login reminder, then opens course selection for a user with no courses, or the home screen
 * otherwise. It finally closes the slider screen. The firstName, deepLink and preferences it uses
 * are read from the SliderActivity reached through the holder observer.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class LoginContinueClickListener implements View.OnClickListener {
  public final SliderContinueAsObserver holder;
  public final UserData user;

  public LoginContinueClickListener(SliderContinueAsObserver holder, UserData user) {
    this.holder = holder;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    UserCacheManager.Companion.getInstance(holder.sliderActivity).saveUser(user);
    SliderActivity sliderActivity = holder.sliderActivity;
    CommonUtil.Companion.cancelLoginReminder(sliderActivity);
    if (!user.hasCourses()) {
      //No course dictionary means it is first time user
      //Take user to course select screen
      Intent intent = new Intent(sliderActivity, JoinNewCourseActivity.class);
      intent.putExtra("first_name", sliderActivity.firstName);
      sliderActivity.startActivity(intent);
    } else {
      // Has a course. Take to home activity
      sliderActivity.startActivity(new Intent(sliderActivity, HomeActivity.class));

      // A pending deep link is opened on top of home, and the stored "clicked_link" preference is
      // removed so the link is not handled again.
      if (!TextUtils.isEmpty(sliderActivity.deepLink)) {
        Uri uri = Uri.parse(sliderActivity.deepLink);
        CommonUtil.Companion.handleAppLink(uri, sliderActivity, "");
        sliderActivity.preferences.edit().remove("clicked_link").apply();
      }
    }
      sliderActivity.finish();
  }
}
