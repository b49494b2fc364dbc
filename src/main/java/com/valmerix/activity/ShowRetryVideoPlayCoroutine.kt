/*
 * Shows an internet retry loader, then after five seconds the retry prompt.
 */
package com.valmerix.activity

import kotlinx.coroutines.delay

suspend fun showRetryVideoPlayCoroutine(activity: ContentDisplayActivity) {
    activity.showVideoLoadingInternetRetry()
    delay(5000)
    activity.hideThumbnail()
    activity.showRetryVideoPlay()
}
