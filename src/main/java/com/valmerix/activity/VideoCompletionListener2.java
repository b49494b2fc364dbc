/*
 * Forwards a media player's completion event to ContentDisplayActivity's static completion
 * handler.
 */
package com.valmerix.activity;

import android.media.MediaPlayer;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ContentDisplayActivity.onMediaCompletion(mediaPlayer);
    }
}
