/*
 * Saves the chosen language under the key that LocaleHelper reads back. apply() queues the write,
 * so persist() returns before the data reaches disk.
 */
package com.valmerix.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * A task to persist locale to [android.content.SharedPreferences].
 *
 */
class PersistLocaleTask(
    private val context: Context,
    private val language: String?,
) {
    suspend fun persist() {
         val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
         val editor = prefs.edit()
         editor.putString("Locale.Helper.Selected.Language", language)
         editor.apply()
    }

}
