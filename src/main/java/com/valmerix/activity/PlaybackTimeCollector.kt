/*
 * Reacts to each reported playback position by updating the activity's overlays. It may start ads,
 * hides the retry layout once playback is running, and shows or hides the video end view near the
 * content's end point. The view model's playerStatus flag carries over between calls, so the
 * end-point action fires once each time that point is reached.
 */
package com.valmerix.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackTimeCollector(
    private val activity: ContentDisplayActivity
) {
    suspend fun collect(playerCurrentTime: Long) {
        Log.e("retrry", "playerCurrentTime $playerCurrentTime")

        // The guards stop ads from being requested again once they are showing.
        if (playerCurrentTime > 45 && !activity.isAdShown() && !activity.isFullScreen()) {
            activity.showAds()
        }

        if (activity.binding.playerContainer.visibility == View.VISIBLE &&
            activity.mContVModel.videoTimeNetOff == -1 &&
            activity.binding.retryLayout.visibility == View.VISIBLE
        ) {
            Log.e("retry", "hiding retry 788")
            activity.hideRetryVideo()
        }

        // With end 0 the video's duration is the end point. For duration 120 the end view fires at
        // 119, and seeking below 111 hides the end view again.
        if (activity.mContVModel.contentDetails.value?.end == 0) {
            // This is an exact match, so the end view fires only on the tick equal to duration
            // minus one.
            if (activity.durationSecond - 1L == playerCurrentTime) {
                withContext(Dispatchers.Main) {
                    activity.showVideoEndView()
                }
            } else if (playerCurrentTime < activity.durationSecond - 9 && activity.binding.videoEndLayout.visibility == View.VISIBLE) {
                activity.binding.videoEndLayout.setVisibility(android.view.View.GONE)
            }
        } else if ((activity.mContVModel.contentDetails.value?.end
                ?: 0) == playerCurrentTime.toInt() + 1
        ) {
            // For example, end 300 fires at 299. Setting playerStatus to 1 blocks repeats until
            // the else branch resets it to 0.
            if (activity.mContVModel.playerStatus == 0) {
                activity.mContVModel.playerStatus = 1
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskRunnable2(activity, 0),
                    600L
                )
                activity.showVideoEndView()
            }
        } else {
            // For example, with end 300 a visible end view stays at position 300 and is hidden at
            // every other position.
            if ((activity.mContVModel.contentDetails.value?.end
                    ?: 0) != playerCurrentTime.toInt() &&
                activity.binding.videoEndLayout.visibility == View.VISIBLE
            ) {
                activity.binding.videoEndLayout.setVisibility(android.view.View.GONE)
            }
            activity.mContVModel.playerStatus = 0
        }
    }
}
