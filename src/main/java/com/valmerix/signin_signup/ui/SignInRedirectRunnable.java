/*
 * Sends a user who signed in with Google from ForgotPasswordActivity to the next screen. It shows
 * the success label first. It then either opens JoinNewCourseActivity with the user's first name
 * or opens HomeActivity, after preloading the course dictionary for new users and handling any
 * open link. The activity finishes in both cases.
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

public final class SignInRedirectRunnable implements Runnable {
    public final GoogleSignInObserver parent;
    public final UserData user;

    public SignInRedirectRunnable(GoogleSignInObserver parent, UserData user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void run() {
        // The success text replaces the blank label that GoogleSignInObserver set before posting
        // this runnable.
        parent.activity.updateGoogleButtonText(parent.activity.getString(StringRes.success_));
        if (!user.hasJoinedCourse()) {
            Intent intent = new Intent(parent.activity, JoinNewCourseActivity.class);
            // The first word of the full name becomes the first name. For example, "Ab Cd" gives
            // "Ab", while a single-word name is used whole.
            parent.activity.firstName = user.getFullName().split(" ").length > 1 ?
                    user.getFullName().split(" ")[0] : user.getFullName();
            intent.putExtra("first_name", parent.activity.firstName);
            // These flags clear the existing task, so the forgot-password screen cannot be
            // returned to with Back.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.activity.startActivity(intent);
        } else {
            // The dictionary is preloaded only when the new-user flag is exactly 1 and a
            // dictionary is present. In that case IsAddRemove is set to true first.
            if (user.getNewUserFlag() == 1) {
                if (user.getCourseDictionary() != null) {
                    parent.activity.defaultPreferences.edit().putBoolean("IsAddRemove", true).apply();
                    CommonUtil.Companion.preloadCourseDictionary(parent.activity, user.getCourseDictionary(),
                            parent.activity.defaultPreferences);
                }
            }
            Intent intent = new Intent(parent.activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            parent.activity.startActivity(intent);
            // Unlike the login path, the link is handled without saveAppOpenLink2. Its key is
            // removed from defaultPreferences afterwards.
            if (!TextUtils.isEmpty(parent.activity.openLink)) {
                Uri appLinkData = Uri.parse(parent.activity.openLink);
                CommonUtil.Companion.handleAppLink(appLinkData, parent.activity, "");
                parent.activity.defaultPreferences.edit().remove("clicked_link").apply();
            }
        }
        parent.activity.finish();
    }
}
