/*
 * Runs two resets stored in the view model's defaultPreferences: on Mondays it clears the
 * unlimited access count and opened question data, and after 30 days it clears the AI access
 * count. The UNLIMITED_ACCESS_CLEAR flag is set by a Monday reset and cleared on every other day,
 * so the next Monday's check depends on run() also being called between Mondays.
 */
package com.valmerix.home

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ClearUnlimitedAccessTask(private val activity: HomeActivity) {
    fun run() {
        val c = java.util.Calendar.getInstance()
        val dayOfWeek = c[Calendar.DAY_OF_WEEK]
        val dateFormat3 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (dayOfWeek == Calendar.MONDAY) {
            // Starts true so that an empty stored date counts as due for a reset.
            var isWithinWeek = true
            val c71 = java.util.Calendar.getInstance()
            val c81 = java.util.Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                if (!TextUtils.isEmpty(activity.homeViewModel.defaultPreferences.getString("UNLIMITED_ACCESS_DATE",
                                ""))
                ) {
                    // The stored date parses to midnight at the start of its day. A date saved
                    // earlier today therefore already counts as passed, and only a future date
                    // makes the check false.
                    c71.time = Date()
                    c81.time = sdf.parse(activity.homeViewModel.defaultPreferences.getString(
                            "UNLIMITED_ACCESS_DATE", ""))
                    if (!c71.after(c81)) {
                        isWithinWeek = false
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparseable date is handled like one that has not passed, which leaves the
                // clear flag to decide.
                isWithinWeek = false
            }
            // Reset when no date is stored or it has passed, otherwise only when the clear flag is not set
            if (isWithinWeek || !activity.homeViewModel.defaultPreferences.getBoolean("UNLIMITED_ACCESS_CLEAR",
                            false)
            ) {
                activity.homeViewModel.defaultPreferences.edit()
                        .remove("unlimited_access_count").apply()
                activity.homeViewModel.defaultPreferences.edit().remove("OPENED_QUESTION_DATA")
                        .apply()
                activity.homeViewModel.defaultPreferences.edit().putString("UNLIMITED_ACCESS_DATE",
                        dateFormat3.format(Date())).apply()
                activity.homeViewModel.defaultPreferences.edit().putBoolean("UNLIMITED_ACCESS_CLEAR",
                        true).apply()
            }
        }
        // Clearing the flag on any other day lets the following Monday reset again through the
        // flag branch.
        if (dayOfWeek != Calendar.MONDAY) {
            activity.homeViewModel.defaultPreferences.edit()
                    .putBoolean("UNLIMITED_ACCESS_CLEAR", false).apply()
        }
        val currentTime = System.currentTimeMillis()
        val storedTime = activity.homeViewModel.defaultPreferences.getString("ai_access_count_date", null)
        // Counts whole days by integer division by 86,400,000 ms, so a stamp 30 days and 5 hours
        // old gives 30. A null, empty or non-numeric stamp gives 0, so nothing is reset.
        val storedDate = if (!storedTime.isNullOrEmpty()) (currentTime - (storedTime.toLongOrNull()
                ?: currentTime)) / (1000 * 60 * 60 * 24) else 0L
        val canAiAccessRemoved = activity.homeViewModel.defaultPreferences.getBoolean("reset_ai_access_count",
                false)
        // Both conditions must hold: at least 30 days have passed and reset_ai_access_count is
        // true.
        if (storedDate >= 30) {
            // Remove from sharedPreferences
            if (canAiAccessRemoved) {
                activity.homeViewModel.defaultPreferences.edit().remove("reset_ai_access_count")
                        .apply()
                activity.homeViewModel.defaultPreferences.edit().remove("ai_access_count_date").apply()
                activity.homeViewModel.defaultPreferences.edit().remove("ai_access_count").apply()
            }
        }
    }
}
