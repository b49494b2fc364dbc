/*
 * Waits 600 milliseconds, then tells the activity to hide its thumbnail.
 */
package com.valmerix.activity

import kotlinx.coroutines.delay

class HideThumbnailDelay constructor(private val activity: ContentDisplayActivity) {
    suspend fun run() {
        delay(600)
        activity.hideThumbnail()
    }
}
