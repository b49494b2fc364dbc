/*
 * Chrome client for content WebViews whose before-unload hook adds logging and otherwise keeps
 * default behaviour.
 */
package com.valmerix.contentLearn

import android.util.Log
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Logs JavaScript before-unload events and ignores permission requests.
 */
class ContentWebChromeClient: WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {

    }

    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        Log.e("yy", "jsbefore_$result")
        // The return value comes from the base class, so logging does not change how the page
        // unload is handled.
        return super.onJsBeforeUnload(view, url, message, result)
    }
}
