/*
 * Carries out logout once the user confirms a CommonDialog shown on HomeActivity_Depriicated. The
 * first phase reschedules streak work, cancels notifications and reminders, and signs out of
 * Facebook. The second phase wipes local user state: the user cache, whole SharedPreferences
 * files, chosen keys in the main prefs, and every row of six offline tables. It then drops the
 * Firebase messaging token, opens SplashActivity and finishes the activity. All of this runs
 * inside onConfirm itself, with no background thread.
 */
package com.valmerix.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.sqlite.CourseContract.Courses
import com.valmerix.sqlite.StreakContract.DailyStreaks
import com.valmerix.sqlite.ContentPageContract.DiscussOffline
import com.valmerix.sqlite.ActivityFeedContract.ActivityFeedOffline
import com.valmerix.sqlite.ActivityFeedContract.TimelineDocVideos
import com.valmerix.sqlite.ActivityFeedContract.TimelineQuestions
import com.valmerix.util.CommonUtil
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date

class LogoutTask(private val activity: HomeActivity_Depriicated) : CommonDialog.CommonDialogCallback
{

    override fun onConfirm()
    {
        // The reminder and notification steps share one try block, and the data clearing has its
        // own. An exception in the first, such as an unparsable streak date, only prints the stack
        // trace and does not skip the clearing.
        try
        {
            val currentTime = Date(System.currentTimeMillis())
            // Today's date is formatted with the same pattern as the fallback. With no stored
            // streak_date, the parse yields today and streak work is rescheduled from the current
            // date.
            val inputDate = AppConstants.dateFormatUnderscore
                .format(currentTime)
            val dateFormat = AppConstants.dateFormatUnderscore
            val date = dateFormat.parse(
                activity.streakPrefs
                    .getString("streak_date", inputDate)
            )
            CommonUtil.scheduleStreakWork(activity, date)
            val notificationManager = activity.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager?
            notificationManager?.cancelAll()
            // Facebook logout runs only when a Facebook session exists, so users who signed in
            // another way skip it.
            if (AccessToken.getCurrentAccessToken() != null)
            {
                LoginManager.getInstance().logOut()
            }
            activity.cancelReminder()
            CommonUtil.cancelContinueLearningReminder(activity)
            CommonUtil.cancelInitialCourseNotifications(activity)
            CommonUtil.cancelNotificationAlarm(activity)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        try
        {
            // Any exception in this block skips every later step. For example, a failing provider
            // delete also skips opening SplashActivity and finishing the activity.
            activity.userCacheManager.clearUserData()
            // These files are cleared completely. The main prefs below lose only the listed keys,
            // so any other key in them survives logout.
            activity.streakPrefs.edit().clear().apply()
            activity.getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("phonenumber", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("profile_alarm", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("personal_chat_alarm", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("user_level", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("weak_topic_test_caching", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("weak_topic_test_api_hit_date", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("is_new_testattempted", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("message_sent_pref", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("test_attempt_pref", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("question_view_pref", Context.MODE_PRIVATE)
                .edit().clear().apply()
            activity.getSharedPreferences("doc_video_view_pref", Context.MODE_PRIVATE)
                .edit().clear().apply()
            // Each edit() and apply() pair is a separate commit, and apply() returns before its
            // write reaches disk.
            activity.prefs.edit().remove("dynamic_test_count").apply()
            activity.prefs.edit().remove("infinity_time_long").apply()
            activity.prefs.edit().remove("infinity_tIMER_show").apply()
            // new_account is set to false rather than removed, so the key is still present after
            // logout, holding false.
            activity.prefs.edit().putBoolean("new_account", false).apply()
            activity.prefs.edit().remove("failed_status").apply()
            activity.prefs.edit().remove("recommended_tests").apply()
            activity.prefs.edit().remove("infinity_back_pressed").apply()
            activity.prefs.edit().remove("skip_test_instructions").apply()
            activity.prefs.edit().remove("catId").apply()
            activity.prefs.edit().remove("dynamic_test_alert").apply()
            activity.prefs.edit().remove("catName").apply()
            activity.prefs.edit().remove("initial_course_notification").apply()
            activity.prefs.edit().remove("banner_data").apply()
            activity.prefs.edit().remove("total_emoney").apply()
            activity.prefs.edit().remove("progress_date").apply()
            activity.prefs.edit().remove("user_activation_read_doc").apply()
            activity.prefs.edit().remove("user_activation_attempt_test").apply()
            activity.prefs.edit().remove("user_activation_watch_video").apply()
            activity.prefs.edit().remove("user_activation_dynamic_test").apply()
            activity.prefs.edit().remove("user_activation_explore_course").apply()
            activity.prefs.edit().remove("user_activation_explore_offer").apply()
            activity.prefs.edit().remove("USER_ACTIVATION_COMPLETE").apply()
            activity.prefs.edit().remove("pref_has_opened_edit_profile").apply()
            activity.prefs.edit().remove("one_tap_cancel_count").apply()
            activity.prefs.edit().remove("learningTime").apply()
            activity.prefs.edit().remove("CorrectAnswer").apply()
            activity.prefs.edit().remove("total_emoney_currency").apply()
            activity.prefs.edit().remove("user_currency_converter").apply()
            activity.prefs.edit().remove("IS_MOBILE_VERIFY").apply()
            activity.prefs.edit().remove("PERCENTAGE_OFF").apply()
            activity.prefs.edit().remove("video_rating_info").apply()
            activity.prefs.edit().remove("doc_rating_info").apply()
            activity.prefs.edit().remove("course_rating_info").apply()
            activity.prefs.edit().remove("chapter_rating_info").apply()
            activity.prefs.edit().remove("test_rating_info").apply()
            activity.prefs.edit().remove("video_morefeedback_list").apply()
            activity.prefs.edit().remove("doc_morefeedback_list").apply()
            activity.prefs.edit().remove("test_morefeedback_list").apply()
            activity.prefs.edit().remove("course_morefeedback_list").apply()
            activity.prefs.edit().remove("chapter_morefeedback_list").apply()
            // The settings prefs are emptied as a whole, unlike the main prefs above.
            activity.settingsPrefs.edit().clear().apply()

            CommonUtil.clearPreferences(activity)

            // With a null selection and null arguments, each provider is asked to delete all rows
            // of its table.
            activity.contentResolver.delete(ActivityFeedOffline.contentUri, null, null)
            activity.contentResolver.delete(TimelineQuestions.contentUri, null, null)
            activity.contentResolver.delete(TimelineDocVideos.contentUri, null, null)
            activity.contentResolver.delete(Courses.contentUri, null, null)
            activity.contentResolver.delete(DailyStreaks.contentUri, null, null)
            activity.contentResolver.delete(DiscussOffline.contentUri, null, null)
            // Deleting the messaging token means pushes sent to the old token no longer reach this
            // install.
            FirebaseMessaging.getInstance().deleteToken()
            activity.firebaseAnalytics.logEvent("Splash_Screen_View", null)
            // The logout extra is set to true for SplashActivity to read.
            activity.startActivity(
                Intent(activity, SplashActivity::class.java).putExtra("logout", true)
            )
            activity.finish()
            // finish() only marks the activity for closing, so this cancellation still runs within
            // the same call.
            WorkManager.getInstance(activity).cancelAllWorkByTag("save_device_data_15min")
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }
}
