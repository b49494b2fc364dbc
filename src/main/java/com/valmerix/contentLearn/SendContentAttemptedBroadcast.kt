/*
 * Waits one second, then sends a local "user_activated" broadcast with option
 * user_activation_read_doc. It does this only while the matching preference flag is unset, and
 * sets the flag afterwards so later calls send nothing.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.util.Log
import kotlinx.coroutines.delay

internal suspend fun DocViewerActivity.sendContentAttemptedBroadcast() {
    // The delay suspends the calling coroutine instead of blocking the thread.
    delay(1000)
    Log.e(TAG, "sent broadcast from content page")
    if(!sharedPreferences!!.getBoolean("user_activation_read_doc", false)){
        val popupDataModel = Intent("user_activated")
        popupDataModel.putExtra("option", "user_activation_read_doc")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .sendBroadcast(popupDataModel)
        sharedPreferences!!.edit().putBoolean("user_activation_read_doc", true).apply()
    }
}
