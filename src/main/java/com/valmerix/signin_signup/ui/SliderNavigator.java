/*
 * Sends SliderActivity's user on after the slider. It saves the user and opens either
 * JoinNewCourseActivity with a first name or HomeActivity. On the home path it saves, handles and
 * removes any stored open link, then finishes the activity.
 */
package com.valmerix.signin_signup.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class SliderNavigator implements Runnable {
    public final SliderActivity activity;

    public SliderNavigator(SliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The user is cached before either screen starts, so the next activity can read it.
        activity.userCacheManager.saveUser(activity.userData);
        if (!activity.userData.hasJoinedCourse()) {
            Intent intent = new Intent(this.activity, JoinNewCourseActivity.class);
            // firstName is assigned and passed in one expression. "Ab Cd" gives "Ab", a single
            // word is used whole, and a leading space gives an empty first name.
            intent.putExtra("first_name", activity.firstName = activity.userData.getFullName().split(" ").length > 1 ? activity.userData.getFullName().split(" ")[0] : activity.userData.getFullName());
            // Clearing the task removes the slider from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // The link is saved with the cached token and handled only after HomeActivity has
            // started, and only when openLink is non-empty.
            if (!TextUtils.isEmpty(activity.openLink)) {
                Uri uri = Uri.parse(activity.openLink);
                CommonUtil.Companion.saveAppOpenLink2(this.activity, activity.openLink, activity.userCacheManager.getToken());
                CommonUtil.Companion.handleAppLink(uri, this.activity, "");
                activity.defaultPreferences.edit().remove("clicked_link").apply();
            }
        }
        activity.finish();
    }
}
