/*
 * Listens for a media player reaching the end of playback and tells the content screen to show its
 * end-of-video view.
 */
package com.valmerix.activity;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ContentDisplayActivity activity;

    public VideoCompletionListener(ContentDisplayActivity contentDisplayActivity) {
        this.activity = contentDisplayActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.showVideoEndView();
    }
}
