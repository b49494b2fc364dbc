/*
 * Shows one learning document inside an activity. HTML content goes into a WebView with selection
 * highlights, text-to-speech and reading themes. A PDF is either downloaded to a local cache and
 * drawn by a PDF view, or opened in a web viewer. onCreate reads the launch extras into the
 * ContentViewModel and registers observers on its LiveData. initMotionViews2 binds the
 * motion-layout sections, and it must run before setupViews and setupContentOnResponse, which use
 * those bindings to wire listeners and load content. State is shared through the view model
 * (scroll position, tts engine, ttsText, subscription flag) and through preference keys such as
 * doctextsize, backgroundcolor, SAVED_TO_MY_LIST and the streak cache. onStop saves the recent
 * view, the streak and the page HTML, and leaving goes through onBackPressed and backpressPerform.
 */
package com.valmerix.contentLearn

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.ActionMode
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.font.H
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.valmerix.ColorRes
import com.valmerix.Course.CourseActionListener
import com.valmerix.Course.CourseObserver
import com.valmerix.Course.DialogDismissListener
import com.valmerix.Course.ViewClickListener
import com.valmerix.DrawableIds
import com.valmerix.Drawables
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.R
import com.valmerix.StyleRes
import com.valmerix.activity.ActivityRunnable
import com.valmerix.activity.AiActivityObserver
import com.valmerix.activity.ClickHandler
import com.valmerix.activity.ReportProblemClickListener
import com.valmerix.activity.UiUpdateTask
import com.valmerix.activity.ViewObserver
import com.valmerix.adapter.TouchHandler
import com.valmerix.callback.HtmlViewerBridge
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ContentBinding
import com.valmerix.databinding.ContentWebViewBinding
import com.valmerix.databinding.DialogReferralInfoBinding
import com.valmerix.databinding.DocBottomBarBinding
import com.valmerix.databinding.DocContentBinding
import com.valmerix.databinding.DocOptionsBinding
import com.valmerix.databinding.DocViewerActivityBinding
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.DocumentViewerActivityBinding
import com.valmerix.databinding.DocumentViewerBinding
import com.valmerix.databinding.FoundProblemBinding
import com.valmerix.databinding.MotionScrollBinding
import com.valmerix.databinding.PermissionBottomSheetBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.DialogCloseClickListener
import com.valmerix.util.ImageViewerDialog
import com.valmerix.util.PhoneNumberPrompt
import com.valmerix.util.RatingHelper
import com.valmerix.util.RatingHelper.BackPressListener
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.util.ScreenshotDetectionDelegate.ScreenshotHost
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt injects through the generated Hilt_DocViewerActivity base class. The activity also acts as
 * the host for its ScreenshotDetectionDelegate and as RatingHelper's back-press listener, whose
 * onBackPressHandled leads into backpressPerform.
 */
