/*
 * Appends a sent-notification record to a JSON list kept in default shared preferences under
 * "notification_list", drops repeated entries and keeps at most the 50 newest. The stored list is
 * parsed, the new entry is added at the end, a filter keeps the first entry for each key built
 * from all four fields, and the result is written back.
 */
package com.valmerix.util

import android.content.Context
import com.valmerix.model.OfflineNotiSentDataClass
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun saveOfflineNotiData(context: Context, notificationTypeID: String, notificationName: String, catId: Int, currentDate: String) {

    val type = object : TypeToken<ArrayList<OfflineNotiSentDataClass?>?>() {}.type
    val appSharedPref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
    val json = appSharedPref.getString("notification_list", "[]")
    var arrOfflineNotiDataClass = Gson().fromJson<ArrayList<OfflineNotiSentDataClass>>(json, type)
    // A null parse result is replaced by an empty list so the new entry can still be added.
    if (arrOfflineNotiDataClass == null) {
        arrOfflineNotiDataClass = ArrayList()
    }

    // Create a set to keep track of unique entries
    val uniqueEntries = mutableSetOf<String>().apply {

        val offlineNotiSentDataClass =
            OfflineNotiSentDataClass(
                notificationTypeID,
                notificationName,
                catId.toString(),
                currentDate
            )

        arrOfflineNotiDataClass.add(offlineNotiSentDataClass)

        // Create a list to keep unique OfflineNotiSentDataClass instances
        val uniqueList = arrOfflineNotiDataClass.filter { item ->
            val key = item.notificationTypeID + "_" + item.notificationName + "_" + item.catId + "_" + item.currentDate
            // add returns false for a key already in the set, so any repeat, the new entry
            // included, is dropped and the older copy keeps its place.
            add(key)
        }

        val arrNewList = uniqueList.toMutableList()

        // Limit the size of arrNewList to the latest 50 entries
        if (arrNewList.size > 50) {
            // New entries go at the end, so takeLast keeps the newest; with 53 entries the first 3
            // are dropped.
            val latest50List = arrNewList.takeLast(50)
            appSharedPref.edit().putString("notification_list", Gson().toJson(latest50List)).apply()
        } else {
            appSharedPref.edit().putString("notification_list", Gson().toJson(arrNewList)).apply()
        }
    }
}
