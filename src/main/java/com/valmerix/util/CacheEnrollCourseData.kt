/*
 * Saves enrollment data from a CourseDictionary: the category id, name and bundle id as plain
 * preference strings, and the enrolled courses as JSON both in ListStorage under
 * "enrolled_courses" and in preferences. The three optional lists are written only when non-null,
 * so a null leaves any value stored earlier in place.
 */
package com.valmerix.util

import android.content.Context
import android.content.SharedPreferences
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

suspend fun cacheEnrollCourseData(
    preferences: SharedPreferences,
    dictionary: CourseDictionary,
    context: Context
) {
    preferences.edit().putString("NEW_CATID", dictionary.catId).apply()
    preferences.edit().putString("NEW_CATNAME", dictionary.catName).apply()
    preferences.edit().putString("NEW_BUNDLE_ID", dictionary.bundleId).apply()

    ListStorage.upsertList(context, "enrolled_courses", Gson().toJson(dictionary.enrolledCourses))
    preferences.edit()?.putString("enrolled_course", Gson().toJson(dictionary.enrolledCourses))?.apply()
    dictionary.catArrayList?.let {
        preferences.edit()?.putString("CAT_ARRAYLIST", Gson().toJson(dictionary.catArrayList))?.apply()
    }
    dictionary.catSegData?.let {
        preferences.edit()?.putString("CAT_SEG_DATA", Gson().toJson(dictionary.catSegData))?.apply()
    }
    dictionary.futureCatData?.let {
        preferences.edit()?.putString("FUTURECAT_DATA", Gson().toJson(dictionary.futureCatData))?.apply()
    }
}
