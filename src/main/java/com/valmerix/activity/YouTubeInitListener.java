/*
 * Runs when the YouTube player for the subscription payment screen initializes. It stores the
 * player on that activity, sets the minimal player style, and then either loads or only cues the
 * activity's videoId, depending on the activity's autoPlay flag. Any exception from these player
 * calls is ignored. Initialization failures do nothing.
 */
package com.valmerix.activity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class YouTubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final SubscriptionPaymentActivity_Depricated activity;

    public YouTubeInitListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubePlayer player, boolean isRestored) {
        // A restored player skips all of this setup, including being stored on the activity.
        if (!isRestored) {
            SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity = activity;
            subscriptionPaymentActivity.youtubePlayer = player;
            try {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                // cueVideo only prepares the video without playing it, while loadVideo starts
                // playback.
                if (!subscriptionPaymentActivity.autoPlay) {
                    ((com.google.android.youtube.player.YouTubePlayer) activity.youtubePlayer).cueVideo(activity.videoId);
                } else {
                    ((com.google.android.youtube.player.YouTubePlayer) activity.youtubePlayer).loadVideo(activity.videoId);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubeInitializationResult result) {
    }
}
