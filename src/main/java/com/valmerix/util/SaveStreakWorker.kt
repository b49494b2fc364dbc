/*
 * Sends one day's reading streak to the server as a WorkManager job. The token and date come from
 * input data and are required, so the job fails at once without them. Read time, streak count and
 * total days default to 0 when missing or of another type. The date is parsed and reformatted with
 * AppConstants.dateFormatIso, and the values are sent as a synchronous call. The result decides
 * whether WorkManager retries.
 */
package com.valmerix.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmerix.constant.AppConstants
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import androidx.work.ListenableWorker.Result

class SaveStreakWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    var retryCount = 0

    override fun doWork(): Result {
        val accessToken = inputData.getString("accessToken") ?: return Result.failure()
        val date = inputData.getString("date") ?: return Result.failure()
        // keyValueMap is read with safe casts, so a value stored under another type, such as an
        // Int readTime, becomes 0 rather than throwing.
        val readTime = inputData.keyValueMap["readTime"] as? Long ?: 0L
        val streakCount = inputData.keyValueMap["streakCount"] as? Int ?: 0
        val totalDays = inputData.keyValueMap["totalDays"] as? Int ?: 0

        val dateFormat = AppConstants.dateFormatIso
        // A date string that does not parse fails the work permanently, before any request is
        // built.
        val parsedDate = dateFormat.parse(date) ?: return Result.failure()

        val commonParams = CommonParams.Builder().put(accessToken, "token").put("YOUR_API_KEY", "apiKey")
        // Sending the reformatted date rather than the raw input normalizes the string to the ISO
        // pattern.
        commonParams.add(dateFormat.format(parsedDate), "date")
        commonParams.add(readTime, "readtime")
        commonParams.add(streakCount, "streakcount")
        commonParams.add(totalDays, "totaldays")


        val params = CommonParams(commonParams)
        return try {
            // execute() blocks, which fits Worker.doWork running on a background thread.
            val response = RestClient.getInstance().saveStreakData(params.toMap()).execute()
            if (response.isSuccessful && response.body() != null) {
                Result.success()
            } else {
                // An unsuccessful response or an empty body is reported and retried while
                // runAttemptCount is below 2. After that the work fails.
                if (runAttemptCount < 2) {
                    retryCount++
                    CommonUtil.sendErrorFeedback(applicationContext, com.valmerix.retrofit2.ErrorUtils.parseError(response),
                        "SaveStreakData", params.toString()
                    )
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception, such as a network error, fails the work immediately with no
            // retry, unlike an error response.
            Result.failure()
        }
    }
}
