/*
 * Decides, from the fragment's preferences, whether to fetch offline notifications again. If a
 * list is stored, it fetches when the saved index has reached the list's last entry, or when the
 * stored call date is empty or earlier than today. If no list is stored, it fetches only when that
 * date is earlier than today.
 */
package com.valmerix.fragment

import android.text.TextUtils
import com.valmerix.util.AppUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OfflineNotificationCoroutine(private val fragment: LearnFragmentNew) {
    operator fun invoke() {
        val jsonString = fragment.offlineNotificationPrefs!!.getString("offline_data", "")
        val currentIndex = fragment.viewModel.defaultPreferences.getInt("next_notification_index", 0)
        if (!TextUtils.isEmpty(jsonString)) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<Any?>?>() {}.type
            val list: ArrayList<Any?> = gson.fromJson(jsonString, type)
            // For example, with five stored items, index 4 starts a fetch even when the date is
            // today.
            if (currentIndex == list.size - 1 || TextUtils.isEmpty(fragment.viewModel.defaultPreferences.getString("OFFLINE_NOTIFIACTION_API_CALL_DATE", "")) || AppUtils2.isBeforeToday(fragment.viewModel.defaultPreferences.getString("OFFLINE_NOTIFIACTION_API_CALL_DATE", "").toString())) {
                fragment.fetchOfflineNotifications()
            }
        } else if (AppUtils2.isBeforeToday(fragment.viewModel.defaultPreferences.getString("OFFLINE_NOTIFIACTION_API_CALL_DATE", "").toString())) {
            fragment.fetchOfflineNotifications()
        }
    }

}
