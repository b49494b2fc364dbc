package com.valmerix.contentLearn

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valmerix.Course.ViewClickListener
import com.valmerix.Drawables
import com.valmerix.activity.ClickHandler
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.DocumentViewerBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.PhoneNumberPrompt
import com.valmerix.util.RatingHelper.BackPressListener
import com.valmerix.util.ScreenshotDetectionDelegate.ScreenshotHost
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

@AndroidEntryPoint
class DocViewerActivity : BaseActivity(), ScreenshotHost, BackPressListener {

    private var counter = 0
    private var isAiForm = false
    private lateinit var autoHideRunnable: Runnable
    /**
     * Rendered page height in screen pixels, stored when a saved position is restored.
     */
    private var contentScrollHeight: Int = 0

    private var contentBinding: TtsPlayerLeaveBinding? = null
    private var contentBinding2: DocViewerBinding? = null
    private var bottomBarBinding: DocumentViewerBinding? = null
    private var startTimeMillis: Long = 0
    private var lastPauseMillis: Long = 0

    private var snackbar: Snackbar? = null
    private var loadedUrls: HashSet<String>? = null
    private var mHitTestResult: WebView.HitTestResult? = null
    private var mGestureDetector: GestureDetector? = null
    private var isReadUpdated = false
    /**
     * Guards the one-time scroll restore in onPageCommitVisible; reset when the rating card
     * closes.
     */
    private var hasShownHint = false
    /**
     * Guards the one-time work in onPageFinished.
     */
    private var isLoaded2 = false
    private var handler: Handler? = null
    private var currentChunkIndex = 0

    private var isFinished = false
    private var contentId = ""
    private val logTag = DocViewerActivity::class.java.simpleName
    private var currentIndex = 0
    private var bookmarkCount: Int? = null
    private var contentType: String? = null
    private var categoryId: String? = null
    private var pageCount: String? = null
    /**
     * Receives the midnight broadcast with this activity as both context and host.
     */
    private val midnightReceiver = MidnightReceiver(this, this)

