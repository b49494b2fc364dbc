/*
 * When invoked with true, adds a session duration in seconds to a daily streak kept in
 * SharedPreferences under streak_date, streak_duration and streak_quotient. It compares the stored
 * streak date with date by calendar day. On the same day it adds duration to the caller's
 * savedDuration; otherwise it restarts the total from duration at defaultDate. Both paths pass the
 * formatted day and the total to CommonUtil.runInBackground. Below 600 seconds they schedule a
 * reminder; at 600 or more they may show a toast and then cancel the alarm.
 */
package com.valmerix.ui

import android.content.SharedPreferences
import android.util.Log
import com.valmerix.constant.AppConstants
import com.valmerix.util.CommonUtil
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

// Helper for streak saving
class StreakSaver(
    private val prefs: SharedPreferences,
    private val defaultDate: String,
    private val date: Date,
    private val duration: Long,
    private val activity: FlashCardActivityNew,
    private val savedDuration: Long
) : (Boolean?) -> Unit {
    override fun invoke(isUpdate: Boolean?) {
        // Null and false both skip all work; only an explicit true updates the streak.
        if (isUpdate == true) {
            val editor = prefs.edit()
            // Logic for streak update
            val savedDate = prefs.getString("streak_date", defaultDate)
            try {
                val sdf = AppConstants.dateFormatIso
                
                val currentDateStr = savedDate 
                val parsedStoredDate = sdf.parse(currentDateStr.toString())
                val storedDate = Calendar.getInstance().apply { 
                    // A null parse result falls back to time 0, the epoch.
                    timeInMillis = parsedStoredDate?.time ?: 0 
                }
                
                val currentDate = Calendar.getInstance().apply { 
                    timeInMillis = date.time 
                }
                
                editor.apply()
                
                // Simple day-month-year check
                val d1 = currentDate[Calendar.DAY_OF_MONTH]
                val m1 = currentDate[Calendar.MONTH]
                val y1 = currentDate[Calendar.YEAR]
                
                val d2 = storedDate[Calendar.DAY_OF_MONTH]
                val m2 = storedDate[Calendar.MONTH]
                val y2 = storedDate[Calendar.YEAR]
                
                // Day, month and year are compared in the calendar's default time zone, and any
                // difference goes to the reset branch, whether the stored day is earlier or later.
                if (d1 == d2 && m1 == m2 && y1 == y2) {
                    editor.putString("streak_date", currentDateStr)
                    // savedDuration comes from the caller, not from prefs, so the new total is
                    // that value plus this session.
                    val updatedDuration = savedDuration + duration
                    editor.putLong("streak_duration", updatedDuration)
                    editor.apply()
                    
                    val date = sdf.parse(currentDateStr) ?: throw IllegalArgumentException("Invalid date")
                    val dateStr = AppConstants.dateFormatUnderscore.format(date)
                    
                    Log.e("#streak", "___savingdd" + dateStr)
                    
                    // Receives the day reformatted with dateFormatUnderscore together with the
                    // accumulated total.
                    CommonUtil.runInBackground(activity, dateStr, updatedDuration, null)
                    
                    if (updatedDuration < 600) {
                        // The remaining minutes are found by integer division. For example, a
                        // total of 250 seconds gives (600 - 250) / 60 = 350 / 60 = 5.
                        val remaining = (600 - updatedDuration) / 60
                        CommonUtil.scheduleGotAMinuteNotification(activity, remaining.toInt())
                    } else {
                        // The quotient counts whole ten-minute bands. For example, 1500 seconds is
                        // 25 minutes, and 25 / 10 gives 2.
                        val q1 = TimeUnit.SECONDS.toMinutes(updatedDuration) / 10
                        // The toast shows only when the band differs from the stored one, such as
                        // going from 1 to 2. The new band is then stored, so each band toasts once
                        // a day.
                        if (q1 != prefs.getLong("streak_quotient", 0)) {
                            if (duration >= 600) {
                                val q2 = TimeUnit.SECONDS.toMinutes(duration) / 10
                                CommonUtil.showStreakToast(activity)
                            } else {
                                CommonUtil.showStreakToast(activity)
                            }
                            prefs.edit().putLong("streak_quotient", q1).apply()
                        }
                        CommonUtil.cancelNotificationAlarm(activity)
                    }
                } else {
                    // New day logic
                    editor.putString("streak_date", defaultDate)
                    editor.putLong("streak_duration", duration)
                    editor.putLong("streak_quotient", 0)
                    
                    editor.apply()
                    
                    val dateObj = sdf.parse(defaultDate) ?: throw IllegalArgumentException("Invalid date")
                    val formattedDate = AppConstants.dateFormatUnderscore.format(dateObj)
                    
                    CommonUtil.runInBackground(activity, formattedDate, duration, null)
                    
                    // Here 600 is tested against this session alone. For example, 120 seconds
                    // schedules a reminder for (600 - 120) / 60 = 8 minutes.
                    if (duration < 600) {
                        val remaining = (600 - duration) / 60
                        CommonUtil.scheduleGotAMinuteNotification(activity, remaining.toInt())
                    } else {
                        // Any session of 600 seconds or more crosses the first band, so the toast
                        // always shows here. For example, 1260 seconds is 21 minutes, which stores
                        // a quotient of 2.
                        val q1 = TimeUnit.SECONDS.toMinutes(duration) / 10
                        CommonUtil.showStreakToast(activity)
                        prefs.edit().putLong("streak_quotient", q1).apply()
                        CommonUtil.cancelNotificationAlarm(activity)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the update, but writes already applied stay. For example, if
                // the second parse fails on the same day, the new total is kept, while the
                // background call and the notifications are skipped.
                e.printStackTrace()
            }
        }
    }
}
