/*
 * Captures the activity's root view as a bitmap, then watermarks and saves it off the main thread.
 * If saving gives a Uri, it shares the image on a background scope and cancels the delegate's
 * detection job. Any error is printed and swallowed.
 */
package com.valmerix.util

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun screenshotShareCoroutine(ref: ScreenshotDetectionDelegate) {
    try {
        val v1 = ref.activity.window.decorView.rootView
        v1.isDrawingCacheEnabled = true
        var bitmap = Bitmap.createBitmap(v1.drawingCache)
        // createBitmap makes a copy, so turning the drawing cache off afterwards leaves the
        // captured bitmap intact.
        v1.isDrawingCacheEnabled = false

        val savedUri = withContext(Dispatchers.Default) {
            bitmap = CommonUtil.addWatermark(bitmap)
            ref.saveScreenshotCoroutine(bitmap)
        }

        if (savedUri != null) {
            val bgScope = CoroutineScope(Dispatchers.Default)
            bgScope.launch {
                ref.shareWithScreenshotCoroutine(savedUri)
            }

            ref.detectionJob?.cancel()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
