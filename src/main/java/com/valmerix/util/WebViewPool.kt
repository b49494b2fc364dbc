package com.valmerix.util

import android.content.Context
import android.webkit.WebView

/** Keeps one WebView made early, so the first question page with HTML does not wait for WebView's start-up. */
object WebViewPool {
    private var warmWebView: WebView? = null

    @JvmStatic
    fun warmUpWebView(context: Context) {
        if (warmWebView == null) warmWebView = WebView(context.applicationContext)
    }
}
