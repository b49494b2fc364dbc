package com.valmerix.contentLearn

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import com.valmerix.R
import com.valmerix.adapter.TouchHandler
import com.valmerix.callback.HtmlViewerBridge
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.DocBottomBarBinding
import com.valmerix.databinding.DocContentBinding
import com.valmerix.databinding.DocOptionsBinding
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class DocViewerActivity : AppCompatActivity(), ScreenshotDetectionDelegate.ScreenshotHost,
    RatingHelper.BackPressListener {
    var contentBinding: DocContentBinding? = null
    var contentBinding2: DocOptionsBinding? = null
    var bottomBarBinding: DocBottomBarBinding? = null
    var motionLayout: MotionLayout? = null
    var handler: Handler? = null
    var currentTransition: Int = 0
    val logTag: String

    fun setupViews() {
        bottomBarBinding?.tvContentTitle?.text =
            mContVModel.contentTitle
        Log.e(
            "setting text ",
            "-" + mContVModel.contentTitle + "__" + bottomBarBinding?.tvContentTitle?.text + "_" + bottomBarBinding?.tvContentTitle
        )
        try {
            // A missing duration becomes "0", so the !! below cannot fail here, and a value of 0
            // never restores the scroll position.
            mContVModel.numberOfPages = mContVModel.contentDetails.value?.duration ?: "0"

            // Strip the "pages"/"page" suffix so only the number remains
            mContVModel.numberOfPages =
                mContVModel.numberOfPages!!.replace("pages", "").replace("page", "")

            // toInt() throws on anything that is not a plain integer, and the catch below then
            // leaves scrollPosition as it was. Only documents of more than two pages take the
            // saved scroll position, so "3pages" becomes "3" and passes.
            if (mContVModel.numberOfPages!!.toInt() > 2) {
                mContVModel.scrollPosition =
                    mContVModel.contentDetails.value?.scrollPosition ?: 0
            }

            if (TextUtils.isEmpty(
                    mContVModel.numberOfPages
                )
            ) {
                mContVModel.numberOfPages = "0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // applyMarshmallowSettings runs only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyMarshmallowSettings()
        }

        binding.topBar.topBarAction.visibility = View.GONE

        contentBinding2?.rateLayout!!.tvRateTitle.text = "Please rate this document"
        // The arrow rotates to 0 degrees only when the options panel reaches fullOtherOption, and
        // to 180 degrees for every other state.
        motionLayout?.setTransitionListener(object : MotionLayout.h {
            override fun a(currentId: Int) {
                Log.i(
                    logTag,
                    "transiion_cmplt_${currentId}___${R.id.basecontent}__${R.id.baseonlycontent}__${R.id.fullOtherOption}"
                )
                // This keeps the last completed state, not the one in progress.
                currentTransition = currentId
                if (currentId == R.id.fullOtherOption) {
                    contentBinding2?.ivToggleArrow?.rotation = 0f
                } else {
                    contentBinding2?.ivToggleArrow?.rotation = 180f
                }
                if (currentTransition == R.id.basecontent) {
                    // This runs on the main looper 300 ms after the layout settles on basecontent.
                    Handler(Looper.getMainLooper()).postDelayed(
                        androidx.activity.o(this@DocViewerActivity, 7), 300L
                    )
                }
            }

            override fun b(progress: Float) {
                Log.i(logTag, "transiiontriggered_${progress}")
            }

            override fun c(startId: Int, endId: Int) {
                Log.i(logTag, "transiion_strt_${startId}___end=$endId")
            }
        })
        motionLayout?.setTransition(R.id.trHeader)

        // Content types that start with "t" skip the PDF WebView setup entirely.
        if (mContVModel.contentType.startsWith("t")) motionLayout?.H()
        else {
            Log.e(logTag, "setupPdf  ()")
            val isBlink = kotlin.jvm.internal.w()
            (binding.viewerLayout.pdfWebView as WebView).webViewClient = DocWebViewClient(this, isBlink)
            (binding.viewerLayout.pdfWebView as WebView).settings.javaScriptEnabled = true
            (binding.viewerLayout.pdfWebView as WebView).addJavascriptInterface(
                HtmlViewerBridge().apply {
                    // Handler() binds to the looper of the thread running setupViews. Page
                    // JavaScript reaches this bridge under the name "HtmlViewer".
                    handler = Handler()
                    activity = this@DocViewerActivity
                }, "HtmlViewer"
            )
            (binding.viewerLayout.pdfWebView as WebView).settings.setSupportZoom(true)
            (binding.viewerLayout.pdfWebView as WebView).settings.displayZoomControls = false
            (binding.viewerLayout.pdfWebView as WebView).settings.builtInZoomControls = true
            (binding.viewerLayout.pdfWebView as WebView).isScrollbarFadingEnabled = false
            (binding.viewerLayout.pdfWebView as WebView).clearCache(true)
            val longPressCount = kotlin.jvm.internal.x()
            // This replaces the activity's handler field with one bound to the main looper.
            handler = Handler(Looper.getMainLooper())
            (binding.viewerLayout.pdfWebView as WebView).setOnTouchListener(
                TouchHandler(
                    1, longPressCount, this
                )
            )
            binding.viewerLayout.webViewContainer.setVisibility(View.VISIBLE)
            motionLayout?.G()
        }

        contentBinding2?.btnFeedback
            ?.setOnClickListener(DocViewerFeedbackClickListener(this, 1))
        (contentBinding?.webView!! as CustomWebViewNew).listener =
            object : CustomWebViewNew.ResponseListener {
                override fun onErrorResponse(error: String) {}

            }

        contentBinding?.webView!!.setOnTouchListener(WebViewTouchListener(this))
        bottomBarBinding?.clickView?.setOnClickListener(DocViewerClickListener(this, 2))
        bottomBarBinding?.actionView?.setOnClickListener(DocViewerActionListener(this, 2))
        bottomBarBinding?.actionClickView?.setOnClickListener(DocViewerActionClickListener(this, 1))
        contentBinding?.cardView?.setOnClickListener(DocViewerTapListener(this, 2))
        bottomBarBinding?.optionsView?.setOnClickListener(DocViewerOptionsClickListener(this, 2))

        binding.viewerLayout.fabSubscriberAction.setOnClickListener(DocViewerTopBarClickListener(this, 2))

        binding.viewerLayout.fabAction.setOnClickListener(DocViewerReminderClickListener(this, 2))
    }

    fun showOfflinePdf(file: File) {
        // This can run after the activity has started finishing, and its views must not be touched
        // then.
        if (isFinishing || isDestroyed) return
        // Only NullPointerException is caught here, so any other exception reaches the caller.
        try {
            binding.viewerLayout.fabAction.visibility = View.VISIBLE
            // A null subscription value counts as no subscription; the button shows only for
            // exactly true.
            if (mContVModel.isActiveSubscriptionOfCourseID.value == true) binding.viewerLayout.fabSubscriberAction.visibility =
                View.VISIBLE
            contentBinding?.webView!!.visibility = View.GONE
            (binding.viewerLayout.pdfWebView as WebView).visibility = View.GONE
            contentBinding2?.rootLayout!!.visibility = View.GONE
            // This is posted one second later, after the other views are hidden.
            Handler().postDelayed(androidx.core.view.insets.d(this, 7), 1000L)

            bottomBarBinding?.rootLayout?.visibility = View.GONE
            Log.e(logTag, "pdf offline")
            binding.viewerLayout.pdfView.visibility = View.VISIBLE
            binding.viewerLayout.pdfView.q()

            // Configure the PDF viewer for the local file and start loading it
            val pdfView = binding.viewerLayout.pdfView
            val fileSource = androidx.appcompat.app.n()
            fileSource.a_4 = file
            val configurator = pdfView.a(fileSource)
            // The PDF opens at the scroll position saved by setupViews, or at the default when
            // none was saved.
            configurator.i = mContVModel.scrollPosition
            configurator.o = true
            configurator.j = true
            configurator.f = androidx.credentials.playservices.e(this, 4)
            configurator.b = androidx.compose.runtime.snapshots.g(this)
            configurator.d = androidx.media3.exoplayer.trackselection.j(this, file)
            configurator.c = androidx.compose.ui.graphics.colorspace.y(this, 4)
            configurator.k = DefaultScrollHandle(this)
            configurator.m = 5
            configurator.g = androidx.credentials.playservices.b(this, 5)
            configurator.e = androidx.credentials.playservices.c(this)
            configurator.a()
        } catch (e: NullPointerException) {
            Log.d("exceptionnn", e.message + "..." + androidx.compose.runtime.internal.m.t(e))
            e.printStackTrace()
        }
    }

    fun showOnlinePdf(contentDetails: ContentDetails) {

        // content!! throws when content is null. By then the bars are hidden and pdfWebView is
        // visible, so the catch leaves an empty viewer showing.
        try {
            bottomBarBinding?.rootLayout?.visibility = View.GONE
            contentBinding2?.rootLayout?.visibility = View.GONE

            Log.e(logTag, "online  wvpdfviewer" + contentDetails.content)
            hideBanner()
            // The plain content WebView is hidden so that only pdfWebView shows the document.
            contentBinding?.webView!!.visibility = View.GONE
            (binding.viewerLayout.pdfWebView as WebView).visibility = View.VISIBLE
            (binding.viewerLayout.pdfWebView as WebView).loadUrl(buildViewerUrl(contentDetails.content!!))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
