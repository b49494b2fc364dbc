/*
 * Waits two seconds, then releases AskAIChapterSelectionActivity's request lock and closes its
 * progress dialog.
 */
package com.valmerix.activity

import kotlinx.coroutines.delay

class ProgressDismissCoroutine(private val activity: AskAIChapterSelectionActivity) {

    suspend fun run() {
        delay(2000)
        activity.isRequestProcessing = false
        activity.dismissProgressDialog()
    }
}
