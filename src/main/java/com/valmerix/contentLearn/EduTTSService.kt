/*
 * The companion object is the only way in: setData and setKill set static fields that
 * onStartCommand reads on each start, so they must be set before the service is started. Each
 * start posts a foreground notification first. It then either stops at once, or replaces any
 * earlier TextToSpeech engine and queues every chunk once the engine reports it is ready. Each
 * chunk's utterance id is its index, which is how the last one is recognised.
 */
package com.valmerix.contentLearn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.valmerix.DrawableIds
import java.util.Locale

/**
 * Reads the document aloud in the foreground: the viewer fills [subAudios] with text chunks and
 * starts the service, which speaks them in order and stops itself after the last one, or at once
 * when [setKill] is set.
 */
class EduTTSService : Service() {

    private var tts: TextToSpeech? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Read aloud", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_tts_new)
            .setContentTitle(title ?: "Reading document")
            .build()
        // startForeground comes before any early stop, so even a start with nothing to read posts
        // the notification first.
        startForeground(NOTIFICATION_ID, notification)
        // Chunks from setData win over subAudios; the LiveData's current list is read only when
        // setData left them null.
        val chunks = chunks ?: subAudios.value
        if (kill || chunks.isNullOrEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Shutting down the previous engine before making a new one keeps a second start from
        // leaving two engines speaking.
        tts?.shutdown()
        tts = TextToSpeech(this) { status ->
            if (status != TextToSpeech.SUCCESS) {
                stopSelf()
                return@TextToSpeech
            }
            tts?.setLanguage(Locale("en", "IN"))
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}
                override fun onDone(utteranceId: String) {
                    // With three chunks the ids are "0", "1" and "2", so stopSelf runs when "2"
                    // finishes; setKill(true) stops the service after whichever utterance ends
                    // next.
                    if (kill || utteranceId == (chunks.size - 1).toString()) stopSelf()
                }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    stopSelf()
                }
            })
            chunks.forEachIndexed { index, chunk ->
                tts?.speak(chunk, TextToSpeech.QUEUE_ADD, null, index.toString())
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "edu_tts"
        private const val NOTIFICATION_ID = 4101

        /** Text chunks queued by the viewer (ContentViewModel.subAudios). */
        @JvmStatic
        val subAudios = MutableLiveData<ArrayList<String>>()

        private var kill = false
        private var chunks: List<String>? = null
        private var title: String? = null

        @JvmStatic
        fun setKill(kill: Boolean) {
            this.kill = kill
        }

        /** Chunks and title for the next start; null for both takes the chunks in [subAudios]. */
        @JvmStatic
        fun setData(chunks: List<String>?, title: String?) {
            this.chunks = chunks
            this.title = title
        }
    }
}
