package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * In-app browser: shows the page of the "url" extra. A page that carries a session_id query
 * parameter (a payment session's return page) ends the screen with RESULT_OK and that id as
 * the "session_id" extra, which the payment screen's launcher reads.
 */
class WebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                finishWithSession(request.url)

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (url != null) finishWithSession(Uri.parse(url))
            }
        }
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) finish() else webView.loadUrl(url)
    }

    private fun finishWithSession(uri: Uri): Boolean {
        val sessionId = if (uri.isHierarchical) uri.getQueryParameter("session_id") else null
        if (sessionId.isNullOrEmpty()) return false
        setResult(RESULT_OK, Intent().putExtra("session_id", sessionId))
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
