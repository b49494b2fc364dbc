/*
 * Shows the retry-play control when the reported flag is true and hides the retry view when it is
 * false. Null values are ignored, and so are updates that arrive while the player container is not
 * visible.
 */
package com.valmerix.activity

import android.util.Log
import android.view.View

class RetryVisibilityCollector(
    private val activity: ContentDisplayActivity
) {
    suspend fun collect(screenEnabled: Boolean?) {
        Log.e("retry", "Currenttime     STOP!!!! Colllecting$screenEnabled")
        if (activity.binding.playerContainer.visibility != View.VISIBLE || screenEnabled == null) return

        val youtubePlayerState = screenEnabled
        if (youtubePlayerState && activity.binding.playerContainer.visibility == View.VISIBLE) {
            Log.e("retry", "showRetryVideoPlay  711")
            activity.showRetryVideoPlay()
        } else {
            Log.e("retry", "hiding retry 747")
            activity.hideRetryVideo()
        }
        Log.e("retry", "youtubePlayerState $youtubePlayerState")
    }
}
