/*
 * Chrome client for a WebView that logs page console messages and before-unload results, then
 * falls back to the default handling. Permission requests from the page are filtered so that
 * camera and microphone capture are never granted. Every other requested resource is granted at
 * once.
 */
package com.valmerix.activity

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

class ConsoleWebChromeClient() : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        android.util.Log.d("webv", StringBuilder("consolemessage ").append(consoleMessage?.message()).toString())
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsBeforeUnload(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        Log.e("yy", "jsbefore_$result")
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // For example, a request for video capture plus protected media grants only the protected
        // media resource.
        val granted = request.resources.filter {
            it != PermissionRequest.RESOURCE_VIDEO_CAPTURE &&
                it != PermissionRequest.RESOURCE_AUDIO_CAPTURE
        }
        if (granted.isNotEmpty()) {
            request.grant(granted.toTypedArray())
        } else {
            // Reached only when the page asked for capture resources alone.
            request.deny()
        }
    }
}
