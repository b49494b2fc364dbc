/*
 * Schedules offline notification alarms after a three-second pause: two daily-streak reminders for
 * tomorrow at 12:00, a one-time pair of group feature notices at 14:00 one and five days ahead, a
 * weekly report on Sunday at 08:00 and a monthly report on the 1st at 10:00. Every alarm fires a
 * broadcast PendingIntent to MyNotificationPublisher, whose extras carry the tap-through intent,
 * title, text and tracking IDs, and a distinct request code keeps the alarms apart. The first two
 * groups sit in their own try blocks, so a failure skips only that group; the report alarms are
 * unguarded.
 */
package com.valmerix.home

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.valmerix.DrawableIds
import com.valmerix.activity.GroupChatActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.util.CommonUtil
import com.valmerix.payment.ui.PaymentBaseActivity
import java.util.Calendar
import kotlinx.coroutines.delay

/**
 * Must be called from a coroutine; the receiving HomeActivity serves as the Context for the alarm
 * service, the intents and the PendingIntents.
 */
suspend fun HomeActivity.scheduleNotificationsCoroutine() {
    // delay is cancellable, so if the calling scope is cancelled during these three seconds
    // nothing below runs and no alarm is scheduled.
    delay(3000)

    /** schedule daily streak offline notifications*/
    try {
        // TextUtils.isEmpty is true for null as well as empty text, so the streak reminders need a
        // non-empty enrolled category name that is not "0" in any letter case.
        if (!TextUtils.isEmpty(homeViewModel.catNameEnrolled) &&
            !homeViewModel.catNameEnrolled.equals("0", ignoreCase = true)) {

            var nextIntent : Intent
            // A null userData makes the !! throw NullPointerException, which the catch at the end
            // of this block swallows, so neither streak alarm is set.
            val userData = homeViewModel.userData!!
            // The intent placed in the "intent" extra of both reminders is the payment screen for
            // users who are not subscribed and the streak detail screen for subscribed ones.
            if (!userData.isSubscribed())
                nextIntent = Intent(this, PaymentBaseActivity::class.java)
            else
                nextIntent =  Intent(this, StreakDetailActivityNew::class.java)

            val alarmManager =
                getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Pins the calendar to today at 12:00:00.000 local time. Each alarm below adds 24
            // hours, so a run at 09:30 and a run at 18:00 on the same day both target 12:00 the
            // next day, apart from daylight-saving shifts.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar[Calendar.HOUR_OF_DAY] = 12
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val intent = Intent(this, MyNotificationPublisher::class.java)
            intent.putExtra("intent", nextIntent)
            intent.putExtra("title","Got 10 minutes?")
            intent.putExtra("text", "Practice for " +  homeViewModel.catNameEnrolled + " today and take your streak forward!")
            intent.putExtra("offlineNotificationTypeID", "3148")
            intent.putExtra("offlineNotificationName", "OLN_Got_10_minutes")

            // FLAG_UPDATE_CURRENT makes a repeat call replace the extras of an existing matching
            // PendingIntent, and FLAG_IMMUTABLE supplies the mutability flag that Android 12 and
            // later require.
            val addFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // Both reminders wrap intents for the same receiver class that differ only in extras,
            // which PendingIntent matching ignores, so request codes 473 and 474 are what keep
            // them as two separate PendingIntents.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                473,
                intent,
                addFlags
            )
            // From Android 12, setExact needs canScheduleExactAlarms to be true and throws
            // SecurityException otherwise, so the inexact set is used as the fallback; earlier
            // versions call setExact directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(alarmManager.canScheduleExactAlarms()){
                    // Cancelling first removes any alarm still held for this PendingIntent from an
                    // earlier run before the new time is registered.
                    alarmManager.cancel(pendingIntent)
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, evaluated as Int and well within its
                    // range before it is added to the Long time.
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 24 * 60 * 60 * 1000,
                        pendingIntent
                    )
                }
                else{
                    alarmManager.cancel(pendingIntent)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 24 * 60 * 60 * 1000,
                        pendingIntent
                    )
                }
            }
            else {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis + 24 * 60 * 60 * 1000,
                    pendingIntent
                )
            }

            val intent2 = Intent(this, MyNotificationPublisher::class.java)
            intent2.putExtra("intent", nextIntent)
            intent2.putExtra("title","Don’t break your learning streak!")
            intent2.putExtra("text", "Continue your preparation for " +  homeViewModel.catNameEnrolled + " today and carry forward your streak")
            intent2.putExtra("offlineNotificationTypeID", "3150")
            intent2.putExtra("offlineNotificationName", "OLN_Don’t_break_your_learning_streak")

            val addFlags2 = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // Both reminders read the same calendar, so they are due at the same moment as two
            // separate alarms.
            val pendingIntent2 = PendingIntent.getBroadcast(
                this,
                474,
                intent2,
                addFlags2
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(alarmManager.canScheduleExactAlarms()){
                    alarmManager.cancel(pendingIntent2)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 24 * 60 * 60 * 1000,
                        pendingIntent2
                    )
                }
                else{
                    alarmManager.cancel(pendingIntent2)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 24 * 60 * 60 * 1000,
                        pendingIntent2
                    )

                    // On this inexact path the first reminder's alarm is cancelled and set again
                    // for the same time, replacing the one registered in the matching branch
                    // above.
                    alarmManager.cancel(pendingIntent)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 24 * 60 * 60 * 1000,
                        pendingIntent
                    )
                }
            }
            else {
                alarmManager.cancel(pendingIntent2)
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis + 24 * 60 * 60 * 1000,
                    pendingIntent2
                )
            }
        }
    } catch (_: Exception) {
    }


    /** schedule group notification received offline */
    try {
        // The preference flag is written only at the end of this block, so an exception before
        // that point leaves it false and both notices are tried again on the next call; a null
        // defaultPreferences throws here and is swallowed.
        if (!homeViewModel.defaultPreferences!!.getBoolean("class_group_notifications_set", false)) {
            var nextIntent : Intent
            val `extras` =  Bundle()
            // Missing "catId" or "catName" values fall back to "0"; the !! in the condition above
            // has already ruled out a null preferences object.
            `extras`.putString("chat_group_id", homeViewModel.defaultPreferences?.getString("catId", "0"))
            `extras`.putString("chat_group_name", homeViewModel.defaultPreferences?.getString("catName", "0"))
            nextIntent = Intent(this.activeActivity, GroupChatActivity::class.java)
            nextIntent.putExtras(`extras`)
            nextIntent.putExtra("offlineNotificationClicked", true)

            val alarmManager =
                getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Today at 14:00:00.000; the two notices land 1 and 5 days after it, so a run on a
            // Monday gives Tuesday 14:00 and Saturday 14:00.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 14)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // set notification after 24 hour
            val intent = Intent(this, MyNotificationPublisher::class.java)
            intent.putExtra("intent", nextIntent)
            intent.putExtra("title","Feature Update: StudyHub Groups")
            intent.putExtra("text", "Now you can connect with your friends and other like minded students on StudyHub’s open groups! Jump in, invite your friends, start sharing, and let the competitions begin!")
            intent.putExtra("offlineNotificationTypeID", "3152")
            intent.putExtra("offlineNotificationName", "OLN_Feature_Update_ValmeRix_Groups")

            val addFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val pendingIntent = PendingIntent.getBroadcast(
                this,
                66546,
                intent,
                addFlags
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(alarmManager.canScheduleExactAlarms()){
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 1*24*60 * 60 * 1000,
                        pendingIntent
                    )
                }
                else{
                    alarmManager.cancel(pendingIntent)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 1*24*60 * 60 * 1000,
                        pendingIntent
                    )
                }
            }
            else {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis + 1*24*60 * 60 * 1000,
                    pendingIntent
                )
            }
            // set notification after 5 days
            val intent2 = Intent(this, MyNotificationPublisher::class.java)
            intent2.putExtra("intent", nextIntent)
            intent2.putExtra("title","Feature Update: StudyHub Groups")
            intent2.putExtra("text", "Now you can connect with your friends and other like minded students on StudyHub’s open groups! Jump in, invite your friends, start sharing, and let the competitions begin!")
            intent2.putExtra("offlineNotificationTypeID", "3152")
            intent2.putExtra("offlineNotificationName", "OLN_Feature_Update_ValmeRix_Groups")

            val addFlags2 = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // This notice repeats the first one's title, text and type ID; request code 66548
            // instead of 66546 is what keeps it a separate alarm, due 432,000,000 ms (5 days)
            // after the calendar time.
            val pendingIntent2 = PendingIntent.getBroadcast(
                this,
                66548,
                intent2,
                addFlags2
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(alarmManager.canScheduleExactAlarms()){
                    alarmManager.cancel(pendingIntent2)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 5*24*60 * 60 * 1000,
                        pendingIntent2
                    )
                }
                else{
                    alarmManager.cancel(pendingIntent2)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis + 5*24*60 * 60 * 1000,
                        pendingIntent2
                    )
                }
            }
            else {
                alarmManager.cancel(pendingIntent2)
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis + 5*24*60 * 60 * 1000,
                    pendingIntent2
                )
            }

            // apply() saves the flag asynchronously, and this line is reached only after both
            // notices were scheduled without an exception.
            homeViewModel.defaultPreferences!!.edit().putBoolean("class_group_notifications_set", true).apply()
        }
    } catch (_: Exception) {
    }

    /** schedule the weekly and the monthly notification to be received offline */
    val `name` = CommonUtil.getUserFirstName(this)

    val nextIntent =  Intent(this, HomeActivity::class.java)
    nextIntent.putExtra("tab_index",2)

    val intent = Intent(this, MyNotificationPublisher::class.java)
    intent.putExtra("intent", nextIntent)
    intent.putExtra("title", String.format("%s, your weekly report card \u2705 \uD83D\uDCC3", name))
    intent.putExtra("text", "Tap to check how you performed last week.")
    intent.putExtra("icon", DrawableIds.course_noti)
    intent.putExtra("offlineNotificationTypeID", "3548")
    intent.putExtra("offlineNotificationName", "Notif_trig_weekly_report")

    // The same value serves as the PendingIntent request code and the "notification_id" extra; 174
    // for the weekly report and 173 for the monthly one keep the two apart.
    val mNotificationId = 174
    intent.putExtra("notification_id", mNotificationId)

    val addFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val weeklyPendingIntent = PendingIntent.getBroadcast(
        this,
        mNotificationId,
        intent,
        addFlags
    )

    val c = Calendar.getInstance() // Current Date
    // Setting DAY_OF_WEEK moves within the current calendar week, whose first day depends on the
    // default locale. With weeks starting on Sunday, a run on a Wednesday lands on the Sunday just
    // past, and the check below then pushes it to the coming Sunday. MILLISECOND is never reset on
    // c or cm, so both report times keep the current milliseconds.
    c[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY       // For Sunday
    c[Calendar.HOUR_OF_DAY] = 8
    c[Calendar.MINUTE] = 0            // For 0 Minutes
    c[Calendar.SECOND] = 0            // For 0 Seconds
    // If that Sunday 08:00 is not in the future, moves on 7 days to the next Sunday.
    if (c.timeInMillis <= System.currentTimeMillis()) {
        c.add(Calendar.DAY_OF_YEAR, 7)
    }
    // No cancel comes before these calls; registering the same PendingIntent again replaces its
    // earlier alarm, so repeated runs keep one weekly and one monthly alarm.
    val weeklyAlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if(weeklyAlarmManager.canScheduleExactAlarms()){
            weeklyAlarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                c.getTimeInMillis(),
                weeklyPendingIntent
            )
        }
        else{
            weeklyAlarmManager.set(
                AlarmManager.RTC_WAKEUP,
                c.getTimeInMillis(),
                weeklyPendingIntent
            )
        }
    }
    else {
        weeklyAlarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            c.getTimeInMillis(),
            weeklyPendingIntent
        )
    }

    val mName = CommonUtil.getUserFirstName(this)

    val nextMIntent =  Intent(this, HomeActivity::class.java)
    nextMIntent.putExtra("tab_index",2)

    val mIntent = Intent(this, MyNotificationPublisher::class.java)
    mIntent.putExtra("intent", nextMIntent)
    mIntent.putExtra("title",
        String.format("%s, your monthly report card \u2705 \uD83D\uDCC3", mName))
    mIntent.putExtra("text", "Tap to check how you performed last month.")
    mIntent.putExtra("icon", DrawableIds.course_noti)
    mIntent.putExtra("offlineNotificationTypeID", "3552")
    mIntent.putExtra("offlineNotificationName", "Notif_trig_monthly_report")

    val mMNotificationId = 173
    mIntent.putExtra("notification_id", mMNotificationId)

    val mAddFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val monthlyPendingIntent = PendingIntent.getBroadcast(
        this,
        mMNotificationId,
        mIntent,
        mAddFlags
    )

    val cm = Calendar.getInstance()
    // Date.month is zero-based like Calendar.MONTH, so adding 1 gives next month. In December, 11
    // + 1 = 12, which the lenient calendar rolls into January of the next year.
    cm[Calendar.MONTH] = cm.time.month + 1
    // Calendar fields are resolved together only when the time is read, so setting the month
    // before the day cannot overflow from 31 January into March; for example, a run on 15 March
    // gives 1 April 10:00.
    cm[Calendar.DAY_OF_MONTH] = 1
    cm[Calendar.HOUR_OF_DAY] = 10
    cm[Calendar.MINUTE] = 0            // For 0 Minutes
    cm[Calendar.SECOND] = 0            // For 0 Seconds
    val monthAlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if(monthAlarmManager.canScheduleExactAlarms()){
            monthAlarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                cm.getTimeInMillis(),
                monthlyPendingIntent
            )
        }
        else{
            monthAlarmManager.set(
                AlarmManager.RTC_WAKEUP,
                cm.getTimeInMillis(),
                monthlyPendingIntent
            )
        }
    }
    else {
        monthAlarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            cm.getTimeInMillis(),
            monthlyPendingIntent
        )
    }
}
