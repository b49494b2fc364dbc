/*
 * When the intent has a non-empty "TIMER_NOT" string extra, this sets the IS_RUNNING preference to
 * 1 and cancels notification 6432 through the view model's manager.
 */
package com.valmerix.viewmodels

import android.content.Intent
import android.text.TextUtils

fun cancelNotificationsAction(intent: Intent?, viewModel: HomeViewModel){
    val mBundle = intent?.extras
    if (intent != null && mBundle != null) {
        val value = mBundle.getString("TIMER_NOT", "")
        if (!TextUtils.isEmpty(value)) {
            viewModel.defaultPreferences.edit()?.putInt("IS_RUNNING", 1)?.apply()
            viewModel.nm.cancel(6432)
        }
    }
}
