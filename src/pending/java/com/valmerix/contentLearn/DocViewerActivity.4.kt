package com.valmerix.contentLearn

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.databinding.ContentBinding
import com.valmerix.databinding.ContentWebViewBinding
import com.valmerix.databinding.DocumentViewerBinding
import com.valmerix.databinding.DialogReferralInfoBinding
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

// This part of the activity prepares the web view and its colours for the current
// background mode, and handles the share dialog, the loading messages and the header
// transition. Members used here but declared in other parts:
//   val binding: DocViewerBinding
//   val mContVModel: ContentViewModel
//   class JsAnalyticsBridge
class DocViewerActivity : Hilt_DocViewerActivity(),
    RatingHelper.BackPressListener, ScreenshotDetectionDelegate.ScreenshotHost {

    private val logTag: String = "DocViewerActivity"

    /**
     * Receives broadcasts but takes no action on them.
     */
    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Posted by toggleDownloadButton to hide both floating buttons after a delay.
     */
    private val autoHideRunnable = Runnable {
        binding.fabLayout.fabDownload.hide()
        binding.fabLayout.fabSubscriberAction.hide()

    }

    private var webViewBinding: ContentWebViewBinding? = null
    private var contentBinding: ContentBinding? = null
    private var bindingBottom: DocumentViewerBinding? = null
    private var motionLayout: MotionLayout? = null
    var timestamp = 0L
    private var discussTabViewModel: DiscussTabViewModel? = null
    private var snackbar: Snackbar? = null

    private var gestureDetector: GestureDetector? = null
    private var hasShownHint = false
    private var handler: Handler? = null
    var isTransitionDone : Boolean = false
    private var sp: SharedPreferences? = null
    private var sliderValue: Int = 0
    private var backgroundColor: Int = 0

    /**
     * JavaScript is enabled on purpose, because the page checks and theme styling below run as
     * scripts.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        Log.e(logTag, "__setupWebView")
        val webChromeClient = object : WebChromeClient() {
            override fun onJsBeforeUnload(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                return super.onJsBeforeUnload(view, url, message, result)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At full progress, ask the page whether every visible element outside html, head,
                // body, div, p and br is an img. A page with no such elements answers false.
                if (newProgress == 100) {
                    webViewBinding?.webView!!.evaluateJavascript(
                        """(function() {
    const allElements = document.body.querySelectorAll('*');
    let visibleTags = 0;
    let imgTags = 0;

    for (let el of allElements) {
        const tag = el.tagName.toLowerCase();
        const isVisible = !!(el.offsetWidth || el.offsetHeight || el.getClientRects().length);

        if (isVisible && !['html','head','body','div','p','br'].includes(tag)) {
            visibleTags++;
            if (tag === 'img') imgTags++;
        }
    }

    // Return true only if all visible elements are images
    return (visibleTags === imgTags && visibleTags > 0);
})();""",
                        ImagesOnlyCallback(this@DocViewerActivity)
                    )
                }
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // Permission requests from the page are left unanswered.
            }


        }

        webViewBinding?.webView!!.settings.domStorageEnabled = true;
        webViewBinding?.webView!!.settings.javaScriptEnabled = true;
        webViewBinding?.webView!!.webChromeClient = (webChromeClient)
        // This reads the text of whatever document is loaded at setup time. The result goes to
        // SelectedTextCallback.
        webViewBinding?.webView!!.evaluateJavascript(
            "(function() { return document.body.innerText; })();",
            SelectedTextCallback(this)
        );
        webViewBinding?.webView!!.settings.javaScriptCanOpenWindowsAutomatically = true;
        webViewBinding?.webView!!.settings.builtInZoomControls = true;
        webViewBinding?.webView!!.settings.setSupportZoom(true);
        webViewBinding?.webView!!.settings.loadWithOverviewMode = false;

        webViewBinding?.webView!!.settings.displayZoomControls = false;
        webViewBinding?.webView!!.isHorizontalScrollBarEnabled = false;
        webViewBinding?.webView!!.settings.defaultTextEncodingName = "utf-8";
        webViewBinding?.webView!!.isVerticalScrollBarEnabled = true;
        Log.e("backgroundColor121", "$backgroundColor $sliderValue")
        // Modes are 1, 2 and 3. Any other value leaves the page and header colours as they are,
        // but it is still saved below.
        when (backgroundColor) {
            1 -> {
                // These custom properties only change the page if its stylesheet reads
                // var(--background-color) and var(--text-color).
                webViewBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#FFFFFF');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#121212');", null


                )
                var jsCode = ("""
        (function() {
            var style = document.createElement('style');
            style.innerHTML = `.CorrectAnswerLabel , .CorrectAnswerLabel * { background-color: #ecfbe8 !important; }
.contenttextdiv h2, .contenttextdiv h2 *, .contenttextdiv h7, .contenttextdiv h7 * { color: #053898 !important; }
.tbl_cntnt_a, .tbl_cntnt_a * { color: #0b182f !important; } , .anscntnr * , .anscntnr {background-color: #f7fcff !important;}`;
            document.head.appendChild(style);
        })();
        """).trimIndent()

                // Each call appends a new style element. Mode 3 appends none, so overrides added
                // earlier by mode 1 or 2 stay in the page.
                webViewBinding?.webView!!.evaluateJavascript(jsCode, null)
                bindingBottom?.motionLayout!!.setBackgroundResource(ColorRes.white_only)
                bindingBottom?.toolbar!!.setBackgroundResource(ColorRes.white_only)
                bindingBottom?.tvContentTitle!!.setTextColor(Color.parseColor("#333333"))
                bindingBottom?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bindingBottom?.ivBack!!.setImageResource(DrawableIds.ic_back_black_only)
                bindingBottom?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)
            }

            2 -> {
                webViewBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#1C1B1B');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#FFFFFF');", null
                )

                var jsCode = ("""
        (function() {
            var style = document.createElement('style');
            style.innerHTML = `.CorrectAnswerLabel , .CorrectAnswerLabel * { background-color: black !important; }
.contenttextdiv h2, .contenttextdiv h2 *, .contenttextdiv h7, .contenttextdiv h7 * { color: #3370e2 !important; }
.tbl_cntnt_a, .tbl_cntnt_a * { color: white !important; } , .anscntnr * , .anscntnr {background-color: black !important;}`;
            document.head.appendChild(style);
        })();
        """).trimIndent()

                webViewBinding?.webView!!.evaluateJavascript(jsCode, null)
                bindingBottom?.motionLayout!!.setBackgroundResource(ColorRes.screen_bg_dark)
                bindingBottom?.toolbar!!.setBackgroundResource(ColorRes.screen_bg_dark)
                bindingBottom?.tvContentTitle!!.setTextColor(Color.parseColor("#FFFFFF"))
                bindingBottom?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bindingBottom?.ivBack!!.setImageResource(DrawableIds.ic_back_white)
                bindingBottom?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)

            }

            3 -> {
                webViewBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#F1E1C9');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#121212');", null
                )
                bindingBottom?.motionLayout!!.setBackgroundResource(ColorRes.screen_bg_calm)
                bindingBottom?.toolbar!!.setBackgroundResource(ColorRes.screen_bg_calm)
                bindingBottom?.tvContentTitle!!.setTextColor(Color.parseColor("#333333"))
                bindingBottom?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bindingBottom?.ivBack!!.setImageResource(DrawableIds.ic_back_black_only)
                bindingBottom?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)

            }


        }
        // Both values are written on every setup, so the last chosen size and mode are restored on
        // the next open.
        sp!!.edit().putInt("doctextsize", sliderValue).apply()
        sp!!.edit().putInt("backgroundcolor", backgroundColor).apply()

        // Text zoom is the saved slider value minus 10, so a slider value of 110 gives 100 percent
        // and 90 gives 80 percent.
        webViewBinding?.webView!!.getSettings().setTextZoom(sliderValue - 10); // Adjust text size as needed

        webViewBinding?.webView!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Page scripts reach the bridge through the name FirebaseEventsViaWeb, so renaming it
        // breaks those calls.
        webViewBinding?.webView!!.addJavascriptInterface(
            JsAnalyticsBridge(mContVModel.firebaseAnalytics),
            "FirebaseEventsViaWeb"
        )
        webViewBinding?.webView!!.isScrollbarFadingEnabled = false
        webViewBinding?.webView!!.settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
        // This hides the loader shown by showLoadingMessages once setup finishes.
        binding.loaderLayout.root.visibility = View.GONE

    }

    private fun toggleDownloadButton() {
        Log.e("eee", "__download_" + binding.fabLayout.fabDownload.visibility)
        // Only GONE and VISIBLE are toggled. An INVISIBLE button matches neither branch and is
        // left alone.
        if (binding.fabLayout.fabDownload.visibility == View.GONE) {
            binding.fabLayout.fabDownload.visibility = View.VISIBLE
            // The subscriber button appears only when the value is exactly true. Null counts as
            // not subscribed.
            if (mContVModel.isActiveSubscriptionOfCourseID.value == true) {
                binding.fabLayout.fabSubscriberAction.visibility = View.VISIBLE
            }

            // Both buttons auto-hide after 5000 ms. If handler is null, nothing is scheduled and
            // they stay until toggled.
            handler?.postDelayed(autoHideRunnable, 5000)
        } else if (binding.fabLayout.fabDownload.visibility == View.VISIBLE) {
            // Hiding always clears both buttons, whether or not the subscriber one was shown.
            binding.fabLayout.fabDownload.visibility = View.GONE
            binding.fabLayout.fabSubscriberAction.visibility = View.GONE
        }
    }

    private fun showInviteDialog() {
        val b = DialogReferralInfoBinding.inflate(LayoutInflater.from(this))
        val bottomSheetDialog = BottomSheetDialog(this)


        val prize = mContVModel.defaultPreferences.getString("converted_earn_emoney", "")

        // A missing or empty stored prize falls back to the fixed Rs 50 wording in all three
        // lines.
        if (!TextUtils.isEmpty(prize)) {
            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Invite Friends to Download the App & get %s ValmeRix Money", b.tvInviteTitle
            )

            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Your friends join ValmeRix with your code and they get %s off.", b.tvFriendReward
            )

            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Whenever a friend joins with your code, you get %s as ValmeRix Money.", b.tvUserReward
            )


        } else {
            b.tvInviteTitle.text = "Invite Friends to Download the App & get Rs 50 ValmeRix Money"
            b.tvFriendReward.text = "Your friends join ValmeRix with your code and they get Rs 50 off."
            b.tvUserReward.text = "Whenever a friend joins with your code, you get Rs 50 as ValmeRix Money."

        }


        bottomSheetDialog.setContentView(b.root)

        // BottomSheetDialog.setCanceledOnTouchOutside(true) turns cancelable back on, so after the
        // next line back press and outside taps both dismiss the sheet.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        // The view event is logged before show(), so if logging throws, the sheet is never shown.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("Share_popup1_view", null)
            bottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The share label, the text below it and the close icon all only dismiss the sheet.
        b.tvValmeRixShare.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        b.tvText3.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        b.ivHideReferral.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    private fun showLoadingMessages() {
        binding.loaderLayout.root.visibility = View.VISIBLE
        // Entry 0 is shown at once, so docLoadmsgList must hold at least one entry here.
        binding.loaderLayout.tvLoadingMessage.text = mContVModel.docLoadmsgList[0]
        // Show the next loading messages one after another, 3 seconds apart
        for (i in 1..3) {
            // Messages 1, 2 and 3 appear at 3000, 6000 and 9000 ms. Each is posted on its own
            // main-looper Handler, not on handler.
            Handler(Looper.getMainLooper()).postDelayed(LoadMessageRunnable(this, i), (i * 3000).toLong())
        }
    }



    private fun updateHeaderTransition() {
        if (mContVModel.contentType.equals("t", false)) {
            // isTransitionDone is reset to false whenever this header transition is applied.
            motionLayout?.setTransition(IdRes.trHeader)
            motionLayout?.H()
            this.isTransitionDone = false
        }

    }
}
