package com.valmerix.asynctask

import android.content.SharedPreferences
import com.valmerix.datamodels.AnalyticsLogger
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Backs up the user's activity counters (the whole-number settings of the given preferences) to the
 * server with SaveSharedPreference, where GetSharedPreference gives them back after a new sign-in,
 * and records the call time under SAVESHAREDPREF_API_CALL_DATE, which LearnFragmentNew.onPause
 * checks to sync at most every 6 hours.
 */
class SaveActivityCount(
    private val preferences: SharedPreferences,
    private val analytics: AnalyticsLogger,
    private val userCacheManager: UserCacheManager,
    private val repository: MainRepository
) {
    suspend operator fun invoke() {
        try {
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())
            preferences.edit().putString("SAVESHAREDPREF_API_CALL_DATE", now).apply()
            val builder = CommonParams.Builder()
            builder.add(userCacheManager.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            for ((key, value) in preferences.all) {
                if (value is Int || value is Long) builder.add(value.toString(), key)
            }
            repository.saveSharedPreferences(CommonParams(builder).map)
            analytics.logEvent("SaveSharedPreference", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
