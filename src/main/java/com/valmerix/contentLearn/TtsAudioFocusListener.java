/*
 * Audio focus listener that only logs each focus change value under the tts tag and changes no
 * playback state in response.
 */
package com.valmerix.contentLearn;

import android.media.AudioManager;
import android.util.Log;

public final class TtsAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public TtsAudioFocusListener() {
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        int i = DocViewerActivity.DEFAULT_INDEX;
        Log.e("tts", "tts______focusChnaged =" + focusChange);
    }
}
