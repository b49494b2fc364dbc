/*
 * Handles the Save tap of a course reminder picker. It checks that at least one day is chosen,
 * copies the wheel positions into the caller's shared holders, and closes the open dialogs. It
 * then sets one alarm per chosen day that broadcasts to DailyStudyReminder, with an intent back to
 * CourseActivity. The course's days and time are stored as JSON in the default preferences, and a
 * confirmation sheet is shown that closes itself after three seconds. The Ref holders are written
 * here so the caller that owns them sees the chosen hour, minute, AM/PM and day name.
 */
package com.valmerix.Course

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.databinding.CourseReminderBinding
import com.valmerix.wheelview.WheelView
import com.valmerix.databinding.ReminderConfirmationBinding
import com.valmerix.service.DailyStudyReminder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import android.widget.Toast
import android.widget.TextView

/**
 * Days are 1 to 7 for Monday to Sunday; any other number matches no branch below, so its alarm
 * keeps today's weekday and dayHolder is not changed.
 */
class ReminderSaveClickListener(
    private val days: HashSet<Int>,
    private val activity: CourseActivity,
    private val hourHolder: Ref.ObjectRef<AtomicInteger>,
    private val pickerBinding: CourseReminderBinding,
    private val minuteHolder: Ref.ObjectRef<AtomicInteger>,
    private val amPmHolder: Ref.ObjectRef<Array<String>>,
    private val reminderDialog: BottomSheetDialog,
    private val dayHolder: Ref.ObjectRef<String>,
) : View.OnClickListener {
    override fun onClick(view: View) {

        // With no day selected, nothing is scheduled or saved and the picker stays open.
        if (days.isEmpty()) {
            Toast.makeText(activity, "Please Select Days", Toast.LENGTH_SHORT).show()
            return
        }

        // The wheel's current item is read as the hour number itself, through its text form.
        hourHolder.element.set((pickerBinding.whReminderHours as WheelView).currentItem.toString().toInt())
        minuteHolder.element.set((pickerBinding.whReminderMinute as WheelView).currentItem.toString().toInt())
        // AM/PM is kept as the wheel's text and is later compared with "AM"; any other text
        // schedules PM.
        amPmHolder.element[0] = (pickerBinding.whReminderAMPM as WheelView).currentItem.toString()


        val hour = "${pickerBinding.whReminderHours.currentItem}"
        val minute = "${pickerBinding.whReminderMinute.currentItem}"
        val amPm = "${pickerBinding.whReminderAMPM.currentItem}"



        // The activity's own dialog is dismissed only if it exists and is showing, and then the
        // picker sheet is cancelled.
        if (activity.dialog != null && activity.dialog!!.isShowing) {
            activity.dialog!!.dismiss()
        }
        reminderDialog.cancel()
        FirebaseAnalytics.getInstance(activity)
            .logEvent("course_reminder_set_btn", null)

        // HashSet order is not fixed, so with several days dayHolder ends on any one of them; the
        // name is shown only when exactly one day is chosen.
        days.forEach { day ->

            val reminderDate = Calendar.getInstance(TimeZone.getDefault())
            // Setting DAY_OF_WEEK moves the date within the current week, so the result can be
            // earlier than today.
            when (day) {
                1 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    dayHolder.element = "Monday"
                }

                2 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
                    dayHolder.element = "Tuesday"
                }

                3 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
                    dayHolder.element = "Wednesday"
                }

                4 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
                    dayHolder.element = "Thursday"
                }

                5 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
                    dayHolder.element = "Friday"
                }

                6 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                    dayHolder.element = "Saturday"
                }

                7 -> {
                    reminderDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                    dayHolder.element = "Sunday"
                }
            }

            val alarmManager =
                activity.getSystemService(ALARM_SERVICE) as AlarmManager
            // Captured as "now" so its weekday can be compared with the reminder's weekday.
            val startTime = Calendar.getInstance(TimeZone.getDefault())
            // Calendar.HOUR is the 12-hour field (0-11, the wheel's 12 is 0), so the real hour
            // depends on the AM_PM set just after it.
            reminderDate.set(Calendar.HOUR, hourHolder.element.get() % 12)
            reminderDate.set(Calendar.MINUTE, minuteHolder.element.get())
            reminderDate.set(
                Calendar.AM_PM,
                if (amPmHolder.element[0] == "AM") Calendar.AM else Calendar.PM
            )
            reminderDate.set(Calendar.SECOND, 0);

            // A time already passed earlier in this week moves to next week
            if (reminderDate.before(Calendar.getInstance(TimeZone.getDefault()))) {
                // Example: on Wednesday at 10:00 AM, choosing Wednesday 9:00 AM gives a time
                // before now, and Wednesday (4) <= Wednesday (4), so the alarm moves to next
                // Wednesday.
                if (reminderDate[Calendar.DAY_OF_WEEK] <= startTime[Calendar.DAY_OF_WEEK]) {
                    reminderDate.add(Calendar.WEEK_OF_YEAR, 1)
                }
            }

            val args = Bundle()
            // The course id travels inside the nested CourseActivity intent that the broadcast
            // carries.
            args.putString("courseId", activity.viewModel.courseId)
            val courseIntent = Intent(activity, CourseActivity::class.java)
            courseIntent.putExtras(args)
            val broadcastIntent =
                Intent(activity, DailyStudyReminder::class.java)
                    .putExtra("SCREEN_NAME", "COURSE")
                    .putExtra("COURSE_INTENT", courseIntent)
                    .putExtra("COURSE_NAME", activity.viewModel.courseName)
            // The request code is the course id and the day, so each day keeps its own alarm and a
            // later save of the same day matches it. FLAG_UPDATE_CURRENT replaces its extras.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    activity,
                    activity.viewModel.courseId!!.toInt() * 10 + day,
                    broadcastIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            Log.d("current time", reminderDate.timeInMillis.toString())
            // On Android 12 and newer the alarm is one-shot: exact when exact alarms are allowed,
            // inexact otherwise. Older versions repeat it weekly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    // Cancelling first clears any earlier alarm that has the same request code
                    // before the new time is set.
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        reminderDate.timeInMillis,
                        pendingIntent
                    )
                } else {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        reminderDate.timeInMillis,
                        pendingIntent
                    )
                }
            } else {
                alarmManager.cancel(pendingIntent)
                // The interval is 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, one week.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    reminderDate.timeInMillis,
                    1000 * 60 * 60 * 24 * 7.toLong(),
                    pendingIntent
                )
            }
        }

        // Hours and minutes are zero-padded below 10, so 9 becomes "09".
        val courseId = activity.viewModel.courseId!!.toInt()
        val hours =
            if (hourHolder.element.get() < 10) "0${hourHolder.element.get()}" else hourHolder.element.get().toString()
        val minutes =
            if (minuteHolder.element.get() < 10) "0${minuteHolder.element.get()}" else minuteHolder.element.get().toString()
        val amPmValue = amPmHolder.element[0]
        // Any earlier entry for this course is dropped, so the stored days are exactly this save's
        // selection.
        val scheduleMap = activity.getScheduledIds()
        if (scheduleMap.any { it.key == courseId }) {
            scheduleMap.remove(courseId)
        }

        scheduleMap[courseId] = days
        Log.d("Scheduled id", Gson().toJson(scheduleMap))

        val scheduledIds = Gson().toJson(scheduleMap)
        // commit writes synchronously on this thread, so the JSON is on disk before the next step
        // runs.
        activity.viewModel.defaultPreferences.edit()
            .putString("course_scheduled_id", scheduledIds)
            .commit()


        val scheduledTimesMap = activity.getScheduledTime()
        if (scheduledTimesMap.any { it.key == courseId }) {
            scheduledTimesMap.remove(courseId)
        }

        // Stored as hours|minutes|AM/PM, for example "07|05|PM".
        scheduledTimesMap[courseId] = "$hours|$minutes|$amPmValue"
        Log.d("Scheduled times", Gson().toJson(scheduledTimesMap))

        activity.viewModel.defaultPreferences.edit()
            .putString("course_scheduled_times", Gson().toJson(scheduledTimesMap))
            .commit()


        val dialog1 = BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme2)
        val conBinding = ReminderConfirmationBinding
            .inflate(activity.layoutInflater)
        dialog1.setContentView(conBinding.rootView)
        dialog1.setCancelable(true)
        // The sheet can be closed by back but not by tapping outside it.
        dialog1.setCanceledOnTouchOutside(false)
        (conBinding.tvStudyReminder as TextView).text =
            activity.getString(StringRes.course_reminder_set)
        // With several days a generic message is used; with one day the text shows that day's name
        // and the padded time in bold, for example Friday and 08:30 PM.
        if (days.size > 1) {
            (conBinding.tvReminderMessage as TextView)
                .text = activity.getString(StringRes.successfully_set_reminder)

        } else {
            (conBinding.tvReminderMessage as TextView)
                .setText(Html.fromHtml("${activity.getString(StringRes.course_daily_study_at)} ${dayHolder.element}<br><font><b> ${if (hourHolder.element.get() < 10) "0${hourHolder.element.get()}" else hourHolder.element.get()}:${if (minuteHolder.element.get() < 10) "0${minuteHolder.element.get()}" else minuteHolder.element.get()} ${amPmHolder.element[0]}</b></font>"))

        }
        dialog1.show()

        // After 3000 ms the sheet is dismissed, unless the activity is already finishing.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (!activity.isFinishing) {
                    dialog1.dismiss()
                }
            },
            3000
        )
    }
}
