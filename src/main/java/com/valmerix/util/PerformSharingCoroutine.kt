/*
 * Opens the system share chooser for an image URI, with the delegate's label as accompanying text.
 */
package com.valmerix.util

import android.content.Intent
import android.net.Uri

suspend fun performSharing(delegate: ScreenshotDetectionDelegate, shareUri: Uri) {
    try {
        val sharingIntent =
            Intent().apply {
                this.action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, delegate.label)
                putExtra(Intent.EXTRA_STREAM, shareUri)
                type = "image/*"
                // Grants the receiving app read access to shareUri, which it needs to open a
                // content URI from this app.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        // Any failure, such as no activity able to handle the intent, is printed and the share
        // silently ends.
        delegate.activity.startActivity(Intent.createChooser(sharingIntent, "Share using...."))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
