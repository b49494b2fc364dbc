/*
 * Passes each navigation in a flash card web view to CommonUtil.handleAppLink with the "Questions"
 * source, and returns true so the WebView does not load the page itself.
 */
package com.valmerix.adapterk

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmerix.util.CommonUtil

class FlashCardWebViewClient(private val adapter: FlashCardSlidesAdapter) : WebViewClient(){
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        val uri = Uri.parse(url)
        CommonUtil.handleAppLink(uri, adapter.activity as Activity, "Questions")
        return true
    }
}
