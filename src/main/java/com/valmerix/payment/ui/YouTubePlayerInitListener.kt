/*
 * Receives YouTube player initialization for the plans fragment. On a newly created player it
 * stores the player on the fragment and sets the minimal style. It then either cues the fragment's
 * video without playing when no coupon is applied, or loads and starts it when one is.
 * Initialization failure does nothing.
 */
package com.valmerix.payment.ui

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

class YouTubePlayerInitListener(
    private val fragment: PlansPurchaseFragment,
) : YouTubePlayer.OnInitializedListener {
    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        player: YouTubePlayer,
        b: Boolean
    ) {
        // b is the restored flag; a restored player keeps its state and is not reassigned.
        if (!b) {
            fragment.youtubePlayer = player
            try {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
                if (!fragment.isCouponApplied) fragment.youtubePlayer!!.cueVideo(fragment.bundleSubtitle)
                else fragment.youtubePlayer!!.loadVideo(fragment.bundleSubtitle)
            } catch (_: Exception) {
                // player errors are ignored
            }
        }
    }

    override fun onInitializationFailure(
        arg0: YouTubePlayer.Provider, arg1: YouTubeInitializationResult
    ) {
    }

}
