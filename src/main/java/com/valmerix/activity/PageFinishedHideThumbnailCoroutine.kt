/*
 * Hides the thumbnail 600 ms after a page finishes loading.
 */
package com.valmerix.activity

import kotlinx.coroutines.delay

suspend fun pageFinishedHideThumbnailCoroutine(activity: ContentDisplayActivity) {
    delay(600)
    activity.hideThumbnail()
}
