/*
 * Shows the retry-play control when the reported flag is true and hides the retry view when it is
 * false. It acts only while the YouTube player view is visible and the value is non-null.
 */
package com.valmerix.activity

import android.util.Log
import android.view.View

class RetryPlayerStateCollector(
    private val activity: ContentDisplayActivity
) {
    suspend fun collect(isLoaded: Boolean?) {
        Log.e("retry", "collecting sYoutubePlayerStop_22 -$isLoaded")
        if (activity.binding.youtubePlayerView.visibility != View.VISIBLE || isLoaded == null) return

        val youtubePlayerState = isLoaded
        if (youtubePlayerState) {
            Log.e("retry", "showRetryVideoPlay  711")
            activity.showRetryVideoPlay()
        } else {
            Log.e("retry", "hiding retry 767")
            activity.hideRetryVideo()
        }
        Log.e("retry", "youtubePlayerState $youtubePlayerState")
    }
}
