package com.valmerix.contentLearn

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmerix.Course.CourseObserver
import com.valmerix.activity.AiActivityObserver
import com.valmerix.activity.UiUpdateTask
import com.valmerix.activity.ViewObserver
import com.valmerix.databinding.DocumentViewerActivityBinding
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Screen that shows a document or PDF. onCreate reads the launch extras, wires the view model and
// its observers, logs the screen view and schedules the midnight alarm worker.
@AndroidEntryPoint
class DocViewerActivity : Hilt_DocViewerActivity(), ScreenshotDetectionDelegate.ScreenshotHost , RatingHelper.BackPressListener {

    private var bookmarkCount: Int? = null
    private var isDownloadPending = false
    private var gestureDetector: GestureDetector? = null
    private var docPreferences: SharedPreferences? = null
    private var docTextSize = 100
    private var backgroundColor = 0

    private var isAiForm = false

    private val handler2 = Handler()

    private var currentIndex = 0
    private var startTime: Long = 0
    private var sourceId: String? = null
    private var categoryId: String?= null

    private var discussTabViewModel: DiscussTabViewModel?=null

    lateinit var binding: DocumentViewerActivityBinding
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val TAG = DocViewerActivity::class.java.simpleName

    private val dailyTimeRunnable = object : Runnable {
        override fun run() {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        this.window
            .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        binding = DocumentViewerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUiHelper.appContext = this

        // 180_000 ms is three minutes after creation.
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
            // getString with a default can still return null when the key is present with a null
            // value; the elvis keeps the field non-null.
            mContVModel.contentTitle = extra.getString("cntTitle", "") ?: ""
            Log.e("docview", "contenttitle" + mContVModel.contentTitle)
            // The match is case-sensitive, so only "ai" sets the flag.
            isAiForm = ((extra.getString("FORM_SCREEN", "")) ?: "").equals("ai")
            mContVModel.guid = extra.getString("guidWithType", "") ?: ""
            mContVModel.directCourseId = extra.getString("directCourseId", "") ?: ""
            mContVModel.baseCourseID = extra.getString("baseCourseId", "")
            mContVModel.currentBundleId = extra.getInt("bundleId", 0)
            mContVModel.hierarchyContentInfinity = extra.getInt("is_inifinity",0)

            // The cast allows null, which covers a launch without an up-next list.
            mContVModel.feedUpNextFromLocal(intent.getSerializableExtra("upnextList") as List<com.valmerix.contentLearn.model.UpnextModelNew>?)
            Log.e(
                TAG,
                "vontentType=" + mContVModel.getUpNextList()
                    .size + "__" + mContVModel.directCourseId + "__" + mContVModel.baseCourseID
            )
            Log.e(
                "eee",
                "int -conid" + mContVModel.conId + "--" + mContVModel.guid + ".." + isAiForm
            )

            mContVModel.contentType = extra.getString("contentType", "") ?: ""
            mContVModel.subCouName = extra.getString("ChapterName", "") ?: ""
            currentIndex = extra.getInt("sourceType", 0)
            sourceId = extra.getString("sourceId", "") ?: ""
            bookmarkCount = extra.getInt("testSize", 0)
            categoryId = extra.getString("catIdViewing", "") ?: ""
        }
        // Only the exact type "p" gets the staged PDF loading text; "pdf" falls to the generic
        // loader here, but is still logged as a PDF view below.
        if (("p").equals(mContVModel.contentType, ignoreCase = true)) {

            binding.lrPdfLoading.visibility = View.VISIBLE
            val list = arrayOf("Your document is on its way",
                "Fetching your PDF from the ValmeRix library",
                "Downloading your PDF", "This is a large file and taking longer than usual, please wait for 10 to 15 seconds for the file to load"
            )
            val arrayList = Ref.ObjectRef<ArrayList<String>>()
            arrayList.element = ArrayList(list.asList())

            // Schedules the four loading messages at 0, 3000, 6000 and 9000 ms; index i selects
            // the message shown.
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
        mContVModel.playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // When the settings were never saved, text size defaults to 100 and background colour to
        // 0.
        docTextSize = docPreferences!!.getInt("doctextsize", 100)
        backgroundColor = docPreferences!!.getInt("backgroundcolor", 0)

        Log.e(TAG, "_____con-type_______" + mContVModel.guid)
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


        gestureDetector = GestureDetector(this@DocViewerActivity, ImageTapListener())

        mContVModel.loadSavedContent(contentResolver)


        discussTabViewModel=DiscussTabViewModel(application)
        discussTabViewModel?.loadData("recently_viewed_course_wise")
        discussTabViewModel!!.recentlyViewedCourseWise.observe(this, androidx.compose.runtime.livedata.a(this, 4))

        mContVModel.isActiveSubscriptionOfCourseID.observe(this, ContentStateObserver(this,0))
        mContVModel.getSavedContent().observe(this, AiActivityObserver( this, 1))
        mContVModel.getContentDetails().observe(this, ViewObserver(this, 2))
        mContVModel.isTimeoutIssue.observe(this, FunctionObserver (ContentCallbackFunction(this, 0)))
        mContVModel.contentExtraDetails.observe(this, FunctionObserver (DispatchingCallback(this, 0)))
        mContVModel.upNextListResponse.observe(this, CourseObserver(this, 2))

        activityResultLauncher=registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try {
                // Whatever the result code, details are shown again from the last cached value. If
                // none has arrived yet, the !! throws and the catch only prints the trace.
                showContentDetails(mContVModel.getContentDetails().value!!)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // Reads the bundled mycompressed.txt asset inside a coroutine and publishes the result
        // through compressedText.
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            mContVModel.compressedText.value =
                mContVModel.loaddata(this@DocViewerActivity.assets.open("mycompressed.txt"))
        }


        intent.extras?.let {
            // The in-app notification is shown only when the source extra is present, non-null and
            // equals the string below, ignoring case.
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
        val now = System.currentTimeMillis()
        // Comparing with <= means a launch at exactly 23:59:00.000 or later targets tomorrow, so
        // the delay is never zero or negative. At 10:00 the delay is 13 h 59 min = 50,340,000 ms.
        // At 23:59:30 it is 24 h minus 30 s = 86,370,000 ms.
        if (calendar.timeInMillis <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1) // If the time has already passed, move to the next day
        }

// Calculate the delay in milliseconds until 23:59
        val delayInMillis = calendar.timeInMillis - now

// Schedule a unique one-time work request for the midnight alarm
        val workRequest = OneTimeWorkRequest.Builder(NoonTaskWorker::class.java).setInitialDelay(delayInMillis,
            TimeUnit.MILLISECONDS).build()
        // Unique name "Task" with REPLACE means each onCreate, including recreation, cancels the
        // pending request and enqueues a fresh one, so at most one alarm is waiting.
        WorkManager.getInstance(this).enqueueUniqueWork("Task", ExistingWorkPolicy.REPLACE, workRequest)

        // This action must match the one NoonTaskWorker broadcasts, or midNightReset is never
        // reached.
        val filter = IntentFilter("MIDNIGHT_ALARM")
        // The receiver is registered only on API 26 and above; on older devices this screen does
        // not receive the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.compose.ui.autofill.v.f(this,midnightReceiver, filter)
        }

    }

    /**
     * This is a property initializer, so it runs during construction, before onCreate registers
     * it.
     */
    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            midNightReset()
        }
    }

    /**
     * Runs once after the initial delay and only sends the MIDNIGHT_ALARM broadcast. It returns
     * success, so WorkManager does not retry it.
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

}
