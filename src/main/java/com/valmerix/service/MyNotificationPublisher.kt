/*
 * Turns a scheduled broadcast into a shown notification. onReceive reads title, text, icon and a
 * target Intent from the extras, saves the message through CommonUtil, and builds a high-priority
 * notification. It then wraps the target in a PendingIntent, starting from HomeActivity when the
 * app is in the background. In parallel, trackScheduledAlarm records the fired id and the day in
 * shared preferences on AppExecutors.executor. The notification and its analytics events are
 * produced only when the extras carry an "intent" entry.
 */
package com.valmerix.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.valmerix.AppExecutors
import com.valmerix.R
import com.valmerix.home.HomeActivity
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

open class MyNotificationPublisher : BroadcastReceiver() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Preference file and keys shared with whatever schedules these alarms; the ids and dates are
     * stored as two separate string sets.
     */
    val schedulerPrefsName = "CoursePercentageScheduler"
    val alarmIdsKey = "ScheduledAlarmIDs"
    val alarmDatesKey = "ScheduledAlarmIDsDates"

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("bbbb", "MyNotificationPublisher")
        // A broadcast without extras is dropped before anything is saved or tracked.
        val bundle = intent.extras ?: return
        val CHANNEL_ID = "6432"

        // Recreates the channel whenever CommonUtil reports id "6432" as not enabled.
        if (!CommonUtil.isNotificationChannelEnabled(context, CHANNEL_ID)) {
            CommonUtil.createNotificationChannel(context)
        }

        // Runs off the receiver's thread, reading from the original intent rather than the bundle
        // edited below.
        AppExecutors.executor.execute { trackScheduledAlarm(context, intent) }

        val intentt = bundle.getParcelable<Intent>("intent")
        val icon = bundle.getInt("icon", ZERO_VALUE)
        val clearTask = bundle.getBoolean("clearTask", false)
        // Keeps the low 32 bits of the clock in milliseconds, so the id can be negative. It also
        // serves as the PendingIntent request code, which keeps each notification's PendingIntent
        // apart.
        val notificationId = System.currentTimeMillis().toInt()
        val headings = bundle.getString("title")
        val body = bundle.getString("text")
        val offlineNotificationName = bundle.getString("offlineNotificationName")
        val offlineNotificationType = bundle.getString("offlineNotificationTypeID")
        // A missing type gives 0; a value that is not an integer throws NumberFormatException.
        val offlineNotificationTypeID = offlineNotificationType?.let {
            Integer.parseInt(it)
        } ?: run {
            0
        }


        val formattedDateTime = LocalDateTime
            .now()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // The extras must carry "title" and "text"; if either is missing, the !! throws before any
        // notification is built.
        CommonUtil.saveOfflineNotiData(
            context,
            headings!!,
            body!!,
            offlineNotificationTypeID,
            formattedDateTime
        )

        // An icon of 0, either the default or stored as 0, falls back to the bundled large image.
        val btmap: Bitmap = BitmapFactory.decodeResource(
            context.resources,
            if (icon != ZERO_VALUE) icon else R.drawable.notification_large_new
        )

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(headings)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_valmerix_notification)
            .setLargeIcon(btmap)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(headings)
                    .bigText(body)
            )

        // Removes these keys so that putExtras below copies only the remaining extras, such as
        // icon and clearTask, into the target intent.
        bundle.remove("notification_id")
        bundle.remove("title")
        bundle.remove("text")
        bundle.remove("intent")

        intentt?.putExtra("source", "Infinity In-App Notifications")
        intentt?.putExtra("ad_text", "${headings}_notif")
        intentt?.putExtra("notiTitle", headings)
        intentt?.putExtra("notiDes", body)
        intentt?.putExtra("notificationType", offlineNotificationType)
        intentt?.putExtra("notificationTypeName", offlineNotificationName)
        intentt?.putExtras(bundle)

        // Without a target intent, nothing is shown or logged, though the data has already been
        // saved and the alarm tracked.
        intentt?.let { intent ->
            val pendingIntent = if (!CommonUtil.isAppInForeground(context)) {
                // Create stack intents
                val homeIntent =
                    Intent(context, HomeActivity::class.java).apply {
                        // In the background case, HomeActivity starts a fresh task and the target
                        // activity is stacked on top of it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // getActivities launches the array in order, so Back from the target returns to
                // HomeActivity.
                PendingIntent.getActivities(
                    context,
                    notificationId,
                    arrayOf(homeIntent, intent),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // In the foreground case, the existing task is cleared only when the sender asked
                // for it.
                if (clearTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            mBuilder.setContentIntent(pendingIntent)

            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager?
            mNotificationManager?.run {
                // Ids come from the clock, so this only matters if two broadcasts land in the same
                // millisecond or on the same truncated value.
                cancel(notificationId) // Cancel previous notification with the same ID
                notify(notificationId, mBuilder.build())

                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle1 = Bundle()
                // Names the event only for one fixed heading, matched ignoring case, or for a body
                // containing "streak"; otherwise the bundle stays empty.
                if (headings.equals("Smarter Learning = Smarter You \uD83D\uDE0E", true)) {
                    bundle1.putString("Notification_Name", "Payment Reminder")
                } else if (body.lowercase().contains("streak")) {
                    bundle1.putString("Notification_Name", "Streak Complete Reminder")
                }
                // Both events are logged for every notification shown, with the same bundle.
                mFirebaseAnalytics.logEvent("App_Notification_Displayed", bundle1)
                mFirebaseAnalytics.logEvent("Push_Noti_Displ_off", bundle1)
            }
        }
    }

    // Records the fired alarm and the day it fired in the scheduler's preferences
    private fun trackScheduledAlarm(context: Context, intent: Intent) {
        val schedulerPrefs = context.getSharedPreferences(schedulerPrefsName, Context.MODE_PRIVATE)
        // A missing id is recorded as "0".
        val alarmId = intent.getIntExtra("notification_id", 0).toString()
        // The date is formatted as eight digits, year then month then day.
        val todayDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val alarmIds = schedulerPrefs.getStringSet(alarmIdsKey, null).orEmpty()
        val alarmDates = schedulerPrefs.getStringSet(alarmDatesKey, null).orEmpty()
        // Set union, so an id or a date already stored is not added twice.
        schedulerPrefs.edit()
            .putStringSet(alarmIdsKey, alarmIds + alarmId)
            .putStringSet(alarmDatesKey, alarmDates + todayDate)
            .apply()
    }
}
