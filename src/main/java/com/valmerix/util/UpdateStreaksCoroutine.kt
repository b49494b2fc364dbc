/*
 * Records one day's learning duration as a streak row through a content provider, then may
 * schedule three reminder alarms. Counters come from the previous day's row, are advanced or reset
 * by the duration, and are written to the given date's row by update or insert. After the write an
 * optional callback runs on the main dispatcher; a shared-preference flag then lets the alarms,
 * broadcasts to MyNotificationPublisher at two hours and at 19:00 two and three days out, be
 * scheduled only once. Any exception stops the work and is only printed.
 */
package com.valmerix.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.sqlite.StreakContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

suspend fun updateStreaksCoroutine(
    date: String,
    activity: Activity,
    duration: Long,
    callback: (() -> Unit)? = null
) {
    try {
        // date must be in dd_MM_yyyy form, such as 05_03_2024; rows are addressed by that same
        // string, and text that does not parse throws ParseException into the outer catch.
        val sdf = SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH)
        val dateObj = sdf.parse(date)
        val yesterday = Calendar.getInstance().apply {
            // One calendar day back, so a 23- or 25-hour day across a daylight-saving switch still
            // gives the day before.
            timeInMillis = dateObj.time
            add(Calendar.DATE, -1)
        }
        val yesterdayCal = Calendar.getInstance().apply {
            timeInMillis = dateObj.time
        }
        // yesterdayCal holds the given date itself, so _id is that date's day of the year; for
        // 05_03_2024 it is 65.
        val id = yesterdayCal.get(Calendar.DAY_OF_YEAR)
        val yesterdayDateStr = sdf.format(yesterday.time)
        val yesterdayRow =
            Uri.withAppendedPath(StreakContract.DailyStreaks.CONTENT_URI, yesterdayDateStr)
        val yesterdayQuery = arrayOf(
            "date",
            "streak_count",
            "longest_streak",
            "total_learning_days"
        )
        val cursorPrevious =
            activity.contentResolver.query(yesterdayRow, yesterdayQuery, null, null, null)
        var numuniters: Int
        var longStreak: Int
        var totalLearningDays: Int
        if (cursorPrevious != null && cursorPrevious.moveToFirst()) {
            // Indexes follow the projection: 1 is streak_count, 2 longest_streak, 3
            // total_learning_days.
            numuniters = cursorPrevious.getInt(1)
            longStreak = cursorPrevious.getInt(2)
            totalLearningDays = cursorPrevious.getInt(3)
            cursorPrevious.close()
        } else {
            // With no row for yesterday all three counters start at zero, so after a day without a
            // row even the longest streak and total days restart.
            numuniters = 0
            longStreak = 0
            totalLearningDays = 0
        }
        // Closes a cursor that was returned but had no first row; the found-row branch already
        // closed it.
        cursorPrevious?.takeIf { !it.isClosed }?.close()

        // A duration of at least 600 extends the streak and counts the day; less resets the streak
        // and keeps the totals. Yesterday 4, longest 6, total 20: 700 gives 5, 6, 21 and 300 gives
        // 0, 6, 20.
        if (duration >= 600) {
            numuniters++
            totalLearningDays++
        } else {
            numuniters = 0
        }
        if (numuniters > longStreak) {
            longStreak = numuniters
        }
        // Counters always come from yesterday's row, so a second call for the same date rewrites
        // today's values instead of adding to them.
        val values = ContentValues().apply {
            put("_id", id)
            put("date", date)
            put("duration", duration)
            put("streak_count", numuniters)
            put("longest_streak", longStreak)
            put("total_learning_days", totalLearningDays)
        }

        // Check if today's row exists
        val todayRow =
            Uri.withAppendedPath(StreakContract.DailyStreaks.CONTENT_URI, date)
        val todayQuery = arrayOf(
            "date",
            "streak_count",
            "longest_streak",
            "total_learning_days"
        )
        val cursorToday = activity.contentResolver.query(todayRow, todayQuery, null, null, null)
        // An existing row for the date is updated; otherwise a new row with _id and date is
        // inserted at the table URI.
        if (cursorToday != null && cursorToday.count != 0) {
            cursorToday.close()
            activity.contentResolver.update(todayRow, values, null, null)
        } else {
            activity.contentResolver.insert(StreakContract.DailyStreaks.CONTENT_URI, values)
        }
        if (cursorToday != null && !cursorToday.isClosed) {
            cursorToday.close()
        }

        // Runs after the row is written and before any alarm is set, so it runs even when no
        // reminders are scheduled.
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val catName = prefs.getString("catName", "")


        // Reminders need a live streak and a stored category name that is neither empty nor "0".
        if (numuniters > 0 && !TextUtils.isEmpty(catName) && !catName.equals(
                "0",
                ignoreCase = true
            )
        ) {
            // This function sets the flag after all three alarms and never clears it, so later
            // calls skip scheduling.
            val alreadyNotified = prefs.getBoolean("streak_notifications_set", false)
            if (!alreadyNotified) {
                val intent = Intent(activity, StreakDetailActivityNew::class.java)
                val alarmManager =
                    activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Today at 19:00:00 local time, from the current clock rather than from date; the
                // 2- and 3-day reminders are offsets from it.
                val beginThreadCal = Calendar.getInstance()

                beginThreadCal.timeInMillis = System.currentTimeMillis()
                beginThreadCal[Calendar.HOUR_OF_DAY] = 19
                beginThreadCal[Calendar.MINUTE] = 0
                beginThreadCal[Calendar.SECOND] = 0
                beginThreadCal[Calendar.MILLISECOND] = 0


                // 2 hours - Got 10 minutes?
                var intentNoti = Intent(activity, MyNotificationPublisher::class.java)
                intentNoti.putExtra("intent", intent)
                intentNoti.putExtra("title", "Got 10 minutes?")
                intentNoti.putExtra(
                    "text",
                    "Practice for $catName today and take your streak forward!"
                )
                intentNoti.putExtra("offlineNotificationTypeID", "3148")
                intentNoti.putExtra("offlineNotificationName", "OLN_Got_10_minutes")

                // Each reminder has its own request code (473, 474, 475), so the three
                // PendingIntents stay distinct; cancel then set replaces an earlier alarm for the
                // same code, and FLAG_UPDATE_CURRENT refreshes the extras.
                var pendingIntent = PendingIntent.getBroadcast(
                    activity, 473, intentNoti,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.cancel(pendingIntent)
                        // 7,200,000 ms from now: a call at 10:30 fires at 12:30.
                        alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + (1000 * 60 * 120), // 2 hours
                            pendingIntent
                        )
                    } else {
                        alarmManager.cancel(pendingIntent)
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + (1000 * 60 * 120), // 2 hours
                            pendingIntent
                        )
                    }
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + (1000 * 60 * 120), // 2 hours
                        pendingIntent
                    )
                }


                // Like the 2-hour one, the 2- and 3-day reminders are exact only where exact alarms
                // are allowed; from Android 12 setExact without that permission throws.
                val setAlarm: (Int, Long, PendingIntent) -> Unit =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms())
                        alarmManager::setExact else alarmManager::set
                // 2 days - Don’t break your learning streak!
                intentNoti = Intent(activity, MyNotificationPublisher::class.java)
                intentNoti.putExtra("intent", intent)
                intentNoti.putExtra("title", "Don’t break your learning streak!")
                intentNoti.putExtra(
                    "text",
                    "Continue your preparation for $catName today and carry forward your streak"
                )
                intentNoti.putExtra("offlineNotificationTypeID", "3150")
                intentNoti.putExtra(
                    "offlineNotificationName",
                    "OLN_Don’t_break_your_learning_streak"
                )

                pendingIntent = PendingIntent.getBroadcast(
                    activity, 474, intentNoti,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
                // 172,800,000 ms after today's 19:00: a Monday call fires Wednesday at 19:00.
                setAlarm(
                    AlarmManager.RTC_WAKEUP,
                    beginThreadCal.timeInMillis + (1000 * 60 * 1440 * 2), // 2 days
                    pendingIntent
                )


                // Good Habits Pay Back - 3 days
                intentNoti = Intent(activity, MyNotificationPublisher::class.java)
                intentNoti.putExtra("intent", intent)
                intentNoti.putExtra("title", "Good Habits Pay Back")
                intentNoti.putExtra(
                    "text",
                    "Continue your daily learning for $catName and see yourself growing with your streaks"
                )
                intentNoti.putExtra("offlineNotificationTypeID", "3190")
                intentNoti.putExtra("offlineNotificationName", "OLN_Good_Habits_Pay_Back")


                pendingIntent = PendingIntent.getBroadcast(
                    activity, 475, intentNoti,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
                // Three days after today's 19:00: a Monday call fires Thursday at 19:00.
                setAlarm(
                    AlarmManager.RTC_WAKEUP,
                    beginThreadCal.timeInMillis + (1000 * 60 * 1440 * 3), // 3 days
                    pendingIntent
                )


                // An exception before this line leaves the flag false, so a later call schedules
                // again.
                prefs.edit().putBoolean("streak_notifications_set", true).apply()

            }
        }

    } catch (e: Exception) {
        // Parse, provider and alarm failures all end here; if one occurs before the callback, the
        // callback never runs.
        e.printStackTrace()
    }
}
