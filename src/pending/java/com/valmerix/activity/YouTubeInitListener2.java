package com.valmerix.activity;

import com.google.android.youtube.player.YouTubePlayerFragment;

/**
 * Player setup callbacks for the payment screen. The other callback is empty, so an init failure
 * leaves youTubePlayer unset.
 */
public final class YouTubeInitListener2 implements com.google.android.youtube.player.c.a {
    public final SubscriptionPaymentBaseClass activity;

    public YouTubeInitListener2(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass) {
        this.activity = subscriptionPaymentBaseClass;
    }

    @Override
    public final void b(YouTubePlayerFragment youTubePlayerFragment, com.google.android.youtube.player.b result) {
    }

    @Override
    public final void a(YouTubePlayerFragment youTubePlayerFragment, com.google.android.youtube.player.c player, boolean wasRestored) {
        // Only a fresh player is stored and configured. A restored player is neither stored nor
        // reconfigured here.
        if (!wasRestored) {
            SubscriptionPaymentBaseClass activity1 = this.activity;
            activity1.youTubePlayer = player;
            // Any exception from these calls is caught and dropped. isAutoPlay chooses which of
            // the two calls runs after the style is set.
            try {
                ((com.google.android.youtube.player.internal.j) activity1.youTubePlayer).e(com.google.android.youtube.player.c.b.MINIMAL);
                if (!activity1.isAutoPlay) {
                    ((com.google.android.youtube.player.internal.j) activity1.youTubePlayer).c(null);
                } else {
                    ((com.google.android.youtube.player.internal.j) activity1.youTubePlayer).b(null);
                }
            } catch (Exception e) {
            }
        }
    }
}
