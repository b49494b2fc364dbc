/*
 * Finishes a LoginActivity login by saving its user and opening the next screen. A user who has
 * not joined a course goes to JoinNewCourseActivity with a first name. Otherwise the user goes to
 * HomeActivity, and any stored clicked link is saved, handled and removed. Both branches clear the
 * task, mark the activity redirected and finish it.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class LoginNavigationRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginNavigationRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // The user is cached before either screen starts, so the next activity can read it.
        activity.userCacheManager.saveUser(activity.userData);

        if (!activity.userData.hasJoinedCourse()) {
            Intent redirectIntent = new Intent(activity, JoinNewCourseActivity.class);
            // The first name is the first space-separated word when there is more than one. For
            // example, "Ab Cd" gives "Ab" and "Ab" stays "Ab". A leading space, as in " Ab",
            // splits into "" and "Ab", so the first name is empty.
            activity.firstName = activity.userData.getFullName().split(" ").length > 1 ?
                    activity.userData.getFullName().split(" ")[0] : activity.userData.getFullName();
            redirectIntent.putExtra("first_name", activity.firstName);
            // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from the new screen does
            // not return to login.
            redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(redirectIntent);
        } else {
            Intent i = new Intent(activity, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            // this opens the app open link click event
            if (!TextUtils.isEmpty(activity.clickedLink)) {
                // The link is handled only after HomeActivity has been started, and only when
                // clickedLink is non-empty.
                Uri appLinkData = Uri.parse(activity.clickedLink);
                CommonUtil.Companion.saveAppOpenLink2(activity, activity.clickedLink, activity.userCacheManager.getToken());
                CommonUtil.Companion.handleAppLink(appLinkData, activity, "");
                // Removing the preference stops the same link from being handled again on a later
                // login.
                activity.preferences.edit().remove("clicked_link").apply();
            }
        }
        // isRedirected is set before finish, so the activity already reports the redirect while it
        // closes.
        activity.isRedirected = true;
        activity.finish();
    }
}
