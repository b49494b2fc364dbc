/*
 * Builds the request parameters for saving a reading streak from the user token, the date and the
 * streak counters, then hands the resulting map to the view model's saveStreak.
 */
package com.valmerix.viewmodels

import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.StreakData
import com.valmerix.retrofit2.CommonParams
import java.util.Date

class StreakUpdateCoroutine(
    private val viewModel: HomeViewModel,
    private val date: Date,
    private val streakData: StreakData

    ) {

    operator fun invoke() {
        val builder = CommonParams.Builder()
        // Each put takes the value first and the key second, and the token is null when no user
        // data is loaded.
        builder.put(viewModel.userData?.token, "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(AppConstants.dateFormatIso.format(date), "date")
        // Missing counters default to zero, so a null readTime sends 0 as readtime.
        builder.put(streakData.readTime?.toLong() ?: 0L, "readtime")
        builder.put(streakData.streakCount?.toInt() ?: 0, "streakcount")
        builder.put(streakData.totalDays?.toInt() ?: 0, "totaldays")
        val param: HashMap<String, String> = CommonParams(builder).map
        viewModel.saveStreak(param)
    }
}
