/*
 * Holds one shared singleton of helpers for a course-learning app: date checks, a device-limit
 * check with sign-out, local alarm reminders, a check for courses missing from local storage, and
 * referral sharing. The date checks compare stored "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" strings with
 * the device clock, and currentDateTime writes the second form. enforceDeviceRestriction and
 * shareReferral assign the shared prefs field, and the network callbacks read it later.
 * scheduleCourseReminders and cancelCourseNotifications rely on the same five PendingIntent
 * request codes, so one can cancel what the other set.
 */
package com.valmerix.util

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.valmerix.Course.CourseActivity
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.asynctask.BackgroundTaskLauncher
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseList
import com.valmerix.datamodels.ExpiryInfo
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.service.EditProfileReminder
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.signin_signup.ui.SliderActivity
import com.valmerix.sqlite.ActivityFeedContract
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.sqlite.CourseContract
import com.valmerix.sqlite.StreakContract
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

object AppUtils2 {

    /**
     * Default SharedPreferences, assigned by enforceDeviceRestriction and shareReferral; reading
     * it before either has run throws UninitializedPropertyAccessException, and the device-check
     * callbacks write to it after the call has returned.
     */
    lateinit var prefs: SharedPreferences

    /**
     * True when previousDate is today or later, and also true for an empty string. Today is passed
     * through the same formatter, so both sides become local midnight and the time of day never
     * counts: yesterday's date gives false, today's or tomorrow's gives true.
     */
    fun isNotAfterToday(previousDate: String): Boolean {

        if (previousDate.isEmpty())
            return true

        // The pattern is fixed by the caller's storage format; a string that does not fit makes
        // parse throw ParseException, which is not caught here.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(previousDate)

        val calendar = Calendar.getInstance()
        val todayDate = String.format(
            "%04d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val presentDate = sdf.parse(todayDate)

        presentDate.toString()

        // Equal dates give after() == false, so the result is true on the same day.
        return !presentDate.after(date)
    }

    /**
     * True when previousDate is today or earlier, and true for an empty string. Tomorrow's date
     * gives false; today's or any past date gives true.
     */
    fun isNotBeforeToday(previousDate: String): Boolean {

        if (previousDate.isEmpty())
            return true

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(previousDate)

        val calendar = Calendar.getInstance()
        val todayDate = String.format(
            "%04d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val presentDate = sdf.parse(todayDate)

        presentDate.toString()

        // Equal dates give before() == false, so today counts as not before.
        return !presentDate.before(date)
    }

    /**
     * True when previousDate is strictly earlier than today. An empty string also returns true, so
     * callers treat a missing date as already past.
     */
    fun isBeforeToday(previousDate: String): Boolean {

        if (previousDate.isEmpty())
            return true

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(previousDate)

        val calendar = Calendar.getInstance()
        // The month and day are not zero-padded here, which the parser still accepts, because
        // numeric fields with separators between them are read with any number of digits.
        val todayDate = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
            calendar.get(
                Calendar.DAY_OF_MONTH
            )
        }"
        val presentDate = sdf.parse(todayDate)

        presentDate.toString()
        // The same day gives false, because both values are local midnight and after() is strict.
        return presentDate.after(date)
    }

    /**
     * Writes the "yyyy-MM-dd HH:mm" form that the isOlderThan helpers parse. The English locale
     * keeps the digits ASCII, so the stored value reads back on any device.
     */
    @JvmStatic
    fun currentDateTime(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())
    }

    /**
     * No empty-string guard, so the argument must be a parseable "yyyy-MM-dd HH:mm" value or parse
     * throws ParseException.
     */
    fun isOlderThan72Hours(previousDate: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        val previousTime = sdf.parse(previousDate).time
        val diff: Long = Date().time - previousTime
        // toHours truncates, so 71 hours 59 minutes gives 71 and false; a time in the future gives
        // a negative diff and false.
        return TimeUnit.MILLISECONDS.toHours(diff) >= 72
    }

    /**
     * An empty string returns false, so a value that was never stored never counts as stale.
     */
    @JvmStatic
    fun isOlderThan24Hours(previousDate: String): Boolean {
        if (previousDate.isEmpty())
            return false

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        val previousTime = sdf.parse(previousDate).time
        val diff: Long = Date().time - previousTime
        // toHours truncates: 23h59m ago gives 23 and false, 24h00m gives true.
        return TimeUnit.MILLISECONDS.toHours(diff) >= 24
    }

