/*
 * Handles the streak-day list response: it shows today's read time against a 10 minute goal,
 * stores each day in the sheet's map by date, copies the map keys into the date list and refreshes
 * the streak adapter. Errors are ignored.
 */
package com.valmerix.fragment

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.StreakDay
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import java.util.ArrayList

class StreakUserDataResolver(
    private val fragment: StreakDetailsBottomSheet,
    activity: FragmentActivity,
    str: String
) : ResponseResolver<ArrayList<StreakDay>>(activity, false, "GetStreakUserData", str) {

    override fun onError(error: APIError) {}

    override fun success(streakStats: ArrayList<StreakDay>) {
        // A later entry with the same date overwrites the earlier one in dayMap.
        for (day in streakStats) {
            if (day.isToday) {
                val readTime: String = day.readTime
                if (!TextUtils.isEmpty(readTime)) {
                    readTime.toInt()
                }
                // Today's reading time in minutes, capped at the 10 minute goal
                var minutes = if (!TextUtils.isEmpty(readTime)) readTime.toInt() / 60 else 0
                // With readTime "900", 900 / 60 = 15 is capped to 10, giving "10/10 min ".
                if (minutes > 10) minutes = 10
                fragment.binding!!.todayReadTimeText.text = "$minutes/10 min "
            }
            fragment.dayMap!![day.date] = day
        }
        // The keys are copied only after every day is in the map, and then the adapter is told
        // that all its data changed.
        fragment.dateKeys!!.addAll(fragment.dayMap!!.keys)
        fragment.streakAdapter!!.notifyDataSetChanged()
        streakStats.toString()
    }
}
