/*
 * Once the MediaPlayer has prepared, hides the activity's progress bar, starts the videoView and
 * shows the media controller held by the VideoPrepareTask.
 */
package com.valmerix.contentLearn;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ContentDisplay_old owner;
    public final ContentDisplay_old.VideoPrepareTask dialog;

    public VideoPreparedListener(ContentDisplay_old owner, ContentDisplay_old.VideoPrepareTask dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.getBinding().progressBar.setVisibility(View.GONE);
        Log.e(owner.getTag(), "OnPrepared");
        // Playback starts only from this callback, so the video begins after preparation
        // completes.
        owner.getBinding().videoView.start();
        // mediaController must already be set on the task when preparation finishes, or this call
        // throws a NullPointerException.
        dialog.mediaController.show();
    }
}
