/*
 * Runs after a successful Google sign-up in NewSignUpActivity, which it reaches through
 * GoogleSignUpObserver. It first makes the Google button fully opaque and shows a success label,
 * then chooses the next screen. A user without a joined course gets the is_signup and
 * SignUpForStreak flags and goes to JoinNewCourseActivity with their first name, a first-time flag
 * and the seven-day challenge pop-up flag. Anyone else goes to HomeActivity with both seven-day
 * extras; for a new user, the course dictionary is preloaded first. Both paths clear the task and
 * finish the sign-up activity.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class SignUpRedirectRunnable implements Runnable {
    public final GoogleSignUpObserver observer;
    public final UserData user;

    public SignUpRedirectRunnable(GoogleSignUpObserver googleSignUpObserver, UserData userData) {
        this.observer = googleSignUpObserver;
        this.user = userData;
    }

    @Override
    public final void run() {
        Uri uri;
        GoogleSignUpObserver observer = this.observer;
        UserData user = this.user;

        NewSignUpActivity newSignUpActivity = observer.activity;
        newSignUpActivity.googleButtonText.setAlpha(1.0f);
        newSignUpActivity.setGoogleButtonText(newSignUpActivity.getString(StringRes.success_));
        if (!user.isCourseJoined()) {
            // Both flags are applied before JoinNewCourseActivity starts.
            newSignUpActivity.preferences.edit().putBoolean("is_signup", true).apply();
            newSignUpActivity.preferences.edit().putBoolean("SignUpForStreak", true).apply();
            Intent intent = new Intent(newSignUpActivity, JoinNewCourseActivity.class);
            int length = user.getName().split(" ").length;
            String name = user.getName();
            if (length > 1) {
                // As with sign-in, "Ada King" becomes "Ada", while a single-word name is kept
                // whole.
                name = name.split(" ")[0];
            }
            newSignUpActivity.placeholder = name;
            intent.putExtra("first_name", name);
            intent.putExtra("is_first_time", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", true);
            newSignUpActivity.startActivity(intent);
        } else {
            if (user.getIsNewUser() == 1 && user.getCourseDictionary() != null) {
                newSignUpActivity.preferences.edit().putBoolean("IsAddRemove", true).apply();
                CommonUtil.Companion companion = CommonUtil.INSTANCE;
                CourseDictionary courseDictionary = user.getCourseDictionary();
                SharedPreferences preferences = newSignUpActivity.preferences;
                companion.getClass();
                CommonUtil.Companion.preloadCourseDictionary(newSignUpActivity, courseDictionary, preferences);
            }
            Intent intent2 = new Intent(newSignUpActivity, HomeActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent2.putExtra("is_show_seven_day", true);
            intent2.putExtra("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", true);
            newSignUpActivity.startActivity(intent2);
            // Any pending link is opened after HomeActivity starts. Its stored preference is
            // removed so the link runs only once.
            if (!TextUtils.isEmpty(newSignUpActivity.clickedLink)) {
                CommonUtil.Companion companion2 = CommonUtil.INSTANCE;
                uri = Uri.parse(newSignUpActivity.clickedLink);
                companion2.getClass();
                CommonUtil.Companion.handleAppLink(uri, newSignUpActivity, "");
                newSignUpActivity.preferences.edit().remove("clicked_link").apply();
            }
        }
        // The sign-up activity is finished on both branches.
        newSignUpActivity.finish();
    }
}
