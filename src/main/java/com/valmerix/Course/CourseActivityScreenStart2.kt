/*
 * On course screen start, moves the selected course to the end of a recent-courses list in
 * preferences and posts whether the user has that course. At most once a day it also reports the
 * visit to the server, with the response handled by CourseResponseResolver.
 */
package com.valmerix.Course

import android.text.TextUtils
import com.valmerix.constant.AppConstants
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CourseActivityScreenStart2(private val activity: CourseActivity) {

    fun run() {
        val spVisits = activity.viewModel.defaultPreferences
        var idsList = spVisits.getString(AppConstants.lastAccessedCoursesIdsKey, "")
        val collectionType = object : TypeToken<LinkedHashSet<String>>() {}.type
        val gson = Gson()
        // An empty stored string yields a fresh set; LinkedHashSet keeps insertion order, which
        // the recency order depends on.
        val courseListIds: MutableSet<String> =
            if (!TextUtils.isEmpty(idsList)) gson.fromJson(idsList, collectionType)
            else LinkedHashSet()

        // Removing before adding moves the course to the end: stored 5, 9, 12 with tab 9 becomes
        // 5, 12, 9. A null tab is stored as 0.
        if (courseListIds.contains(activity.viewModel.selectedTab)) {
            courseListIds.remove(activity.viewModel.selectedTab)
        }
        courseListIds.add(activity.viewModel.selectedTab ?: "0")
        idsList = gson.toJson(courseListIds)
        activity.viewModel.defaultPreferences.edit().putString(AppConstants.lastAccessedCoursesIdsKey, idsList).apply()

        activity.viewModel.isActiveSubscriptionLiveData.postValue(
            CommonUtil.hasCourseByName(activity.userCacheManager!!, activity.viewModel.selectedTab)
        )

        val courseSubscribedKey = "CourseVisitApiHit" + activity.viewModel.selectedTab
        val courseSubscribedTime = activity.viewModel.defaultPreferences.getLong(courseSubscribedKey, 0L)

        // Call the api at most once every 24 hours
        if (courseSubscribedTime == 0L || System.currentTimeMillis() - courseSubscribedTime >= 86400000L) {
            // The timestamp is saved before the request and even without subscription details, so
            // a failed or skipped report still waits a full day.
            activity.viewModel.defaultPreferences.edit()
                .putLong(courseSubscribedKey, System.currentTimeMillis())
                .apply()

            val subscriptionDetails = activity.viewModel.subscriptionDetails
            if (subscriptionDetails != null) {
                val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                // Adds the token, source type 2, the tab as both source and course id, and the
                // source URL, each paired with its name.
                builder.put(subscriptionDetails.token, "token")
                builder.put(2, "sourceType")
                builder.put(activity.viewModel.selectedTab, "sourceId")
                builder.put(activity.viewModel.selectedTab, "courseId")
                builder.put(activity.sourceUrl, "sourceUrl")
                val params = com.valmerix.retrofit2.CommonParams(builder)
                val call = RestClient.getInstance().saveCourseScreenVisit(params.toMap())
                call.enqueue(CourseResponseResolver(activity, "SaveCourseScreenVisit", params.toString()))
            }
        }
    }
}