    /**
     * Minutes are stored only to the minute, so the age is measured from the start of that minute.
     */
    fun isOlderThan15Minutes(previousDate: String): Boolean {
        if (previousDate.isEmpty())
            return false

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        val previousTime = sdf.parse(previousDate).time
        val diff: Long = Date().time - previousTime
        // Integer division gives whole minutes: 899,999 ms is 14 and false, 900,000 ms is 15 and
        // true.
        return diff / (60 * 1000) >= 15
    }

    /**
     * Takes a date-only value, so the age is counted from local midnight of that day up to the
     * current instant. Empty returns false.
     */
    @JvmStatic
    fun isOlderThanAWeek(previousDate: String): Boolean {
        if (previousDate.isEmpty())
            return false

        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(previousDate)
        // If parse yields null, the start becomes epoch zero and the diff is huge, so the result
        // is true.
        val previousTime = date?.time ?: 0L

        val diff: Long = currentTime - previousTime

        // toDays truncates. A date seven calendar days back is at least seven full days old once
        // midnight has passed, so it gives true; six days back gives false.
        return TimeUnit.MILLISECONDS.toDays(diff) >= 7
    }

    /**
     * Asks the server whether this device may still be used and, if not, signs the user out and
     * wipes local data. Nothing happens offline or when no user name is cached. The result arrives
     * asynchronously through the ResponseResolver callbacks, after this method has returned.
     */
    fun enforceDeviceRestriction(
        activity: Activity, firebaseAnalyticsObject: FirebaseAnalytics
    ) {
        if (!CommonUtil.isNetworkAvailable(activity)) {
            return
        }

        val userCacheManager = UserCacheManager((activity))
        // Assigned here because the callbacks below write to the shared field after this method
        // returns.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        var carrierName = ""
        val telephonyManager =
            activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (telephonyManager != null) {
            carrierName = telephonyManager.simOperatorName
            AppConstants.carrierNameKey = telephonyManager.simOperatorName
            AppConstants.countryCodeKey = telephonyManager.networkCountryIso
        }
        // The request needs a signed-in user; with an empty user name, the method returns after
        // the telephony step.
        if (!TextUtils.isEmpty(userCacheManager.getUserName())) {
            val connectionType = CommonUtil.getNetworkType(activity)
            val builder = CommonParams.Builder()
            // CommonParams.Builder.put takes the value first and the key second, in every call
            // below.
            builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
            builder.put(prefs.getString("AndroidAdvertiserId", ""), "androidId")
            builder.put(Build.VERSION.RELEASE, "androidVersion")
            builder.put("5.5.7_bcom", "appVersion")
            builder.put(carrierName, "carrierName")
            builder.put(connectionType, "connectionMode")
            builder.put(Build.BRAND, "brand")
            builder.put(Build.MODEL, "model")
            builder.put(Build.MANUFACTURER, "manufacturer")
            val commonParams: CommonParams =
                com.valmerix.retrofit2.CommonParams(builder)
            prefs.getString("AndroidAdvertiserId", "")
            Objects.toString(commonParams.getMap())
            // Enqueued, so the call runs off the main thread and the callbacks fire later on the
            // activity passed to ResponseResolver.
            val call = RestClient.getApiInterface().checkDeviceUseAllowed(commonParams.getMap())
            call.enqueue(object :
                ResponseResolver<CourseList?>(activity, "CheckDeviceUseAllowed", commonParams.toString()) {
                // The response body carries the verdict; an allowed device only resets the
                // restriction flag, and the sign-out path runs only when isDeviceAllowed() is
                // false.
                public override fun success(coursePresent: CourseList?) {
                    Objects.toString(coursePresent)
                    if (coursePresent!!.isDeviceAllowed()) {
                        prefs.edit().putBoolean("infinity_device_restricted", false).apply()
                        return
                    } else {
                        // Device limit reached: sign the user out and wipe local data
                        val bundle = Bundle()
                        // Logged with no parameters before any cleanup, so the event is recorded
                        // even if a later step throws.
                        firebaseAnalyticsObject.logEvent("App_device_restriction_triggered", null)
                        if (RatingDialogHelper.feedbackDialog != null) {
                            RatingDialogHelper.feedbackDialog!!.dismiss()
                        }

                        // The cleanup runs as one block. If any step throws, the rest is skipped,
                        // including the move to SliderActivity, and the exception is only printed.
                        // A stored streak date in another format falls back to today.
                        try {
                            val streakPref = activity.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE)
                            val userLevelPref = activity.getSharedPreferences("user_level", Context.MODE_PRIVATE)
                            // A missing key falls back to today's date in the same ISO format, so
                            // the parse below gets a valid value.
                            val streakDate = streakPref.getString("streak_date", AppConstants.dateFormatIso.format(Date()))!!
                            val streakLastSyncDate = try { AppConstants.dateFormatIso.parse(streakDate) } catch (e: ParseException) { null }
                                ?: Date()
                            // The streak date is read before streakPref is cleared further down;
                            // reversing that order would lose the date.
                            CommonUtil.scheduleStreakWork(activity, streakLastSyncDate)
                            val notificationManager = activity.getSystemService(
                                Context.NOTIFICATION_SERVICE
                            ) as NotificationManager?
                            notificationManager?.cancelAll()
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut()
                            }
                            // Request code 0 with the same component rebuilds a PendingIntent that
                            // matches the reminder alarm, because matching ignores extras, so the
                            // cancel finds it.
                            val alarmIntent1 = Intent(activity, EditProfileReminder::class.java)
                            val pendingIntent1 = PendingIntent.getBroadcast(
                                activity,
                                0,
                                alarmIntent1,
                                PendingIntent.FLAG_IMMUTABLE
                            )
                            val alarmManager =
                                activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                            alarmManager?.cancel(pendingIntent1)
                            // Each of these helpers cancels a group of alarms that this class or
                            // CommonUtil scheduled.
                            CommonUtil.cancelContinueLearningReminder(activity)
                            CommonUtil.cancelInitialCourseNotifications(activity)
                            CommonUtil.cancelNotificationAlarm(activity)
                            // User data is cleared after the alarms are cancelled, so no reminder
                            // built from the old account fires afterwards.
                            userCacheManager.clearUserData()
                            userCacheManager.preferences?.edit()?.remove("prefs_previous_login")?.apply()
                            streakPref.edit().clear().apply()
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
                            activity.getSharedPreferences("message_sent_pref", Context.MODE_PRIVATE)
                                .edit().clear().apply()
                            activity.getSharedPreferences("test_attempt_pref", Context.MODE_PRIVATE)
                                .edit().clear().apply()
                            activity.getSharedPreferences("question_view_pref", Context.MODE_PRIVATE)
                                .edit().clear().apply()
                            activity.getSharedPreferences("doc_video_view_pref", Context.MODE_PRIVATE)
                                .edit().clear().apply()

                            prefs.edit().remove("dynamic_test_count").apply()
                            prefs.edit().remove("infinity_time_long").apply()
                            prefs.edit().putBoolean("new_account", false).apply()
                            prefs.edit().remove("failed_status").apply()
                            prefs.edit().remove("recommended_tests").apply()
                            prefs.edit().remove("infinity_back_pressed").apply()
                            prefs.edit().remove("skip_test_instructions").apply()
                            prefs.edit().remove("catId").apply()
                            prefs.edit().remove("CHECKDEVICE_API_CALL_DATE").apply()
                            prefs.edit().remove("CHECKDEVICE_API_CALL_TIME").apply()
                            prefs.edit().remove("dynamic_test_alert").apply()
                            prefs.edit().remove("catName").apply()
                            prefs.edit().remove("initial_course_notification").apply()
                            prefs.edit().remove("banner_data").apply()
                            prefs.edit().remove("total_emoney").apply()
                            prefs.edit().remove("total_emoney_currency").apply()
                            prefs.edit().remove("progress_date").apply()
                            prefs.edit().remove("user_activation_read_doc").apply()
                            prefs.edit().remove("user_activation_attempt_test").apply()
                            prefs.edit().remove("user_activation_watch_video").apply()
                            prefs.edit().remove("user_activation_dynamic_test").apply()
                            prefs.edit().remove("user_activation_explore_course").apply()
                            prefs.edit().remove("user_activation_explore_offer").apply()
                            prefs.edit().remove("USER_ACTIVATION_COMPLETE_PROFILE").apply()
                            prefs.edit().remove("user_activation_course").apply()
                            prefs.edit().remove("pref_has_opened_edit_profile").apply()
                            prefs.edit().remove("one_tap_cancel_count").apply()
                            prefs.edit().remove("learningTime").apply()
                            prefs.edit().remove("CorrectAnswer").apply()
                            // Set to true among the removals, so the next screen and later
                            // launches can see that the sign-out came from the device limit.
                            prefs.edit().putBoolean("infinity_device_restricted", true).apply()
                            prefs.edit().remove("total_emoney_currency").apply()
                            prefs.edit().remove("user_currency_converter").apply()
                            userLevelPref.edit().clear().apply()


                            // After the named keys, every row is deleted from each of these
                            // content providers, removing the old user's offline feed, courses,
                            // streaks and discussions.
                            CommonUtil.clearPreferences(activity)
                            activity.contentResolver.delete(ActivityFeedContract.ActivityFeedOffline.contentUri, null, null)
                            activity.contentResolver.delete(ActivityFeedContract.TimelineQuestions.contentUri, null, null)
                            activity.contentResolver.delete(ActivityFeedContract.TimelineDocVideos.contentUri, null, null)
                            activity.contentResolver.delete(CourseContract.Courses.contentUri, null, null)
                            activity.contentResolver.delete(StreakContract.DailyStreaks.contentUri, null, null)
                            activity.contentResolver.delete(ContentPageContract.DiscussOffline.contentUri, null, null)

                            // Deleting the messaging token stops pushes addressed to the old
                            // install token.
                            FirebaseMessaging.getInstance().deleteToken()
                            CommonUtil.clearCachedPreferences(prefs, activity.contentResolver)

                            // SliderActivity receives logout=true and the whole server response as
                            // JSON under "device_limit"; finish() removes the current screen from
                            // the back stack.
                            bundle.putBoolean("logout", true)
                            bundle.putString("device_limit", Gson().toJson(coursePresent))
                            val intent = Intent(activity, SliderActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                            activity.finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A failed request resets the flag to false, so a network or server error never
                // leaves the device marked restricted.
                override fun onError(error: APIError) {
                    prefs.edit().putBoolean("infinity_device_restricted", false).apply()
                }
            })
        }
    }

    /**
     * Cancels the five course reminders that scheduleCourseReminders sets, but only when the
     * "initial_course_notification" flag is true. The course argument does not affect which alarms
     * are cancelled.
     */
    fun cancelCourseNotifications(
        activity: FragmentActivity,
        course: Course?
    ) {
        val prefs: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        val isInitialCoursesNotificationSet =
            prefs.getBoolean("initial_course_notification", false)
        if (isInitialCoursesNotificationSet) {
            val intent = Intent(activity, MyNotificationPublisher::class.java)
            // The request codes 3464 and 3536 to 3539 and the bare MyNotificationPublisher intent
            // must match those used when scheduling; PendingIntent matching ignores extras, so
            // these find the alarms that carried course data.
            val pendingIntent = PendingIntent.getBroadcast(
                activity, 3464, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val pendingIntent2 = PendingIntent.getBroadcast(
                activity, 3536, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val pendingIntent3 = PendingIntent.getBroadcast(
                activity, 3537, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val pendingIntent4 = PendingIntent.getBroadcast(
                activity, 3538, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val pendingIntent5 = PendingIntent.getBroadcast(
                activity, 3539, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager =
                activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            alarmManager.cancel(pendingIntent2)
            alarmManager.cancel(pendingIntent3)
            alarmManager.cancel(pendingIntent4)
            alarmManager.cancel(pendingIntent5)
        }
    }

    /**
     * Schedules one offer notification at the next local midnight that opens PaymentBaseActivity,
     * then records "infinity_notifications_set". Any exception is printed and the flag stays
     * unset.
     */
    fun scheduleInfinityOfferNotification(activity: FragmentActivity, catName: String) {
        try {
            // A blank category or the value "0" means there is nothing to name in the text, so no
            // alarm is set.
            if (TextUtils.isEmpty(catName) || catName.equals("0", ignoreCase = true)) {
                return
            }

            val calendar: Calendar = Calendar.getInstance()
            val alarmManager =
                activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intentMain = Intent(activity, PaymentBaseActivity::class.java)

            val alarmIntent = Intent(activity, MyNotificationPublisher::class.java)
            alarmIntent.putExtra("intent", intentMain)
            alarmIntent.putExtra("title", "ValmeRix Infinity Launch Offer")
            alarmIntent.putExtra("inviteCode", "VALMERIX200")
            alarmIntent.putExtra(
                "text",
                "All that you would need for your perfect score in ${catName}, now available at one place. Get it all today with the launch offer"
            )
            alarmIntent.putExtra("offlineNotificationTypeID", "3178")
            alarmIntent.putExtra("offlineNotificationName", "OLN_ValmeRix_Infinity_Launch_Offer")

            // The fixed request code 373 means each call replaces the previous offer alarm instead
            // of adding a new one.
            var pendingIntent = PendingIntent.getBroadcast(activity, 373, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            calendar.timeInMillis = System.currentTimeMillis() + 2 * 60 * 1000


            // The trigger is the midnight that starts the day two minutes from now. When that
            // midnight has already passed, it moves on one day, so the alarm always falls at the
            // next midnight ahead. From 23:58 on, the two minutes already cross into the next day.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            if (calendar.timeInMillis <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // From Android 12 on, exact alarms need permission; without it the alarm falls back to
            // an inexact set() that the system may delay. Cancelling first drops any pending alarm
            // for the same PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            } else {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }

            val prefs: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            // Written only after scheduling succeeds, because a throw above jumps to the catch.
            prefs.edit().putBoolean("infinity_notifications_set", true).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds which course ids have no row in the local courses provider and hands those ids to
     * BackgroundTaskLauncher.processList. Any exception, for example from a query, is swallowed
     * and the rest of the list is skipped.
     */
    fun fetchMissingCourses(
        activity: FragmentActivity,
        userCacheManager: UserCacheManager,
        courselist: ArrayList<String>
    ) {

        try {
            val missingCourses = ArrayList<String>()
            for (i in courselist.indices) {
                val cid: String = courselist[i]
                // Each id is appended as a path segment, so one query per id asks for that
                // course's row.
                val uriWithId = Uri.withAppendedPath(CourseContract.Courses.contentUri, cid)
                val cursor = activity.contentResolver.query(
                    uriWithId,
                    arrayOf("_id", "course_id"),
                    null,
                    null,
                    null
                )
                // A null cursor and an empty cursor both count as missing; the cursor is closed on
                // both paths. With ids [a, b, c] and only b absent, missingCourses becomes [b].
                // Repeated ids are checked, and added, once per occurrence.
                if (cursor != null && cursor.count != 0) {
                    cursor.close()
                } else {
                    cursor?.close()
                    missingCourses.add(cid)
                }
            }
            // Nothing is launched when every course is present.
            if (missingCourses.size != 0) {
                val backgroundTaskLauncher = BackgroundTaskLauncher(
                    activity,
                    userCacheManager.getUserName()
                )
                val courseIds =
                    missingCourses.toTypedArray().copyOf()
                courseIds.toString()
                // Only fetch while the launching activity is still alive
                if (backgroundTaskLauncher.activityRef.get() != null) {
                    backgroundTaskLauncher.processList(ArrayList(courseIds.asList()))
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Shares a referral message through an app chosen by option: 0 opens a system chooser, 1
     * targets the com.whatsapp package, 2 targets the Facebook app package, 3 targets com.whatsapp
     * with msg instead of the referral text. Any other option builds the intent and does nothing.
     */
    fun shareReferral(option: Int, mContext: Context, firebaseAnalytics: FirebaseAnalytics, msg: String) {
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext)
        // The invite text's fixed "₹50" amount is replaced by the stored converted amount, and the
        // stored value "50" is used when none is saved.
        var textToShare = mContext.getString(StringRes.invite_link).replace("₹50", prefs.getString("converted_earn_emoney","50").toString())
        // Keeps the first 99 characters; the text must be at least 99 characters long after the
        // replacement, or substring throws StringIndexOutOfBoundsException.
        textToShare = textToShare.substring(0, 99)
        val couponCode = prefs.getString("user_coupon_code", "")
        // The coupon code appears on its own line and again as the Play Store referrer parameter,
        // both read from "user_coupon_code" and both empty when it is not stored.
        textToShare = """$textToShare
$couponCode
https://play.google.com/store/apps/details?id=com.valmerix&referrer=${prefs.getString("user_coupon_code", "")}"""

        // Only option 3 sends the caller's msg; every other option sends the built referral text.
        val shareIntent = android.content.Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, if (option != 3) textToShare else msg)
        val manager: PackageManager = mContext.packageManager
        val bundle = Bundle()
        bundle.putString("Screen_Name", "Learn Screen")

        // Options 0, 1 and 3 log an analytics event tagged "Learn Screen"; option 2 logs none.
        when (option) {
            2 -> {
                // resolveActivity returns null when no activity in that package handles
                // ACTION_SEND, which is the only case that shows the "not installed" toast.
                shareIntent.setPackage("com.facebook.katana")
                if (shareIntent.resolveActivity(manager) != null) {
                    mContext.startActivity(shareIntent)
                } else {
                    Toast.makeText(
                        mContext,
                        "Facebook application not installed.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            1 -> {
                firebaseAnalytics.logEvent("Share_with_friend_whatsapp", bundle)
                shareIntent.setPackage("com.whatsapp")
                if (shareIntent.resolveActivity(manager) != null) {
                    mContext.startActivity(shareIntent)
                } else {
                    Toast.makeText(mContext, "WhatsApp application not installed.", Toast.LENGTH_LONG).show()
                }
            }

            // The chooser is shown only when some app can handle plain-text sends.
            0 -> {
                firebaseAnalytics.logEvent("Share_with_friend_share", bundle)
                if (shareIntent.resolveActivity(manager) != null) {
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share using"))
                } else {
                    Toast.makeText(mContext, StringRes.something_went_wrong, Toast.LENGTH_LONG)
                        .show()
                }
            }

            3 -> {
                firebaseAnalytics.logEvent("Ai_Share_with_whatsapp", bundle)
                shareIntent.setPackage("com.whatsapp")
                if (shareIntent.resolveActivity(manager) != null) {
                    mContext.startActivity(shareIntent)
                } else {
                    Toast.makeText(mContext, "WhatsApp application not installed.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Schedules up to five "Recommended Course" notifications that open CourseActivity at
     * increasing delays: course1 after 10 minutes, then 1, 2, 6 and 24 hours for courses 2 to 5.
     * Null courses are skipped, and each course has its own request code, so the alarms coexist.
     */
    fun scheduleCourseReminders(
        activity: FragmentActivity,
        course1: Course,
        course2: Course?,
        course3: Course?,
        course4: Course?,
        course5: Course?
    ) {
        val main = Intent(activity, CourseActivity::class.java)

        var intent = Intent(activity, MyNotificationPublisher::class.java)
        intent.putExtra("courseId", course1.courseIdString)
        intent.putExtra("intent", main)
        intent.putExtra("title", "Recommended Course for You!")
        intent.putExtra("text", course1.title)
        intent.putExtra("icon", DrawableIds.course_noti)
        intent.putExtra("offlineNotificationTypeID", "3176")
        intent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")

        // Request code 3464 with FLAG_UPDATE_CURRENT replaces the extras of an earlier course1
        // alarm, so calling again moves the reminder instead of adding one.
        var pendingIntent = PendingIntent.getBroadcast(activity, 3464, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Same rule as the other alarms: exact when allowed, inexact set() on Android 12+ without
        // permission; 10 * 60 * 1000 is 600,000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), pendingIntent)
            } else {
                alarmManager.cancel(pendingIntent)
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), pendingIntent)
            }
        } else {
            try {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 60 * 1000), pendingIntent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        // Each later course repeats the course1 setup with its own code and delay, and each is
        // wrapped in try so a failure skips only that alarm.
        if (course2 != null) {

            val intentMain = Intent(activity, CourseActivity::class.java)

            intent = Intent(activity, MyNotificationPublisher::class.java)
            intent.putExtra("courseId", course2.courseIdString)
            intent.putExtra("intent", intentMain)
            intent.putExtra("title", "Recommended Course for You!")
            intent.putExtra("text", course2.title)
            intent.putExtra("icon", DrawableIds.course_noti)
            intent.putExtra("offlineNotificationTypeID", "3176")
            intent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")

            // Request code 3536 with a delay of 3,600,000 ms (one hour).
            pendingIntent = PendingIntent.getBroadcast(activity, 3536, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000), pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000), pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000), pendingIntent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (course3 != null) {

            val intentMain = Intent(activity, CourseActivity::class.java)

            intent = Intent(activity, MyNotificationPublisher::class.java)
            intent.putExtra("courseId", course3.courseIdString)
            intent.putExtra("intent", intentMain)
            intent.putExtra("title", "Recommended Course for You!")
            intent.putExtra("text", course3.title)
            intent.putExtra("icon", DrawableIds.course_noti)
            intent.putExtra("offlineNotificationTypeID", "3176")
            intent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")

            // Request code 3537; the delay is 7,200,000 ms, which still fits in Int.
            pendingIntent = PendingIntent.getBroadcast(activity, 3537, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 2), pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 2), pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 2), pendingIntent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (course4 != null) {

            val intentMain = Intent(activity, CourseActivity::class.java)

            intent = Intent(activity, MyNotificationPublisher::class.java)
            intent.putExtra("courseId", course4.courseIdString)
            intent.putExtra("intent", intentMain)
            intent.putExtra("title", "Recommended Course for You!")
            intent.putExtra("text", course4.title)
            intent.putExtra("icon", DrawableIds.course_noti)
            intent.putExtra("offlineNotificationTypeID", "3176")
            intent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")

            // Request code 3538; the Long factor makes the six-hour delay (21,600,000 ms) a Long.
            pendingIntent = PendingIntent.getBroadcast(activity, 3538, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 6L), pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 6L), pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 6L), pendingIntent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (course5 != null) {

            val intentMain = Intent(activity, CourseActivity::class.java)

            intent = Intent(activity, MyNotificationPublisher::class.java)
            intent.putExtra("courseId", course5.courseIdString)
            intent.putExtra("intent", intentMain)
            intent.putExtra("title", "Recommended Course for You!")
            intent.putExtra("text", course5.title)
            intent.putExtra("icon", DrawableIds.course_noti)
            intent.putExtra("offlineNotificationTypeID", "3176")
            intent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")

            // Request code 3539 with a delay of 86,400,000 ms (24 hours), the last of the five
            // codes that cancelCourseNotifications rebuilds.
            pendingIntent = PendingIntent.getBroadcast(activity, 3539, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 24L), pendingIntent)
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 24L), pendingIntent)
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (60 * 60 * 1000 * 24L), pendingIntent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns tomorrow as a short month name and a two-digit day in the default locale.
     */
    @JvmStatic
    fun getTomorrowDate(): String {
        val df: DateFormat = SimpleDateFormat("MMM dd")
        val c = Calendar.getInstance()
        c.time = Date()
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a month becomes
        // day 01 of the next month.
        c.add(Calendar.DAY_OF_YEAR, 1)
        return df.format(c.time)
    }

    /**
     * Sorts an expiry time into one of two windows. It returns ExpiryInfo when the expiry is less
     * than 21 whole days ahead, or lies in the past by no more than 60 days, and returns null
     * otherwise, including for empty or unparseable input.
     */
    fun parseTimeWindow(expiryDetails: String?): ExpiryInfo? {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val expiryInfo = ExpiryInfo()
        if (!TextUtils.isEmpty(expiryDetails)) {
            var endDate: Date? = null
            try {
                // An unparseable string leaves endDate null, which falls through to the null
                // return.
                endDate = dateFormat.parse(expiryDetails)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (endDate != null) {
                var isIn60Days = false
                var isIn21Days = false
                var ms: Long = 0
                // Past expiry: only the 60-day grace test applies, and timeDiff stays 0.
                if (endDate.time < System.currentTimeMillis()) {
                    val cal: Calendar = Calendar.getInstance()
                    try {
                        cal.time = dateFormat.parse(expiryDetails)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    // Expired 59 days ago gives true, because expiry plus 60 days is still ahead;
                    // expired 61 days ago gives false and leads to null.
                    cal.add(Calendar.DATE, 60)
                    isIn60Days = cal.timeInMillis >= System.currentTimeMillis()
                } else {
                    // Future expiry: ms is the remaining time, which is stored as timeDiff when
                    // the window matches.
                    ms = endDate.time - System.currentTimeMillis()
                    // Whole days are truncated: 20 days 23 hours gives 20 and true, 21 days 1 hour
                    // gives 21 and false, and so null.
                    isIn21Days = (ms / (24 * 60 * 60 * 1000)).toInt() < 21
                }
                // Only one flag can be true, since each comes from a different branch; the caller
                // tells the cases apart by which flag is set.
                if (isIn60Days || isIn21Days) {
                    expiryInfo.isIn60Days = isIn60Days
                    expiryInfo.isIn21Days = isIn21Days
                    expiryInfo.timeDiff = ms
                    return expiryInfo
                }
            }
        }
        return null
    }
}
