/*
 * Loads the daily streak row from the streak content provider and posts it to lastStreakData. The
 * row is either today's or the one for the date saved in streak preferences. If the provider
 * returns no rows, or any step throws, it falls back to a network fetch through getLastStreakData
 * with a token and apiKey parameter map. Dates move between two formats: the underscore format is
 * the row's URI path segment and stored date column, and the ISO format is what preferences and
 * StreakData hold. apiPassDateValue is set to the date whose row is queried.
 */
package com.valmerix.viewmodels

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.StreakData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.sqlite.StreakContract
import java.util.Calendar
import java.util.Date

fun fetchDailyDataAction(contentResolver: ContentResolver,viewModel: HomeViewModel){
    val projection = arrayOf(
        "date",
        "duration",
        "duration_web",
        "streak_count",
        "longest_streak",
        "total_learning_days"
    )
    val cursor = contentResolver.query(
        StreakContract.DailyStreaks.CONTENT_URI, projection, null, null, null
    )
    if (cursor != null && cursor.count > 0) {
        val today = Date(System.currentTimeMillis())
        try {
            val latestFormatUnderscore =
                AppConstants.dateFormatUnderscore.format(today)
            // Formatting today and parsing it back gives a Date holding only the fields the
            // underscore pattern keeps, and its ISO text is the default saved date.
            var dateShared = latestFormatUnderscore
            if (latestFormatUnderscore == null) dateShared = AppConstants.dateFormatUnderscore.format(today)
            val dateShared2 =
                AppConstants.dateFormatUnderscore.parse(dateShared) ?: throw IllegalArgumentException("Invalid date")
            val currentNcrtStreak =
                AppConstants.dateFormatIso.format(dateShared2)
            Log.e("#streak", "___savingdd$currentNcrtStreak")
            // With no saved streak_date, today's ISO string is used, which selects today's row
            // below; an unparsable saved value throws into the catch and starts the network
            // fallback.
            val savedDate =
                AppConstants.dateFormatIso.parse(viewModel.streakPreferences.getString("streak_date",currentNcrtStreak).toString())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = savedDate?.time ?: 0L
            val currentDay = Calendar.getInstance()
            currentDay.time = today
            val uri: Uri
            // Only day, month and year are compared, so different times on the same calendar day
            // still count as today.
            if (currentDay[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH] && (currentDay[Calendar.MONTH] == calendar[Calendar.MONTH] && currentDay[Calendar.YEAR] == calendar[Calendar.YEAR])) {
                uri = Uri.withAppendedPath(
                    StreakContract.DailyStreaks.CONTENT_URI,
                    AppConstants.dateFormatUnderscore.format(today)
                )
                viewModel.apiPassDateValue = today
            } else {
                // A saved date on another day selects that day's row, and that date is passed on
                // as apiPassDateValue.
                uri = Uri.withAppendedPath(
                    StreakContract.DailyStreaks.CONTENT_URI,
                    AppConstants.dateFormatUnderscore.format(savedDate!!)
                )
                viewModel.apiPassDateValue = savedDate
            }
            val cursor1 = contentResolver.query(uri, projection, null, null, null)
            if (cursor1 != null && cursor1.moveToFirst()) {
                val item = StreakData()
                item.setDate(
                    AppConstants.dateFormatIso.format(
                        AppConstants.dateFormatUnderscore.parse(
                            cursor1.getString(0).toString()
                        )
                    )
                )

                // Column 0 is read again and compared with the date that was queried.
                val currDate: String =
                    cursor1.getString(0).toString()

                // Indices follow the projection order; index 4, longest_streak, is not read into
                // the item.
                item.setDuration(cursor1.getInt(1).toString())
                item.setDurationWeb(cursor1.getInt(2).toString())
                item.setStreakCount(cursor1.getInt(3).toString())
                item.setTotalLearningDays(cursor1.getInt(5).toString())

                // The row is posted only on this date match. Otherwise null is posted, as it is
                // when no row exists.
                if (currDate == uri.lastPathSegment) {
                    viewModel.lastStreakData?.postValue(item)
                } else {
                    viewModel.lastStreakData?.postValue(null)
                }
            } else {
                viewModel.lastStreakData?.postValue(null)
            }
            cursor1?.close()
        } catch (e: java.lang.Exception) {
            e.message
            e.printStackTrace()
            val builder = CommonParams.Builder()
            builder.add(viewModel.userData?.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder).map
            viewModel.getLastStreakData(contentResolver, params)
        }
        cursor.close()
    } else {
        cursor?.close()
        val builder = CommonParams.Builder()
        builder.add(viewModel.userData?.token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder).map
        viewModel.getLastStreakData(contentResolver, params)
    }
}
