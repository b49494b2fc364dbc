/*
 * Handles "continue as" for a remembered user on the slider screen. It logs an analytics event
 * when isLogout is set, caches the user, cancels the login reminder and records the login time.
 * Users without courses open course selection. Other users queue a refresh of demo settings and
 * course completion, open home and handle any pending deep link. The slider screen is finished in
 * every case.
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

public final class SliderLoginContinueListener implements View.OnClickListener
{
    public final UserData userData;

    public final SliderActivity sliderActivity;

    public SliderLoginContinueListener(SliderActivity sliderActivity, UserData userData)
    {
        this.sliderActivity = sliderActivity;
        this.userData = userData;
    }

    @Override
    public void onClick(View view)
    {
        if (sliderActivity.isLogout)
        {
            sliderActivity.analytics.logEvent("Slider_logout_continue_as", null);
        }
        UserCacheManager.Companion.getInstance(sliderActivity).saveUser(userData);

        CommonUtil.Companion.cancelLoginReminder(sliderActivity);
        // Login time is stored as epoch milliseconds.
        sliderActivity.preferences.edit().putLong("LOGIN_DATE_TIME", System.currentTimeMillis()).apply();

        if (!userData.hasCourses())
        {
            Intent intent = new Intent(sliderActivity, JoinNewCourseActivity.class);
            intent.putExtra("first_name", sliderActivity.firstName);
            sliderActivity.startActivity(intent);
        }
        else
        {
            // Has a course. Take to home activity
            if (sliderActivity.userCacheManager != null
                && sliderActivity.userCacheManager.getUserData() != null)
            {
                sliderActivity.runOnUiThread(new SliderSessionRefreshRunnable(this));
            }

            sliderActivity.startActivity(new Intent(sliderActivity, HomeActivity.class));
            if (!TextUtils.isEmpty(sliderActivity.deepLink))
            {
                Uri uri = Uri.parse(sliderActivity.deepLink);
                // The link is saved with the cached user name rather than a token, then handled,
                // and the "clicked_link" preference is cleared.
                CommonUtil.Companion.saveAppOpenLink2(sliderActivity, sliderActivity.deepLink,
                    sliderActivity.userCacheManager.getUserName());
                CommonUtil.Companion.handleAppLink(uri, sliderActivity, "");
                sliderActivity.preferences.edit().remove("clicked_link").apply();
            }
        }
        sliderActivity.finish();
    }
}
