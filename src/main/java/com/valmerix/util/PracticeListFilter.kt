/*
 * Removes weak topics whose courseUniqueId, as a string, appears in a JSON array of IDs stored
 * under PRACTICE_UNIQUE_LIST. The stored list is read and parsed again for each item, and
 * survivors keep their input order.
 */
package com.valmerix.util

import android.content.SharedPreferences
import com.valmerix.datamodels.TopicAnalysis
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PracticeListFilter(private val prefs: SharedPreferences?) {
    private val gson = Gson()

    fun filterNotInUniqueList(weakTestArrayList: ArrayList<TopicAnalysis.WeakTopic?>): ArrayList<TopicAnalysis.WeakTopic?> {
        val tempList = ArrayList<TopicAnalysis.WeakTopic?>()
        for (obj in weakTestArrayList) {
            //check that coursetuniqueid not present in unique list
            val json = prefs!!.getString("PRACTICE_UNIQUE_LIST", null)
            val uniqueList: List<String?> =
                json?.let { gson.fromJson<List<String?>>(it, object : TypeToken<List<String?>>() {}.type)!! }
                    ?: emptyList()

            // A null element throws here. IDs are compared as strings, so courseUniqueId 42
            // matches a stored "42".
            if (!uniqueList.contains(obj!!.courseUniqueId.toString())) {
                tempList.add(obj)
            }
        }
        return tempList
    }
}
