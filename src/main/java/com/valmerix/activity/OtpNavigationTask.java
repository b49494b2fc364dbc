/*
 * Runs after OTP entry: it saves the user to the cache, then opens HomeActivity if the user has
 * joined a course, or JoinNewCourseActivity otherwise. Either screen opens as the root of a
 * cleared new task, and the OTP screen is finished. A link stored under clicked_link in
 * preferences is handled only on the home path.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class OtpNavigationTask implements Runnable {
    private final OTPInputActivity activity;

    public OtpNavigationTask(OTPInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OTPInputActivity activity = this.activity;
        String firstName;
        activity.userCacheManager.saveUser(activity.user);
        String str = "first_name";
        String str2 = "clicked_link";
        String str3 = activity.prefs.getString(str2, "");
        if (activity.user.isCourseJoined()) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // The stored link is saved and handled, then the preference is blanked so it is not
            // opened again; on the join path it stays stored.
            if (!TextUtils.isEmpty(str3)) {
                Uri uri = Uri.parse(str3);
                String c = activity.userCacheManager.getToken();
                CommonUtil.Companion.saveAppOpenLink2(activity, str3, c);
                CommonUtil.Companion.handleAppLink(uri, activity, "");
                activity.prefs.edit().putString(str2, "").apply();
            }
        } else {
            Intent intent2 = new Intent(activity, JoinNewCourseActivity.class);
            firstName = activity.user.getFullName();
            // Only the first space-separated word goes to the join screen: a full name of "First
            // Last" passes "First", and a single word passes whole.
            if (firstName.split(" ").length > 1) {
                firstName = activity.user.getFullName().split(" ")[0];
            } else {
                firstName = activity.user.getFullName();
            }
            intent2.putExtra(str, firstName);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent2);
        }
        activity.finish();
    }
}
