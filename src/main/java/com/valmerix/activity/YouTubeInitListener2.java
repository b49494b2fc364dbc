/*
 * Sets up the YouTube player once initialisation succeeds. It stores the player on the payment
 * screen, applies the minimal style, and then either loads the video, which starts playback, or
 * only cues it, depending on isAutoPlay. Initialisation failures are ignored.
 */
package com.valmerix.activity;

import com.google.android.youtube.player.YouTubePlayerFragment;

public final class YouTubeInitListener2 implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
    public final SubscriptionPaymentBaseClass activity;

    public YouTubeInitListener2(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass) {
        this.activity = subscriptionPaymentBaseClass;
    }

    @Override
    public final void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubeInitializationResult result) {
    }

    @Override
    public final void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its earlier state, so it is neither stored again nor restyled.
        if (!wasRestored) {
            SubscriptionPaymentBaseClass activity1 = this.activity;
            activity1.youTubePlayer = player;
            // Any exception from the player calls is caught and dropped. The player stays stored,
            // but its style or video may not have been set.
            try {
                ((com.google.android.youtube.player.YouTubePlayer) activity1.youTubePlayer).setPlayerStyle(com.google.android.youtube.player.YouTubePlayer.PlayerStyle.MINIMAL);
                if (!activity1.isAutoPlay) {
                    ((com.google.android.youtube.player.YouTubePlayer) activity1.youTubePlayer).cueVideo(null);
                } else {
                    ((com.google.android.youtube.player.YouTubePlayer) activity1.youTubePlayer).loadVideo(null);
                }
            } catch (Exception e) {
            }
        }
    }
}
