/*
 * Handles the reply to a check on whether this device may use the account. Every successful reply
 * stamps the time of the check. An allowed device hides the restriction overlay and clears the
 * restricted flag. A refused device logs an analytics event and signs the user out, clearing
 * streaks, notifications, social login, reminders, alarms, scheduled work, caches, preference
 * files, content-provider tables and the messaging token before the sign-in slider opens with the
 * reply attached. A failed call clears the restricted flag.
 */
package com.valmerix.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.HomeActivityBinding;
import com.valmerix.datamodels.CourseList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.signin_signup.ui.SliderActivity;
import com.valmerix.sqlite.ActivityFeedContract;
import com.valmerix.sqlite.ContentPageContract;
import com.valmerix.sqlite.CourseContract;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.RatingDialogHelper;
import com.facebook.AccessToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DeviceRestrictionResolver extends ResponseResolver<CourseList> {
    /**
     * Home screen whose preferences, bindings and helpers supply everything this resolver updates
     * or clears.
     */
    public final HomeActivity_Depriicated activity;

    public DeviceRestrictionResolver(HomeActivity_Depriicated homeActivity, HomeActivity_Depriicated homeActivity2, String str) {
        super(homeActivity2, "CheckDeviceUseAllowed", str);
        this.activity = homeActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
        // Treats a failed check as not restricted, so a call error does not leave the flag set.
        activity.prefs.edit().putBoolean("infinity_device_restricted", false).apply();
    }

    @Override
    public void success(CourseList j) {
        // Minute-precision timestamp in the device's default time zone and locale, shaped as
        // year-month-day hours:minutes.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        HomeActivity_Depriicated homeActivity = activity;
        // Written before the allowed check so both outcomes record the call; the refused path
        // removes it again later.
        homeActivity.prefs.edit().putString("CHECKDEVICE_API_CALL_DATE", format).apply();
        if (j.isAllowed()) {
            ((HomeActivityBinding) homeActivity.binding.homeLayout).restrictionView.setVisibility(8);
            homeActivity.prefs.edit().putBoolean("infinity_device_restricted", false).apply();
            return;
        }
        // The event has no parameters; it only marks that a refusal happened.
        homeActivity.firebaseAnalytics.logEvent("App_device_restriction_triggered", null);
        // An open rating prompt is closed before the activity finishes below.
        androidx.appcompat.app.AppCompatDialog openDialog = RatingDialogHelper.feedbackDialog;
        if (openDialog != null) {
            openDialog.dismiss();
        }
        // Device not allowed: sign the user out and wipe all locally stored data
        try {
            // One Date serves both as today's string and as the fallback streak date, so the two
            // agree.
            Date date = new Date(System.currentTimeMillis());
            DateFormat dateFormat = AppConstants.dateFormatUnderscore;
            String today = dateFormat.format(date);
            // A missing streak date, or a stored value in another format, falls back to today.
            Date streakDate;
            try {
                // The default is today's formatted string, so a missing key parses to today.
                streakDate = dateFormat.parse(homeActivity.streakPrefs.getString("streak_date", today));
            } catch (ParseException parseError) {
                streakDate = date;
            }
            CommonUtil.Companion.clearStreak(homeActivity, streakDate);
            // "notification" is the notification service name; cancelAll removes every
            // notification this app has posted.
            NotificationManager notificationManager = (NotificationManager) homeActivity.getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            // Logout is attempted only when a social login token exists.
            if (AccessToken.getCurrentAccessToken() != null) {
                com.facebook.login.LoginManager.getInstance().logOut();
            }
            homeActivity.cancelReminder();
            CommonUtil.Companion.cancelAlarms(homeActivity);
            CommonUtil.Companion.cancelScheduledWork(homeActivity);
            CommonUtil.Companion.clearCache(homeActivity);
            // clearUserData runs before the previous-login key is removed from the same
            // preferences; a null preferences object or editor skips that removal.
            homeActivity.userCacheManager.clearUserData();
            SharedPreferences sessionPrefs = homeActivity.userCacheManager.getPreferences();
            if (sessionPrefs != null) {
                SharedPreferences.Editor editor = sessionPrefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor removed = editor.remove("prefs_previous_login");
                    if (removed != null) {
                        removed.apply();
                    }
                }
            }
            homeActivity.streakPrefs.edit().clear().apply();
            // Mode 0 is MODE_PRIVATE. Each named file is emptied whole, while in prefs only the
            // listed keys are removed, so its other keys survive.
            homeActivity.getSharedPreferences("user_data", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("phonenumber", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("profile_alarm", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("personal_chat_alarm", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("user_level", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("message_sent_pref", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("test_attempt_pref", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("question_view_pref", 0).edit().clear().apply();
            homeActivity.getSharedPreferences("doc_video_view_pref", 0).edit().clear().apply();
            // Each key gets its own editor and apply, so every removal is written on its own.
            homeActivity.prefs.edit().remove("dynamic_test_count").apply();
            homeActivity.prefs.edit().remove("infinity_time_long").apply();
            homeActivity.prefs.edit().putBoolean("new_account", false).apply();
            homeActivity.prefs.edit().remove("failed_status").apply();
            homeActivity.prefs.edit().remove("recommended_tests").apply();
            homeActivity.prefs.edit().remove("infinity_back_pressed").apply();
            homeActivity.prefs.edit().remove("skip_test_instructions").apply();
            homeActivity.prefs.edit().remove("catId").apply();
            // Removing the timestamp written above leaves no record of an earlier device check.
            homeActivity.prefs.edit().remove("CHECKDEVICE_API_CALL_DATE").apply();
            homeActivity.prefs.edit().remove("CHECKDEVICE_API_CALL_TIME").apply();
            homeActivity.prefs.edit().remove("dynamic_test_alert").apply();
            homeActivity.prefs.edit().remove("catName").apply();
            homeActivity.prefs.edit().remove("initial_course_notification").apply();
            homeActivity.prefs.edit().remove("banner_data").apply();
            homeActivity.prefs.edit().remove("total_emoney").apply();
            homeActivity.prefs.edit().remove("total_emoney_currency").apply();
            homeActivity.prefs.edit().remove("progress_date").apply();
            homeActivity.prefs.edit().remove("user_activation_read_doc").apply();
            homeActivity.prefs.edit().remove("user_activation_attempt_test").apply();
            homeActivity.prefs.edit().remove("user_activation_watch_video").apply();
            homeActivity.prefs.edit().remove("user_activation_dynamic_test").apply();
            homeActivity.prefs.edit().remove("user_activation_explore_course").apply();
            homeActivity.prefs.edit().remove("USER_ACTIVATION_COMPLETE_PROFILE").apply();
            homeActivity.prefs.edit().remove("user_activation_course").apply();
            homeActivity.prefs.edit().remove("pref_has_opened_edit_profile").apply();
            homeActivity.prefs.edit().remove("one_tap_cancel_count").apply();
            homeActivity.prefs.edit().remove("learningTime").apply();
            homeActivity.prefs.edit().remove("CorrectAnswer").apply();
            // Apart from new_account being set to false, this is the one prefs key given a value
            // instead of being removed; it marks the device as restricted.
            homeActivity.prefs.edit().putBoolean("infinity_device_restricted", true).apply();
            homeActivity.prefs.edit().remove("total_emoney_currency").apply();
            homeActivity.prefs.edit().remove("user_currency_converter").apply();
            homeActivity.settingsPrefs.edit().clear().apply();
            CommonUtil.Companion.clearAppData(homeActivity);
            // A null selection and null arguments delete every row, leaving the course, subject,
            // chapter, feed, streak and page tables empty.
            homeActivity.getContentResolver().delete(CourseContract.CourseEntry.CONTENT_URI, null, null);
            homeActivity.getContentResolver().delete(CourseContract.SubjectEntry.CONTENT_URI, null, null);
            homeActivity.getContentResolver().delete(CourseContract.ChapterEntry.CONTENT_URI, null, null);
            homeActivity.getContentResolver().delete(((ActivityFeedContract.FeedEntry) null).CONTENT_URI, null, null);
            homeActivity.getContentResolver().delete(((StreakContract.StreakEntry) null).CONTENT_URI, null, null);
            homeActivity.getContentResolver().delete(ContentPageContract.PageEntry.CONTENT_URI, null, null);
            // Deletes this install's current messaging token.
            FirebaseMessaging.getInstance().deleteToken();
            // Runs after the tables are emptied, using the same prefs and content resolver.
            CommonUtil.Companion.resetContentData(homeActivity.prefs, homeActivity.getContentResolver());
            Bundle bundle = new Bundle();
            // The slider screen receives a logout flag and the whole reply, serialized as JSON
            // under device_limit.
            bundle.putBoolean("logout", true);
            bundle.putString("device_limit", new Gson().toJson(j));
            Intent intent = new Intent(homeActivity, SliderActivity.class);
            intent.putExtras(bundle);
            homeActivity.startActivity(intent);
            // Finishing removes the home screen, so going back does not return to it.
            homeActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
