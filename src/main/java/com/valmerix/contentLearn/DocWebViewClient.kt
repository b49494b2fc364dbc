/*
 * Drives the PDF WebView in the document viewer. When a page finishes, it hides the progress bar
 * and the content WebView, shows the PDF view, and reloads if nothing rendered. The counter is a
 * Ref.IntRef supplied by the caller, so the retry count persists across repeated onPageFinished
 * calls.
 */
package com.valmerix.contentLearn

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmerix.contentLearn.model.ContentDetails
import kotlin.jvm.internal.Ref

class DocWebViewClient(val activity: DocViewerActivity, val counter: Ref.IntRef) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        val b = activity
        Log.e(b.TAG, "wvpdfcontetn  page finishedd__" + url)
        b.binding.progressBar.visibility = View.GONE
        b.contentBinding?.webView!!.visibility = View.GONE
        (b.binding.pdfViewLayout.pdfWebView as WebView).visibility = View.VISIBLE
        // reload when the page rendered empty, at most 4 times
        if ((b.binding.pdfViewLayout.pdfWebView as WebView).contentHeight == 0) {
            // Each reload increments the shared counter first. Once the counter reaches 4, an
            // empty page is left as is.
            if (counter.element < 4) {
                counter.element += 1
                val details = androidx.compose.ui.text.font.H.k(b) as ContentDetails?
                (b.binding.pdfViewLayout.pdfWebView as WebView).loadUrl(DocViewerActivity.buildViewerUrl(details?.content ?: ""))
            }
        }
        // Runs after every finished page, including one that has just triggered a reload.
        b.showFeedbackCountDown(androidx.compose.ui.text.font.H.k(b) as ContentDetails?)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.e(activity.TAG, "wvpdfcontetn  page started__" + url)
    }

    /**
     * Both overloads return true, so links and redirects inside the page are not loaded by the
     * WebView. The request-based overload applies on API 24 and later.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return true
    }
}
