/*
 * Completes a sign-in that LoginObserver2 accepted, running 200 ms after that acceptance. It shows
 * the success text on the Google button, then branches on the session. New users are sent to
 * JoinNewCourseActivity with their first name. Returning users go to HomeActivity, after an
 * optional course-dictionary preload, and any pending app link is handled after that.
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

/**
 * Runs after a sign-in succeeds. A new user (isNewUser()) goes to JoinNewCourseActivity,
 * otherwise to HomeActivity; the login activity is finished either way.
 */
public final class LoginNavigationTask implements Runnable {
    public final LoginObserver2 observer;
    public final UserData session;

    public LoginNavigationTask(LoginObserver2 observer, UserData session) {
        this.observer = observer;
        this.session = session;
    }

    @Override
    public void run() {
        LoginObserver2 observer = this.observer;
        LoginActivity activity = observer.activity;;
        activity.googleButtonText.setAlpha(1.0f);
        activity.setGoogleButtonText(activity.getString(StringRes.success_));
        UserData session = this.session;
        if (session.isNewUser()) {
            Intent intent = new Intent(activity, JoinNewCourseActivity.class);
            // The first name is the text before the first space when splitting on spaces gives two
            // or more parts; otherwise the whole name is used. For example, "Sam Lee" gives "Sam",
            // and "Sam" stays "Sam".
            if (session.getFullName().split(" ").length > 1) {
                activity.firstName = session.getFullName().split(" ")[0];
            } else {
                activity.firstName = session.getFullName();
            }
            intent.putExtra("first_name", activity.firstName);
            // These flags start the target in a fresh, cleared task, so the login screen does not
            // stay behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            // Signup type 1 is the value LoginObserver2 logs as a Google signup. Only for that
            // type, and only when a course dictionary is present, is IsAddRemove set and the
            // dictionary preloaded.
            if(session.getSignupType() == 1){
                if(session.getCourseDictionary() != null){
                    activity.preferences.edit().putBoolean("IsAddRemove", true).apply();
                    CommonUtil.Companion.preloadCourseDictionary(activity, session.getCourseDictionary(), activity.preferences);
                }
            }
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // A link saved before sign-in is handled after HomeActivity is started. Its
            // clicked_link preference is then removed so the link is not handled again.
            if(!TextUtils.isEmpty(activity.clickedLink)){
                Uri link = Uri.parse(activity.clickedLink);
                CommonUtil.Companion.handleAppLink(link,activity,"");
                activity.preferences.edit().remove("clicked_link").apply();
            }
        }
        activity.finish();
    }
}
