/*
 * Confirms the daily study reminder chosen on a three-wheel time picker. On click it copies the
 * hour, minute and AM/PM choice into holders shared with the caller, closes the theme and picker
 * dialogs, and schedules a broadcast to DailyStudyReminder for the next time that clock time comes
 * round. It then saves a reminder-set flag and the time text in the activity's preferences.
 * Finally it shows a confirmation bottom sheet, which the nested runnable closes after three
 * seconds.
 */
package com.valmerix.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.databinding.ReminderConfirmationBinding;
import com.valmerix.databinding.TimePickerBinding;
import com.valmerix.service.DailyStudyReminder;
import com.valmerix.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReminderTimeClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;
    /**
     * Hour and minute are mutable holders shared with the code that built this listener, so
     * writing to them passes the picked values back.
     */
    public final AtomicInteger hour;
    public final TimePickerBinding binding;
    public final AtomicInteger minute;
    /**
     * A one-slot array, read and written only at index 0, that carries the AM/PM choice back in
     * the same way.
     */
    public final String[] amPm;
    public final BottomSheetDialog pickerDialog;

    public ReminderTimeClickListener(HomeActivity_Depriicated activity, AtomicInteger hour, TimePickerBinding binding, AtomicInteger minute, String[] amPm,
            BottomSheetDialog pickerDialog) {
        this.activity = activity;
        this.hour = hour;
        this.binding = binding;
        this.minute = minute;
        this.amPm = amPm;
        this.pickerDialog = pickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimePickerBinding timePickerBinding = this.binding;
        WheelView hourWheel = timePickerBinding.hourWheel;
        // Wheel items are parsed as integers, so a non-numeric item throws NumberFormatException
        // before anything is scheduled.
        int selectedHour = Integer.parseInt(hourWheel.getCurrentItem().toString());
        AtomicInteger hourValue = this.hour;
        hourValue.set(selectedHour);
        WheelView minuteWheel = timePickerBinding.minuteWheel;
        int selectedMinute = Integer.parseInt(minuteWheel.getCurrentItem().toString());
        AtomicInteger minuteValue = this.minute;
        minuteValue.set(selectedMinute);
        WheelView amPmWheel = timePickerBinding.amPmWheel;
        String selectedAmPm = amPmWheel.getCurrentItem().toString();
        String[] amPmValues = this.amPm;
        amPmValues[0] = selectedAmPm;
        Objects.toString(hourWheel.getCurrentItem());
        Objects.toString(amPmWheel.getCurrentItem());
        Objects.toString(minuteWheel.getCurrentItem());
        HomeActivity_Depriicated homeActivity = this.activity;
        Dialog dialog = homeActivity.themeDialog;
        if (dialog != null && dialog.isShowing()) {
            homeActivity.themeDialog.dismiss();
        }
        this.pickerDialog.cancel();
        homeActivity.firebaseAnalytics.logEvent("App_reminder_set_btn", null);
        AlarmManager alarmManager = (AlarmManager) homeActivity.getSystemService("alarm");
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar fields 10, 12, 9, 13 and 14 are HOUR, MINUTE, AM_PM, SECOND and MILLISECOND;
        // taking hour % 12 makes a wheel value of 12 become 0, so 12 PM is noon and 12 AM is
        // midnight.
        calendar.set(10, hourValue.get() % 12);
        calendar.set(12, minuteValue.get());
        // Any value other than exactly "AM" selects PM.
        calendar.set(9, !amPmValues[0].equals("AM") ? 1 : 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // A time that has already passed today moves to tomorrow through field 5, the day of the
        // month; for example, picking 7:00 AM at 9:15 AM schedules 7:00 AM the next day.
        if (calendar.before(Calendar.getInstance(Locale.getDefault()))) {
            calendar.add(5, 1);
        }
        // The fixed request code and target class produce the same PendingIntent each time, so the
        // cancel calls below remove an earlier reminder before the new one is set.
        PendingIntent broadcast = PendingIntent.getBroadcast(homeActivity, 89764, new Intent(homeActivity, DailyStudyReminder.class),
                201326592);
        // From Android 12 on, the exact alarm is used only if the app may schedule exact alarms;
        // otherwise the same intent and time are passed to a separate helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                alarmManager.cancel(broadcast);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            } else {
                androidx.compose.foundation.X.o(alarmManager, broadcast, calendar, 0, broadcast);
            }
        } else if (alarmManager != null) {
            alarmManager.cancel(broadcast);
            // Before Android 12 a repeating wall-clock wakeup alarm (type 0) is set with an
            // interval of 86,400,000 ms, which is one day.
            alarmManager.setRepeating(0, calendar.getTimeInMillis(), 86400000L, broadcast);
        }
        homeActivity.prefs.edit().putBoolean("study_reminder_alarm_set", true).commit();
        // The minute is not zero-padded here, so 7 and 5 with PM are stored as "7:5 PM".
        String alarmTime = hourValue.get() + ":" + minuteValue.get() + " " + amPmValues[0];
        homeActivity.prefs.edit().putString("study_reminder_alarm_time", alarmTime).commit();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity, StyleRes.AppBottomSheetDialogTheme2);
        ReminderConfirmationBinding confirmationBinding = ReminderConfirmationBinding.inflate(homeActivity.getLayoutInflater());
        bottomSheetDialog.setContentView((ConstraintLayout) confirmationBinding.rootView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        Drawable drawable = homeActivity.getDrawable(DrawableIds.ic_edit_hand);
        ((ImageView) confirmationBinding.ivIcon).setImageDrawable(drawable);
        String string = homeActivity.getString(StringRes.practice_reminder_set);
        ((TextView) confirmationBinding.tvTitle).setText(string);
        // Unlike the stored text, the message zero-pads both numbers, so 7 and 5 with PM show in
        // bold as 07:05 PM.
        Spanned spanned = Html.fromHtml(new StringBuilder()
                .append(homeActivity.getString(StringRes.remind_daily_study_at)).append("<font><b> ")
                .append(hourValue.get() < 10 ? (Object) ("0" + hourValue.get()) : (Object) Integer.valueOf(hourValue.get())).append(":")
                .append(minuteValue.get() < 10 ? (Object) ("0" + minuteValue.get()) : (Object) Integer.valueOf(minuteValue.get())).append(" ")
                .append(amPmValues[0]).append("</b></font>").toString());
        ((TextView) confirmationBinding.tvMessage).setText(spanned);
        bottomSheetDialog.show();
        // The handler uses the looper of the current thread, which is the main thread in a click
        // handler, and closes the sheet after 3000 ms.
        new Handler().postDelayed(new DismissDialogRunnable(bottomSheetDialog), 3000L);
    }

    /**
     * Closes the confirmation sheet only if it is still showing when the delay ends, so a sheet
     * the user already closed is left alone.
     */
    public static final class DismissDialogRunnable implements Runnable {
        public final BottomSheetDialog dialog;

        public DismissDialogRunnable(BottomSheetDialog bottomSheetDialog) {
            this.dialog = bottomSheetDialog;
        }

        @Override // java.lang.Runnable
        public final void run() {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }
}
