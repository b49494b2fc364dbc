/*
 * Writes a bitmap as JPEG to a single file in the activity's external cache dir and returns a
 * FileProvider content URI for it.
 */
package com.valmerix.util

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

suspend fun saveBitmapToFile(delegate: ScreenshotDetectionDelegate,bitmap: Bitmap): Uri? {
    return try {
        // The fixed name means each call overwrites the previous screenshot.
        val file = File(delegate.activity.externalCacheDir, "screenshot.jpeg")
        val stream = FileOutputStream(file)
        // use closes the stream even if compress throws, and quality 80 trades file size against
        // detail.
        stream.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app. Any exception returns null.
        FileProvider.getUriForFile(delegate.activity, delegate.activity.packageName + ".provider", file)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
