/*
 * Upserts the server's last streak day into the streak content provider. The row for the reported
 * date is updated, and if no row changed a new one is inserted. A missing body, a missing date or
 * no activity to get a content resolver from ends the call without writing. A failed call only
 * prints its stack trace.
 */
package com.valmerix.fragment

import android.content.ContentValues
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.StreakData
import com.valmerix.sqlite.StreakContract
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The old Learn tab's last streak day from the server, written into the local streak table (its row of that date). */
class LastStreakDataCallback(
    private val fragment: LearnFragment,
    private val activity: FragmentActivity?,
    private val params: String
) : Callback<StreakData> {
    override fun onResponse(call: Call<StreakData>, response: Response<StreakData>) {
        val data = response.body() ?: return
        val date = data.getDate() ?: return
        val resolver = activity?.contentResolver ?: return
        val values = ContentValues()
        values.put(StreakContract.DailyStreaks.COLUMN_DATE, date)
        // Read time and streak count arrive as strings, and a missing or non-numeric value is
        // stored as 0.
        values.put(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS, data.getReadtime()?.toLongOrNull() ?: 0L)
        values.put(StreakContract.DailyStreaks.COLUMN_STREAK_COUNT, data.getStreakcount()?.toIntOrNull() ?: 0)
        // The update targets the date's row URI, which is the content URI with the date appended.
        // A count of 0 means no such row, so the same values, date column included, are inserted
        // as a new row.
        if (resolver.update(Uri.withAppendedPath(StreakContract.DailyStreaks.contentUri, date), values, null, null) <= 0) {
            resolver.insert(StreakContract.DailyStreaks.contentUri, values)
        }
    }

    override fun onFailure(call: Call<StreakData>, t: Throwable) {
        t.printStackTrace()
    }
}
