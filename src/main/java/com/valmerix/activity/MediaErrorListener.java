/*
 * Handles media player errors for one of two host screens; the host must match mode or the cast
 * fails. Mode 0 hides the video progress bar, and any other mode logs the error code.
 */
package com.valmerix.activity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.contentLearn.ContentDisplay_old;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final AppCompatActivity host;
    public final int mode; // 0 for ContentDisplayActivity, otherwise ContentDisplay_old

    public MediaErrorListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (mode == 0) {
            ((ContentDisplayActivity) host).getBinding().videoProgress.setVisibility(View.GONE);
        } else {
            Log.e(((ContentDisplay_old) host).getTag(), "OnError " + what);
        }
        // Returning true reports the error as handled, so the player does not go on to call its
        // completion listener.
        return true;
    }
}
