/*
 * Passes the page-finished callback to WebViewClient and adds no behavior of its own.
 */
package com.valmerix.adapterk

import android.webkit.WebView
import android.webkit.WebViewClient

class PageFinishedWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
