/*
 * Shows the activity's retry-video-play prompt from a coroutine, without delay.
 */
package com.valmerix.activity

suspend fun alternatePlayerRetryCoroutine(activity: ContentDisplayActivity) {
    activity.showRetryVideoPlay()
}
