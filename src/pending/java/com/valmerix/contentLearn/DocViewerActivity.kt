package com.valmerix.contentLearn

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Path
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.ActionMode
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import com.valmerix.R
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.DocViewerActivityBinding
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.DocumentViewerBinding
import com.valmerix.databinding.MotionScrollBinding
import com.valmerix.databinding.PermissionBottomSheetBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class DocViewerActivity : Hilt_DocViewerActivity(), ScreenshotDetectionDelegate.ScreenshotHost,
    RatingHelper.BackPressListener {

    private var counter = 0

    private var scrollState = 0
    private var lastPosition = 0
    private var retryCount = 0
    private var isAiForm = false
    private var stopPosition = 0

    private var currentPage = 0
    private var scrollableBinding: TtsPlayerLeaveBinding? = null
    private var contBinding: DocViewerBinding? = null
    private var bottomBarBinding: DocumentViewerBinding? = null
    private var motionLayout: MotionLayout? = null
    private var lastTimeStamp: Long = 0
    private var totalDuration: Long = 0

    private var discussTabViewModel: DiscussTabViewModel? = null
    lateinit var viewMotionLayout: View
    private var snackbar: Snackbar? = null

    private var isLoaded = false
    private var loadedUrls: HashSet<String>? = null
    private var hitTestResult: WebView.HitTestResult? = null
    private var gestureDetector: GestureDetector? = null
    private var isFinished = false
    private var isLoaded2 = false
    private var isReadUpdated = false
    private var cacheFile: File? = null
    private var startTimeMillis = 0L
    private var doubleTap = 0
    private var failureCount = 0
    private var isPaused = false
    private var isOptionsShown = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var handler: Handler? = null
    lateinit var binding: DocViewerActivityBinding
    private var pageCount = 0
    private var isNightMode = false
    lateinit var contentStrings: Array<String>
    private var isTransitionDone = false
    private var currentChunkIndex = 0
    private var selectedColorIndex = 0
    private var isShowScreenShotAlert = false

    private var docPreferences: SharedPreferences? = null
    private var alertDialog: AlertDialog? = null
    private var actionMode: ActionMode? = null

    private var fileSize = 0
    private var contentDetails: ContentDetails? = null
    private val screenshotDelegate = ScreenshotDetectionDelegate(this, this)

    val mContVModel: ContentViewModel by viewModels()

    private var chapterId = "0"
    private var docTextSize = 100
    private var pageNumber = 1
    private val logTag = "DocViewerActivity"
    private var contentTitle = ""
    private var contentUrl = ""
    private var contentTypeId: Int? = 0
    private var subjectName = ""

    private var isFirstLaunch = true
    private var isVisible = true

    private var pdfUrl = ""

    /**
     * Fires on the broadcast this receiver is registered for and saves streak data, passing true.
     */
    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("saveddd streak", "time")
            saveStreakData(true)
        }
    }

    private var courseId = "0"

    private val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    private val hideBannerRunnable = Runnable { hideBanner() }

    private val webChromeClient = object : WebChromeClient() {}

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. It downloads only when the permission is granted and
     * contentDetails is set; a denial does nothing.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) contentDetails?.let { downloadContent(it) } }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val timerRunnable = Runnable { counter += 1 }

    /**
     * The loading dialog is shown before the request is sent. DeepLinkResolver receives the link
     * type, the id and the request parameters as text.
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
     * Needs bottomBarBinding, which initMotionViews2 binds; called before that, the !! throws.
     * True picks black_blue, false picks grey_dark_new.
     */
    fun tintShareIcon(isWhite: Boolean) {
        val colorInt = if (isWhite) resources.getColor(R.color.black_blue) else resources.getColor(R.color.grey_dark_new)
        val color: ColorStateList = ColorStateList.valueOf(colorInt)
        val shareIcon = bottomBarBinding?.ivAudio
        shareIcon!!.imageTintList = color
    }

    /**
     * 0 opens the system chooser, 1 targets WhatsApp and 2 targets Facebook; any other value does
     * nothing. Content type "c" or "v", in any case, is worded as a video; anything else is worded
     * as a document.
     */
    fun shareTo(which: Int, link: String) {
        val share = Intent(Intent.ACTION_SEND)

        share.type = "text/plain"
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
                // Checking resolveActivity first means a missing target app shows a toast instead
                // of throwing ActivityNotFoundException.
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
     * isPaused stays true while this sheet is showing and is reset by the dismiss listener. Back
     * still closes it, because cancel() also triggers that listener, and it ends any open action
     * mode.
     */
    fun showStoragePermissionDialog() {
        val promptDialog = BottomSheetDialog(this)
        promptDialog.dismissWithAnimation = true

        val shareContentbind = PermissionBottomSheetBinding.inflate(layoutInflater)

        val drawable = getDrawable(R.drawable.ic_save_offline_01)
        (shareContentbind.ivClose as ImageView).setImageDrawable(drawable)
        shareContentbind.tvLimitMessage.text = "Enable access to device storage"
        shareContentbind.tvLimit.text =
            "We need permission to the external storage to make your document viewing experience fast and efficient"

        shareContentbind.ivGoToLearnTab.visibility = View.GONE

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

        shareContentbind.tvLearnMore.setOnClickListener {
            promptDialog.dismiss()
            // Only the first entry, the read permission, is requested, because RequestPermission
            // takes a single permission.
            permissionRequest.launch(storagePermissions[0])
        }
        promptDialog.setContentView(shareContentbind.root)
        // Showing a dialog on a destroyed activity fails with a window token error, so the sheet
        // and the isPaused flag are skipped in that case.
        if (!this.isDestroyed) {
            isPaused = true
            promptDialog.show()
        }

    }

    /**
     * On Android 11 and later the cache lives in the app's own external Downloads folder. Earlier
     * versions use StudyDocs at the root of shared storage. The file name is the last path segment
     * of the content held by the view model, not of the argument.
     */
    fun downloadContent(contentDetails: ContentDetails) {
        try {

            val downloadDirectory: File
            val cacheFile: File
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadDirectory = File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/StudyDocs/")
                cacheFile = File(
                    this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/StudyDocs/" +
                            CommonUtil.lastPathSegment(mContVModel.contentDetails.value?.content!!)
                )
            } else {
                downloadDirectory =
                    File(Environment.getExternalStorageDirectory(), "/StudyDocs/")
                cacheFile = File(
                    Environment.getExternalStorageDirectory(),
                    "/StudyDocs/" + CommonUtil.lastPathSegment(mContVModel.contentDetails.value?.content!!)
                )
            }

            val files = downloadDirectory.listFiles()
            val maxFileLimit = 40

            // Pruning starts only above 40 files and removes one file per call, so 41 files drop
            // to 40.
            if (files != null && files.size > maxFileLimit) {
                files.sortWith(FileModifiedComparator())

                // Delete the file that sorts first
                val oldestFile = files.first()
                if (oldestFile.exists()) {
                    oldestFile.delete()
                    println("Deleted file: ${oldestFile.name}")
                }
            }

            // A cached copy is shown without any network use. Otherwise failureCount is reset
            // before a fresh download. With no network nothing happens at all.
            if (cacheFile.exists()) {
                showOfflinePdf(cacheFile)
            } else {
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

    override fun hideBanner() {
        binding.banner.root.visibility = View.GONE
    }

    /**
     * isTransitionDone becomes true as soon as the trHeader transition is started, not when it
     * finishes.
     */
    fun onTransitionEnd() {
        Log.e("DocViewerActi", " rrrrr___transitioning END" + isTransitionDone)
        motionLayout?.setTransition(R.id.trHeader)
        motionLayout?.transitionToEnd()
        isTransitionDone = true

    }

    /**
     * All four bindings are created from the motionScroll root before the setup calls below run.
     * contentDetails must be non-null, or the !! throws.
     */
    fun initMotionViews2(contentDetails: ContentDetails?) {
        Log.e(logTag, "initMotionViews()")
        viewMotionLayout = binding.motionScroll.root
        scrollableBinding = TtsPlayerLeaveBinding.bind(viewMotionLayout.findViewById<View>(R.id.contentScrollable))
        contBinding = DocViewerBinding.bind(viewMotionLayout.findViewById<View>(R.id.otherOption))
        bottomBarBinding = DocumentViewerBinding.bind(viewMotionLayout.findViewById<View>(R.id.header))
        motionLayout = MotionScrollBinding.bind(viewMotionLayout).root
        updateHeaderTransition()
        setupViews()
        setupContentOnResponse(contentDetails!!)
    }

    /**
     * Any previous engine is stopped and shut down first, so the view model never holds more than
     * one TextToSpeech instance.
     */
    fun initializeTextToSpeech() {
        try {
            if (mContVModel.tts != null) {
                mContVModel.tts!!.stop()
                mContVModel.tts!!.shutdown()
                mContVModel.tts = null
            }
            // TextToSpeech keeps this context, so no engine is created for an activity that is
            // finishing or destroyed.
            if (!isDestroyed && !isFinishing) {
                // The init callback arrives asynchronously; on ERROR the audio button is hidden.
                mContVModel.tts = TextToSpeech(this) { status ->
                    if (status == TextToSpeech.ERROR) {
                        bottomBarBinding?.ivAudio?.visibility = View.GONE
                    }
                }
            }
        } catch (e1: Exception) {
            Log.e("tts", "tts initialized crashed" + e1.message)
            e1.printStackTrace()
            // A failure while creating the engine also hides the audio button; this needs
            // bottomBarBinding to be bound.
            val audioIcon = bottomBarBinding?.ivAudio
            audioIcon!!.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        /**
         * Does nothing unless the motionScroll root is visible.
         */
        @JvmStatic
        fun showOtherOptions(activity: DocViewerActivity) {
            val root = activity.binding.motionScroll.root
            if (root.visibility == View.VISIBLE) {
                Log.e("oooo", "__showOtherOptions")
                val optionsLayout = activity.contBinding?.optionsLayout
                optionsLayout!!.visibility = View.VISIBLE
                val optionsIcon = activity.contBinding?.optionsIcon
                optionsIcon!!.visibility = View.VISIBLE
                activity.contBinding?.optionsDivider?.visibility
                // tr0 is run to its end, then tr1 is set so the next motion on the layout uses
                // tr1.
                activity.motionLayout?.setTransition(R.id.tr0)
                activity.motionLayout?.transitionToEnd()
                activity.motionLayout?.setTransition(R.id.tr1)
                activity.isOptionsShown = true
                if (activity.mContVModel.optionsView) {
                    activity.mContVModel.optionsView = true
                    activity.mContVModel.firebaseAnalytics.logEvent("DocScr_Options_view", null)
                }
                // Small nudge animation drawing attention to the options icon
                val path = Path()
                path.moveTo(1.0f, 20.0f)
                path.lineTo(2.6f, 0.6f)
                val animator = ObjectAnimator.ofFloat(
                    activity.contBinding?.optionsIcon, View.TRANSLATION_X,
                    View.TRANSLATION_Y, path
                )
                animator.interpolator = AnimationUtils.loadInterpolator(
                    activity,
                    android.R.interpolator.anticipate_overshoot
                )
                // With 3 repeats in REVERSE mode the path plays 4 times: forward, back, forward,
                // back. That totals 4 × 1410 ms = 5640 ms, and the icon ends where it started.
                animator.repeatCount = 3
                animator.duration = 1410L
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.start()
            }
        }

        /**
         * The fragment opens the document at page 1, fitted to page width, with page labels
         * disabled.
         */
        @JvmStatic
        fun buildViewerUrl(url: String): String {
            Log.e("pdf", "buildgoogl+https://drive.google.com/viewerng/viewer?embedded=true&url=$url")
            return "https://cn.docs-viewer.example/cdn_assets/viewer/v1/web_viewer/viewer_v1.html?file=" + url +
                    "&disablePageLabels=true#zoom=page-width;page=1"
        }
    }
}