    /**
     * Both permissions are requested together under request code 5475.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Starts the extra-details fetch or local handling, resolves the course id, installs the link
     * and load handlers, and renders the page, header and action buttons when permission is
     * granted.
     */
    fun setupContentOnResponse(contentDetails: ContentDetails) {
        if (!isFinished) {
            // The fetch runs only until the content is finished. Builder.put takes the value first
            // and the key second.
            lifecycleScope.launch {
                val builder = CommonParams.Builder()
                builder.put("YOUR_API_KEY", "apiKey")
                builder.put(mContVModel.conId, "conId")
                builder.put(mContVModel.guid, "guidWithType")
                builder.put(true, "forceOpen")
                builder.put(mContVModel.userCacheManager?.getToken(), "token")
                val request = CommonParams(builder)
                Log.e(
                    logTag,
                    "api_getContenExtatDetails_${request.map}"
                )
                mContVModel.getContentOtherDetail(request.map)
            }
        } else {
            // Finished content skips the network fetch and is handled locally, only on M and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                todoForContent(contentDetails)
        }

        if (!TextUtils.isEmpty(mContVModel.directCourseId) || !TextUtils.isEmpty(mContVModel.baseCourseID)) {
            // baseCourseID wins when set. directCourseId!! cannot throw, because the enclosing
            // check guarantees that one of the two is non-empty.
            contentId = mContVModel.baseCourseID ?: ""
            if (TextUtils.isEmpty(mContVModel.baseCourseID))
                contentId = mContVModel.directCourseId!!
            mContVModel.isActiveSubscriptionOfCourseID.value =
                CommonUtil.hasMatchingEntry(
                    mContVModel.userCacheManager!!, contentId, mContVModel.currentBundleId
                )
        }
        (contentBinding!!.webView as CustomWebViewNew).webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                // Scroll is restored once per page, when content first becomes visible, and is
                // skipped for single-page content. hasShownHint is cleared again when the rating
                // card is closed.
                if (!hasShownHint && mContVModel.numberOfPages != "1") {
                    hasShownHint = true
                    binding.layoutHeader.loader.visibility = View.GONE

                    // Scroll
                    if (mContVModel.scrollPosition > 0 && ("t".equals(mContVModel.contentType, ignoreCase = true))) {
                        (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, mContVModel.scrollPosition)
                        // A restored position past 150 px is treated as already scrolled, so the
                        // transition end runs at once.
                        if (mContVModel.scrollPosition > 150)
                            onTransitionEnd()
                    } else {
                        (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, 0)
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.e(logTag, "finished" + contentDetails.duration + "__" + isLoaded2)
                // WebView can report onPageFinished more than once for one load. isLoaded2 keeps
                // scrolling, the phone prompt and the page check to the first call.
                if (!isLoaded2) {
                    var pageNumber = 0
                    try {
                        // The unit suffix is stripped with "pages" before "page", so "12pages"
                        // becomes "12"; in the other order it would leave "12s". Any value that
                        // still isn't a plain integer falls into the catch and leaves 0.
                        pageNumber =
                            contentDetails.duration?.replace("pages", "")?.replace("page", "")
                                ?.toInt() ?: 0
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    isLoaded2 = true
                    binding.layoutHeader.loader.visibility = View.GONE

                    if ("t".equals(mContVModel.contentType, ignoreCase = true)) {
                        if (mContVModel.scrollPosition > 0) {
                            (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, mContVModel.scrollPosition)
                            if (mContVModel.scrollPosition > 150)
                                onTransitionEnd()
                            // contentHeight is in CSS pixels and scale turns it into screen
                            // pixels. For example, 2000 at a scale of 2.5 gives 5000.
                            val pageHeight =
                                floor((contentBinding!!.webView as CustomWebViewNew).contentHeight.toFloat() * (contentBinding!!.webView as CustomWebViewNew).scale).toInt()
                            contentScrollHeight = pageHeight
                            val height = (contentBinding!!.webView as CustomWebViewNew).measuredHeight
                            // Other options appear when the restored position is within 300 px of
                            // the bottom. For example, 4000 + 800 + 300 = 5100 >= 5000 shows them.
                            if (mContVModel.scrollPosition + height + 300 >= pageHeight) {
                                showOtherOptions()
                            }
                        } else
                            (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, 0)
                    }

                    mContVModel.userCacheManager?.getUserData()?.let {
                        if (!it.hasPhone() && !it.isProfileComplete()) {
                            PhoneNumberPrompt.showPhoneDialogIfEligible(this@DocViewerActivity)
                        }
                    }
                    showFeedbackCountDown(mContVModel.contentDetails.value)
                    // The sticky header exists only from M. The script that follows reports "true"
                    // to visiblePageData only when every visible element other than layout tags is
                    // an img, and "false" for an empty page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        enableStickyHeader()
                    }
                    (contentBinding!!.webView as CustomWebViewNew).evaluateJavascript(
                        """
                    (function() {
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
                    })();
                """.trimIndent()
                    ) { this@DocViewerActivity.visiblePageData(it) }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (isFinished) {
                    binding.layoutHeader.loader.visibility = View.GONE
                }
                Log.e(logTag, "started")
            }

            // This always returns true, so the WebView never navigates on its own. valmerix.in links
            // are routed inside the app, and calendar links open in another app. Any other link is
            // dropped.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (url.contains("valmerix.in")) {
                        mContVModel.firebaseAnalytics.logEvent("DocScr_link_click", null)
                        val uri = Uri.parse(url)
                        CommonUtil.routeUri(
                            uri, this@DocViewerActivity, mContVModel.directCourseId,
                            mContVModel.isHierarchyContentInfinity, mContVModel.currentBundleId
                        )
                        return true
                    }
                    if (url.contains("calendar.google.com")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        val pm: PackageManager = packageManager
                        intent.data = Uri.parse(url)
                        // Starting the intent only when something resolves it avoids
                        // ActivityNotFoundException on devices with no handler.
                        if (intent.resolveActivity(pm) != null) {
                            startActivity(intent)
                        }
                    }
                }
                return true
            }

