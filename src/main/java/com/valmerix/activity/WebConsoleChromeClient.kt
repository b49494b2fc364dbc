/*
 * Refuses every permission request from page content, and logs before-unload dialogs and console
 * messages. Both of those are then passed to the default WebChromeClient handling, so its return
 * values decide the outcome.
 */
package com.valmerix.activity

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebConsoleChromeClient : WebChromeClient()  {
    override fun onPermissionRequest(request: PermissionRequest) {
        // Denying grants none of the requested resources, such as camera or microphone, to the
        // page.
        request.deny()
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

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Log.d("webv", "consolemessage ${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }
}
