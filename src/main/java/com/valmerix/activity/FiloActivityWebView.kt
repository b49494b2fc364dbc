/*
 * Hosts a WebView with JavaScript and DOM storage turned on. At creation it builds an unsigned JWT
 * and, 100 ms later, writes it into the page's local storage through a javascript: URL. Page
 * scripts can call FiloApp.closeApp() to finish the activity through the bridge class.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.util.CommonUtil
import java.util.Date

class FiloActivityWebView : AppCompatActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_filo_web_view)
        CommonUtil.setStatusBarStyle(this)
        webView = findViewById(IdRes.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.6167.164 Mobile Safari/537.36 StudyApp/1.0.0"
        webView.settings.domStorageEnabled = true // Enable local storage

        val token: String? = try {
            val algorithmHS = Algorithm.none()
            val today = Date()
            // Issued one hour in the past: 60 * 60 * 1000 = 3,600,000 ms.
            val issuetAt = Date(today.time - 60 * 60 * 1000)
            // 60 * 100000 * 60 = 360,000,000 ms, so the token expires 100 hours after now.
            val expiresAt = Date(today.time + 60 * 100000 * 60)
            JWT.create()
                .withClaim("sub", "YOUR_PARTNER_ID")
                .withClaim("iat", issuetAt)
                .withClaim("exp", expiresAt)
                .withArrayClaim("aud", arrayOf("student.askfilo.com"))
                .sign(algorithmHS)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed build leaves token null, and the delayed task below then writes nothing.
            null
        }

        // Handler() binds to the looper of the thread running onCreate, so the local storage write
        // runs on the main thread 100 ms later.
        Handler().postDelayed({
            token?.let {
                webView.loadUrl("javascript:(function() { localStorage.setItem('valmerix_auth_token', '$it'); })()")
            }
        }, 100)

        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(FiloJsBridge(this), "FiloApp")
    }

    /**
     * Exposed to page scripts as FiloApp. JavascriptInterface calls arrive on a background thread,
     * so finish is posted to the UI thread.
     */
    class FiloJsBridge(val activity: FiloActivityWebView) {
        @JavascriptInterface
        fun closeApp() {
            activity.runOnUiThread {
                activity.finish()
            }
        }
    }
}
