/*
 * Uploads the time-spent entries saved locally in preferences to the server in one bulk request
 * from a coroutine worker. The list is stored as JSON under "time_list". It is parsed and
 * serialized again before sending. The worker retries without a network. The token comes from
 * UserCacheManager, or from the "token" input when the cached user name is empty. A successful
 * upload records the time and clears the stored list.
 */
package com.valmerix.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.valmerix.model.TimeSpentDataClass
import com.valmerix.retrofit2.RestClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SaveTimeSpentWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    var retryCount = 0
    val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)

    override suspend fun doWork(): Result {
        // Deserialize the JSON string to a list of objects
        val gson = Gson()
        // A missing key defaults to "[]", so an empty list is still sent as an empty JSON array.
        val restoredList: ArrayList<TimeSpentDataClass> =
            gson.fromJson(preferences.getString("time_list", "[]"), object : TypeToken<ArrayList<TimeSpentDataClass>>() {}.type)

        val json = Gson().toJson(restoredList)

        // Lack of network returns retry before any request, and it does not count toward the
        // runAttemptCount limit below until WorkManager reruns the job.
        if (!CommonUtil.isNetworkAvailable(applicationContext)) {
            return Result.retry()
        }

        var token = UserCacheManager.getInstance(applicationContext).getUserName()
        if (token.isEmpty()) {
            // The "token" input must be present in this case, because it is read with a non-null
            // assertion.
            token = inputData.getString("token")!!
        }

        val commonParams = com.valmerix.retrofit2.CommonParams.Builder().put(token, "token").put("YOUR_API_KEY", "apiKey")
        commonParams.put(json, "jsonData")
        val params = com.valmerix.retrofit2.CommonParams(commonParams)

        return try {
            val response = RestClient.getInstance().contentSaveTimeSpentBulk(params.toMap()).execute()
            if (response.isSuccessful) {
                val currentTime = System.currentTimeMillis()
                // SAVE_SENT_API_CALL holds the time of the last successful upload in milliseconds.
                preferences.edit().putLong("SAVE_SENT_API_CALL", currentTime).apply()

                // Clean up the saved list
                preferences.edit().remove("time_list").apply()

                Result.success()
            } else {
                // Error responses are reported and retried while runAttemptCount is below 2, then the
                // work fails.
                if (runAttemptCount < 2) {
                    retryCount++
                    CommonUtil.sendErrorFeedback(applicationContext, com.valmerix.retrofit2.ErrorUtils.parseError(response), "Content_SaveTimeSpentBulk", params.toString())
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception fails the work outright, and the list stays in preferences.
            Result.failure()
        }
    }
}
