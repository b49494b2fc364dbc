/*
 * Plays a single audio stream with ExoPlayer and mirrors its state into a MediaSessionCompat and a
 * media-style notification. onCreate builds the player, the session and their callbacks.
 * onStartCommand then either forwards media-button key events to the session or, for
 * "ACTION_PLAY", loads a URL, sets session metadata and promotes the service to the foreground.
 * Every notification is posted under id 1, so updateNotification replaces the foreground one.
 * buildNotification reads title and art from the session's metadata, so metadata must be set
 * before a notification is built; onDestroy releases the session and player.
 */
package com.valmerix.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.valmerix.R
import com.google.common.collect.ImmutableList

import java.io.IOException
import java.net.URL

class AudioService:Service() {
    val binder = LocalBinder()

    /**
     * Null until onCreate runs, so every use goes through a safe call; released in onDestroy.
     */
    var player:ExoPlayer?=null

    var mediaSession:MediaSessionCompat?=null

    inner class LocalBinder : Binder()

    companion object{
        /**
         * Declared in the companion as an extension on AudioService, so it runs with the service
         * as receiver. It first pushes a playback state to the session, then rebuilds and reposts
         * the notification so its play/pause button matches.
         */
        fun AudioService.updateNotification(){
            // Reports playing or paused from player.isPlaying, with the current position (0 when
            // there is no player) and normal speed 1f.
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                    .setState(
                        if (player?.isPlaying == true) PlaybackStateCompat.STATE_PLAYING
                        else PlaybackStateCompat.STATE_PAUSED,
                        player?.currentPosition ?: 0L,
                        1f
                    )
                    .build()
            )
            val notification = buildNotification()
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Same id as startForeground in onStartCommand, so this replaces the foreground
            // notification instead of adding a second one.
            notificationManager.notify(1, notification)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }


    override fun onCreate(){
        super.onCreate()
        player= ExoPlayer.Builder(this).build()
        mediaSession= MediaSessionCompat(this, "AudioService")
        // Overrides only play and pause; each acts on the player and then refreshes the
        // notification.
        val callback=object:MediaSessionCompat.Callback() {
            override fun onPause() {
                player?.pause()
                updateNotification()
            }
            override fun onPlay() {
                player?.play()
                updateNotification()
            }
        }
        // Handler() binds to the looper of the thread running onCreate, so session callbacks run
        // on that thread.
        mediaSession?.setCallback(
            callback,
            Handler()
        )

        // Refreshes the notification on every playback state change, such as buffering, ready or
        // ended.
        player?.addListener(object: Player.Listener{
            override fun onPlaybackStateChanged(state: Int) {
                updateNotification()
            }
        })

    }



    fun buildNotification(): Notification {
        val channelName = "Music Player Service Channel"
        val channelDescription = "Notification Channel Description"
        // Below API N this is 0, but the channel is only built on API O and above, where
        // IMPORTANCE_DEFAULT is always chosen.
        val channelImportance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_DEFAULT else 0

        val channelId = "MusicPlayerServiceChannel"
        // Runs on every build; re-creating a channel with an existing id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, channelImportance).apply {
                description = channelDescription
            }


            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        // With no session or no metadata these are null, and the title, text and icon are left
        // unset.
        val controller: MediaControllerCompat? = mediaSession?.controller
        val mediaMetadata = controller?.metadata
        val description = mediaMetadata?.description


        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle(description?.title)
        builder.setContentText(description?.subtitle)
        builder.setSubText(description?.description)
        builder.setLargeIcon(description?.iconBitmap)
        builder.setSmallIcon(R.drawable.ic_valmerix_notification)
        builder.setContentIntent(controller?.sessionActivity)