            // This is the request-based variant used on API 24 and above. It routes the same links
            // but logs no click event, and it runs both checks without returning early.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (url.contains("valmerix.in")) {
                    CommonUtil.routeUri(
                        request.url, this@DocViewerActivity, mContVModel.directCourseId,
                        mContVModel.isHierarchyContentInfinity, mContVModel.currentBundleId
                    )
                }
                if (url.contains("calendar.google.com")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val pm: PackageManager = packageManager
                    intent.data = Uri.parse(url)
                    if (intent.resolveActivity(pm) != null) {
                        startActivity(intent)
                    }
                }
                return true
            }
        }

        // The page, title and action buttons are only set up when permission is granted. The
        // course-subscription check below runs either way.
        if (contentDetails.permission == true) {
            if ("p".equals(mContVModel.contentType, ignoreCase = true)) {
                Log.e(
                    logTag, "contentDetails.permission =" +
                            mContVModel.contentDetails.value?.content
                )
                val detailResponse = mContVModel.contentDetails.value
                val content = detailResponse?.content!!
                if (content.lowercase(Locale.getDefault()).contains(".pdf")) {
                    // From Android 11 the app-specific downloads directory is measured. A null
                    // directory, meaning storage is unavailable, counts as 0 bytes and leads to
                    // the online viewer.
                    val freeSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Android 11 and above
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.freeSpace ?: 0L
                    } else {
                        // Android 10 and below
                        Environment.getExternalStorageDirectory().freeSpace
                    }
                    Log.e(
                        logTag, "contentDetails.freespace =" + freeSpace
                    )
                    // Without file permission nothing is downloaded or shown in this call. The
                    // rationale dialog is preferred when either storage permission was refused
                    // before; otherwise both are requested under code 5475.
                    if (!mContVModel.isFilesMediaPermissionGranted(this)) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            showStoragePermissionDialog()
                        else
                            ActivityCompat.requestPermissions(this, storagePermissions, 5475)
                    } else {
                        // Downloading needs more than 1,250,000 bytes free; otherwise the PDF is
                        // shown online.
                        if (freeSpace > 1250000) {
                            downloadContent(mContVModel.contentDetails.value!!)
                        } else {
                            showOnlinePdf(contentDetails)
                        }
                    }
                    // The hide runs after 5 seconds. It does nothing while handler is null.
                    handler?.postDelayed(autoHideRunnable, 5000)
                } else {
                    showOnlinePdf(contentDetails)
                }
            } else {
                // Every variant injects a script that numbers all elements in document order as
                // data-key on load. rangeToObj and objToRange store a selection as key, child
                // index and offset, so saved highlights only map back correctly if the same HTML
                // is loaded again.
                val data = if ("dark_mode_yes".equals(CommonUtil.getDarkMode(this), true)) {
                    // Undo uses a fully transparent colour, so reapplying hightLightR over a saved
                    // range clears it instead of adding a new one.
                    mContVModel.highlightColorString =
                        if (mContVModel.isUndoHighlight) {
                            "#00000000"
                        } else {
                            "#0A4604"
                        }
                    if ("t".equals(contentDetails.type, ignoreCase = false) && pageCount!!.toInt() <= 2) "<script></script>\n" +
                            "<script>\n" +
                            "window.onload = function() {\n" +
                            "addKey(document.body);\n" +
                            "};\n" +
                            "</script>\n" +
                            "<script>\n" +
                            "var key = 0;\n" +
                            "function objToRange(rangeStr) {\n" +
                            "  range = document.createRange();\n" +
                            "  range.setStart(document.querySelector('[data-key=\"' + rangeStr.startKey + '\"]').childNodes[rangeStr.startTextIndex], rangeStr.startOffset);\n" +
                            "  range.setEnd(document.querySelector('[data-key=\"' + rangeStr.endKey + '\"]').childNodes[rangeStr.endTextIndex], rangeStr.endOffset);\n" +
                            "  return range;\n" +
                            "}\n" +
                            "function hightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "var sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            "document.execCommand('hiliteColor', false, highlightColor);" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "try{}catch(e){  javascriptinterface.callback(e.message);}" +
                            "document.designMode = \"off\";" +
                            "}" +
                            "function unhightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "let sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            " document.execCommand( 'backColor', false, highlightColor);\n" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "document.designMode = \"off\";" +
                            "}function rangeSelectsSingleNode(range) {" +
                            "let startNode = range.startContainer;" +
                            "return startNode === range.endContainer &&" +
                            "startNode.hasChildNodes() &&" +
                            "range.endOffset === range.startOffset + 1;" +
                            "}" +
                            "function getStartCont(range){" +
                            "let selectedElement;" +
                            "if (rangeSelectsSingleNode(range)) {" +
                            "selectedElement = range.startContainer.childNodes[range.startOffset];" +
                            "} else {" +
                            "selectedElement = range.startContainer;" +
                            "}" +
                            " return selectedElement;" +
                            "}" +
                            "function rangeToObj(range) {\n" +
                            "let selectedElement = getStartCont(range);" +
                            "  return {\n" +
                            "startKey: range.startContainer.parentNode.dataset.key,\n" +
                            "startTextIndex: Array.prototype.indexOf.call(range.startContainer.parentNode.childNodes, " +
                            "range.startContainer),\n" +
                            "endKey: range.endContainer.parentNode.dataset.key,\n" +
                            "endTextIndex: Array.prototype.indexOf.call(range.endContainer.parentNode.childNodes, range.endContainer),\n" +
                            "startOffset: range.startOffset,\n" +
                            "endOffset: range.endOffset\n" +
                            "  }\n" +
                            "}\n" +
                            "\n" +
                            "function addKey(element) {\n" +
                            "  if (element.children.length > 0) {\n" +
                            "    Array.prototype.forEach.call(element.children, function(each, i) {\n" +
                            "      each.dataset.key = key++;\n" +
                            "      addKey(each)\n" +
                            "    });\n" +
                            "  }\n" +
                            "};\n" +
                            "\n" +
                            "</script>" +
                            "<link rel=\"stylesheet\" type=\"text/css\" href=\"content_style_dark_simple.css\" />" + contentDetails.content
                    else "<script></script>\n" +
                            "<script>\n" +
                            "window.onload = function() {\n" +
                            "addKey(document.body);\n" +
                            "};\n" +
                            "</script>\n" +
                            "<script>\n" +
                            "var key = 0;\n" +
                            "function objToRange(rangeStr) {\n" +
                            "  range = document.createRange();\n" +
                            "  range.setStart(document.querySelector('[data-key=\"' + rangeStr.startKey + '\"]').childNodes[rangeStr.startTextIndex], rangeStr.startOffset);\n" +
                            "  range.setEnd(document.querySelector('[data-key=\"' + rangeStr.endKey + '\"]').childNodes[rangeStr.endTextIndex], rangeStr.endOffset);\n" +
                            "  return range;\n" +
                            "}\n" +
                            "function hightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "var sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            "document.execCommand('hiliteColor', false, highlightColor);" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "try{}catch(e){  javascriptinterface.callback(e.message);}" +
                            "document.designMode = \"off\";" +
                            "}" +
                            "function unhightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "let sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            " document.execCommand( 'backColor', false, highlightColor);\n" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "document.designMode = \"off\";" +
                            "}function rangeSelectsSingleNode(range) {" +
                            "let startNode = range.startContainer;" +
                            "return startNode === range.endContainer &&" +
                            "startNode.hasChildNodes() &&" +
                            "range.endOffset === range.startOffset + 1;" +
                            "}" +
                            "function getStartCont(range){" +
                            "let selectedElement;" +
                            "if (rangeSelectsSingleNode(range)) {" +
                            "selectedElement = range.startContainer.childNodes[range.startOffset];" +
                            "} else {" +
                            "selectedElement = range.startContainer;" +
                            "}" +
                            " return selectedElement;" +
                            "}" +
                            "function rangeToObj(range) {\n" +
                            "let selectedElement = getStartCont(range);" +
                            "  return {\n" +
                            "startKey: range.startContainer.parentNode.dataset.key,\n" +
                            "startTextIndex: Array.prototype.indexOf.call(range.startContainer.parentNode.childNodes, " +
                            "range.startContainer),\n" +
                            "endKey: range.endContainer.parentNode.dataset.key,\n" +
                            "endTextIndex: Array.prototype.indexOf.call(range.endContainer.parentNode.childNodes, range.endContainer),\n" +
                            "startOffset: range.startOffset,\n" +
                            "endOffset: range.endOffset\n" +
                            "  }\n" +
                            "}\n" +
                            "\n" +
                            "function addKey(element) {\n" +
                            "  if (element.children.length > 0) {\n" +
                            "    Array.prototype.forEach.call(element.children, function(each, i) {\n" +
                            "      each.dataset.key = key++;\n" +
                            "      addKey(each)\n" +
                            "    });\n" +
                            "  }\n" +
                            "};\n" +
                            "\n" +
                            "</script>" +
                            "<link rel=\"stylesheet\" type=\"text/css\" href=\"content_style_dark.css\" />" +
                            "<style>" +
                            ".CorrectAnswerLabel , .CorrectAnswerLabel * { background-color: black !important; } " +
                            ".contenttextdiv h2, .contenttextdiv h2 *, .contenttextdiv h7, .contenttextdiv h7 *, .contenttextdiv a, .contenttextdiv a * { color: #2c81f7 !important; } " +
                            ".tbl_cntnt_a, .tbl_cntnt_a * { color: white !important; } " +
                            ".anscntnr * , .anscntnr {background-color: black !important;}" +
                            ".btn-blue { background: #2c81f7 !important; }" +
                            "</style>" +
                            contentDetails.content
                } else {
                    mContVModel.highlightColorString =
                        if (mContVModel.isUndoHighlight) {
                            "#00000000"
                        } else {
                            "#CCFF00"
                        }
                    if ("t".equals(contentDetails.type, false) && pageCount!!.toInt() <= 2) "<script></script>\n" +
                            "<script>\n" +
                            "window.onload = function() {\n" +
                            "addKey(document.body);\n" +
                            "};\n" +
                            "</script>\n" +
                            "<script>\n" +
                            "var key = 0;\n" +
                            "function objToRange(rangeStr) {\n" +
                            "  range = document.createRange();\n" +
                            "  range.setStart(document.querySelector('[data-key=\"' + rangeStr.startKey + '\"]').childNodes[rangeStr.startTextIndex], rangeStr.startOffset);\n" +
                            "  range.setEnd(document.querySelector('[data-key=\"' + rangeStr.endKey + '\"]').childNodes[rangeStr.endTextIndex], rangeStr.endOffset);\n" +
                            "  return range;\n" +
                            "}\n" +
                            "function hightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "var sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            "document.execCommand('hiliteColor', false, highlightColor);" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "try{}catch(e){  javascriptinterface.callback(e.message);}" +
                            "document.designMode = \"off\";" +
                            "}" +
                            "function unhightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "let sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            " document.execCommand( 'backColor', false, highlightColor);\n" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "document.designMode = \"off\";" +
                            "}function rangeSelectsSingleNode(range) {" +
                            "let startNode = range.startContainer;" +
                            "return startNode === range.endContainer &&" +
                            "startNode.hasChildNodes() &&" +
                            "range.endOffset === range.startOffset + 1;" +
                            "}" +
                            "function getStartCont(range){" +
                            "let selectedElement;" +
                            "if (rangeSelectsSingleNode(range)) {" +
                            "selectedElement = range.startContainer.childNodes[range.startOffset];" +
                            "} else {" +
                            "selectedElement = range.startContainer;" +
                            "}" +
                            " return selectedElement;" +
                            "}" +
                            "function rangeToObj(range) {\n" +
                            "let selectedElement = getStartCont(range);" +
                            "  return {\n" +
                            "startKey: range.startContainer.parentNode.dataset.key,\n" +
                            "startTextIndex: Array.prototype.indexOf.call(range.startContainer.parentNode.childNodes, " +
                            "range.startContainer),\n" +
                            "endKey: range.endContainer.parentNode.dataset.key,\n" +
                            "endTextIndex: Array.prototype.indexOf.call(range.endContainer.parentNode.childNodes, range.endContainer),\n" +
                            "startOffset: range.startOffset,\n" +
                            "endOffset: range.endOffset\n" +
                            "  }\n" +
                            "}\n" +
                            "\n" +
                            "function addKey(element) {\n" +
                            "  if (element.children.length > 0) {\n" +
                            "    Array.prototype.forEach.call(element.children, function(each, i) {\n" +
                            "      each.dataset.key = key++;\n" +
                            "      addKey(each)\n" +
                            "    });\n" +
                            "  }\n" +
                            "};\n" +
                            "\n" +
                            "</script>" +
                            "<link rel=\"stylesheet\" type=\"text/css\" href=\"content_style_simple.css\" />" + contentDetails.content
                    else "<script></script>\n" +
                            "<script>\n" +
                            "window.onload = function() {\n" +
                            "addKey(document.body);\n" +
                            "};\n" +
                            "</script>\n" +
                            "<script>\n" +
                            "var key = 0;\n" +
                            "function objToRange(rangeStr) {\n" +
                            "  range = document.createRange();\n" +
                            "  range.setStart(document.querySelector('[data-key=\"' + rangeStr.startKey + '\"]').childNodes[rangeStr.startTextIndex], rangeStr.startOffset);\n" +
                            "  range.setEnd(document.querySelector('[data-key=\"' + rangeStr.endKey + '\"]').childNodes[rangeStr.endTextIndex], rangeStr.endOffset);\n" +
                            "  return range;\n" +
                            "}\n" +
                            "function hightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "var sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            "document.execCommand('hiliteColor', false, highlightColor);" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "try{}catch(e){  javascriptinterface.callback(e.message);}" +
                            "document.designMode = \"off\";" +
                            "}" +
                            "function unhightLightR(ranges,highlightColor){\n" +
                            "let range1 =  ranges;" +
                            "let sel = getSelection();" +
                            "document.designMode = \"on\";" +
                            "range1.forEach(function(each) {\n" +
                            "    sel.removeAllRanges();\n" +
                            "try{" +
                            "    sel.addRange(objToRange(each));\n" +
                            " document.execCommand( 'backColor', false, highlightColor);\n" +
                            "}catch(e){  javascriptinterface.callback(e.message);}  });" +
                            "document.designMode = \"off\";" +
                            "}function rangeSelectsSingleNode(range) {" +
                            "let startNode = range.startContainer;" +
                            "return startNode === range.endContainer &&" +
                            "startNode.hasChildNodes() &&" +
                            "range.endOffset === range.startOffset + 1;" +
                            "}" +
                            "function getStartCont(range){" +
                            "let selectedElement;" +
                            "if (rangeSelectsSingleNode(range)) {" +
                            "selectedElement = range.startContainer.childNodes[range.startOffset];" +
                            "} else {" +
                            "selectedElement = range.startContainer;" +
                            "}" +
                            " return selectedElement;" +
                            "}" +
                            "function rangeToObj(range) {\n" +
                            "let selectedElement = getStartCont(range);" +
                            "  return {\n" +
                            "startKey: range.startContainer.parentNode.dataset.key,\n" +
                            "startTextIndex: Array.prototype.indexOf.call(range.startContainer.parentNode.childNodes, " +
                            "range.startContainer),\n" +
                            "endKey: range.endContainer.parentNode.dataset.key,\n" +
                            "endTextIndex: Array.prototype.indexOf.call(range.endContainer.parentNode.childNodes, range.endContainer),\n" +
                            "startOffset: range.startOffset,\n" +
                            "endOffset: range.endOffset\n" +
                            "  }\n" +
                            "}\n" +
                            "\n" +
                            "function addKey(element) {\n" +
                            "  if (element.children.length > 0) {\n" +
                            "    Array.prototype.forEach.call(element.children, function(each, i) {\n" +
                            "      each.dataset.key = key++;\n" +
                            "      addKey(each)\n" +
                            "    });\n" +
                            "  }\n" +
                            "};\n" +
                            "\n" +
                            "</script>" +
                            "<link rel=\"stylesheet\" type=\"text/css\" href=\"content_style.css\" />" + contentDetails.content
                }

                (contentBinding!!.webView as CustomWebViewNew).loadDataWithBaseURL(
                    "file:///android_asset/",
                    data,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
                hideBanner()
            }

            mContVModel.contentTitle = contentDetails.title ?: ""
            bottomBarBinding!!.tvContentTitle.text = mContVModel.contentTitle
            binding.layoutHeader.tvContentTitle.text = mContVModel.contentTitle
            // Set Subcourse Name...
            binding.layoutHeader.tvSubCouName.text = mContVModel.subCouName
            if(!TextUtils.isEmpty(mContVModel.subCouName)) {
                bottomBarBinding?.tvDocChapter?.visibility = View.VISIBLE
                bottomBarBinding!!.tvDocChapter.text = mContVModel.subCouName
                Log.d(logTag, "chapterNameCalled2 1661true")
            }

            Log.e(
                logTag,
                "eeee_dd__" + mContVModel.isActiveSubscriptionOfCourseID.value
            )

            // The name row is hidden when empty, but the text is still assigned, so an empty name
            // shows nothing.
            if (TextUtils.isEmpty(contentDetails.name)) {
                contentBinding2!!.llName.visibility = View.GONE
            }
            contentBinding2!!.tvName.text = contentDetails.name
            if (!TextUtils.isEmpty(contentDetails.image)) {
                Picasso.get().load(contentDetails.image!!.replace("http:", "https:").replace(" ", "+")).transform(CircleTransform(0))
                    .placeholder(Drawables.user_icon_placeholder).into(contentBinding2?.ivUserImage)
            }
            contentBinding2!!.tvViews.text = contentDetails.views
            contentBinding?.let {
                (it.tvSubtitle as ImageView).setOnClickListener {
                }
            }
            // Closing the rating card sends "back" feedback and clears hasShownHint, so the next
            // page commit restores scroll again.
            contentBinding2!!.playStoreRate.btnRateClose.setOnClickListener {
                hasShownHint = false
                CommonUtil.setVibration(this@DocViewerActivity)
                callFeedback(binding.layoutHeader.tvSubCouName.text.toString(),
                    contentId,
                    contentType,
                    categoryId,
                    "back",
                    currentIndex,
                    startTimeMillis,
                    pageCount
                )
                contentBinding2!!.llRefer.visibility = View.GONE
                binding.layoutHeader.loader.visibility = View.GONE
                mContVModel.contentDetails.value!!.isPopup = false
                CommonUtil.hideKeyboard(this@DocViewerActivity)
            }
            contentBinding2!!.playStoreRate.etFeedback.addTextChangedListener(DocViewerTextWatcher(this))

            contentBinding2!!.playStoreRate.cbRate.setOnCheckedChangeListener(DocViewerRatingChangeListener(this))

            // views must be empty or an integer string, because toInt throws on anything else.
            // Zero or negative counts are hidden.
            if (TextUtils.isEmpty(mContVModel.contentDetails.value?.views) || mContVModel.contentDetails.value?.views!!.toInt() <= 0
            ) {
                contentBinding2?.tvViews?.visibility = View.GONE
            } else {
                contentBinding2?.tvViews?.let {
                    it.text = CommonUtil.fromHtmlCompat(
                        String.format(
                            "%s",
                            mContVModel.contentDetails.value?.views
                        )
                    )
                }
            }
            // The rating is shown only when it is a non-zero number
            if (TextUtils.isEmpty(mContVModel.contentDetails.value?.avgRating)
                || "0".equals(
                    mContVModel.contentDetails.value?.avgRating, ignoreCase = true
                )
                || !Pattern.matches(
                    "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                    mContVModel.contentDetails.value?.avgRating
                )
            ) {
                // The pattern is the full floating-point literal syntax, so "4.5" or " 3 " pass
                // while "abc" hides the rating.
                contentBinding2?.tvRating?.visibility = View.GONE
            } else {
                contentBinding2?.tvRating?.let {
                    it.text = String.format(
                        "%s",
                        mContVModel.contentDetails.value?.avgRating
                    )
                }
            }
            bottomBarBinding!!.tvContentTitle.text = mContVModel.contentTitle
            contentBinding2?.btnClick?.setOnClickListener {
                mContVModel.scrollPosition = 0
                hideBanner()
                binding.layoutHeader.loader.visibility = View.VISIBLE
                startTimeMillis = System.currentTimeMillis()
                CommonUtil.setVibration(this@DocViewerActivity)
                // Single-page content or an AI form reloads the same index. Otherwise the next
                // index is requested.
                val q = if (pageCount == "1" || isAiForm) 0 else 1
                callPagination(currentIndex + q, categoryId, contentId, false)
            }
            contentBinding2?.btnAction?.setOnClickListener {
                mContVModel.scrollPosition = 0
                hideBanner()
                binding.layoutHeader.loader.visibility = View.VISIBLE
                startTimeMillis = System.currentTimeMillis()
                CommonUtil.setVibration(this@DocViewerActivity)
                // This mirrors the next button: the same index is kept for single-page content or
                // an AI form, else the previous one is loaded.
                val q = if (pageCount == "1" || isAiForm) 0 else 1
                callPagination(currentIndex - q, categoryId, contentId, true)
            }
            contentBinding2?.btnActionClick?.setOnClickListener {
                CommonUtil.setVibration(this@DocViewerActivity)
                EduTTSService.setKill(false)
                val ttsIntent = Intent(this@DocViewerActivity, EduTTSService::class.java)
                // Service data is cleared before each start, so the service doesn't reuse the
                // previous document's state.
                EduTTSService.setData(
                    null,
                    null
                )
                // subAudios is only replaced when the check passes; otherwise the earlier chunk
                // list stays and the service starts anyway.
                if (CommonUtil.hasMoreThan50WordOccurrences(mContVModel.ttsText)) {
                    var split = ArrayList(CommonUtil.splitStringByCountedWords(mContVModel.ttsText))
                    mContVModel.subAudios.value = split
                }
                ContextCompat.startForegroundService(this@DocViewerActivity, ttsIntent)
            }
            contentBinding2?.btnTap?.setOnClickListener {
                mContVModel.firebaseAnalytics.logEvent("tap_notesORF", null)

                if (CommonUtil.isInternetAvailable(this@DocViewerActivity)) {
                    handleAiNotesAndFlashcardBtn()
                } else {
                    CommonUtil.openInternet(this@DocViewerActivity)
                }
            }
            contentBinding2?.btnOptions?.setOnClickListener {
                // Nothing happens without the opening intent or when it carries no site name.
                openDocViewerIntent?.run {
                    val siteLogo = getIntExtra("siteLogoImage", 0)
                    val siteName = getStringExtra("siteName") ?: ""
                    mContVModel.logEvent("let_qna_click", null)

                    if (!TextUtils.isEmpty(siteName)) {
                        showOtherOptions(siteName, siteLogo)
                    }
                }
            }
            contentBinding2?.btnTopBar?.setOnClickListener {
                handleBookmarks()
            }
            contentBinding2?.btnReminder?.setOnClickListener {
                handleReminders()
            }
            contentBinding2?.btnAskQuestion?.setOnClickListener {
                askBuddyApp(null,binding.layoutHeader.tvSubCouName.text.toString())
            }
            contentBinding2?.btnShare?.setOnClickListener {
                mContVModel.doShareAction(this@DocViewerActivity, binding.layoutHeader.tvSubCouName.text.toString())
            }
            contentBinding2?.btnReport?.setOnClickListener {
                mContVModel.doReportAction(this@DocViewerActivity, binding.layoutHeader.tvSubCouName.text.toString())
            }
            val converted_emoney =
                mContVModel.defaultPreferences.getString("converted_earn_emoney", "")
            contentBinding2?.tvShareFriend?.text = "Share with a friend"
            contentBinding2?.btnActionClick2?.setOnClickListener {
                mContVModel.firebaseReferAFriendBtnResourceScreen()
                CommonUtil.doSomeVibration(this@DocViewerActivity)
                mContVModel.shareReferal(this@DocViewerActivity)
            }
            contentBinding2?.llName?.setOnClickListener(ClickHandler(this, 6))
            contentBinding2?.btnView?.setOnClickListener(ViewClickListener(this, 7))

            // Jsoup parsing runs off the main thread. Until it completes, ttsText keeps its
            // previous value, so an early TTS tap reads stale text.
            lifecycleScope.launch(Dispatchers.IO) {
                Log.e(logTag, "bg task")
                // Null or empty content leaves ttsText untouched.
                if (contentDetails.content != null && !TextUtils.isEmpty(contentDetails.content)) {
                    mContVModel.ttsText = Jsoup.parse(contentDetails.content!!).text()
                }
            }
            Log.e(logTag, "isreadupdate" + isReadUpdated)
        }
        // This repeats the course-id resolution inside a coroutine, after the content has been
        // rendered.
        lifecycleScope.launch {
            if (!(TextUtils.isEmpty(mContVModel.directCourseId) && TextUtils.isEmpty(
                    mContVModel.baseCourseID
                ))
            ) {
                contentId = mContVModel.baseCourseID ?: ""
                if (TextUtils.isEmpty(mContVModel.baseCourseID))
                    contentId = mContVModel.directCourseId!!
                mContVModel.isActiveSubscriptionOfCourseID.value = CommonUtil.hasMatchingEntry(
                    mContVModel.userCacheManager!!,
                    contentId, mContVModel.currentBundleId
                )
            }
        }
    }
}
