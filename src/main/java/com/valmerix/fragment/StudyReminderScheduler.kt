/*
 * Schedules a one-time study reminder for 9:30 the next day. It wraps a broadcast to
 * MyNotificationPublisher in a PendingIntent. The broadcast carries the HomeActivity intent to
 * open, a title with the user's title-cased first name, the body text and the notification
 * identifiers.
 */
package com.valmerix.fragment

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.valmerix.home.HomeActivity
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.util.CommonUtil
import java.util.Calendar
import java.util.Random

class StudyReminderScheduler(
    private val context: android.content.Context,
    private val fragment: LearnFragmentNew
) {
    fun run() {
        // requestCode is random in 1..10000, so repeated calls usually make separate
        // PendingIntents and separate alarms; a repeated code makes FLAG_UPDATE_CURRENT overwrite
        // the earlier extras, and the new alarm replaces the earlier one.
        val requestCode = Random().nextInt(10000) + 1
        val bundle = Bundle()
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtras(bundle)

        val est = Intent(context, MyNotificationPublisher::class.java)
        est.putExtra("intent", intent)
        val name = CommonUtil.toTitleCase(fragment.getViewModel().getUserFirstName())
        est.putExtra("title", "Study Marathon by $name! \ud83e\udd47")
        est.putExtra("text", "Congrats on studying for over 30 minutes yesterday. Bet you can do it again?")
        est.putExtra("notification_id", 488)
        est.putExtra("offlineNotificationTypeID", "10096")
        est.putExtra("offlineNotificationName", "Notif_Study_30Mins_0900")

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            est,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Fires at 9:30 on the following day
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 30)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Example: a call at 23:50 on the 5th sets 9:30 on the 5th, then adds a day to reach
            // 9:30 on the 6th; a call at 00:10 on the 6th gives 9:30 on the 7th, not that same
            // morning.
            add(Calendar.DAY_OF_YEAR, 1)
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need the exact-alarm permission; without it,
        // setAndAllowWhileIdle is used, which may fire later than 9:30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }
}