        // Swiping the notification away sends a media-button intent carrying ACTION_STOP.
        builder.setDeleteIntent(
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                this,
                PlaybackStateCompat.ACTION_STOP
            )
        )

        // Show the full notification on the lock screen
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The notification is reposted under the same id on every update, and this keeps each
        // repost from alerting again.
        builder.setOnlyAlertOnce(true)

        // Previous button
        val rewindButton = NotificationCompat.Action(
            android.R.drawable.ic_media_previous, "Previous",
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        )
        builder.addAction(rewindButton)

        // Play/pause button
        val playButtonIcon =
            if (player?.isPlaying == true)
                android.R.drawable.ic_media_pause
            else android.R.drawable.ic_media_play
        val playButtonTitle =
            if (player?.isPlaying == true)
                "Pause"
            else
                "Play"
        // If the player is playing, the button shows the pause icon and sends ACTION_PAUSE;
        // otherwise it shows play and sends ACTION_PLAY.
        val playButtonAction =
            if (player?.isPlaying == true)
                PlaybackStateCompat.ACTION_PAUSE
            else
                PlaybackStateCompat.ACTION_PLAY
        val playPauseButton =
            NotificationCompat.Action(
                playButtonIcon, playButtonTitle,
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, playButtonAction)
            )
        builder.addAction(playPauseButton)

        // Next button
        val fastForwardButton = NotificationCompat.Action(
            android.R.drawable.ic_media_next, "Next",
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        )
        // Actions are indexed in the order added: 0 previous, 1 play/pause, 2 next, which are the
        // indices shown in compact view below.
        builder.addAction(fastForwardButton)

        // Apply MediaStyle
        builder.setStyle(
            MediaStyle().setMediaSession(mediaSession?.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        return builder.build()
    }



    override fun onDestroy(){
        super.onDestroy()
        mediaSession?.release()
        player?.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Handles media-button intents only when a session exists and the intent carries a key
        // event extra.
        mediaSession?.let {
            if(intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.action) &&
                intent.hasExtra(Intent.EXTRA_KEY_EVENT)
            ) {
                @Suppress("DEPRECATION")
                val keyEvent:KeyEvent? =
                    intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)

                val mediaController = it.controller
                // Throws IllegalArgumentException if the extra is present but holds no KeyEvent.
                requireNotNull(keyEvent) { "KeyEvent may not be null" }
                // The session's controller routes the event to the callback set in onCreate, which
                // overrides only onPlay and onPause.
                mediaController.dispatchMediaButtonEvent(keyEvent)
            }
        }
        // A custom action string, compared by value.
        if(intent?.action=="ACTION_PLAY"){
            val audioUrl = intent.getStringExtra(".EXTRA_AUDIO_URL")
            val titleAudio = intent.getStringExtra("EXTRA_TITLE")
            val lastDuration= intent.getIntExtra("EXTRA_LAST_POSITION",0)

            // Both the URL and the title are required; if either is missing, nothing is loaded and
            // the service is not made foreground.
            if (audioUrl != null && titleAudio!=null) {
                val mediaItems = ImmutableList.of(MediaItem.fromUri(audioUrl))
                // Replaces whatever item was loaded before, so only one track is ever queued.
                player?.setMediaItems(mediaItems)
                player?.prepare()
                player?.play()

                mediaSession?.let {
                    val session = it
                    val url = ""
                    var bitmap: Bitmap? = null
                    // If the fetch throws IOException or decoding fails, bitmap stays null and the
                    // metadata carries no album art.
                    try {
                        val connection = URL(url).openConnection()
                        val input = connection.getInputStream()
                        bitmap = BitmapFactory.decodeStream(input)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    val metadata = MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE,titleAudio)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Unknown Artist")
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                        .build()
                    session.setMetadata(metadata)
                }

                // Comes after setMetadata so the first notification already shows the title.
                startForeground(1, buildNotification())
                // Seeks after prepare and play; for example, EXTRA_LAST_POSITION 90000 resumes at
                // 90 seconds, because ExoPlayer positions are in milliseconds.
                player?.seekTo(lastDuration.toLong())
            }

        }
        // After the process is killed, the system may restart the service with a null intent; both
        // branches above check for null, so such a restart does nothing.
        return START_STICKY
    }

}
