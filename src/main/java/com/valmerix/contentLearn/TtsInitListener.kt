/*
 * Configures the text-to-speech engine once it reports initialization, then starts reading. On
 * success it sets Indian English, a speech rate of 0.88 and a pitch of 0.98 on the model's tts,
 * then schedules speakCurrentChunk.
 */
package com.valmerix.contentLearn

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.util.Log
import java.util.Locale

class TtsInitListener(val activity: DocViewerActivity) : TextToSpeech.OnInitListener {
    override fun onInit(code: Int) {
        Log.e("tts", "tts initialized$code")
        val b = activity
        // Any other status leaves the engine unconfigured, and nothing is spoken.
        if (code == TextToSpeech.SUCCESS) {
            val features: MutableSet<String> = HashSet<String>()
            features.add(TextToSpeech.Engine.KEY_FEATURE_NETWORK_TIMEOUT_MS)
            features.add("legacySetLanguageVoice")
            features.add(TextToSpeech.Engine.KEY_FEATURE_NETWORK_RETRIES_COUNT)
            val collection = Voice(
                "en-IN-language",
                Locale("en", "IN"),
                Voice.QUALITY_HIGH,
                Voice.LATENCY_LOW,
                false,
                features
            )
            if (b.mContVModel.tts != null) {
                b.mContVModel.tts!!.setLanguage(Locale("en", "IN"))
                b.mContVModel.tts!!.setSpeechRate(0.88f)
                b.mContVModel.tts!!.setPitch(0.98f)

                // Posted to the main looper with a 200 ms delay, so speaking starts on the main
                // thread after the settings are applied.
                Handler(Looper.getMainLooper()).postDelayed({ b.speakCurrentChunk() }, 200L)
            }
        }
    }
}
