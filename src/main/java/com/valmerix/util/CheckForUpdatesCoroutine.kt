/*
 * Waits three seconds, then asks the Play in-app update service for update info and hands a
 * successful result to InAppUpdateListener, while a failed lookup recreates the activity. Before
 * the result arrives, it stores the year and day of year as the last update check.
 */
package com.valmerix.util

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.Calendar
import kotlinx.coroutines.delay

internal suspend fun checkForUpdatesCoroutine(
    activity: AppCompatActivity,
    preferences: SharedPreferences,
    calendar: Calendar,
    rlMainContainer: View
) {

    // Creates instance of the manager.
    val appUpdateManager = AppUpdateManagerFactory.create(activity)

    delay(3000)
    val task = appUpdateManager.appUpdateInfo

    Log.e( "rrrrrrrrr", "__"+ (Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) +"__"+ (Calendar.getInstance().get(Calendar.YEAR)))

    // Both stored values come from the calendar passed in, not from the current time that the log
    // line reads.
    preferences.edit().putInt("updateCheckYY", calendar.get(Calendar.YEAR)).apply()
    preferences.edit().putInt("updateCheckDD", (calendar.get(Calendar.DAY_OF_YEAR))).apply()

    val callback = InAppUpdateListener(activity, appUpdateManager, rlMainContainer)
    task.addOnSuccessListener { callback.invoke(it) }

    task.addOnFailureListener { activity.recreate() }
}
