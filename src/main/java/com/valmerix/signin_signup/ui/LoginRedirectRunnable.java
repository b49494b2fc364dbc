/*
 * Runs 200 ms after a successful sign-in and chooses the next screen from the user's data. A user
 * who has not joined a course goes to JoinNewCourseActivity along with their first name. Anyone
 * else goes to HomeActivity; for a new user, the course dictionary is preloaded first, and any
 * pending clicked link is opened afterwards. Both paths show a success label, clear the task and
 * finish LoginOtpActivity.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.StringRes;

public final class LoginRedirectRunnable implements Runnable {
    public final LoginObserver observer;
    public final UserData user;

    public LoginRedirectRunnable(LoginObserver loginObserver, UserData userData) {
        this.observer = loginObserver;
        this.user = userData;
    }

    @Override
    public final void run() {
        Uri uri;
        LoginObserver observer = this.observer;
        UserData user = this.user;

        LoginOtpActivity loginOtpActivity = observer.activity;
        int defaultIndex = LoginOtpActivity.defaultIndex;
        loginOtpActivity.setProgressText(loginOtpActivity.getString(StringRes.success_));
        if (!user.isCourseJoined()) {
            Intent intent = new Intent(loginOtpActivity, JoinNewCourseActivity.class);
            // The first name is the text before the first space. "Ada King" splits into 2 parts
            // and gives "Ada"; "Ada" splits into 1 part, so the whole name is kept.
            int length = user.getName().split(" ").length;
            String name = user.getName();
            if (length > 1) {
                name = name.split(" ")[0];
            }
            loginOtpActivity.pendingText = name;
            intent.putExtra("first_name", name);
            // These flags start a fresh task, so Back cannot return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginOtpActivity.startActivity(intent);
        } else {
            if (user.getIsNewUser() == 1 && user.getCourseDictionary() != null) {
                // IsAddRemove is set before the preload and only when a dictionary exists.
                loginOtpActivity.preferences.edit().putBoolean("IsAddRemove", true).apply();
                CommonUtil.Companion companion = CommonUtil.INSTANCE;
                CourseDictionary courseDictionary = user.getCourseDictionary();
                SharedPreferences preferences = loginOtpActivity.preferences;
                companion.getClass();
                CommonUtil.Companion.preloadCourseDictionary(loginOtpActivity, courseDictionary, preferences);
            }
            Intent intent2 = new Intent(loginOtpActivity, HomeActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginOtpActivity.startActivity(intent2);
            // The link is handled after HomeActivity starts. The stored "clicked_link" preference
            // is then removed so the link is not replayed.
            if (!TextUtils.isEmpty(loginOtpActivity.clickedLink)) {
                CommonUtil.Companion companion2 = CommonUtil.INSTANCE;
                uri = Uri.parse(loginOtpActivity.clickedLink);
                companion2.getClass();
                CommonUtil.Companion.handleAppLink(uri, loginOtpActivity, "");
                loginOtpActivity.preferences.edit().remove("clicked_link").apply();
            }
        }
        // The activity is finished on both branches.
        loginOtpActivity.finish();
    }
}
