/*
 * Turns a screenshot URI into a shareable content URI and starts sharing it in a separate
 * coroutine.
 */
package com.valmerix.util

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun shareWithScreenshot(delegate: ScreenshotDetectionDelegate, uri: Uri) {
    try {
        val shareUri = delegate.toContentUri(uri)
        withContext(Dispatchers.Main) {
            // launch returns at once, so this function does not wait for sharing. The surrounding
            // try covers only toContentUri and the launch, and performSharing catches its own
            // errors.
            CoroutineScope(Dispatchers.IO).launch {
                performSharing(delegate, shareUri)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
