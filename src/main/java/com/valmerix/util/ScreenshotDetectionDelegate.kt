package com.valmerix.util

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * Watches for screenshots while a screen is shown: when the user takes one, the screen's picture
 * is watermarked, saved and offered for sharing with [label] (the screen's share link) as text.
 * The host screen starts it in onStart and cancels [detectionJob] in onStop.
 */
class ScreenshotDetectionDelegate(@JvmField val activity: Activity, host: ScreenshotHost) {

    /** A screen that takes part in screenshot sharing. */
    interface ScreenshotHost

    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    /** The text shared with the screenshot. */
    var label: String = ""

    var text: String
        get() = label
        set(value) { label = value }

    var KEY: String
        get() = label
        set(value) { label = value }

    var detectionJob: Job? = null

    var job: Job?
        get() = detectionJob
        set(value) { detectionJob = value }

    /** Starts watching the media store for new images (screenshots) until the job is cancelled. */
    fun startScreenshotDetection() {
        detectionJob?.cancel()
        detectionJob = CoroutineScope(Dispatchers.Main).launch {
            callbackFlow {
                val observer = ContentObserverHost.ChangeObserver { uri -> trySend(uri) }
                activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
                awaitClose { ContentObserverUnregisterAction(this@ScreenshotDetectionDelegate, observer).invoke() }
            }.collect { screenshotShareCoroutine(this@ScreenshotDetectionDelegate) }
        }
    }

    fun startDetection() = startScreenshotDetection()

    suspend fun saveScreenshotCoroutine(bitmap: android.graphics.Bitmap): Uri? = saveBitmapToFile(this, bitmap)

    suspend fun shareWithScreenshotCoroutine(uri: Uri) = shareWithScreenshot(this, uri)

    /** A Uri other apps may read: content Uris as they are, files through the app's FileProvider. */
    fun toContentUri(uri: Uri): Uri {
        if ("content" == uri.scheme) return uri
        return FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(uri.path ?: ""))
    }
}
