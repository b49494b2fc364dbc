/*
 * Handles the answer to a streak request for one date. When the fragment is still attached and a
 * body arrived, the day's read time and streak count are stored in the fragment's streak
 * preferences under that date, and the streak block becomes visible. A failed call only prints its
 * stack trace.
 */
package com.valmerix.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.StreakData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The old Learn tab's streak for today (displayDate): kept in its streak cache and shown as the
 * streak-progress block.
 */
class DailyStreakDataCallback(
    private val fragment: LearnFragment,
    private val activity: FragmentActivity?,
    private val params: String,
    private val displayDate: String
) : Callback<StreakData> {
    override fun onResponse(call: Call<StreakData>, response: Response<StreakData>) {
        // A detached fragment has no view left to update, so the answer is dropped.
        if (!fragment.isAdded) return
        // A null body, as with an error status, ends here without touching the cache.
        val data = response.body() ?: return
        // Read time and streak count arrive as strings, and a missing or non-numeric value is
        // stored as 0: "12a" gives 0. With null preferences the chain does nothing, yet the block
        // below is still shown.
        fragment.streakCachePreferences?.edit()
            ?.putString("streak_date", displayDate)
            ?.putLong("streak_duration", data.getReadtime()?.toLongOrNull() ?: 0L)
            ?.putInt("CurrentStreakCount", data.getStreakcount()?.toIntOrNull() ?: 0)
            ?.apply()
        fragment.binding?.streakProgress?.root?.visibility = View.VISIBLE
    }

    override fun onFailure(call: Call<StreakData>, t: Throwable) {
        t.printStackTrace()
    }
}
