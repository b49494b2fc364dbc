/*
 * A callback that takes the last-access JSON, which may be null, and launches CheckSavedCoroutine
 * in the activity's lifecycleScope with that JSON, the session id and the activity.
 */
package com.valmerix.ui

import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class LastAccessLauncher(
    private val activity: FlashCardActivityNew,
    private val sessionId: String
) : (JsonObject?) -> Unit {
    override fun invoke(lastAccesDataJson: JsonObject?) {
        activity.lifecycleScope.launch { 
            CheckSavedCoroutine(lastAccesDataJson, sessionId, activity)
        }
        // Observers are removed right after the launch, not when the coroutine finishes, so later
        // emissions of flashcardLastAccess no longer reach this activity's observers.
        activity.discussViewModel!!.flashcardLastAccess.removeObservers(activity)
    }
}
