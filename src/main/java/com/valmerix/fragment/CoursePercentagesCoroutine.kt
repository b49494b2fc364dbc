/*
 * Sends the course completion percentages stored on the device to the repository, after recording
 * today's date as the date of the last call. The percentages are read as a JSON map from
 * courseSchedulerPreferences. Only the map's values are sent, as a JSON array added under
 * "chapterdata", along with the user name under "token". Any exception is printed and then
 * ignored.
 */
package com.valmerix.fragment

import com.valmerix.retrofit2.CommonParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class CoursePercentagesCoroutine(private val fragment: LearnFragmentNew) {
    suspend operator fun invoke() {
        try {
            // Save today's date as last API call time
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // The date is written before the request is made, so it is recorded even when a later
            // step throws.
            fragment.viewModel.defaultPreferences?.edit()?.putString("COURSEPERCENTAGE_API_CALL_DATE", currentDate)?.apply()

            val jsonString = fragment.viewModel.courseSchedulerPreferences.getString("all_course_completion_perc", "")
            val gson = Gson()
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // Gson returns null for an empty string, so when nothing is stored, no request is
            // made.
            val coursePercentageMap: HashMap<String, String>? = gson.fromJson(jsonString, type)

            if (coursePercentageMap != null) {
                val jsonString = Gson().toJson(coursePercentageMap.values)
                val builder = CommonParams.Builder()
                builder.add(fragment.viewModel.userCacheManager!!.getUserName(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(Gson().toJson(coursePercentageMap.values), "chapterdata")
                val queryMap = CommonParams(builder)
                fragment.mainRepository.saveChapterPercentages(queryMap.map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
