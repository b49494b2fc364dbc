/*
 * When the video is prepared, starts playback and switches the content screen from its loading
 * state to playing, then begins the feedback countdown using the current content details.
 */
package com.valmerix.activity;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ContentDisplayActivity activity;
    public final ContentDisplayActivity.VideoSetupTask feedbackDialogHolder;

    public VideoPreparedListener(ContentDisplayActivity activity, ContentDisplayActivity.VideoSetupTask bundle) {
        this.activity = activity;
        this.feedbackDialogHolder = bundle;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation finishes asynchronously, so the activity may already be closing; in that
        // case its views are left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getBinding().progressBar.setVisibility(View.GONE);
        activity.getBinding().videoView.start();
        // When isControlledVisible is false, the media controller is shown and the overlay hidden;
        // otherwise both are left as they are.
        if (!activity.isControlledVisible) {
            feedbackDialogHolder.mediaController.show();
            activity.getBinding().videoOverlay.setVisibility(View.GONE);
        }
        activity.getBinding().loadingView.hide();
        activity.showFeedbackCountDown(activity.getMContVModel().getContentDetails().getValue());
    }
}
