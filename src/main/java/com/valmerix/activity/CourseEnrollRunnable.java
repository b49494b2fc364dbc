/*
 * Finishes joining a course. It clears the locally stored enrolled courses, resets two preference
 * flags, preloads the chosen course, restarts HomeActivity in a fresh task and closes the join
 * screen. Any pending deep link saved on the activity is then opened, and the stored link
 * preference is removed.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.home.HomeActivity;
import com.valmerix.sqlite.ContentPageContract;
import com.valmerix.util.CommonUtil;

public final class CourseEnrollRunnable implements Runnable {

    public final JoinCourseListener parentListener;
    public final CourseDictionary course;

    public CourseEnrollRunnable(JoinCourseListener parentListener, CourseDictionary course) {
        this.parentListener = parentListener;
        this.course = course;
    }

    @Override
    public void run() {
        Uri uri = Uri.withAppendedPath(ContentPageContract.Provider.BASE_CONTENT_URI, "enrolled_courses");
        JoinNewCourseActivity2 activity = parentListener.activity;
        // A null selection and null arguments ask the provider to delete every row under
        // enrolled_courses before the new course is preloaded.
        activity.getContentResolver().delete(uri, null, null);

        activity.sharedPreferences.edit().putBoolean("removeCategoryBannerShown", false).apply();
        activity.sharedPreferences.edit().putBoolean("IsAddRemove", true).apply();
        CommonUtil.Companion.preloadCourseDictionary(activity, course, activity.sharedPreferences);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("IS_FROM_SIGNUP", activity.isFromSignup);
        intent.putExtra("isFromLeaveActivity", activity.isFromLeaveActivity);
        // These flags clear the existing task, so pressing Back from home does not return to the
        // join flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();

        String deeplink = activity.deepLink;
        // This runs after finish(); the activity still serves as the context for handling the
        // link.
        if(!TextUtils.isEmpty(deeplink)) {
            CommonUtil.Companion.handleAppLink(Uri.parse(deeplink), activity, "Explore Course");
            activity.sharedPreferences.edit().remove("clicked_link").apply();
        }
    }
}
