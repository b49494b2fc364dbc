package com.valmerix.contentLearn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.ActionMode
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmerix.Course.CourseActionListener
import com.valmerix.Course.DialogDismissListener
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StyleRes
import com.valmerix.activity.ActivityRunnable
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.DialogCloseClickListener
import com.valmerix.util.ImageViewerDialog
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Document viewer: the infinity dialog, the payment hand-off, the image and highlight
// gesture and menu handling, the PDF download task, the analytics bridge for the web view,
// the midnight worker and the zoomable layout manager.
class DocViewerActivity : Hilt_DocViewerActivity(), ScreenshotDetectionDelegate.ScreenshotHost,
    RatingHelper.BackPressListener {
    var startTimeMillis: Long = 0
    private var counter = 0
    var endTimeMillis: Long = 0

    private var loadedUrls: HashSet<String>? = HashSet()
    var hitTestResult: WebView.HitTestResult? = null

    private var contentBinding: TtsPlayerLeaveBinding? = null
    private var cacheFile: File? = null
    private var downloadStartTime: Long = 0
    var downloadProgress = 0
    var failureCount = 0

    private var currentIndex = 0
    private val logTag: String = this::class.java.simpleName
    var categoryId: String = ""

    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    fun showInfinityDialog() {
        val view = layoutInflater.inflate(LayoutRes.layout_download_doc_infinity, null, false)
        // Each required view fails fast with the resource name if the layout lacks it, rather than
        // failing later with a bare null.
        val ivGroupRules = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.ivGroupRules) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.ivGroupRules))
        val llAsk = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.llAsk) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.llAsk))
        val llUpgrade = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.llUpgrade) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.llUpgrade))
        val tv1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tv1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.tv1))
        val tv2 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tv2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.tv2))
        val tvCanecl = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tvCanecl) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.tvCanecl))
        val tvDone1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, IdRes.tvDone1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(IdRes.tvDone1))
        // The layout root must be a ConstraintLayout, or this cast throws.
        val rootLayout = view as ConstraintLayout
        val dialog = BottomSheetDialog(this, StyleRes.AppBottomSheetDialogTheme3).apply {
            // Below Android N, the drawables declared in the layout are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ivGroupRules.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@DocViewerActivity,
                        DrawableIds.ic_valmerix_infinity_blue
                    )
                )
                llUpgrade.background = ContextCompat.getDrawable(
                    this@DocViewerActivity,
                    DrawableIds.bg_8dp_gradient_blue
                )

            }


        }
        llUpgrade.setOnClickListener(
            CourseActionListener(dialog, this@DocViewerActivity)
        )
        tvCanecl.setOnClickListener(DialogDismissListener(dialog, 5))
        dialog.setContentView(rootLayout)
        try {
            // Showing a dialog for a finishing or destroyed activity throws, so that case is
            // skipped. The catch covers the remaining window-token races.
            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun goToPaymentScreen(source: String?, loader: String?) {
        // The content is marked locked before the payment screen opens.
        mContVModel.isContentLocked = true
        Log.e(
            "uuuuu",
            "__" + mContVModel.isInfinity + "___" + mContVModel.baseCourseID + "_bundlid " + mContVModel.currentBundleId
        )
        val bundle = Bundle().apply {
            putString("courseId", mContVModel.baseCourseID)
            putString("source", source)
            putString("loader", loader)
            // The content id step runs only when the current content has a non-empty conId.
            if (!TextUtils.isEmpty((mContVModel.contentDetails.value as ContentDetails?)?.conId)) {
                val builder = StringBuilder("did=")
                androidx.compose.animation.core.f.r(
                    builder,
                    (androidx.compose.ui.text.font.H.k(this@DocViewerActivity) as ContentDetails?)?.conId,
                    this,
                    "id"
                )
            }
            putInt("bundleId", mContVModel.currentBundleId)
            // A positive hierarchy value takes precedence. Exactly 1 means infinity, and any other
            // positive value means not infinity. A value of 0 or below falls back to isInfinity.
            if (mContVModel.isHierarchyContentInfinity > 0) {
                putBoolean(
                    "isInfinity",
                    mContVModel.isHierarchyContentInfinity == 1
                )
            } else {
                putBoolean(
                    "isInfinity",
                    mContVModel.isInfinity
                )
            }
            putString("catId", categoryId)
        }
        val intent = Intent(
            this,
            PaymentBaseActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    inner class ImageTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The dialog opens only when the hit is an image or carries an extra URL. Otherwise
            // the double tap is still consumed, so the web view does not also handle it.
            // hitTestResult must be assigned before a double tap arrives.
            if (hitTestResult!!.type != WebView.HitTestResult.IMAGE_TYPE && hitTestResult!!.extra == null) {
                return true
            }
            val mImageViewerDialog =
                ImageViewerDialog(this@DocViewerActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            mImageViewerDialog.setContentView(LayoutRes.dialog_image)
            val imageView = mImageViewerDialog.findViewById<ImageView>(IdRes.imageView)
            mImageViewerDialog.imageView = imageView
            val ivCross = mImageViewerDialog.findViewById<ImageView>(IdRes.ivCross)
            mImageViewerDialog.closeButton = ivCross
            ivCross.setOnClickListener(DialogCloseClickListener(mImageViewerDialog))
            val rootLayout = mImageViewerDialog.findViewById<ConstraintLayout>(IdRes.rootLayout)
            val transition = ChangeBounds()
            transition.setDuration(300)
            TransitionManager.beginDelayedTransition(rootLayout, transition)
            val imageUrl: String? = hitTestResult!!.extra
            val requestCreator = com.squareup.picasso.Picasso.get().load(imageUrl.toString())
            requestCreator.b.a(2048, 2048)
            requestCreator.centerInside()
            requestCreator.into(imageView, null)

            if (!hitTestResult?.extra.toString().contains("file:///") && !hitTestResult?.extra.toString()
                    .contains("https://www.youtube.com")
            ) {
                mImageViewerDialog.show()
            }
            Log.d("imageCalled", "${hitTestResult!!.type} ${hitTestResult!!.extra}")
            return true
        }
    }

    inner class HighlightMenuListener(
        private val activity: DocViewerActivity,
        private val actionMode: ActionMode
    ) : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            Log.e(logTag, "item--clic")
            try {
                if (item.itemId == IdRes.action_highlight && !this@DocViewerActivity.isFinishing && !this@DocViewerActivity.isDestroyed) {
                    // The flag is set before the script runs. evaluateJavascript delivers its
                    // result later on the main thread, so the callback sees this value.
                    this@DocViewerActivity.mContVModel.isUndoHighlight = false
                    // The dark mode setting is compared case-insensitively. The darker green keeps
                    // highlights readable on a dark background.
                    val hexcolor = if (CommonUtil.getDarkMode(this@DocViewerActivity)
                            .equals("dark_mode_yes", ignoreCase = true)
                    )
                        "#0A4604"
                    else
                        "#BCDBBA"
                    // Serialises the first selection range with the page's rangeToObj. designMode
                    // is switched on just long enough for execCommand to apply the colour, then
                    // switched off so the document is read-only again. The serialised range is
                    // returned to the callback.
                    contentBinding?.webView!!.evaluateJavascript("(function(){let range1 = document.getSelection().getRangeAt(0);\n" +
                            "   let obj2 = rangeToObj(range1);let obj1 = [];obj1.push(obj2);javascript:document.body.contentEditable = 'true';document.designMode = \"on\";document.execCommand('hiliteColor', true, '" + hexcolor + "');document.designMode = \"off\";javascript:document.body.contentEditable = 'false';return obj2;})()",
                        HighlightResultCallback(
                            this@DocViewerActivity,
                            this@HighlightMenuListener
                        )
                    )
                    // Closes the selection menu right away. The script result arrives
                    // asynchronously.
                    actionMode.finish()
                    return true
                } else if (item.itemId == IdRes.action_undo && !this@DocViewerActivity.isFinishing && !this@DocViewerActivity.isDestroyed) {
                    this@DocViewerActivity.mContVModel.isUndoHighlight = true
                    // Undo paints the selection with a fully transparent background (alpha 00)
                    // rather than removing the span.
                    contentBinding?.webView!!.evaluateJavascript("(function(){let range = document.getSelection().getRangeAt(0);\n" +
                            "   let obj = rangeToObj(range);let obj3 = [];obj3.push(obj);javascript:document.body.contentEditable = 'true';document.designMode = \"on\";document.execCommand('backColor', false, ' #00000000');document.designMode = \"off\";javascript:document.body.contentEditable = 'false';return obj;})()",
                        HighlightUndoCallback(
                            this@DocViewerActivity,
                            this@HighlightMenuListener
                        )
                    )
                    actionMode.finish()
                    return true
                }
            } catch (ex: Exception) {
                // Any exception is swallowed, and the listener returns false so the item is not
                // treated as handled.
                Log.e(logTag, "item--")
            }
            return false
        }

    }
    /**
     * Background download of a PDF into a local file. doInBackground returns the written file, or
     * null on any failure, and onPostExecute receives that result on the UI thread.
     */
    inner class PdfDownloadTask :
        AsyncTask<String?, Void?, File?>() {
        private var expectedLength = 0

        override fun onPreExecute() {
            downloadStartTime = System.currentTimeMillis()
        }

        override fun doInBackground(vararg params: String?): File? {
            Log.e(logTag, "_pdff_doInBackground" + params)
            try {
                Log.e(logTag, "_pdff_connected" + params)
                var url = params[0]
                // A null URL becomes an empty string. URL("") then throws, the outer catch handles
                // it, and the task returns null.
                if (url == null) {
                    url = ""
                }
                val downloadUrl = URL(url)
                // With no network, no connection or file is attempted and the result is null.
                val isConnectedToNetwork = CommonUtil.isNetworkAvailable(this@DocViewerActivity)
                if (isConnectedToNetwork) {
                    val connection: HttpURLConnection
                    try {
                        connection = downloadUrl.openConnection() as HttpURLConnection

                        connection.connect()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // A failed connect returns before any file or directory is created.
                        return null
                    }

                    // this will be useful so that you can show a typical 0-100% progress bar
                    expectedLength = 1 * 170000
                    // From Android R, the file goes under the app's own external downloads
                    // directory. Below R, it goes under the shared external storage root. Both
                    // paths end in /ValmeRix/ plus the URL's last path segment, so the same URL
                    // always maps to the same file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        cacheFile =
                            File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/ValmeRix/" + CommonUtil.lastPathSegment(
                                url
                            ))
                    } else {
                        cacheFile = File(
                            Environment.getExternalStorageDirectory(),
                            "/ValmeRix/" + CommonUtil.lastPathSegment(url)
                        )
                    }

                    // Creates the ValmeRix folder the first time; FileOutputStream cannot create
                    // missing parent directories itself.
                    if (!cacheFile!!.exists()) {
                        cacheFile!!.parentFile!!.mkdirs()
                    }
                    // buffer for the downloaded data
                    val buffer = ByteArray(4096)
                    var `is`: BufferedInputStream? = null
                    var os: FileOutputStream? = null
                    try {
                        `is` = BufferedInputStream(downloadUrl.openStream())
                        Log.e(logTag, "returning" + expectedLength)
                        os = FileOutputStream(cacheFile)
                        var total: Long = 0
                        var bytes = 0
                        while (`is`.read(buffer)
                                .also {
                                    bytes = it
                                } != -1) {
                            total += bytes.toLong()
                            // Progress is measured against a fixed expected length of 170000
                            // bytes, not the response size, with integer division. For example,
                            // after 85000 bytes, 100 * 85000 / 170000 = 50.
                            downloadProgress = (100 * total).toInt() / expectedLength
                            // Larger downloads would go past 100, so the value is capped at 100.
                            if (downloadProgress > 100) downloadProgress = 100
                            // Progress stays at 0 only while fewer than 1700 bytes have arrived
                            // (100 * 1699 / 170000 = 0). Once that lasts more than 5 seconds from
                            // onPreExecute, the streams are closed and the connection dropped.
                            if (downloadProgress == 0 && System.currentTimeMillis() - downloadStartTime > 5000L) {
                                // failureCount lives on the activity rather than the task, so at
                                // most 3 stalls are handled across all downloads in this activity.
                                if (failureCount < 3) {
                                    failureCount++
                                    try {
                                        os.close()
                                        `is`.close()
                                    } catch (ignored: IOException) {
                                    }
                                    connection.disconnect()
                                    runOnUiThread(ActivityRunnable(this, 4))
                                }
                            }
                            // Posted once per chunk read, so up to 4096 bytes arrive between
                            // posts.
                            runOnUiThread(
                                androidx.fragment.app.d(
                                    this@DocViewerActivity,
                                    3
                                )
                            )
                            os.write(buffer, 0, bytes)
                        }
                        // Reached only after read returns -1. An IOException mid-stream skips to
                        // the finally block, and the method returns null.
                        os.flush()
                        return cacheFile
                    } catch (ignored: IOException) {
                    } finally {
                        // Runs on both the success and failure paths, so the streams and
                        // connection are always released.
                        try {
                            os?.close()
                            `is`?.close()
                        } catch (ignored: IOException) {
                        }
                        connection.disconnect()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(file: File?) {
            Log.e(logTag, "_pdff_onPostExecute")
            // A missing or zero-length file counts as a failed download. An empty file left on
            // disk is removed.
            if (file == null || file.length() == 0L) {
                runOnUiThread(
                    DocViewerSetupRunnable(
                        this@DocViewerActivity,
                        1
                    )
                )
                if (file != null && file!!.exists()) {
                    val del = file!!.delete()
                    Log.v(logTag, "File Deleted: $del")
                }
            } else {
                runOnUiThread(
                    androidx.credentials.playservices.a(
                        4,
                        file,
                        this@DocViewerActivity
                    )
                )
            }
            // The cleanup job runs on the IO dispatcher after both the success and failure
            // branches.
            lifecycleScope.launch(Dispatchers.IO) {
                DocCleanupJob(this@DocViewerActivity)
            }
        }
    }

    /**
     * Methods are called from page JavaScript on the web view's own background thread, not the UI
     * thread. analytics must be set before the page calls any of them.
     */
    class JsAnalyticsBridge {
        var analytics: FirebaseAnalytics? = null

        @JavascriptInterface
        fun onContentAnchorTagClick(logg: String) {
            Log.e("docviewer", logg)
            analytics!!.logEvent("DocScr_link_click", null)
        }

        @JavascriptInterface
        fun onVideoPlayInTextDoc() {
            Log.e("docviewer", "onVideoPlayInTextDoc")
            analytics!!.logEvent("DocScr_video_click", null)
        }

        @JavascriptInterface
        fun onTableContentClick() {
            Log.e("docviewer", "onVideoPlayInTextDoc")
            analytics!!.logEvent("DocScr_video_click", null)
        }

        @JavascriptInterface
        fun onQuestionVisible() {
        }

        @JavascriptInterface
        fun onQuestionptionCLick() {
            Log.e("docviewer", "onQuestionptionCLick")
            analytics!!.logEvent("DocScr_practice_ans_options_click", null)
        }

        @JavascriptInterface
        fun onQuestionSOlutionCLick() {
            Log.e("docviewer", "onQuestionSOlutionCLick")
            analytics!!.logEvent("DocScr_practice_view_solution_click", null)
        }

        /**
         * The title goes into the event name unchanged, so its characters and length pass straight
         * to Firebase. This overload is chosen when the page passes one argument.
         */
        @JavascriptInterface
        fun onTableContentClick(title: String) {
            val name = "DocScr_TOC_$title"
            analytics!!.logEvent(name, null)
        }
    }

    class NoonTaskWorker(context: Context, params: WorkerParameters) :
        Worker(context, params) {
        private val context: Context

        init {
            this.context = context
        }

        override fun doWork(): Result {
            // An implicit broadcast with the action MIDNIGHT_ALARM. The worker reports success
            // whether or not anything receives it.
            val notificationIntent = Intent("MIDNIGHT_ALARM")
            Log.d("calender time", "mid night")
            context.sendBroadcast(notificationIntent)
            return Result.success()
        }
    }

    // Stacks every item vertically, each one centred horizontally in the layout width.
    class ZoomableLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            p(recycler)
            val layoutWidth = n
            val itemCount = D()
            var top = 0.0f
            for (position in 0 until itemCount) {
                val view = recycler.getViewForPosition(position)
                b(view, -1, false)
                Q(view)
                val scaledWidth = (view.measuredWidth * 0.0f).toInt()
                val scaledHeight = (view.measuredHeight * 0.0f).toInt()
                val left = (layoutWidth - scaledWidth) / 2 + 0.0f
                val topPx = top.toInt()
                RecyclerView.o.P(view, left.toInt(), topPx, (scaledWidth + left).toInt(), topPx + scaledHeight)
                top += scaledHeight.toFloat()
            }
        }
    }

    private val storagePermissions = arrayOf<String>()

}
