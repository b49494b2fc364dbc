/*
 * Confirms a daily study reminder chosen on the wheel picker. The click reads hour, minute and
 * AM/PM from the wheels into the shared holders and closes the dialogs. It then schedules a
 * DailyStudyReminder broadcast alarm for the next occurrence of that time, saves the time in
 * preferences and shows a confirmation sheet that closes itself after three seconds. The caller
 * passes in the AtomicIntegers and the one-element amPm array, so the picked values stay visible
 * to it after the click.
 */
package com.valmerix.home

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.databinding.ReminderConfirmationBinding
import com.valmerix.databinding.TimePickerBinding
import com.valmerix.service.DailyStudyReminder
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class ReminderSetClickListener(
    val hourValue: AtomicInteger,
    val pickerBinding: TimePickerBinding,
    val minuteValue: AtomicInteger,
    val amPm: Array<String>,
    val activity: HomeActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each wheel's current item is turned into text and parsed, so it must form a plain
        // integer string or parseInt throws.
        hourValue.set(Integer.parseInt(pickerBinding.hoursWheel.currentItem.toString()))
        minuteValue.set(Integer.parseInt(pickerBinding.minuteWheel.currentItem.toString()))
        amPm[0] = pickerBinding.amPmWheel.currentItem.toString()
        activity.activeDialog?.let {
            if (it.isShowing)
                activity.activeDialog!!.dismiss()
        }
        dialog.cancel()
        activity.homeViewModel.firebaseAnalytics.logEvent("App_reminder_set_btn", null)
        val alarmManager =
            activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendar: Calendar =
            Calendar.getInstance(Locale.getDefault())
        // Calendar.HOUR takes 0 to 11, so an hour of 12 becomes 0. With AM_PM set afterwards, 12
        // PM gives noon and 12 AM gives midnight.
        calendar.set(Calendar.HOUR, hourValue.get() % 12)
        calendar.set(Calendar.MINUTE, minuteValue.get())
        calendar.set(Calendar.AM_PM, if (amPm[0] == "AM") 0 else 1)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // A time that has already passed today moves to tomorrow. For example, choosing 8:00 PM at
        // 9:30 PM schedules 8:00 PM the next day.
        if (calendar.before(Calendar.getInstance(Locale.getDefault())))
            calendar.add(Calendar.DATE, 1)
        val myIntent = Intent(activity, DailyStudyReminder::class.java)
        // The fixed request code together with FLAG_UPDATE_CURRENT reuses the same PendingIntent
        // every time. That lets the cancel calls below remove any earlier reminder before the new
        // one is set.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            89764,
            myIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 12 and later, exact alarms depend on canScheduleExactAlarms. When it returns
        // false, scheduling is handed to a separate call instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.cancel(pendingIntent)
                // setExactAndAllowWhileIdle fires once and does not repeat by itself.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            } else
                androidx.compose.foundation.X.o(alarmManager, pendingIntent, calendar, 0, pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
            // Type 0 is RTC_WAKEUP, and the interval of 86,400,000 ms is one day. Inexact
            // repeating lets the system shift when the alarm is delivered.
            alarmManager.setInexactRepeating(
                0,
                calendar.timeInMillis,
                24 * 60 * 60 * 1000.toLong(),
                pendingIntent
            )
        }
        activity.homeViewModel.defaultPreferences!!.edit().putBoolean("study_reminder_alarm_set", true)
            .apply()
        // The time is stored without padding, so 8:05 PM is saved as "8:5 PM", unlike the padded
        // text shown below.
        activity.homeViewModel.defaultPreferences!!.edit().putString("study_reminder_alarm_time", "${hourValue.get()}:${minuteValue.get()} ${amPm[0]}")
            .apply()
        val reminderDialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme2)
        val dialogReminderLayoutBinding = ReminderConfirmationBinding.inflate(activity.layoutInflater)
        reminderDialog.setContentView(dialogReminderLayoutBinding.rootView as ConstraintLayout)
        reminderDialog.setCancelable(true)
        reminderDialog.setCanceledOnTouchOutside(false)

        val d = activity.getDrawable(R.drawable.ic_edit_hand)
        (dialogReminderLayoutBinding.ivLetter as android.widget.ImageView).setImageDrawable(d)
        // The run block sets the title as a side effect and yields an empty builder. Hours and
        // minutes under 10 get a leading zero, so the daily-reminder string is followed by 08:05
        // PM in bold.
        val txt = Html.fromHtml(
            run {
                (dialogReminderLayoutBinding.tvStudyReminder as android.widget.TextView).text = activity.getString(R.string.practice_reminder_set)
                StringBuilder()
            }
                .append(activity.getString(R.string.remind_daily_study_at))
                .append("<font><b> ")
                .append(if (hourValue.get() < 10) "0" + hourValue.get() else hourValue.get())
                .append(':')
                .append(if (minuteValue.get() < 10) "0" + minuteValue.get() else minuteValue.get())
                .append(' ')
                .append(amPm[0])
                .append("</b></font>").toString()
        )
        (dialogReminderLayoutBinding.tvReminderMessage as android.widget.TextView).text = txt

        reminderDialog.show()
        // Handler() binds to the current thread's looper, which is the main thread inside a click.
        // The sheet closes itself after 3000 ms.
        Handler().postDelayed({ reminderDialog.dismiss() }, 3000)
    }
}
