/*
 * Shows a web page given in the launch intent inside a WebView with JavaScript and pinch zoom
 * enabled. A second extra, the base URL, goes to the download button's listener. The nested client
 * reveals the view when a page finishes and reloads once if nothing rendered, and it keeps the
 * WebView on the first page by intercepting all link navigation.
 */
package com.valmerix.Course

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.databinding.ActivityLoadurlBinding
import com.google.firebase.analytics.FirebaseAnalytics

class LoadUrlActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoadurlBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Null when there are no extras or no "baseurl" key; the download listener receives it as
        // is.
        val baseUrl = if (getIntent().getExtras() != null) getIntent().getExtras()?.getString("baseurl") else  null
        binding.bbDownload.setOnClickListener(CourseClickListener4(3,baseUrl,this))

        // An absent "url" extra falls back to an empty string, so loadUrl still gets a non-null
        // value.
        val url = getIntent().getExtras()?.getString("url") ?: ""
        val wv = binding.wvPage
        FirebaseAnalytics.getInstance(this).logEvent("CourseScr_Certificate_View",null)
        wv.setWebViewClient(CertificateWebClient(wv))
        wv.getSettings().setJavaScriptEnabled(true) // enable javascript
        // Zoom works by pinch through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        wv.getSettings().setSupportZoom(true)
        wv.getSettings().setDisplayZoomControls(false)
        wv.getSettings().setBuiltInZoomControls(true)
        wv.setScrollbarFadingEnabled(false)
        wv.loadUrl(url)
        Log.e("ppp", "__lod_$url")
    }

    class CertificateWebClient(private val wv: WebView) : WebViewClient() {
        /**
         * The flag belongs to this client instance, so the page is reloaded at most once for the
         * activity's lifetime.
         */
        private var retried = false

        override fun onPageFinished(view: WebView?, url: String?) {
            androidx.activity.SharedCallbacks.logError("__finish_", url, "ppp")
            wv.setVisibility(View.VISIBLE)
            // Reload once when the page finished without rendering any content
            if (wv.getContentHeight() == 0 && !retried) {
                retried = true
                wv.loadUrl(url!!)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            androidx.activity.SharedCallbacks.logError("__start_", url, "ppp")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true makes the WebView ignore every link navigation, so the view stays on
            // the page first loaded.
            return true
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }

    }
}