@AndroidEntryPoint
class DocViewerActivity : Hilt_DocViewerActivity(), ScreenshotDetectionDelegate.ScreenshotHost,
    RatingHelper.BackPressListener {
    /**
     * Raised by one each time timerRunnable runs.
     */
    var counter = 0

    var scrollState = 0

    private var lastPosition = 0

    var retryCount = 0

    var isAiForm = false

    private var stopPosition = 0

    var currentPage = 0

    /**
     * This binding, contentBinding2, bottomBarBinding and motionLayout are null until
     * initMotionViews2 binds them from binding.motionScroll. Many methods below dereference them
     * with !!, so those methods must run after that call.
     */
    var contentBinding:TtsPlayerLeaveBinding?=null

    var contentBinding2:DocViewerBinding?=null

    var bottomBarBinding: DocumentViewerBinding? = null

    var motionLayout: MotionLayout? = null

    private var lastTimeStamp: Long = 0

    private var totalDuration: Long = 0

    private var discussTabViewModel: DiscussTabViewModel? = null

    lateinit var viewMotionLayout: View

    var snackbar: Snackbar? = null

    var isLoaded = false

    /**
     * Ids of the content opened today. They are kept across launches as JSON under unique3Docs,
     * and backpressPerform reloads this set or resets it by comparing the stored day.
     */
    private var loadedUrls: HashSet<String>? = HashSet()

    var hitTestResult: WebView.HitTestResult? = null

    var gestureDetector: GestureDetector? = null

    var isFinished = false

    /**
     * Set by the first onPageFinished, so its scroll restore, prompts and images-only check run
     * once per activity.
     */
    private var isLoaded2 = false

    var isReadUpdated = false

    /**
     * Where PdfDownloadTask writes the PDF. downloadContent builds the same path in a local
     * variable of the same name and doesn't touch this field.
     */
    private var cacheFile: File? = null

    var startTimeMillis: Long = 0

    private var doubleTap = 0

    /**
     * Counts stalled-download retries. downloadContent resets it before each download, and
     * PdfDownloadTask stops retrying once it reaches 3.
     */
    var failureCount = 0

    /**
     * True while the storage-permission sheet is showing. In that state onRequestPermissionsResult
     * goes ahead with the download even without a grant.
     */
    private var isPaused = false

    private var isOptionsShown = false

    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    var handler: Handler? = null

    lateinit var binding: DocumentViewerActivityBinding

    /**
     * Parsed with toInt when the HTML variant is picked, and compared with "1" by the page
     * buttons. The default "0" counts as at most two pages.
     */
    var pageCount: String = "0"

    var isNightMode = false

    /**
     * Chunks of ttsText built by speakCurrentChunk when currentChunkIndex is 0. Reading this
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var contentStrings: Array<String?>

    var isTransitionDone : Boolean = false

    /**
     * Index of the chunk being spoken. speakFirstChunk's onDone advances it.
     */
    var currentChunkIndex:Int =0

    private var selectedColorIndex = 0

    private var isShowScreenShotAlert = false

    var docPreferences: SharedPreferences?=null

    var alertDialog: AlertDialog? = null

 var actionMode: ActionMode? = null

    private var fileSize = 0

    var contentDetails: ContentDetails? = null

    private val screenshotDelegate = ScreenshotDetectionDelegate(this, this)

    val mContVModel: ContentViewModel by viewModels()

    var chapterId = "0"

    /**
     * Text size in percent, loaded from doctextsize in onCreate. The WebView's textZoom is this
     * value minus 10.
     */
    var docTextSize = 100

    private var pageNumber = 1

    val logTag = "DocViewerActivity"

    private var contentTitle = ""

    private var contentUrl = ""

    private var contentTypeId: Int? = 0

    private var subjectName = ""

    var isFirstLaunch=false

    /**
     * The renamed setter keeps this property from clashing with Activity.setVisible(boolean).
     * backpressPerform clears the flag after showing the feedback dialog, so the dialog is offered
     * once.
     */
    @set:JvmName("setVisibleFlag")
    var isVisible = true

    private var pdfUrl = ""

    /**
     * Registered in onCreate for MIDNIGHT_ALARM, which NoonTaskWorker broadcasts. Saving with
     * isLeaving true also schedules the streak work.
     */
    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("saveddd streak", "time")
            saveStreakData(true)
        }
    }

    private var courseId = "0"

    /**
     * The system prompt asks for both of these with request code 5475. The rationale sheet asks
     * only for the first one, through permissionRequest.
     */
    private val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    private val hideBannerRunnable = Runnable { hideBanner() }

    private val webChromeClient = object : WebChromeClient() {}

    /** The notification prompt's POST_NOTIFICATIONS request; the answer is sent to the server as "disabled". */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { updateBanckendWithNotificationPermission(!it) }

    /**
     * Single-permission request launched from the storage sheet. A grant starts downloadContent
     * for the current details, and a denial does nothing.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) contentDetails?.let { downloadContent(it) } }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val timerRunnable = Runnable { counter += 1 }

    /**
     * Asks the server for a share link for conId and hands the response to DeepLinkResolver
     * together with id and text. text is sent as linkType, and type is fixed at 12. catId and
     * catName come from default preferences and are empty strings when absent.
     */
    fun generateShareLink(id: Int, text: Int) {
        Log.e("apicall-", "deeplink")
        LoadingDialog.show(this, "Sharing this document...")

        mContVModel.run {
            val builder = CommonParams.Builder()
            builder.put(userCacheManager?.getUserName(), "token")
            builder.put("YOUR_API_KEY", "apiKey")
            builder.put(conId, "Id")
            builder.put(12, "type")
            builder.put(userCacheManager?.getUserId(), "userId")
            builder.put(defaultPreferences.getString("catId", ""), "catId")
            builder.put(defaultPreferences.getString("catName", ""), "catName")
            builder.put(text, "linkType")
            val params = CommonParams(builder)

            RestClient.getRestClient().createWebUrl(params.map)
                .enqueue(DeepLinkResolver(this@DocViewerActivity, text, id, params.toString()))
        }
    }

    /**
     * Tints the bottom bar's audio icon: dark blue when isWhite is true, dark grey otherwise.
     * speakFirstChunk passes true while speech plays and false after the last chunk.
     */
    fun tintShareIcon(isWhite: Boolean) {
        val colorInt = if (isWhite) resources.getColor(R.color.black_blue) else resources.getColor(R.color.grey_dark_new)
        val color: ColorStateList = ColorStateList.valueOf(colorInt)
        val shareIcon = bottomBarBinding?.ivAudio
        shareIcon!!.imageTintList = color
    }

    /**
     * Sends a plain-text share of link. which picks the target: 0 opens a chooser, while 1 and 2
     * pin the intent to one app package each. Any other value does nothing. Every case checks
     * resolveActivity first and shows a toast when no app can take the intent.
     */
    fun shareTo(which: Int, link: String) {
        val share = Intent(Intent.ACTION_SEND)

        share.type = "text/plain"
        // The lead-in says Video when contentType is c or v in any case, and Document for every
        // other type.
        share.putExtra(
            Intent.EXTRA_TEXT,
            (if (!mContVModel.contentType.equals(
                    "c",
                    ignoreCase = true
                ) && !mContVModel.contentType.equals("v", ignoreCase = true)
            ) "Check out this Document" else "Check out this Video") + ": " + link
        )

        val pm = packageManager
        when (which) {
            0 -> {
                if (share.resolveActivity(pm) != null) {
                    startActivity(Intent.createChooser(share, "Share using"))
                } else {
                    Toast.makeText(
                        this@DocViewerActivity,
                        R.string.something_went_wrong,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            1 -> {
                share.setPackage("com.whatsapp")
                if (share.resolveActivity(pm) != null) {
                    startActivity(share)
                } else {
                    Toast.makeText(
                        this@DocViewerActivity,
                        "WhatsApp application not installed.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            2 -> {

                share.setPackage("com.facebook.katana")
                if (share.resolveActivity(pm) != null) {
                    startActivity(share)
                } else {
                    Toast.makeText(
                        this@DocViewerActivity,
                        "Facebook application not installed.",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }
    }

    /**
     * Rationale sheet shown before storage access is asked for again. isPaused stays true while
     * the sheet is up and is cleared by its dismiss listener. Back cancels the sheet and ends any
     * text-selection action mode.
     */
    fun showStoragePermissionDialog() {
        val promptDialog = BottomSheetDialog(this)
        promptDialog.dismissWithAnimation = true

        val shareContentbind = PermissionBottomSheetBinding.inflate(layoutInflater)

        val drawable = getDrawable(R.drawable.ic_save_offline_01)
        (shareContentbind.ivClose as ImageView).setImageDrawable(drawable)
        shareContentbind.tvPermissionTitle.text = "Enable access to device storage"
        shareContentbind.tvPermissionText.text =
            "We need permission to the external storage to make your document viewing experience fast and efficient"

        shareContentbind.ivClose.visibility = View.GONE

        promptDialog.setCancelable(false)
        promptDialog.setOnDismissListener {
            isPaused = false
        }

        promptDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(
                dialog: DialogInterface,
                keyCode: Int,
                event: KeyEvent
            ): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    promptDialog.cancel()
                    actionMode?.finish()
                    return true
                }

                return false
            }
        })

        // Allow closes the sheet and then launches the single-permission request; a grant from it
        // starts the download.
        shareContentbind.tvAllow.setOnClickListener {
            promptDialog.dismiss()
            permissionRequest.launch(storagePermissions[0])
        }
        promptDialog.setContentView(shareContentbind.root)
        // The sheet is shown, and isPaused set, only while the activity isn't destroyed.
        if (!this.isDestroyed) {
            isPaused = true
            promptDialog.show()
        }

    }

    /**
     * On Android 11 and later the cache lives in the app's own external Downloads folder. Earlier
     * versions use it at the root of shared storage: ValmeRix, where PdfDownloadTask keeps the file.
     * The file name is the last path segment
     * of the content held by the view model, not of the argument.
     */
    fun downloadContent(contentDetails: ContentDetails) {
        // Any exception is logged and swallowed, including a null content path in the view model
        // hitting !!. In that case nothing is shown and no download starts.
        try {

            val downloadDirectory: File
            val cacheFile: File
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadDirectory = File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/ValmeRix/")
                cacheFile = File(
                    this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/ValmeRix/" +
                            CommonUtil.lastPathSegment(mContVModel.contentDetails.value?.content!!)
                )
            } else {
                downloadDirectory =
                    File(Environment.getExternalStorageDirectory(), "/ValmeRix/")
                cacheFile = File(
                    Environment.getExternalStorageDirectory(),
                    "/ValmeRix/" + CommonUtil.lastPathSegment(mContVModel.contentDetails.value?.content!!)
                )
            }

            // listFiles returns null when the folder doesn't exist yet, so pruning is skipped
            // before the first download.
            val files = downloadDirectory.listFiles()
            val maxFileLimit = 40

            // One file goes per call: with 41 files one is deleted and 40 remain, and with 45
            // files 44 remain. Which file goes depends on FileModifiedComparator's order.
            if (files != null && files.size > maxFileLimit) {
                files.sortWith(FileModifiedComparator())

                // Delete the file that sorts first
                val oldestFile = files.first()
                if (oldestFile.exists()) {
                    oldestFile.delete()
                    println("Deleted file: ${oldestFile.name}")
                }
            }

            // A cached copy opens without any network check. A missing copy is downloaded only
            // when the network is up; offline, nothing happens.
            if (cacheFile.exists()) {
                showOfflinePdf(cacheFile)
            } else {
                // Resets the stall-retry counter that PdfDownloadTask raises.
                failureCount = 0
                if (CommonUtil.isNetworkAvailable(this)) {
                    PdfDownloadTask().execute(contentDetails.content)
                }
            }
        } catch (e1: Exception) {
            Log.e(logTag, "exc=22203-" + e1.message)
            e1.printStackTrace()
        }

    }

    fun hideBanner() {
        binding.banner.root.visibility = View.GONE
    }

    /**
     * Moves the trHeader transition to its end and records that in isTransitionDone.
     * updateHeaderTransition reverses both for text content. Both scroll-restore paths call this
     * once the restored position is beyond 150 px.
     */
    fun onTransitionEnd() {
        Log.e("DocViewerActi", " rrrrr___transitioning END" + isTransitionDone)
        motionLayout?.setTransition(R.id.trHeader)
        motionLayout?.transitionToEnd()
        isTransitionDone = true

    }

    /**
     * Binds the content, options and header sections of the motion-scroll layout by view id, then
     * runs the header setup, setupViews and setupContentOnResponse in that order. A missing id
     * makes the !! throw.
     */
    fun initMotionViews2(contentDetails: ContentDetails?) {
        Log.e(logTag, "initMotionViews()")
        viewMotionLayout = binding.motionScroll.root
        contentBinding = TtsPlayerLeaveBinding.bind(viewMotionLayout.findViewById<View>(R.id.contentScrollable)!!)
        contentBinding2 = DocViewerBinding.bind(viewMotionLayout.findViewById<View>(R.id.otherOption)!!)
        bottomBarBinding = DocumentViewerBinding.bind(viewMotionLayout.findViewById<View>(R.id.header)!!)
        motionLayout = MotionScrollBinding.bind(viewMotionLayout).root
        // The bindings above must exist before these three calls. setupContentOnResponse also
        // needs non-null contentDetails, or the !! throws.
        updateHeaderTransition()
        setupViews()
        setupContentOnResponse(contentDetails!!)
    }

    /** Shows the content again as when it arrives: the same path as the contentDetails observer. */
    fun showContentDetails(contentDetails: ContentDetails) {
        ViewObserver(this, 2).onChanged(contentDetails)
    }

    /** Opens the other-options panel; see the companion's showOtherOptions. */
    fun showOtherOptions() {
        showOtherOptions(this)
    }

    /** The loader without the rotating messages. */
    fun showDocumentLoading() {
        binding.loaderLayout.root.visibility = View.VISIBLE
    }

    /**
     * Creates a fresh engine whose init status goes to TtsInitListener. speakCurrentChunk calls
     * this when there is no engine, and speakFirstChunk's onDone calls it to move on to the next
     * chunk.
     */
    fun initTextToSpeech() {
        mContVModel.tts = TextToSpeech(this, TtsInitListener(this))
    }

    /**
     * Replaces any existing engine. The old one is stopped and shut down before a new one is made,
     * and a failed init or any exception hides the audio icon.
     */
    fun initializeTextToSpeech() {
        try {
            if (mContVModel.tts != null) {
                mContVModel.tts!!.stop()
                mContVModel.tts!!.shutdown()
                mContVModel.tts = null
            }
            // No engine is created once the activity is finishing or destroyed, which leaves tts
            // null.
            if (!isDestroyed && !isFinishing) {
                mContVModel.tts = TextToSpeech(this) { status ->
                    if (status == TextToSpeech.ERROR) {
                        bottomBarBinding?.ivAudio?.visibility = View.GONE
                    }
                }
            }
        } catch (e1: Exception) {
            Log.e("tts", "tts initialized crashed" + e1.message)
            e1.printStackTrace()
            val audioIcon = bottomBarBinding?.ivAudio
            audioIcon!!.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
        const val DEFAULT_REQUEST_CODE: Int = 0

        /**
         * Opens the other-options panel, but only while the motion-scroll root is visible;
         * otherwise the call does nothing. It shows the options layout and icon, sets the motion
         * state, logs a view event and nudges the icon.
         */
        @JvmStatic
        fun showOtherOptions(activity: DocViewerActivity) {
            val root = activity.binding.motionScroll.root
            if (root.visibility == View.VISIBLE) {
                Log.e("oooo", "__showOtherOptions")
                val optionsLayout = activity.contentBinding2?.optionsLayout
                optionsLayout!!.visibility = View.VISIBLE
                val optionsIcon = activity.contentBinding2?.optionsIcon
                optionsIcon!!.visibility = View.VISIBLE
                activity.contentBinding2?.optionsDivider?.visibility
                // tr0 is jumped to its end state, and then tr1 becomes the active transition, so
                // later transition calls use tr1.
                activity.motionLayout?.setTransition(R.id.tr0)
                activity.motionLayout?.transitionToEnd()
                activity.motionLayout?.setTransition(R.id.tr1)
                activity.isOptionsShown = true
                // optionsView lives in the view model, so the view event is logged once per view
                // model rather than once per opening.
                if (!activity.mContVModel.optionsView) {
                    activity.mContVModel.optionsView = true
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_Options_view", null)
                }
                // Small nudge animation drawing attention to the options icon
                val path = Path()
                path.moveTo(1.0f, 20.0f)
                path.lineTo(2.6f, 0.6f)
                // ofFloat with two properties and a Path drives translationX and translationY from
                // the path's coordinates, so the icon moves from (1, 20) to (2.6, 0.6).
                val animator = ObjectAnimator.ofFloat(
                    activity.contentBinding2?.optionsIcon, View.TRANSLATION_X,
                    View.TRANSLATION_Y, path
                )
                animator.interpolator = AnimationUtils.loadInterpolator(
                    activity,
                    android.R.interpolator.anticipate_overshoot
                )
                // repeatCount 3 with REVERSE gives four runs of 1410 ms each (out, back, out,
                // back), about 5.6 s in all, ending at the path's start.
                animator.repeatCount = 3
                animator.duration = 1410L
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.start()
            }
        }

        /**
         * Builds the web-viewer address for a remote PDF. Uri.encode escapes everything except ':'
         * and '/', so a space becomes %20 and a '?' or '&' in the PDF link is escaped too. The
         * whole link therefore arrives as one file parameter. The fragment opens page 1 at
         * page-width zoom.
         */
        @JvmStatic
        fun buildViewerUrl(url: String): String {
            Log.e("pdf", "buildgoogl+https://drive.google.com/viewerng/viewer?embedded=true&url=$url")
            return "https://cn.docs-viewer.example/cdn_assets/viewer/v1/web_viewer/viewer_v1.html?file=" + Uri.encode(url, ":/") +
                    "&disablePageLabels=true#zoom=page-width;page=1"
        }
    }

    /**
     * Id of the last completed MotionLayout state, set by the transition listener in setupViews.
     */
    var currentTransition: Int = 0

    /** The names the viewer's helpers use for the bindings, preferences and log tag above. */
    val binding2: DocViewerBinding? get() = contentBinding2
    val sharedPreferences: SharedPreferences? get() = docPreferences
    val mDocPreferences: SharedPreferences? get() = docPreferences
    val mLogTag: String get() = logTag
    val activityResultPermissionLauncher: ActivityResultLauncher<Intent> get() = activityResultLauncher
    /** The intent that opened the viewer; its site name and logo fill the other-options header. */
    val openDocViewerIntent: Intent? get() = intent

    /** Written feedback is taken once per screen (DocViewerFeedbackClickListener). */
    var isFirstLaunchCall = true

    /** True when the open document is the saved offline copy: saving it again updates that copy. */
    var isOfflineMode = false

    /** Tests of the chapter being read; null when unknown. */
    var chapterTests: Int? = null

    /** Light status bar icons over the viewer's light header (API 23). */
    @TargetApi(Build.VERSION_CODES.M)
    fun applyMarshmallowSettings() {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** The header follows the text's scroll (View.setOnScrollChangeListener is API 23). */
    @TargetApi(Build.VERSION_CODES.M)
    fun enableStickyHeader() {
        // Every scroll of the text WebView calls updateHeaderTransition, which for contentType t
        // puts the header back at its start.
        contentBinding?.webView?.setOnScrollChangeListener { _, _, _, _, _ -> updateHeaderTransition() }
    }

    /** The text size the display sheet's bar sets (75 to 150). */
    var textSize: Int
        get() = docTextSize
        set(value) { docTextSize = value }

    /** Applies and keeps the text size, as setupWebView does on open. */
    fun applyTextSize() {
        // The preference stores the percentage, and the WebView gets it minus 10: 150 shows at
        // 140% and 75 at 65%.
        docPreferences?.edit()?.putInt("doctextsize", docTextSize)?.apply()
        contentBinding?.webView?.settings?.textZoom = docTextSize - 10
    }

    /** Text size and colour mode chosen in the format sheet, applied to the page. */
    fun applyDocFormat() {
        // setupWebView reruns the full WebView setup. That reapplies the theme for
        // backgroundColor, the text zoom, and saves both preferences.
        setupWebView()
    }

    /** The feedback event for this page (action e.g. "back"), with the time spent on it. */
    fun callFeedback(
        title: String, contentId: String, contentType: String?, categoryId: String?, action: String,
        index: Int, startTime: Long, pageCount: String
    ) {
        // timeSpent is whole seconds since startTime: a start 95,500 ms ago sends 95. The request
        // is fire-and-forget, with both success and error ignored.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(mContVModel.userCacheManager?.getUserName(), "token")
        builder.add(title, "title")
        builder.add(contentId, "contentId")
        builder.add(contentType, "contentType")
        builder.add(categoryId, "catId")
        builder.add(action, "message")
        builder.add(index, "pageIndex")
        builder.add((System.currentTimeMillis() - startTime) / 1000, "timeSpent")
        builder.add(pageCount, "pageCount")
        val params = CommonParams(builder)
        RestClient.getApiInterface().sendFeedback(params.map)
            .enqueue(object : ResponseResolver<FeedbackResponse>(this, false, false, "sendFeedback", params.toString()) {
                override fun success(response: FeedbackResponse?) {}
                override fun onError(error: APIError) {}
            })
    }

    /** Loads page [index] of the document (next or previous). */
    fun callPagination(index: Int, categoryId: String?, contentId: String, isPrevious: Boolean) {
        // The page index and ids are kept on the activity, because the next and previous buttons
        // build their new index from currentIndex. isPrevious is sent as 1 or 0.
        currentIndex = index
        this.categoryId = categoryId
        this.contentId = contentId
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put(contentId, "conId")
        builder.put(mContVModel.guid, "guidWithType")
        builder.put(categoryId, "catId")
        builder.put(index, "pageIndex")
        builder.put(if (isPrevious) 1 else 0, "isPrevious")
        mContVModel.getContentDetailDoc(CommonParams(builder).map)
    }

    /** Flashcards made from this document by the AI screen. */
    fun handleAiNotesAndFlashcardBtn() {
        // The AI screen receives CREATE_TYPE 1 and the document title as QUERY.
        startActivity(
            Intent(this, com.valmerix.activity.AiMoreFeatureActivity::class.java)
                .putExtra("CREATE_TYPE", 1)
                .putExtra("QUERY", mContVModel.contentTitle)
        )
    }

    /** The other-options panel under the site's name and logo. */
    fun showOtherOptions(siteName: String, siteLogo: Int) {
        // A siteLogo of 0 keeps the current image. The panel itself opens only while the
        // motion-scroll root is visible.
        contentBinding2?.tvName?.text = siteName
        if (siteLogo != 0) contentBinding2?.ivUserImage?.setImageResource(siteLogo)
        showOtherOptions()
    }

    /** Saves the document to the user's list, or removes it when it is saved. */
    fun handleBookmarks() {
        // Reuses the top-bar save listener in mode 0 and passes btnTopBar as the clicked view.
        DocViewerSaveClickListener(this, 0).onClick(contentBinding2?.btnTopBar)
    }

    /** Reminder to practise this chapter's test. */
    fun handleReminders() {
        scheduleTestNotification()
    }

    /** The AI study buddy, asked about the document titled [title]. */
    fun askBuddyApp(view: View?, title: String) {
        mContVModel.firebaseAnalytics.logEvent("DocScr_ask_buddy_click", null)
        startActivity(Intent(this, com.valmerix.activity.AskValmerixAi::class.java).putExtra("question", title))
    }

    /**
     * Wires the screen once the bindings exist. It sets the title and page count and attaches the
     * transition listener. For non-text content it also sets up the PDF WebView. Finally it
     * attaches the click and touch listeners on the header, content and floating buttons.
     */
    fun setupViews() {
        bottomBarBinding?.tvContentTitle?.text =
            mContVModel.contentTitle
        Log.e(
            "setting text ",
            "-" + mContVModel.contentTitle + "__" + bottomBarBinding?.tvContentTitle?.text + "_" + bottomBarBinding?.tvContentTitle
        )
        try {
            // duration holds the page-count text. A null details value or a null duration gives
            // "0".
            mContVModel.numberOfPages = mContVModel.contentDetails.value?.duration ?: "0"

            // Strip the "pages"/"page" suffix so only the number remains
            mContVModel.numberOfPages =
                mContVModel.numberOfPages!!.replace("pages", "").replace("page", "")

            // A saved scroll position is restored only for more than two pages. "15pages" becomes
            // "15" and restores it, while "2page" becomes "2" and keeps the default. Text that
            // doesn't parse throws here, and the catch skips the rest of the block.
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyMarshmallowSettings()
        }

        binding.topBar.topBarAction.visibility = View.GONE

        contentBinding2?.rateLayout!!.tvRateTitle.text = "Please rate this document"
        // Records each finished state. The toggle arrow is at 0 degrees only in fullOtherOption
        // and at 180 in every other state, and reaching basecontent posts a follow-up action after
        // 300 ms.
        motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Log.i(
                    logTag,
                    "transiion_cmplt_${currentId}___${R.id.basecontent}__${R.id.baseonlycontent}__${R.id.fullOtherOption}"
                )
                currentTransition = currentId
                if (currentId == R.id.fullOtherOption) {
                    contentBinding2?.ivToggleArrow?.rotation = 0f
                } else {
                    contentBinding2?.ivToggleArrow?.rotation = 180f
                }
                if (currentTransition == R.id.basecontent) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        androidx.activity.PostedViewAction(this@DocViewerActivity, 7), 300L
                    )
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                Log.i(logTag, "transiiontriggered_${progress}")
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                Log.i(logTag, "transiion_strt_${startId}___end=$endId")
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        motionLayout?.setTransition(R.id.trHeader)

        // Content types starting with t stay in the text WebView with the header at trHeader's
        // start. Every other type, such as p, gets the PDF WebView configured below, and the
        // motion layout moves to its end.
        if (mContVModel.contentType.orEmpty().startsWith("t")) motionLayout?.transitionToStart()
        else {
            Log.e(logTag, "setupPdf  ()")
            // Ref.IntRef is a mutable box passed by reference, so any change DocWebViewClient
            // makes to it is seen by every holder of the same box.
            val isBlink = Ref.IntRef()
            (binding.viewerLayout.pdfWebView as WebView).webViewClient = DocWebViewClient(this, isBlink)
            (binding.viewerLayout.pdfWebView as WebView).settings.javaScriptEnabled = true
            (binding.viewerLayout.pdfWebView as WebView).addJavascriptInterface(
                HtmlViewerBridge().apply {
                    // The bridge object is exposed to the page's scripts under the name
                    // HtmlViewer, carrying a handler and this activity.
                    handler = Handler()
                    activity = this@DocViewerActivity
                }, "HtmlViewer"
            )
            (binding.viewerLayout.pdfWebView as WebView).settings.setSupportZoom(true)
            (binding.viewerLayout.pdfWebView as WebView).settings.displayZoomControls = false
            (binding.viewerLayout.pdfWebView as WebView).settings.builtInZoomControls = true
            (binding.viewerLayout.pdfWebView as WebView).isScrollbarFadingEnabled = false
            (binding.viewerLayout.pdfWebView as WebView).clearCache(true)
            // longPressCount is a shared box like isBlink and goes to TouchHandler. The handler
            // field set here is the one that later delays autoHideRunnable; it stays null for text
            // content.
            val longPressCount = Ref.LongRef()
            handler = Handler(Looper.getMainLooper())
            (binding.viewerLayout.pdfWebView as WebView).setOnTouchListener(
                TouchHandler(
                    1, longPressCount, this
                )
            )
            binding.viewerLayout.webViewContainer.setVisibility(View.VISIBLE)
            motionLayout?.transitionToEnd()
        }

        contentBinding2?.btnFeedback
            ?.setOnClickListener(DocViewerFeedbackClickListener(this, 1))
        // A listener object is installed on the custom WebView, and its error callback ignores
        // errors.
        contentBinding?.webView!!.listener =
            object : WebViewScrollListener(this) {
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
        // Opens a cached file in the PDF view and hides the HTML and PDF WebViews and both bars.
        // It returns at once when the activity is going away. Only NullPointerException is caught
        // here.
        if (isFinishing || isDestroyed) return
        try {
            binding.viewerLayout.fabAction.visibility = View.VISIBLE
            // The subscriber button appears only when the subscription flag is exactly true; null
            // or false leaves it as it is.
            if (mContVModel.isActiveSubscriptionOfCourseID.value == true) binding.viewerLayout.fabSubscriberAction.visibility =
                View.VISIBLE
            contentBinding?.webView!!.visibility = View.GONE
            (binding.viewerLayout.pdfWebView as WebView).visibility = View.GONE
            contentBinding2?.rootLayout!!.visibility = View.GONE
            Handler().postDelayed(androidx.core.view.insets.d(this, 7), 1000L)

            bottomBarBinding?.rootLayout?.visibility = View.GONE
            Log.e(logTag, "pdf offline")
            binding.viewerLayout.pdfView.visibility = View.VISIBLE
            // recycle clears any earlier document from the PDF view before the new file is loaded
            // into it.
            binding.viewerLayout.pdfView.recycle()

            // Configure the PDF viewer for the local file and start loading it
            val pdfView = binding.viewerLayout.pdfView
            // The PDF opens at the scroll position saved by setupViews, or at the default when
            // none was saved; the page reached is kept as the new scroll position.
            pdfView.fromFile(file)
                .defaultPage(mContVModel.scrollPosition)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .onPageChange { page, _ -> mContVModel.scrollPosition = page }
                // A file the viewer can't read is removed, and the failed-download path runs.
                .onError {
                    file.delete()
                    runOnUiThread(DocViewerSetupRunnable(this, 1))
                }
                .scrollHandle(DefaultScrollHandle(this))
                .spacing(5)
                .load()
        } catch (e: NullPointerException) {
            Log.d("exceptionnn", e.message + "..." + e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * Falls back to the web viewer for a remote PDF. setupContentOnResponse uses it when the link
     * has no .pdf, or when free space is 1,250,000 bytes or less.
     */
    fun showOnlinePdf(contentDetails: ContentDetails) {

        try {
            bottomBarBinding?.rootLayout?.visibility = View.GONE
            contentBinding2?.rootLayout?.visibility = View.GONE

            Log.e(logTag, "online  wvpdfviewer" + contentDetails.content)
            hideBanner()
            // A null content value makes the !! throw, and the catch then leaves both bars hidden
            // with nothing loaded.
            contentBinding?.webView!!.visibility = View.GONE
            (binding.viewerLayout.pdfWebView as WebView).visibility = View.VISIBLE
            (binding.viewerLayout.pdfWebView as WebView).loadUrl(buildViewerUrl(contentDetails.content!!))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides both floating buttons. It is posted 5 s after toggleDownloadButton shows them, and
     * after the PDF path in setupContentOnResponse.
     */
    private val autoHideRunnable = Runnable {
        binding.fabLayout.fabDownload.hide()
        binding.fabLayout.fabSubscriberAction.hide()

    }

    /**
     * Rendered page height in pixels (contentHeight times scale), recorded by onPageFinished for
     * text content with a saved scroll.
     */
    var contentScrollHeight: Int = 0

    private var lastPauseMillis: Long = 0

    private var mHitTestResult: WebView.HitTestResult? = null

    private var mGestureDetector: GestureDetector? = null

    /**
     * Lets onPageCommitVisible restore the scroll once. The rating card's close button clears it
     * again.
     */
    private var hasShownHint = false

    var contentId = ""

    /**
     * Page index used for pagination. It starts from the sourceType extra and is updated by
     * callPagination.
     */
    var currentIndex = 0

    private var bookmarkCount: Int? = null

    var contentType: String? = null
    @JvmField
    var contentType2: String? = null

 var categoryId: String? = null

    /**
     * Loads one content response into the screen. It requests extra details or marks the content
     * read, then checks the course subscription and installs the text WebView's client. When
     * permission is true, type p goes to the PDF cache, a download or the web viewer, while any
     * other type is wrapped in highlight scripts and a theme stylesheet and loaded as HTML.
     * Titles, author, views, rating and buttons are then filled in, and plain text is extracted
     * for speech.
     */
    fun setupContentOnResponse(contentDetails: ContentDetails) {
        if (!isFinished) {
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                todoForContent(contentDetails)
        }

        // baseCourseID wins over directCourseId: with base "" and direct "42", contentId becomes
        // "42". From here on contentId holds that course id, and the feedback and pagination calls
        // read it.
        if (!TextUtils.isEmpty(mContVModel.directCourseId) || !TextUtils.isEmpty(mContVModel.baseCourseID)) {
            contentId = mContVModel.baseCourseID ?: ""
            if (TextUtils.isEmpty(mContVModel.baseCourseID))
                contentId = mContVModel.directCourseId!!
            mContVModel.isActiveSubscriptionOfCourseID.value =
                CommonUtil.hasMatchingEntry(
                    mContVModel.userCacheManager!!, contentId, mContVModel.currentBundleId
                )
        }
        (contentBinding!!.webView as CustomWebViewNew).webViewClient = object : WebViewClient() {
            // onPageCommitVisible fires when the new page is first drawn, before onPageFinished,
            // so the scroll is in place at first draw. Single-page content, where numberOfPages is
            // "1", is skipped.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                if (!hasShownHint && mContVModel.numberOfPages != "1") {
                    hasShownHint = true
                    binding.layoutHeader.loader.visibility = View.GONE

                    // Scroll
                    if (mContVModel.scrollPosition > 0 && ("t".equals(mContVModel.contentType, ignoreCase = true))) {
                        (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, mContVModel.scrollPosition)
                        if (mContVModel.scrollPosition > 150)
                            onTransitionEnd()
                    } else {
                        (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, 0)
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.e(logTag, "finished" + contentDetails.duration + "__" + isLoaded2)
                // Runs once per activity; later page loads skip the restore, prompts and checks.
                if (!isLoaded2) {
                    var pageNumber = 0
                    try {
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
                            // Example: contentHeight 2000 at scale 2 gives 4000 px. With a
                            // viewport height of 1800 and scroll 2000, 2000 + 1800 + 300 = 4100 ≥
                            // 4000, so the options panel opens because the reader is near the end.
                            val pageHeight =
                                floor((contentBinding!!.webView as CustomWebViewNew).contentHeight.toFloat() * (contentBinding!!.webView as CustomWebViewNew).scale).toInt()
                            contentScrollHeight = pageHeight
                            val height = (contentBinding!!.webView as CustomWebViewNew).measuredHeight
                            if (mContVModel.scrollPosition + height + 300 >= pageHeight) {
                                showOtherOptions()
                            }
                        } else
                            (contentBinding!!.webView as CustomWebViewNew).scrollTo(0, 0)
                    }

                    // The phone prompt is offered only when the user has neither a phone number
                    // nor a complete profile.
                    mContVModel.userCacheManager?.getUserData()?.let {
                        if (!it.hasPhoneNumber() && !it.isProfileComplete()) {
                            PhoneNumberPrompt.showPhoneDialogIfEligible(this@DocViewerActivity)
                        }
                    }
                    showFeedbackCountDown(mContVModel.contentDetails.value)
                    // On API 23 and later the header then follows scrolling. Next, a script counts
                    // visible elements other than html, head, body, div, p and br. It returns true
                    // only when each of them is an img and there is at least one, and
                    // ImagesOnlyCallback receives that result as a JSON string.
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
                    , ImagesOnlyCallback(this@DocViewerActivity))
                }
            }

            // Once the page has finished its first load, later page starts keep the loader hidden.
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
                        if (intent.resolveActivity(pm) != null) {
                            startActivity(intent)
                        }
                    }
                }
                return true
            }

            // Routes the app's own links like the string overload, but without the link-click
            // event. Calendar links open in another app when one resolves, and it likewise returns
            // true for every URL.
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

        // Nothing is rendered without permission; only the title and author section below is
        // filled.
        if (contentDetails.permission == true) {
            if ("p".equals(mContVModel.contentType, ignoreCase = true)) {
                Log.e(
                    logTag, "contentDetails.permission =" +
                            mContVModel.contentDetails.value?.content
                )
                val detailResponse = mContVModel.contentDetails.value
                val content = detailResponse?.content!!
                // The .pdf test is case-insensitive and matches anywhere in the link, so
                // "Notes.PDF?v=2" counts as a PDF.
                if (content.lowercase(Locale.getDefault()).contains(".pdf")) {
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
                    // Without media access, the rationale sheet is shown when the system says a
                    // rationale is needed; otherwise the system prompt opens with code 5475.
                    // onRequestPermissionsResult picks up from there.
                    if (!mContVModel.isFilesMediaPermissionGranted(this)) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            showStoragePermissionDialog()
                        else
                            ActivityCompat.requestPermissions(this, storagePermissions, 5475)
                    } else {
                        // 1,250,000 bytes is about 1.25 MB. With 1,000,000 bytes free the web
                        // viewer is used instead of downloading.
                        if (freeSpace > 1250000) {
                            downloadContent(mContVModel.contentDetails.value!!)
                        } else {
                            showOnlinePdf(contentDetails)
                        }
                    }
                    // handler is set only on the non-text path of setupViews; when it is null this
                    // call does nothing.
                    handler?.postDelayed(autoHideRunnable, 5000)
                } else {
                    showOnlinePdf(contentDetails)
                }
            } else {
                // The page comes in four variants: dark or light, each with a simple stylesheet
                // when type is t (case-sensitive here) and pageCount is at most 2. Every variant
                // puts the same scripts in front of contentDetails.content.
                val data = if ("dark_mode_yes".equals(CommonUtil.getDarkMode(this), true)) {
                    // The colour used to reapply saved highlights: transparent after an undo,
                    // otherwise a dark green in dark mode.
                    mContVModel.highlightColorString =
                        if (mContVModel.isUndoHighlight) {
                            "#00000000"
                        } else {
                            "#0A4604"
                        }
                    // On load the script gives every element a data-key, counting depth first.
                    // rangeToObj turns a selection into keys, child-node indexes and offsets, and
                    // objToRange rebuilds it. hightLightR paints each range with hiliteColor,
                    // unhightLightR with backColor, and errors go to javascriptinterface.callback.
                    // The keys follow document order, so stored ranges only fit identical HTML.
                    // pageCount!!.toInt() throws NumberFormatException for non-numeric text.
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
                    // In light mode the highlight colour is a bright yellow-green, or transparent
                    // after an undo.
                    mContVModel.highlightColorString =
                        if (mContVModel.isUndoHighlight) {
                            "#00000000"
                        } else {
                            "#CCFF00"
                        }
                    // Same scripts as the dark branch; each variant differs only in its stylesheet
                    // and, for the full dark page, an extra style block.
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
                // The asset base URL makes the relative stylesheet names resolve to files in the
                // app's assets. setupWebView then applies zoom, theme, text size and the analytics
                // bridge to the page just loaded.
                hideBanner()
                setupWebView()
            }

            mContVModel.contentTitle = contentDetails.title ?: ""
            bottomBarBinding!!.tvContentTitle.text = mContVModel.contentTitle
            binding.layoutHeader.tvContentTitle.text = mContVModel.contentTitle
            // Set Subcourse Name...
            binding.layoutHeader.tvSubCouName.text = mContVModel.subCouName
            // The chapter line is shown only for a non-empty sub-course name.
            if(!TextUtils.isEmpty(mContVModel.subCouName)) {
                bottomBarBinding?.tvDocChapter?.visibility = View.VISIBLE
                bottomBarBinding!!.tvDocChapter.text = mContVModel.subCouName
                Log.d(logTag, "chapterNameCalled2 1661true")
            }

            Log.e(
                logTag,
                "eeee_dd__" + mContVModel.isActiveSubscriptionOfCourseID.value
            )

            // An empty author name hides the name row, though its text is still set.
            if (TextUtils.isEmpty(contentDetails.name)) {
                contentBinding2!!.llName.visibility = View.GONE
            }
            contentBinding2!!.tvName.text = contentDetails.name
            if (!TextUtils.isEmpty(contentDetails.image)) {
                // Picasso loads the author image with http switched to https and spaces replaced
                // by +, crops it to a circle, and shows a placeholder while loading.
                Picasso.get().load(contentDetails.image!!.replace("http:", "https:").replace(" ", "+")).transform(CircleTransform())
                    .placeholder(Drawables.user_icon_placeholder).into(contentBinding2?.ivUserImage)
            }
            contentBinding2!!.tvViews.text = contentDetails.views
            contentBinding?.let {
                (it.tvSubtitle as ImageView).setOnClickListener {
                }
            }
            // Closing the rating card sends a back feedback event with the time since
            // startTimeMillis. It also clears isPopup on the current details and hides the
            // keyboard. Clearing hasShownHint lets the next page commit restore the scroll again.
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
                CommonUtil.hideKeyboard(this@DocViewerActivity, null)
            }
            contentBinding2!!.playStoreRate.etFeedback.addTextChangedListener(PlayStoreRateTextWatcher(this))

            contentBinding2!!.playStoreRate.cbRate.setOnCheckedChangeListener(DocViewerRatingChangeListener(this))

            // Views are hidden when empty or at most 0. toInt runs only on non-empty text, and it
            // throws for text that isn't an integer.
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
                // Examples: "", "0" or "none" hide the rating, while "4.5" and "0.0" show it,
                // because only the exact text "0" counts as zero.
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
            // Next page: q is 0 for single-page content or the AI form and 1 otherwise, so from
            // currentIndex 3 the request asks for 4. The saved scroll resets to the top and the
            // reading timer restarts.
            contentBinding2?.btnClick?.setOnClickListener {
                mContVModel.scrollPosition = 0
                hideBanner()
                binding.layoutHeader.loader.visibility = View.VISIBLE
                startTimeMillis = System.currentTimeMillis()
                CommonUtil.setVibration(this@DocViewerActivity)
                val q = if (pageCount == "1" || isAiForm) 0 else 1
                callPagination(currentIndex + q, categoryId, contentId, false)
            }
            // Previous page, the mirror of next: from currentIndex 3 it asks for 2, sending
            // isPrevious as 1.
            contentBinding2?.btnAction?.setOnClickListener {
                mContVModel.scrollPosition = 0
                hideBanner()
                binding.layoutHeader.loader.visibility = View.VISIBLE
                startTimeMillis = System.currentTimeMillis()
                CommonUtil.setVibration(this@DocViewerActivity)
                val q = if (pageCount == "1" || isAiForm) 0 else 1
                callPagination(currentIndex - q, categoryId, contentId, true)
            }
            // Starts the speech service in the foreground after clearing its kill flag and data.
            contentBinding2?.btnActionClick?.setOnClickListener {
                CommonUtil.setVibration(this@DocViewerActivity)
                EduTTSService.setKill(false)
                val ttsIntent = Intent(this@DocViewerActivity, EduTTSService::class.java)
                EduTTSService.setData(
                    null,
                    null
                )
                // Text with more than 50 word occurrences is split by CommonUtil and published as
                // subAudios before the service starts.
                if (CommonUtil.hasMoreThan50WordOccurrences(mContVModel.ttsText)) {
                    var split = ArrayList(CommonUtil.splitStringByCountedWords(mContVModel.ttsText))
                    mContVModel.subAudios.value = split
                }
                ContextCompat.startForegroundService(this@DocViewerActivity, ttsIntent)
            }
            // AI notes and flashcards need internet; offline, CommonUtil.openInternet is called
            // instead.
            contentBinding2?.btnTap?.setOnClickListener {
                mContVModel.firebaseAnalytics.logEvent("tap_notesORF", null)

                if (CommonUtil.isInternetAvailable(this@DocViewerActivity)) {
                    handleAiNotesAndFlashcardBtn()
                } else {
                    CommonUtil.openInternet(this@DocViewerActivity)
                }
            }
            // The site name and logo come from the launching intent. The panel opens only when the
            // name is non-empty, but the click event is logged either way.
            contentBinding2?.btnOptions?.setOnClickListener {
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

            lifecycleScope.launch(Dispatchers.IO) {
                Log.e(logTag, "bg task")
                if (contentDetails.content != null && !TextUtils.isEmpty(contentDetails.content)) {
                    mContVModel.ttsText = Jsoup.parse(contentDetails.content!!).text()
                }
            }
            Log.e(logTag, "isreadupdate" + isReadUpdated)
        }
        // Runs the subscription check again for every response, whether or not permission was
        // given, with the same base-over-direct order as above.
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

    var timestamp = 0L

    // The format sheet's preferences and text size: the same values as docPreferences and docTextSize.
    private val sp: SharedPreferences? get() = docPreferences

    private val sliderValue: Int get() = docTextSize

    /**
     * Reading theme from backgroundcolor: 1 white, 2 dark, 3 calm. 0 is the default and leaves the
     * page styles and bar colours unchanged.
     */
    var backgroundColor: Int = 0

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
                // At 100% progress the same images-only check runs as in onPageFinished, and it
                // runs again for every page load.
                if (newProgress == 100) {
                    contentBinding?.webView!!.evaluateJavascript(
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

        contentBinding?.webView!!.settings.domStorageEnabled = true;
        contentBinding?.webView!!.settings.javaScriptEnabled = true;
        contentBinding?.webView!!.webChromeClient = (webChromeClient)
        // Reads the page's visible text and hands it to SelectedTextCallback.
        contentBinding?.webView!!.evaluateJavascript(
            "(function() { return document.body.innerText; })();",
            SelectedTextCallback(this)
        );
        contentBinding?.webView!!.settings.javaScriptCanOpenWindowsAutomatically = true;
        contentBinding?.webView!!.settings.builtInZoomControls = true;
        contentBinding?.webView!!.settings.setSupportZoom(true);
        contentBinding?.webView!!.settings.loadWithOverviewMode = false;

        contentBinding?.webView!!.settings.displayZoomControls = false;
        contentBinding?.webView!!.isHorizontalScrollBarEnabled = false;
        contentBinding?.webView!!.settings.defaultTextEncodingName = "utf-8";
        contentBinding?.webView!!.isVerticalScrollBarEnabled = true;
        Log.e("backgroundColor121", "$backgroundColor $sliderValue")
        // Each theme sets the CSS variables --background-color and --text-color on the root
        // element. Themes 1 and 2 also add a style tag overriding the answer and heading colours,
        // and the header bar and its icons are recoloured to match.
        when (backgroundColor) {
            1 -> {
                contentBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#FFFFFF');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#121212');", null


                )
                var jsCode = ("""
        (function() {
            var style = document.createElement('style');
            style.innerHTML = `.CorrectAnswerLabel , .CorrectAnswerLabel * { background-color: #ecfbe8 !important; }
.contenttextdiv h2, .contenttextdiv h2 *, .contenttextdiv h7, .contenttextdiv h7 * { color: #053898 !important; }
.tbl_cntnt_a, .tbl_cntnt_a * { color: #0b182f !important; } .anscntnr * , .anscntnr {background-color: #f7fcff !important;}`;
            document.head.appendChild(style);
        })();
        """).trimIndent()

                contentBinding?.webView!!.evaluateJavascript(jsCode, null)
                bottomBarBinding?.motionLayout!!.setBackgroundResource(ColorRes.white_only)
                bottomBarBinding?.toolbar!!.setBackgroundResource(ColorRes.white_only)
                bottomBarBinding?.tvContentTitle!!.setTextColor(Color.parseColor("#333333"))
                bottomBarBinding?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bottomBarBinding?.ivBack!!.setImageResource(DrawableIds.ic_back_black_only)
                bottomBarBinding?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)
            }

            2 -> {
                contentBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#1C1B1B');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#FFFFFF');", null
                )

                var jsCode = ("""
        (function() {
            var style = document.createElement('style');
            style.innerHTML = `.CorrectAnswerLabel , .CorrectAnswerLabel * { background-color: black !important; }
.contenttextdiv h2, .contenttextdiv h2 *, .contenttextdiv h7, .contenttextdiv h7 * { color: #3370e2 !important; }
.tbl_cntnt_a, .tbl_cntnt_a * { color: white !important; } .anscntnr * , .anscntnr {background-color: black !important;}`;
            document.head.appendChild(style);
        })();
        """).trimIndent()

                contentBinding?.webView!!.evaluateJavascript(jsCode, null)
                bottomBarBinding?.motionLayout!!.setBackgroundResource(ColorRes.screen_bg_dark)
                bottomBarBinding?.toolbar!!.setBackgroundResource(ColorRes.screen_bg_dark)
                bottomBarBinding?.tvContentTitle!!.setTextColor(Color.parseColor("#FFFFFF"))
                bottomBarBinding?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bottomBarBinding?.ivBack!!.setImageResource(DrawableIds.ic_back_white)
                bottomBarBinding?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)

            }

            3 -> {
                contentBinding?.webView!!.evaluateJavascript(
                    "document.documentElement.style.setProperty('--background-color', " +
                            "'#F1E1C9');" + "document.documentElement.style.setProperty('--text-color', " +
                            "'#121212');", null
                )
                bottomBarBinding?.motionLayout!!.setBackgroundResource(ColorRes.screen_bg_calm)
                bottomBarBinding?.toolbar!!.setBackgroundResource(ColorRes.screen_bg_calm)
                bottomBarBinding?.tvContentTitle!!.setTextColor(Color.parseColor("#333333"))
                bottomBarBinding?.tvDocChapter!!.setTextColor(Color.parseColor("#b0b0b0"))
                bottomBarBinding?.ivBack!!.setImageResource(DrawableIds.ic_back_black_only)
                bottomBarBinding?.ivAudio!!.setImageResource(DrawableIds.ic_tts_new)

            }


        }
        // Both values are written on every call, so reopening the viewer restores them in
        // onCreate.
        sp!!.edit().putInt("doctextsize", sliderValue).apply()
        sp!!.edit().putInt("backgroundcolor", backgroundColor).apply()

        // sliderValue 100 gives textZoom 90.
        contentBinding?.webView!!.getSettings().setTextZoom(sliderValue - 10); // Adjust text size as needed

        contentBinding?.webView!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Page scripts call methods on FirebaseEventsViaWeb to log analytics events.
        contentBinding?.webView!!.addJavascriptInterface(
            JsAnalyticsBridge(mContVModel.firebaseAnalytics),
            "FirebaseEventsViaWeb"
        )
        contentBinding?.webView!!.isScrollbarFadingEnabled = false
        contentBinding?.webView!!.settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
        binding.loaderLayout.root.visibility = View.GONE

    }

    /**
     * Flips the download button between gone and visible. Showing it also shows the subscriber
     * button for subscribed users and hides both again after 5 s. INVISIBLE matches neither
     * branch, so nothing changes in that state.
     */
    fun toggleDownloadButton() {
        Log.e("eee", "__download_" + binding.fabLayout.fabDownload.visibility)
        if (binding.fabLayout.fabDownload.visibility == View.GONE) {
            binding.fabLayout.fabDownload.visibility = View.VISIBLE
            if (mContVModel.isActiveSubscriptionOfCourseID.value == true) {
                binding.fabLayout.fabSubscriberAction.visibility = View.VISIBLE
            }

            handler?.postDelayed(autoHideRunnable, 5000)
        } else if (binding.fabLayout.fabDownload.visibility == View.VISIBLE) {
            binding.fabLayout.fabDownload.visibility = View.GONE
            binding.fabLayout.fabSubscriberAction.visibility = View.GONE
        }
    }

    /**
     * Referral info sheet. With a stored converted_earn_emoney amount, the amount is passed to the
     * helper together with each of the three templates; without one, fixed texts with Rs 50 are
     * used.
     */
    fun showInviteDialog() {
        val b = DialogReferralInfoBinding.inflate(LayoutInflater.from(this))
        val bottomSheetDialog = BottomSheetDialog(this)


        val prize = mContVModel.defaultPreferences.getString("converted_earn_emoney", "")

        if (!TextUtils.isEmpty(prize)) {
            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Invite Friends to Download the App & get %s ValmeRix Money", b.tvAlertTitle
            )

            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Your friends join ValmeRix with your code and they get %s off.", b.tvText2
            )

            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf<Any?>(prize), 1,
                "Whenever a friend joins with your code, you get %s as ValmeRix Money.", b.tvText3
            )


        } else {
            b.tvAlertTitle.text = "Invite Friends to Download the App & get Rs 50 ValmeRix Money"
            b.tvText2.text = "Your friends join ValmeRix with your code and they get Rs 50 off."
            b.tvText3.text = "Whenever a friend joins with your code, you get Rs 50 as ValmeRix Money."

        }


        bottomSheetDialog.setContentView(b.root)

        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        // A failure while logging or showing is printed and ignored.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("Share_popup1_view", null)
            bottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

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

    /**
     * Index 0 of docLoadmsgList must exist, and indexes 1 to 3 are read later by
     * LoadMessageRunnable.
     */
    private fun showLoadingMessages() {
        binding.loaderLayout.root.visibility = View.VISIBLE
        binding.loaderLayout.tvLoadingMessage.text = mContVModel.docLoadmsgList[0]
        // Show the next loading messages one after another, 3 seconds apart
        for (i in 1..3) {
            Handler(Looper.getMainLooper()).postDelayed(LoadMessageRunnable(this, i), (i * 3000).toLong())
        }
    }

    /**
     * Only for contentType exactly t (case-sensitive): the header returns to trHeader's start and
     * isTransitionDone is cleared. Other types are left as they are.
     */
    fun updateHeaderTransition() {
        if (mContVModel.contentType.equals("t", false)) {
            motionLayout?.setTransition(IdRes.trHeader)
            motionLayout?.transitionToStart()
            this.isTransitionDone = false
        }

    }

    var startTime = 0L

    private val audioFocusListener: TtsAudioFocusListener? = TtsAudioFocusListener()

    override fun onBackPressed() {
        Log.e("back","called")
        // Optional strict-mode logging, switched by APIClient.enableStrictMode.
        if (APIClient.enableStrictMode)
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .penaltyLog().build()
            )

        // Before the bindings exist, Back goes straight to the leaving logic.
        if (contentBinding2 == null) {
            backpressPerform()
            return
        }

        // First Back while a rating shows, outside a playlist's fixed card. An open feedback panel
        // is only closed, so the user stays. Otherwise the rating views switch to loading,
        // isFirstLaunch is set so the next Back takes the else branch, and leaving starts.
        if (!isFirstLaunch && !mContVModel.isFixedCardFromPlaylist &&
            !contentBinding2!!.tvRating.text.toString().isNullOrEmpty()){
            if (contentBinding2!!.linFeedback.isVisible){
                contentBinding2!!.linFeedback.visibility=View.GONE
            } else {
                contentBinding2!!.txtRate.visibility = View.VISIBLE
                contentBinding2!!.ratingBar.isVisible=false
                contentBinding2!!.ivShare.visibility = View.VISIBLE
                contentBinding2!!.btnsave.visibility=View.VISIBLE
                contentBinding2!!.linShareOpen.visibility=View.VISIBLE
                contentBinding2!!.tvRating.visibility=View.GONE
                contentBinding2!!.loadingRating.isVisible=true
                isFirstLaunch=true
                backpressPerform()
            } }else {
            // A later Back, or no rating text: the rating row is restored and leaving starts.
            contentBinding2!!.txtRate.visibility = View.VISIBLE
            contentBinding2!!.ratingBar.isVisible=false
            contentBinding2!!.ivShare.visibility = View.VISIBLE
                     contentBinding2!!.btnsave.visibility=View.VISIBLE
            contentBinding2!!.tvRating.visibility=View.VISIBLE
            contentBinding2!!.loadingRating.isVisible=false
            backpressPerform()
        }
    }

    /**
     * CommonUtil.finishCurrentActivity runs after the platform finish on every finish path,
     * including backpressPerform and handlePostLogin.
     */
    override fun finish() {
        super.finish()
        CommonUtil.finishCurrentActivity(this,2)
    }

    /**
     * Sends a local updatePlan broadcast naming the content and chapter the user was on, then
     * closes. COURSE_ID is -1 when the view model's course id is empty.
     */
    fun handlePostLogin() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent("updatePlan")
        intent.putExtra("matchId", mContVModel.matchID.toString())
        intent.putExtra("matchName", mContVModel.matchName)
        intent.putExtra("contId", mContVModel.conId.toString())
        intent.putExtra("notes_name", mContVModel.notesName.toString() + "")
        intent.putExtra("content_notes_guid", mContVModel.guid.toString() + "")
        intent.putExtra(
            VariableConstants.COURSE_ID,
            if (mContVModel.courseId.isEmpty()) -1 else mContVModel.courseId
        )
        intent.putExtra(
            VariableConstants.CHAPTER_NAME, mContVModel.chapterName)
        intent.putExtra(
            VariableConstants.CHAPTER_NUM, mContVModel.chapterNum)
        intent.putExtra(
            VariableConstants.CONTENT_NAME, mContVModel.notesName)
        intent.putExtra(
            VariableConstants.DATA, "fromPost"
        )
        localBroadcastManager.sendBroadcast(intent)
        finish()
    }

    /**
     * Speaks the current chunk with QUEUE_FLUSH and listens for its progress; an empty or null
     * chunk stops speech instead. onStart shows the player controls, closes an open share panel
     * and tints the audio icon. onDone hides the controls, shuts the engine down, and then either
     * starts a new engine for the next chunk or untints the icon after the last one.
     */
    fun speakFirstChunk() {
        if(TextUtils.isEmpty(contentStrings[currentChunkIndex])){
            stopTts()
        } else {

            var text = contentStrings[currentChunkIndex]!!
            // Line breaks are removed rather than replaced, so "end\nstart" is read as "endstart".
            text = Pattern.compile("\n").matcher(text).replaceAll("")
            text = Pattern.compile("[\\n ]").matcher(text).replaceAll(" ")
            Log.e("tts first speaking",text)
            mContVModel.tts!!.speak(text,TextToSpeech.QUEUE_FLUSH, null,"utteranceId")
            mContVModel.tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    Log.e("tts", "tts-start$utteranceId")
                    // Utterance callbacks arrive off the main thread, hence runOnUiThread for
                    // every view change.
                    runOnUiThread {
                        contentBinding!!.llPlayerControls.visibility = View.VISIBLE
                        if (contentBinding2!!.tvShareopen.isChecked) {
                            contentBinding2!!.tvShareopen.isChecked = false
                            contentBinding2!!.linShareOpen.visibility = View.GONE
                        }
                        tintShareIcon(true)
                    }

                }

                override fun onDone(utteranceId: String) {
                    Log.e("tts", "tts-Done$utteranceId")
                    runOnUiThread { contentBinding?.llPlayerControls!!.visibility = View.GONE }
                    // stopTts sets tts to null, so the next chunk needs the new engine from
                    // initTextToSpeech.
                    stopTts()
                    currentChunkIndex++
                    if (currentChunkIndex < contentStrings.size) {
                        initTextToSpeech()
                    }else{
                        runOnUiThread { tintShareIcon(false) }
                    }
                }

                override fun onError(utteranceId: String) {
                    Log.e("tts", "tts-onerror$utteranceId")
                }
            })
        }
    }

    /**
     * Stops and shuts down the engine, drops the reference, and calls the page's pauseExecution on
     * the UI thread while the activity isn't destroyed. Exceptions are printed and ignored.
     */
    fun stopTts() {
        try {
            if (mContVModel.tts != null) {
                mContVModel.tts!!.stop()
                mContVModel.tts!!.shutdown()
                mContVModel.tts =null
            }
            if(!isDestroyed)
                runOnUiThread {contentBinding!!.webView!!.evaluateJavascript("pauseExecution()", null)}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point for reading aloud. At chunk 0 it collapses whitespace in ttsText and splits it
     * into chunks. With no engine it only creates one. Otherwise it speaks directly below API 26;
     * on 26 and later it builds a transient audio-focus request and calls speakFirstChunk only
     * when abandonAudioFocusRequest on it returns AUDIOFOCUS_REQUEST_GRANTED.
     */
    fun speakCurrentChunk() {
        try {
            if (currentChunkIndex == 0) {
                mContVModel.ttsText =
                    Pattern.compile("\\s+").matcher(mContVModel.ttsText).replaceAll(" ")

                Log.e("tts","___"+mContVModel.ttsText)
                // split the text into chunks of at most 3990 characters
                val chunkSize = 3990
                // Chunk count is length / 3990 + 1, truncated. 8000 characters give 3 chunks:
                // 0–3990, 3990–7980 and 7980–8000.
                contentStrings =  arrayOfNulls<String>((mContVModel.ttsText.length.toFloat() / chunkSize + 1).toInt())
                var start = 0
                var end = chunkSize
                for (i in contentStrings.indices) {
                    val str: String
                    // With a length that is an exact multiple, such as 7980, the last chunk is
                    // empty, and speakFirstChunk stops speech when it reaches it.
                    if (end > mContVModel.ttsText.length) {
                        str = mContVModel.ttsText.substring(start, mContVModel.ttsText.length)
                    } else {
                        str = mContVModel.ttsText.substring(start, end)
                        start = end
                        end += chunkSize
                        if (end > mContVModel.ttsText.length) {
                            end = mContVModel.ttsText.length
                        }
                    }
                    contentStrings[i] = str
                    Log.e("tts", "" + str.length + "__" + i)
                }
            }
            if (mContVModel.tts == null) {
                initTextToSpeech()
            } else{
                var text =contentStrings[currentChunkIndex]!!
                text = Pattern.compile("\n").matcher(text).replaceAll("")
                // Below API 26 speech starts here with no focus handling.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    mContVModel.tts!!.speak(text,TextToSpeech.QUEUE_FLUSH, null,"utteranceId")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(mContVModel.playbackAttributes)
                        .setOnAudioFocusChangeListener(audioFocusListener!!)
                        .build().apply {
                            var res = mContVModel.audioManager.abandonAudioFocusRequest(this)
                            Log.e("tts", "--audiogetfocus=" + res)
                            when (res) {
                                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {}
                                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                                    speakFirstChunk()
                                }
                            }
                        }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the content to the user's saved list on the server, and is skipped when the details
     * have no guid. On success the content id is stored under its own text as key, which
     * removeFromSavedList removes later. Errors are ignored.
     */
    fun addToUserSavedList(b:View?) {
        if (TextUtils.isEmpty(mContVModel.contentDetails.value?.guid)) {
            return
        }
        val builder = CommonParams.Builder()
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put((mContVModel.contentDetails.value)?.conId, "ContentId")
        builder.put(1, "Type")
        val params = CommonParams(builder)
        RestClient.getApiInterface().addToSavedList(params.map).enqueue(object : ResponseResolver<FeedbackResponse>(this, false, false, "AddToUsersSavedList",params.toString()) {
            override fun success(response: FeedbackResponse?) {
                val e = mContVModel.defaultPreferences.edit()
                e.putLong(
                    (mContVModel.contentDetails.value)?.conId.toString(),
                    mContVModel.contentDetails.value?.conId?.toLong() ?: 0L
                ).apply()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // The snackbar needs SAVED_TO_MY_LIST at 3, which savedSharefPrefForPop
                        // reaches on its third call; the two earlier calls show a sheet instead.
                        if (mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0) > 2 && !isFinishing && !isDestroyed) {
                            AppUiHelper.showSavedToListSnackbar(b)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                } else {
                    mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0).let {
                        if (it > 2 && !isFinishing && !isDestroyed) {
                            AppUiHelper.showSavedToListSnackbar(b)
                        }
                    }

                }
            }

            override fun onError(error: APIError) {
            }
        })
    }

    /**
     * Sends the view model's contentRating with optional written feedback s for the file's guid,
     * and is skipped without a guid. It marks the content as rated locally before the network
     * call.
     */
    fun apiCallForRating(b:EditText?,s:String?,setRefresh:Boolean) {
        if (TextUtils.isEmpty(mContVModel.contentDetails.value?.guid)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("Screen_Name", "Document Screen")
        mContVModel.firebaseAnalytics.logEvent("Rating_Given", bundle)
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put((mContVModel.contentDetails.value)?.guid, "fileGuid")
        builder.put(mContVModel.contentRating, "rating")
        builder.put(s, "feedback")
        val params = CommonParams(builder)
        if (!TextUtils.isEmpty(s)) {
            // Written feedback closes the screen: onBackPressed runs one second later whatever the
            // request's outcome.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable { // to Finish Activity once user gives rating
                onBackPressed()
            }, 1000L)
        }
        //Update SharedPref to store contentId (to mark content as rated)
        val ratedIds = HashSet(mContVModel.defaultPreferences.getStringSet("content_rated_list", HashSet())!!)
        // The set returned by getStringSet must not be modified, so a copy is changed and written
        // back. The id is recorded before the server call and whether or not it succeeds.
        ratedIds.add(mContVModel.conId.toString())
        mContVModel.defaultPreferences.edit().putStringSet("content_rated_list", ratedIds).apply()
        Log.e("rated", "--" + ratedIds)
        Log.e("successRating","called")
        // Offline, the rating is kept only locally and isFirstLaunch is left as it was.
        if(CommonUtil.isNetworkAvailable(this)) {
        RestClient.getApiInterface().updateContentRating(params.map).enqueue(object : ResponseResolver<Int?>(this,setRefresh,"UpdateContentRating",params.toString()) {
            override fun success(response: Int?) {
                // Both outcomes set isFirstLaunch, which sends the next Back into the second
                // branch of onBackPressed.
                isFirstLaunch=true
                Log.e("successRating","success__"+response)
                b?.setText("")
                contentBinding2?.tvRating!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    DrawableIds.ic_rating_filled_20dp,
                    0,
                    0
                )
            }

            override fun onError(error: APIError) {
                isFirstLaunch=true
                Log.e("successRating","failed"+error.message)
            }
        }) }
    }

    /**
     * Leaving logic. It records today's distinct content ids, then either shows the feedback
     * dialog or finishes. The dialog needs all of these: feedback required, at least 150 s since
     * onCreate, this content not in doc_morefeedback_list, today's count at most 3, and isVisible
     * still true.
     */
    fun backpressPerform(){
        val formattedDate: String = getCurrentDate()
        Log.d("docback", "called")
        val type1 = object : TypeToken<HashSet<String>>(){}.type
        val gson = Gson()

        val savedDocIds:String ?= docPreferences!!.getString("unique3Docs", null)
        val savedDate:String ? =docPreferences!!.getString("currentDayStoredForDoc", "")

        // A new day drops the stored list, and the same day reloads it from JSON. A missing JSON
        // value parses to null, which is replaced by an empty set.
        if(savedDate!=formattedDate.toString()) {
            docPreferences!!.edit().putString("currentDayStoredForDoc", formattedDate.toString()).apply()
            loadedUrls=null
        } else {
            loadedUrls = gson.fromJson(savedDocIds,type1)
        }

            if (loadedUrls == null)
        {loadedUrls = HashSet()}

        // The set ignores duplicates, so reopening the same content doesn't count twice. The day's
        // third distinct content stamps dayStoredForDoc once.
        loadedUrls!!.add(mContVModel.conId.toString())
        if (loadedUrls!!.size==3){
            if (docPreferences!!.getString("dayStoredForDoc", "")!=formattedDate.toString()) {
                if ((mContVModel.contentDetails.value) != null) {
                    mContVModel.contentDetails.value!!
                }
                docPreferences!!.edit().putString("dayStoredForDoc", formattedDate.toString()).apply()
            }
        }
            val json = Gson().toJson(loadedUrls)
            docPreferences!!.edit().putString("unique3Docs", json).apply()
        // l1 is seconds since onCreate: 200,000 ms gives 200, which passes the 150 s threshold.
        val l1 = ((System.currentTimeMillis() - startTime) / 1000)

        val morefeedbackInfo=RatingHelper.getRatingInfo(this,0)
        val morefeedbackIds =mContVModel.defaultPreferences.getStringSet("doc_morefeedback_list",HashSet())!!
        // Per-day rating info whose date doesn't match today's key is cleared before the count is
        // read again.
        if (morefeedbackInfo.date != RatingHelper.getRatingKey(0)){
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().remove("doc_rating_info").apply()
        }
        val feedbackKeyCount= RatingHelper.getRatingInfo(this,0)

        val ratingList=mContVModel.contentDetails.value?.isFeedbackRequired ?: false
        // Both branches show the same dialog, one for infinity content and one for the rest.
        // isVisible then goes false, so a second Back finishes instead.
        if (ratingList &&
            l1>=150 &&
            !morefeedbackIds.contains(mContVModel.conId.toString()) &&
            mContVModel.isInfinity&&
            feedbackKeyCount.count<=3 &&isVisible
            ) {
            RatingHelper.showFeedbackDialog(
                this,
                0, mContVModel.userCacheManager?.getUserName()!!,
                (mContVModel.contentDetails.value)?.guid!!,
                mContVModel.conId, ""
            )
            isVisible=false
        }
        else if (ratingList &&
            l1>=150 &&
            !morefeedbackIds.contains(mContVModel.conId.toString()) &&
            !mContVModel.isInfinity&&
            feedbackKeyCount.count<=3 &&isVisible
        ) {
            RatingHelper.showFeedbackDialog(
                this,
                0, mContVModel.userCacheManager?.getUserName()!!,
                (mContVModel.contentDetails.value)?.guid!!,
                mContVModel.conId, ""
            )
            isVisible=false
        }
        else {
            finish()
        }
    }

    /**
     * Local date as year-month-day, using Calendar's zero-based month plus one and no zero
     * padding. backpressPerform compares it as a day key.
     */
    fun getCurrentDate():String {
        val sdf = Calendar.getInstance()
        return "${sdf.get(Calendar.YEAR)}-${sdf.get(Calendar.MONTH) + 1}-${sdf.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * Requests the full details for conId and guid. showTableOfContent is 1 only when the user
     * cache reports items.
     */
    fun getContentDetails(){
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(mContVModel.conId, "conId")
        builder.put(mContVModel.guid, "guidWithType")
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put(mContVModel.forceOpen, "forceOpen")
        builder.put( if (mContVModel.userCacheManager?.hasItems() == true) 1 else 0, "showTableOfContent")
        builder.put("" ,"lastUpdateTime")
        builder.put("Learn Tab Recently Viewed", "click_src")
        builder.put(0, "sourceType")
        builder.put(1, "checkpermission")
        builder.put("", "sourceId")
        builder.put(true, "showNewYTPlayer")
        builder.put("", "sourceUrl")
        val params = CommonParams(builder)
        mContVModel.getContentDetail(params.map)
        // The log leaves out the token and apiKey entries.
        Log.e(logTag, "apigetdetail__" + params.map.filterKeys { it != "token" && it != "apiKey" })
    }

 var downloadStartTime: Long = 0

 fun goToPaymentScreen(message: String?) {
  // Locking stops onStop from saving the recent view and the streak for this content.
  mContVModel.isContentLocked = true

  val b = Bundle()
  b.putString("courseId", mContVModel.baseCourseID)
  b.putString("source", message)
  // An id extra starting with did= is added only when the current details carry a conId.
  if (!TextUtils.isEmpty(
    mContVModel.contentDetails.value?.conId
   )
  ) {
   b.putString(
    "id", StringBuilder("did=")
     .append(
      (H.k(
       this
      ) as ContentDetails?)?.conId
     ).toString()
   )
  }
  b.putInt("bundleId", mContVModel.currentBundleId)

  // A positive hierarchy flag decides isInfinity (1 means true, 2 means false); 0 falls back to
  // the view model's own isInfinity.
  if (mContVModel.isHierarchyContentInfinity > 0) {
   b.putBoolean(
    "isInfinity", mContVModel.isHierarchyContentInfinity == 1
   )
  } else {
   b.putBoolean("isInfinity", mContVModel.isInfinity)
  }

  b.putString("catId", categoryId)
  val intent = Intent(this, PaymentBaseActivity::class.java)
  intent.putExtras(b)
  startActivity(intent)
 }

 /**
  * RatingHelper calls this once it has handled Back, leading into the same leaving logic.
  */
 override fun onBackPressHandled() {
    backpressPerform()
 }

 /**
  * Replaces the text-selection menu when a mode starts and none is active. System items such as
  * Cut, Paste, Translate and dictionary entries are removed, the app's menu_web_view items are
  * added, and the menu is rebuilt. actionMode stays set until onActionModeFinished, so a second
  * mode meanwhile keeps the system menu.
  */
 override fun onActionModeStarted(mode: ActionMode) {
  if (!isFinishing && !isDestroyed) {
   Log.e("actionmode", "__$mode")
   if (actionMode == null) {
    actionMode = mode
    val menu = mode.menu
    try {
     // Walk backwards so a removal does not shift the items still to be checked
     for (i in menu.size() - 1 downTo 0) {
      if (menu.getItem(i).title == "Cut" || menu.getItem(i).title == "Paste" || menu.getItem(
        i
       ).title == "Paste as plain text" || menu.getItem(i).title == "Translate" || menu.getItem(
        i
       ).title == "Oxford Dictionary of English" || menu.getItem(i).title?.contains("Oxford") == true
      ) {
       menu.removeItem(menu.getItem(i).itemId)
      }
     }
    } catch (e: Exception) {
     e.printStackTrace()
    }
    mode.menuInflater.inflate(
     R.menu.menu_web_view, menu
    )
    val menuItems: MutableList<MenuItem> = java.util.ArrayList()
    for (i in 0 until menu.size()) {
     // Kept items exclude Cut, the dictionary entry, items with id 0, and Highlight when the
     // subscription flag is false.
     if (menu.getItem(i).title == "Cut" || menu.getItem(i).title == "Oxford Dictionary of English" || menu.getItem(
       i
      ).itemId == 0 || menu.getItem(i).title == "Highlight" && mContVModel.isActiveSubscriptionOfCourseID.value == false
     ) Log.d(
      "menuItems skipp",
      menu.getItem(i).title.toString() + " " + menu.getItem(i).itemId
     ) else menuItems.add(
      menu.getItem(i)
     )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            actionMode!!.invalidate()
        }
    }

    // Highlight is removed for users without the course subscription.
    if (mContVModel.isActiveSubscriptionOfCourseID.value == false) {
     menu.removeItem(R.id.action_highlight)
    }

    val menuItem = menu.findItem(R.id.action_highlight)
    menu.removeItem(menuItem?.itemId ?: 0)
    val highlightMenu = menu.findItem(R.id.action_highlight)
    menuItems.remove(highlightMenu)

    // Rebuild the selection menu with at most six items, all shown as actions
    menu.clear()
    // Eight kept items give six actions, in their original order, each always shown as an action.
    val s1 = if (menuItems.size > 6) 6 else menuItems.size
    for (i in 0 until s1) {
     val menuItem: MenuItem = menuItems[i]
        Log.e("menu", "--addmenuitem")
     menu.add(menuItem.groupId, menuItem.itemId, i, menuItem.title)
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            actionMode!!.invalidate()
        }
    }

    // Highlight and undo share one listener class that tells them apart by item id. If highlight
    // is missing, the exception is printed and undo gets no listener either.
    try {
        menu.findItem(R.id.action_highlight).setOnMenuItemClickListener(
            HighlightMenuListener(
                this,
                mode
            )
      )
     menu.findItem(R.id.action_undo).setOnMenuItemClickListener(
      HighlightMenuListener(
       this, mode
      )
     )
    } catch (e: Exception) {
     e.printStackTrace()
    }
   }
   super.onActionModeStarted(mode)
  }
 }

 /**
  * Clearing actionMode lets the next selection rebuild the menu.
  */
 override fun onActionModeFinished(mode: ActionMode?) {
  actionMode = null
  super.onActionModeFinished(mode)
 }

 override fun onConfigurationChanged(newConfig: Configuration) {
  super.onConfigurationChanged(newConfig)
  Log.e("###", "configuration changesd" + newConfig.uiMode)
 }

    var isDownloadPending = false

    private val handler2 = Handler()

    private var sourceId: String? = null

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    val TAG = DocViewerActivity::class.java.simpleName

    // Three minutes in, the feedback card (DocViewerSetupRunnable's mode 0).
    private val dailyTimeRunnable = DocViewerSetupRunnable(this, 0)

    /**
     * Sets up the screen in this order: layout and the three-minute feedback timer; preferences,
     * analytics and the user cache on the view model; launch extras and loading messages; audio
     * attributes and the saved text size and theme; LiveData observers; the result launcher; the
     * compressed asset; an optional in-app notification; and the 23:59 streak job.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        this.window
            .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        binding = DocumentViewerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUiHelper.appContext = this

        // 180,000 ms is three minutes; onDestroy removes the runnable if it hasn't run yet.
        handler2.postDelayed(dailyTimeRunnable, 180_000)

        docPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)

        mContVModel.firebaseAnalytics = FirebaseAnalytics.getInstance(this@DocViewerActivity)
        mContVModel.appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(applicationContext)
        mContVModel.defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(applicationContext)
        mContVModel.userCacheManager = UserCacheManager(applicationContext)

        startTime = System.currentTimeMillis()

        val extra = intent.extras
        if (extra != null) {
            mContVModel.conId = extra.getLong("conId", 0)
            mContVModel.contentTitle = extra.getString("cntTitle", "") ?: ""
            Log.e("docview", "contenttitle" + mContVModel.contentTitle)
            // isAiForm turns off page stepping: the next and previous buttons then reuse
            // currentIndex.
            isAiForm = ((extra.getString("FORM_SCREEN", "")) ?: "").equals("ai")
            mContVModel.guid = extra.getString("guidWithType", "") ?: ""
            mContVModel.directCourseId = extra.getString("directCourseId", "") ?: ""
            mContVModel.baseCourseID = extra.getString("baseCourseId", "")
            mContVModel.currentBundleId = extra.getInt("bundleId", 0)
            // is_inifinity holds the hierarchy flag that goToPaymentScreen reads, with 0 meaning
            // unset.
            mContVModel.isHierarchyContentInfinity = extra.getInt("is_inifinity",0)

            // Unchecked cast: an extra of another type throws ClassCastException, and a missing
            // one passes null.
            mContVModel.feedUpNextFromLocal(intent.getSerializableExtra("upnextList") as List<com.valmerix.contentLearn.model.UpnextModelNew>?)
            Log.e(
                TAG,
                "vontentType=" + mContVModel.upNextList
                    .size + "__" + mContVModel.directCourseId + "__" + mContVModel.baseCourseID
            )
            Log.e(
                "eee",
                "int -conid" + mContVModel.conId + "--" + mContVModel.guid + ".." + isAiForm
            )

            mContVModel.contentType = extra.getString("contentType", "") ?: ""
            mContVModel.subCouName = extra.getString("ChapterName", "") ?: ""
            // currentIndex starts from the sourceType extra, and categoryId from catIdViewing.
            currentIndex = extra.getInt("sourceType", 0)
            sourceId = extra.getString("sourceId", "") ?: ""
            bookmarkCount = extra.getInt("testSize", 0)
            categoryId = extra.getString("catIdViewing", "") ?: ""
        }
        // PDF content shows a loading panel whose four messages are posted at 0, 3, 6 and 9 s;
        // other types show the plain loader.
        if (("p").equals(mContVModel.contentType, ignoreCase = true)) {

            binding.lrPdfLoading.visibility = View.VISIBLE
            val list = arrayOf("Your document is on its way",
                "Fetching your PDF from the ValmeRix library",
                "Downloading your PDF", "This is a large file and taking longer than usual, please wait for 10 to 15 seconds for the file to load"
            )
            val arrayList = Ref.ObjectRef<ArrayList<String>>()
            arrayList.element = ArrayList(list.asList())

            for (i in 0..3){
                Handler().postDelayed(UiUpdateTask(this, arrayList, i, 1), (3000L*i))
            }
        } else {
            showDocumentLoading()
        }

        // Set the contnet title
        binding.llShimmer.tvContentTitle.text = mContVModel.contentTitle
        binding.llShimmer.tvDocChapter.text = mContVModel.subCouName
        mContVModel.audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Attributes used by the transient audio-focus request in speakCurrentChunk.
        mContVModel.playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // The text size defaults to 100 and the theme to 0, which setupWebView treats as no theme.
        docTextSize = docPreferences!!.getInt("doctextsize", 100)
        backgroundColor = docPreferences!!.getInt("backgroundcolor", 0)

        Log.e(TAG, "_____con-type_______" + mContVModel.guid)
        // Either p or pdf, in any case, counts as a PDF view for analytics.
        if (mContVModel.contentType.equals("p", ignoreCase = true) || mContVModel.contentType.equals(
                "pdf",
                ignoreCase = true
            )
        ) {
            mContVModel.firebaseAnalytics.logEvent("DocScr_pdf_View", null)
            mContVModel.appEventsLogger.logEvent("Doc Screen Pdf View")
        } else {
            mContVModel.firebaseAnalytics.logEvent("DocScr_View", null)

            mContVModel.appEventsLogger.logEvent("Doc Screen View")
        }


        // ImageTapListener reads hitTestResult, so that field must be set before a double tap
        // arrives.
        gestureDetector = GestureDetector(this@DocViewerActivity, ImageTapListener())

        mContVModel.loadSavedContent(contentResolver)


        // Created directly rather than through viewModels, so this instance isn't kept across
        // configuration changes.
        discussTabViewModel=DiscussTabViewModel(application)
        discussTabViewModel?.loadData("recently_viewed_course_wise")
        discussTabViewModel!!.recentlyViewedCourseWise.observe(this) { courseSummaries ->
            // The stored recently-viewed list, at most 9 items, is what saving this view extends.
            if (!courseSummaries.isNullOrEmpty()) {
                mContVModel.mRecentlyViewContentCourseWises.clear()
                mContVModel.mRecentlyViewContentCourseWises.addAll(courseSummaries.take(9))
            }
        }

        // The screen reacts through these observers: subscription state, saved content, content
        // details, timeouts, extra details and the up-next list.
        mContVModel.isActiveSubscriptionOfCourseID.observe(this, ContentStateObserver(this,0))
        mContVModel.savedContent.observe(this, AiActivityObserver( this, 1))
        mContVModel.contentDetails.observe(this, ViewObserver(this, 2))
        mContVModel.isTimeoutIssue.observe(this, FunctionObserver<Any?> { ContentCallbackFunction(this, 0)(it) })
        mContVModel.contentExtraDetails.observe(this, FunctionObserver<Any?> { DispatchingCallback(this, 0)(it) })
        mContVModel.upNextListResponse.observe(this, CourseObserver(this, 2))

        // Returning from a launched screen shows the current details again; a null value throws
        // and is printed.
        activityResultLauncher=registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try {
                showContentDetails(mContVModel.contentDetails.value!!)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // The asset is decoded off the main thread. postValue is used because setValue can't be
        // called from a background thread.
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            mContVModel.compressedText.postValue(
                mContVModel.loaddata(this@DocViewerActivity.assets.open("mycompressed.txt")))
        }


        intent.extras?.let {
            // An in-app notification is shown only when the source extra equals the infinity
            // notification source, compared ignoring case.
            if (it.containsKey(FirebaseAnalytics.Param.SOURCE) && it.getString(
                    FirebaseAnalytics.Param.SOURCE
                ) != null
            ) {
                if (("Infinity In-App Notifications").equals(
                        it.getString(FirebaseAnalytics.Param.SOURCE).toString(),
                        ignoreCase = true
                    )
                ) {

                    CommonUtil.showInAppNotification(
                        this,
                        it.getString("notiTitle"),
                        it.getString("notiDes"),
                        it.getString("notificationType"),it.getString("notificationTypeName")
                    )
                }
            }
        }


        RatingHelper.baseActivity=this
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23 // Set the hour (11 PM)
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Example: at 23:59:30 the target 23:59:00 has passed, so it moves to the next day and the
        // delay is about 23 h 59 min 30 s.
        val now = System.currentTimeMillis()
        if (calendar.timeInMillis <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1) // If the time has already passed, move to the next day
        }

// Calculate the delay in milliseconds until 23:59
        val delayInMillis = calendar.timeInMillis - now

// Schedule a unique one-time work request for the midnight alarm
        val workRequest = OneTimeWorkRequest.Builder(NoonTaskWorker::class.java).setInitialDelay(delayInMillis,
            TimeUnit.MILLISECONDS).build()
        // REPLACE under the unique name Task keeps at most one pending job, each onCreate
        // replacing the previous one.
        WorkManager.getInstance(this).enqueueUniqueWork("Task", ExistingWorkPolicy.REPLACE, workRequest)

        val filter = IntentFilter("MIDNIGHT_ALARM")
        // The receiver is registered, not exported, only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this, midnightReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

    }

    /**
     * Runs once when the delay set in onCreate ends and broadcasts MIDNIGHT_ALARM, which
     * midnightReceiver turns into saveStreakData(true). It reports success every time.
     */
    class NoonTaskWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val intent = Intent("MIDNIGHT_ALARM")
            Log.d("calender time" , "mid night")
            context.sendBroadcast(intent)
            return Result.success()
            // Indicate whether the work finished successfully
        }
    }

    /**
     * Screenshot detection, started in onStart and cancelled in onStop.
     */
    private val lifecycleHelper = ScreenshotDetectionDelegate(this, this)

    override fun onDestroy() {
        super.onDestroy()
        try {
            handler2.removeCallbacks(dailyTimeRunnable)
            // Unregistering throws when the receiver was never registered, as below API 26; the
            // catch covers that.
            unregisterReceiver(midnightReceiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            5475 -> {
                if (mContVModel.isFilesMediaPermissionGranted(this)) {
                    // Granted: download. Not granted while the rationale sheet is open: download
                    // anyway. Otherwise the sheet is shown.
                    mContVModel.contentDetails.value?.let { downloadContent(it) }
                } else if (isPaused) {
                    mContVModel.contentDetails.value?.let { downloadContent(it) }
                } else {
                    showStoragePermissionDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        CommonUtil.trackScreen(this, "DocViewerActivity")

        lifecycleHelper.startScreenshotDetection()

        // The reading clock restarts on each start, so saveStreakData counts time since the latest
        // onStart.
        mContVModel.startReadingTime = System.currentTimeMillis()
    }

    /**
     * Leaving the foreground stops detection and speech. The recent view, the streak time and the
     * page HTML are saved only for loaded, permitted content that is neither limited nor locked.
     */
    override fun onStop() {
        super.onStop()
        lifecycleHelper.detectionJob?.cancel()
        stopTts()

        if (mContVModel.contentDetails.value != null
            && !mContVModel.isContentLimitReached
            && !mContVModel.isContentLocked
        ) {
            // Check Permission
            val isPermission = mContVModel.contentDetails?.value?.permission ?: false
            if (isPermission) {
                mContVModel.saveRecentView(contentResolver, mContVModel.baseCourseID ?: "")
                saveStreakData(false)
                // The full page HTML, including applied highlights, goes to HighlightTextCallback.
                contentBinding?.let {
                    (it.webView as CustomWebViewNew).evaluateJavascript(
                        "(function() { return document.documentElement.outerHTML; })();",
                        HighlightTextCallback(this)
                    )
                }
            }
        }
        CommonUtil.cancelInitialCourseNotifications(this)
    }

    /**
     * Removes the content from the saved list on the server. On success it deletes the local key
     * that addToUserSavedList wrote and shows a toast while the activity is alive.
     */
    fun removeFromSavedList() {
        val builder = CommonParams.Builder()
        builder.add(mContVModel.userCacheManager?.getUserName(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(mContVModel.conId, "ContentId")
        builder.add(1, "Type")
        val commonparams = CommonParams(builder)
        RestClient.getApiService().removeFromSavedList(commonparams.map).enqueue(
            object : ResponseResolver<FeedbackResponse>(
                this, false, false,
                "RemoveFromUsersSavedList",
                commonparams.toString()
            ) {
                override fun success(it: FeedbackResponse) {
                    mContVModel.defaultPreferences.edit()
                        .remove("${mContVModel.conId}").apply()
                    if (!isFinishing && !isDestroyed) {
                        Toast.makeText(
                            this@DocViewerActivity,
                            getString(com.valmerix.R.string.removed_my_saved_list),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(apiError: APIError) {}
            }
        )
    }

    /**
     * Records reading time for the daily streak. Offline, it only cancels the initial course
     * notifications. Time over 5 s since startReadingTime goes to CommonUtil.saveTimeSpent, and
     * then the pref_streak_cache totals are updated: the same day adds to them, a new day starts
     * over.
     */
    fun saveStreakData(isLeaving: Boolean) {
        if (CommonUtil.isNetworkAvailable(this)) {
            val spentTime = System.currentTimeMillis() - mContVModel.startReadingTime
            if (spentTime > 5000) {
                val contId = "${mContVModel.conId}"
                val courseName = getString(R.string.app_name)
                val date =
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                CommonUtil.saveTimeSpent(
                    contId, courseName, spentTime, date,
                    mContVModel.defaultPreferences
                )
            }

            val streakPref = getSharedPreferences(
                "pref_streak_cache",
                MODE_PRIVATE
            )

            // spentSeconds is the document time stored before this save.
            var spentSeconds = streakPref.getLong("streak_doc_time", 0L)
            var spentSecondsNow = spentTime / 1000

            // A single save adds at most 86,400 seconds, one day.
            if (spentSecondsNow > 86400)
                spentSecondsNow = 86400

            val cDate: Date = Date(System.currentTimeMillis())
            var savedDate = AppConstants.dateFormatIso.format(cDate)

            // With no stored date the default is today, so the first save takes the same-day path.
            savedDate = streakPref.getString("streak_date", savedDate) ?: savedDate
            val editor = streakPref.edit()

            var oldSpentSeconds = streakPref.getLong("streak_duration", 0L)

            try {
                val tdate = AppConstants.dateFormatIso.parse(savedDate)
                val spentDate = Calendar.getInstance()!!
                spentDate.setTimeInMillis(tdate.time)
                val nowDate = Calendar.getInstance()!!
                nowDate.setTimeInMillis(cDate.time)

                // Days match only when day, month and year all match in the local calendar.
                if (nowDate.get(Calendar.DATE) == spentDate.get(Calendar.DATE) && nowDate.get(
                        Calendar.MONTH
                    ) == spentDate.get(Calendar.MONTH) && nowDate.get(
                        Calendar.YEAR
                    ) == spentDate.get(Calendar.YEAR)
                ) {
                    editor.putString("streak_date", savedDate)
                    oldSpentSeconds += spentSecondsNow
                    editor.putLong("streak_duration", oldSpentSeconds)
                    if (mContVModel.contentDetails.value != null)
                        editor.putLong("streak_doc_time", spentSeconds + spentSecondsNow)
                    editor.apply()

                    val dateS = AppConstants.dateFormatUnderscore.format(
                        AppConstants.dateFormatIso.parse(savedDate)
                            ?: throw IllegalArgumentException("Invalid date")
                    )

                    Log.e("#streak", "___savingdd$dateS")
                    try {
                        CommonUtil.runInBackground(this, dateS, oldSpentSeconds, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Under 600 s a reminder is scheduled for the minutes left: 400 + 100 = 500 s
                    // gives (600 − 500) / 60 = 1.
                    if (oldSpentSeconds < 600) {
                        CommonUtil.scheduleGotAMinuteNotification(
                            this,
                            ((600 - oldSpentSeconds) / 60).toInt()
                        )
                    } else {
                        // tQuo counts whole 10-minute blocks: 1,500 s is 25 minutes, giving 2. The
                        // streak toast appears whenever the block count changes, and the pending
                        // reminder is cancelled.
                        val tQuo = TimeUnit.SECONDS.toMinutes(oldSpentSeconds) / 10
                        val oldQuo = streakPref.getLong("streak_quotient", 0L)

                        if (tQuo != oldQuo) {
                            if (spentSecondsNow >= 600) {
                                val cSpentTime =
                                    TimeUnit.SECONDS.toMinutes(spentSecondsNow) / 10
                                CommonUtil.showStreakToast(this)
                            } else
                                CommonUtil.showStreakToast(this)

                            streakPref.edit()
                                .putLong("streak_quotient", tQuo)
                                .apply()
                        }
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                } else {
                    // A new day restarts the totals with this visit alone and resets the block
                    // count to 0.
                    editor.putString("streak_date", AppConstants.dateFormatIso.format(cDate))
                    editor.putLong("streak_duration", spentSecondsNow)
                    editor.putLong("streak_quotient", 0)
                    if (mContVModel.contentDetails.value != null)
                        editor.putLong("streak_doc_time", spentSecondsNow)

                    editor.apply()
                    val dateS = AppConstants.dateFormatUnderscore.format(
                        AppConstants.dateFormatIso.parse(AppConstants.dateFormatIso.format(cDate))
                            ?: throw IllegalArgumentException("Invalid date")
                    )
                    Log.e("#streak", "___savingdd$dateS")
                    try {
                        CommonUtil.runInBackground(
                            this,
                            dateS,
                            spentSecondsNow,
                            null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    // The same thresholds as the same-day path, applied to this visit only.
                    if (spentSecondsNow < 600) { //10 Minutes of learning
                        val timeRemaining = (((600 - spentSecondsNow) / 60).toInt())
                        CommonUtil.scheduleGotAMinuteNotification(this, timeRemaining)
                    } else {
                        val tQuo = TimeUnit.SECONDS.toMinutes(spentSecondsNow) / 10
                        CommonUtil.showStreakToast(this)
                        streakPref.edit().putLong("streak_quotient", tQuo)
                            .apply()
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                }

                // Leaving also schedules the streak work from the current time.
                if (isLeaving) {
                    CommonUtil.scheduleStreakWork(this, cDate)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        CommonUtil.cancelInitialCourseNotifications(this)
    }

    /**
     * Advances SAVED_TO_MY_LIST: 0 goes to 1 and 1 to 2, each showing the save-to-list sheet; any
     * other value becomes 3 with no sheet. From 3 on, addToUserSavedList shows its snackbar
     * instead.
     */
    fun savedSharedfPrefForPopLess23() {
        val savedInPopup = mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0)
        if (savedInPopup == 0) {
            mContVModel.defaultPreferences.edit()
                .putInt("SAVED_TO_MY_LIST", 1).apply()
            AppUiHelper.PopupDialogs.showSaveToListSheet()
        } else if (savedInPopup == 1) {
            mContVModel.defaultPreferences.edit()
                .putInt("SAVED_TO_MY_LIST", 2).apply()
            AppUiHelper.PopupDialogs.showSaveToListSheet()
        } else {
            mContVModel.defaultPreferences.edit()
                .putInt("SAVED_TO_MY_LIST", 3).apply()
        }
    }

    /**
     * Same counter steps as savedSharedfPrefForPopLess23, inside a try that prints any failure.
     */
    fun savedSharefPrefForPop() {
        try {
            val isInitialSavedInPopup =
                mContVModel.defaultPreferences.getInt(
                    "SAVED_TO_MY_LIST", 0
                )
            val savedInPopup =
                mContVModel.defaultPreferences.getInt(
                    "SAVED_TO_MY_LIST", 0
                )

            if (savedInPopup == 0) {
                mContVModel.defaultPreferences.edit()
                    .putInt("SAVED_TO_MY_LIST", 1)
                    .apply()
                AppUiHelper.PopupDialogs.showSaveToListSheet()
            } else if (savedInPopup == 1) {
                mContVModel.defaultPreferences.edit()
                    .putInt("SAVED_TO_MY_LIST", 2)
                    .apply()
                AppUiHelper.PopupDialogs.showSaveToListSheet()
            } else
                mContVModel.defaultPreferences.edit()
                    .putInt("SAVED_TO_MY_LIST", 3)
                    .apply()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun showFeedbackCountDown(contentDetails: ContentDetails?) {
        if (contentDetails == null)
            return
        Log.e("Rating++", "null")
        if (!TextUtils.isEmpty(null)) {
            contentBinding2?.playStoreRate!!.root.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(contentDetails.type)) {
            contentDetails.type.equals("p", true)
        }
    }

    /**
     * Report sheet. For tag App the heading asks for help improving the app; for any other tag the
     * tag text is appended to the heading. tvReport sends through ReportProblemClickListener with
     * isTes, and tvCancel dismisses.
     */
    fun showReportDetailsBottomSheet(isTes: Boolean, tag: String?) {
        val binding = FoundProblemBinding.inflate(
            layoutInflater
        )

        val root = binding.root
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        if (tag == "App") {
            binding.tvHelpUsCorrect.text = getString(R.string.please_help_us_to_improve_app)
        } else {
            binding.tvHelpUsCorrect.text = getString(R.string.please_help_us_correct_this_) + " " + tag
        }
        binding.tvReport.setOnClickListener(ReportProblemClickListener(binding, isTes, dialog, this))
        binding.tvCancel.setOnClickListener(BottomSheetDismissClickListener(dialog, 0))
    }

    /**
     * Marks the content read, starts SyncContentJob once per activity, and saves it to the
     * recently viewed list. For types containing t with extracted text, it also runs
     * DocCleanupJob.
     */
    fun todoForContent(contentDetails: ContentDetails?) {
        mContVModel.updateReadStatusInCourse(contentResolver)
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isReadUpdated) {
                isReadUpdated = true
                CoroutineScope(Dispatchers.Default).launch {
                    SyncContentJob(this@DocViewerActivity).doWork()
                }
            }
            //save recently viewed content
            mContVModel.saveContentForRecentViewedListCourseScreen(contentResolver)
        }
        val type = contentDetails?.type
        val isTestPaper = type != null && type.contains("t", false)
        if (isTestPaper && !TextUtils.isEmpty(mContVModel.ttsText)) {
            lifecycleScope.launch(Dispatchers.IO) {
                DocCleanupJob(this@DocViewerActivity).doWork()
            }
        }
        mContVModel.loadRecentlyViewed(contentResolver, "recently_viewed")
    }

    /**
     * b is sent as disabled; notificationPermissionLauncher passes the inverse of the grant. Only
     * an HTTP 200 stores it under NOTIF_PERM_UPDATED_BACKEND, and failures leave the preference
     * unchanged.
     */
    fun updateBanckendWithNotificationPermission(b: Boolean) {
        val commonparams = CommonParams.Builder()
        commonparams.add(mContVModel.userCacheManager?.getUserName(), "token")
        commonparams.add("YOUR_API_KEY", "apiKey")
        commonparams.add(b, "disabled")
        val params = CommonParams(commonparams)
        Objects.toString(params.map)
        RestClient.getApiService().updateNotifications(params.map).enqueue(
            object : Callback<CommonResponse?> {
                override fun onResponse(
                    call: Call<CommonResponse?>,
                    response: Response<CommonResponse?>
                ) {
                    if (response.code() == 200) {
                        docPreferences!!.edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", b)
                            .apply()
                        Objects.toString(response.body())
                    }
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {}
            }
        )
    }

    var endTimeMillis: Long = 0

    var downloadProgress = 0

    /**
     * Infinity upgrade sheet. A missing child view throws NullPointerException naming its
     * resource. The blue icon and gradient are set on API 24 and later, upgrade goes to
     * CourseActionListener, cancel to DialogDismissListener, and the sheet shows only while the
     * activity is alive.
     */
    fun showInfinityDialog() {
        val view = layoutInflater.inflate(LayoutRes.layout_download_doc_infinity, null, false)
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
        val rootLayout = view as ConstraintLayout
        val dialog = BottomSheetDialog(this, StyleRes.AppBottomSheetDialogTheme3).apply {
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
            if (!isFinishing && !isDestroyed) {
                dialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Like the one-argument goToPaymentScreen, with the same isInfinity rule, and also passes
     * loader.
     */
    fun goToPaymentScreen(source: String?, loader: String?) {
        mContVModel.isContentLocked = true
        Log.e(
            "uuuuu",
            "__" + mContVModel.isInfinity + "___" + mContVModel.baseCourseID + "_bundlid " + mContVModel.currentBundleId
        )
        val bundle = Bundle().apply {
            putString("courseId", mContVModel.baseCourseID)
            putString("source", source)
            putString("loader", loader)
            // An id extra starting with did= is added only when the current details carry a conId.
            if (!TextUtils.isEmpty(mContVModel.contentDetails.value?.conId)) {
                val builder = StringBuilder("did=")
                androidx.compose.animation.core.f.r(
                    builder,
                    (androidx.compose.ui.text.font.H.k(this@DocViewerActivity) as ContentDetails?)?.conId,
                    this,
                    "id"
                )
            }
            putInt("bundleId", mContVModel.currentBundleId)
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

    /**
     * Double tap on an image in the text WebView opens a full-screen viewer dialog.
     */
    inner class ImageTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // hitTestResult must be non-null, or this throws. The tap is ignored only when the hit
            // isn't an image and has no extra, so a link with an extra still reaches the loader.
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
            // resize with centerInside scales the image to fit within 2048 × 2048 while keeping
            // its aspect ratio.
            requestCreator.resize(2048, 2048)
            requestCreator.centerInside()
            requestCreator.into(imageView, null)

            // Local files and YouTube addresses still load into the image view, but the dialog
            // isn't shown for them.
            if (!hitTestResult?.extra.toString().contains("file:///") && !hitTestResult?.extra.toString()
                    .contains("https://www.youtube.com")
            ) {
                mImageViewerDialog.show()
            }
            Log.d("imageCalled", "${hitTestResult!!.type} ${hitTestResult!!.extra}")
            return true
        }
    }

    /**
     * Handles the Highlight and Undo items of the selection menu by running a script on the
     * current selection, then ends the action mode.
     */
    inner class HighlightMenuListener(
        @JvmField val activity: DocViewerActivity,
        private val actionMode: ActionMode
    ) : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            Log.e(logTag, "item--clic")
            try {
                if (item.itemId == IdRes.action_highlight && !this@DocViewerActivity.isFinishing && !this@DocViewerActivity.isDestroyed) {
                    this@DocViewerActivity.mContVModel.isUndoHighlight = false
                    // Dark mode uses a dark green highlight, light mode a pale green.
                    val hexcolor = if (CommonUtil.getDarkMode(this@DocViewerActivity)
                            .equals("dark_mode_yes", ignoreCase = true)
                    )
                        "#0A4604"
                    else
                        "#BCDBBA"
                    // The script relies on rangeToObj from the scripts prepended in
                    // setupContentOnResponse. It paints the first selection range and returns that
                    // range in serialized form to HighlightResultCallback.
                    contentBinding?.webView!!.evaluateJavascript("(function(){let range1 = document.getSelection().getRangeAt(0);\n" +
                            "   let obj2 = rangeToObj(range1);let obj1 = [];obj1.push(obj2);javascript:document.body.contentEditable = 'true';document.designMode = \"on\";document.execCommand('hiliteColor', true, '" + hexcolor + "');document.designMode = \"off\";javascript:document.body.contentEditable = 'false';return obj2;})()",
                        HighlightResultCallback(
                            this@DocViewerActivity,
                            this@HighlightMenuListener
                        )
                    )
                    actionMode.finish()
                    return true
                } else if (item.itemId == IdRes.action_undo && !this@DocViewerActivity.isFinishing && !this@DocViewerActivity.isDestroyed) {
                    this@DocViewerActivity.mContVModel.isUndoHighlight = true
                    // Undo sets the selection's background to transparent and returns its
                    // serialized range to HighlightUndoCallback.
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
                Log.e(logTag, "item--")
            }
            // false lets the system handle any other item, and any item clicked after a caught
            // exception.
            return false
        }

    }

    /**
     * Downloads the PDF on AsyncTask's background thread to the same cache path that
     * downloadContent checks, posting progress to the UI thread.
     */
    inner class PdfDownloadTask :
        AsyncTask<String?, Void?, File?>() {
        val activity: DocViewerActivity get() = this@DocViewerActivity
        private var expectedLength = 0

        override fun onPreExecute() {
            downloadStartTime = System.currentTimeMillis()
        }

        override fun doInBackground(vararg params: String?): File? {
            Log.e(logTag, "_pdff_doInBackground" + params)
            try {
                Log.e(logTag, "_pdff_connected" + params)
                // A null URL becomes "", which makes URL("") throw; the outer catch then returns
                // null.
                var url = params[0]
                if (url == null) {
                    url = ""
                }
                val downloadUrl = URL(url)
                val isConnectedToNetwork = CommonUtil.isNetworkAvailable(this@DocViewerActivity)
                if (isConnectedToNetwork) {
                    val connection: HttpURLConnection
                    try {
                        connection = downloadUrl.openConnection() as HttpURLConnection

                        connection.connect()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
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
                            // Progress is measured against a fixed 170,000 bytes: after 85,000
                            // bytes it is 50, and it is capped at 100.
                            downloadProgress = (100 * total).toInt() / expectedLength
                            if (downloadProgress > 100) downloadProgress = 100
                            // Progress 0 means fewer than 1,700 bytes read. If that is still so 5
                            // s after the start, up to three times the streams are closed, the
                            // connection dropped and ActivityRunnable mode 4 posted. The next read
                            // on the closed stream then throws IOException, which is swallowed,
                            // and the task returns null.
                            if (downloadProgress == 0 && System.currentTimeMillis() - downloadStartTime > 5000L) {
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
                            // ActivityRunnable mode 3 is posted for every buffer read.
                            runOnUiThread(
                                ActivityRunnable(
                                    this@DocViewerActivity,
                                    3
                                )
                            )
                            os.write(buffer, 0, bytes)
                        }
                        os.flush()
                        return cacheFile
                    } catch (ignored: IOException) {
                    } finally {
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

        public override fun onPostExecute(file: File?) {
            Log.e(logTag, "_pdff_onPostExecute")
            // A missing or empty file runs the same failure runnable as the PDF view's error path
            // and deletes any empty file; a good file goes to the posted action. DocCleanupJob
            // then runs on IO in both cases.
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
                    androidx.credentials.playservices.PostedActionRunnable(
                        4,
                        file,
                        this@DocViewerActivity
                    )
                )
            }
            lifecycleScope.launch(Dispatchers.IO) {
                DocCleanupJob(this@DocViewerActivity).doWork()
            }
        }
    }

    /** What CustomWebViewNew reports its scroll and touch state to: the viewer it belongs to. */
    open class WebViewScrollListener(val activity: DocViewerActivity) {
        open fun onErrorResponse(error: String) {}
    }

    /**
     * Methods the page's scripts call under the name FirebaseEventsViaWeb, each logging a fixed
     * analytics event. analytics must be non-null, or the !! throws.
     */
    class JsAnalyticsBridge(var analytics: FirebaseAnalytics? = null) {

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
         * The event name is DocScr_TOC_ followed by the title, so title Intro logs
         * DocScr_TOC_Intro.
         */
        @JavascriptInterface
        fun onTableContentClick(title: String) {
            val name = "DocScr_TOC_$title"
            analytics!!.logEvent(name, null)
        }
    }

    // Stacks every item vertically, each one centred horizontally in the layout width.
    class ZoomableLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Every item is created, measured and laid out on each pass, not only the visible
            // ones.
            detachAndScrapAttachedViews(recycler)
            val layoutWidth = width
            val itemCount = getItemCount()
            var top = 0.0f
            for (position in 0 until itemCount) {
                val view = recycler.getViewForPosition(position)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                val scaledWidth = (view.measuredWidth * 1.0f).toInt()
                val scaledHeight = (view.measuredHeight * 1.0f).toInt()
                // Example: layout width 1080 and item width 800 give left 140.
                val left = (layoutWidth - scaledWidth) / 2 + 0.0f
                val topPx = top.toInt()
                layoutDecorated(view, left.toInt(), topPx, (scaledWidth + left).toInt(), topPx + scaledHeight)
                top += scaledHeight.toFloat()
            }
        }
    }
}
