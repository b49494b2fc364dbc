/*
 * Completes a successful login. It restores the loading view's opacity, shows a success message,
 * then routes the user and closes the slider screen. Users without courses are marked as sign-ups
 * and sent to course selection with their first name. Users with courses go home, with the course
 * dictionary preloaded when the course status is 1 and any pending deep link opened. Both new
 * activities start a fresh task, which clears the back stack.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class PostLoginNavigationRunnable implements Runnable
{
    public final SliderLoginResultObserver holder;
    public final UserData user;

    public PostLoginNavigationRunnable(SliderLoginResultObserver holder, UserData user)
    {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void run()
    {
        SliderActivity sliderActivity = holder.sliderActivity;
        sliderActivity.loadingView.setAlpha(1f);
        sliderActivity.showMessage(sliderActivity.getString(StringRes.success_));
        if (!user.hasCourses())
        {
            sliderActivity.preferences.edit().putBoolean("is_signup", true).apply();
            //No course dictionary means it is first time user
            //Take user to course select screen
            Intent intent = new Intent(sliderActivity, JoinNewCourseActivity.class);

            // The first name is the first space-separated word. For example, "Ana Lima" splits
            // into 2 parts and gives "Ana", while "Ana" splits into 1 part and the full name is
            // kept. The result is also stored on the activity's firstName field.
            int mFullName = user.getFullName().split(" ").length;
            sliderActivity.firstName = (mFullName > 1) ? user.getFullName().split(" ")[0] : user.getFullName();
            intent.putExtra("first_name", sliderActivity.firstName);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sliderActivity.startActivity(intent);
        }
        else
        {
            // Preloading happens only when the status is exactly 1 and a dictionary was returned;
            // otherwise home opens without it.
            if (user.getCourseStatus() == 1 && user.getCourseDictionary() != null)
            {
                sliderActivity.preferences.edit().putBoolean("IsAddRemove", true).apply();
                CommonUtil.Companion
                    .preloadCourseDictionary(sliderActivity, user.getCourseDictionary(), sliderActivity.preferences);
            }
            Intent intent = new Intent(sliderActivity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sliderActivity.startActivity(intent);
            if (!TextUtils.isEmpty(sliderActivity.deepLink)) {
                Uri uri = Uri.parse(sliderActivity.deepLink);
                // The link is recorded with the user's token before it is handled, and then
                // "clicked_link" is cleared so it does not reopen.
                CommonUtil.Companion.saveAppOpenLink2(sliderActivity, sliderActivity.deepLink,
                    user.getToken());
                CommonUtil.Companion.handleAppLink(uri, sliderActivity, "");
                sliderActivity.preferences.edit().remove("clicked_link").apply();
            }
        }
        sliderActivity.finish();
    }
}
