/*
 * Runs the course screen. onCreate reads the course id and display extras from the launching
 * intent, builds a CourseViewModeln over the injected repository, and hands this activity to the
 * Compose CourseScreen so its handlers can call back into the dialog and network methods here.
 * Course details are requested through apicallGetAllCourseDetails and read back from the view
 * model's courseDetailsLiveData by the rating, enrolment, share, certificate and planner flows.
 * Two broadcast receivers refresh subscription state and reload details after a purchase, and
 * preferences hold the counters, share rotation and reminder schedules that last between openings.
 * Most members rely on onCreate having filled mActivity, mContext, viewModelCoures and
 * userCacheManager first.
 */
package com.valmerix.Course

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ui.CourseScreen
import com.valmerix.Course.ui.KotlinUtil
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.TestActivity
import com.valmerix.adapter.SimpleListAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.Constants
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.CourseReminderBinding
import com.valmerix.databinding.DialogDownloadCertificateBinding
import com.valmerix.databinding.DialogGetCertificateBinding
import com.valmerix.databinding.DialogReferralInfoBinding
import com.valmerix.databinding.DialogShareCourseBinding
import com.valmerix.databinding.LayoutCourseOptionsBinding
import com.valmerix.databinding.LayoutStudyPlannerBinding
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.databinding.PartnerCourseDialogBinding
import com.valmerix.databinding.PlaystoreThankYouFeedbackBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentDateComparator
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.ExpiryInfo
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FileUtils
import com.valmerix.util.ProgressWheel
import com.valmerix.util.RatingHelper
import com.valmerix.wheelview.Wheel3DView
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as both a screenshot host and a rating back-press listener. Both the system back press and
 * the rating helper's callback end in backpressPerform, so back handling lives in one place.
 */
@AndroidEntryPoint
class CourseActivity : Hilt_CourseActivity(), ScreenshotDetectionDelegate.ScreenshotHost, RatingHelper.BackPressListener {
    /**
     * Built in onCreate over suggestionTitles with a click handler that does nothing. It is
     * attached to the suggestion list in the raise-demand sheet, so adding to suggestionTitles and
     * notifying the adapter is what fills that list.
     */
    var suggestionAdapter: SimpleListAdapter? = null
    /**
     * Filled from the createWebUrl response in shareCourseLink. It is then read as the calendar
     * event description in addToCalendar and as the screenshot tracker label.
     */
    var shareUrl: String? = null
    /**
     * Created in onCreate. getExpiryInfo overwrites its time and adds 60 days to it for every
     * expired date, so it is scratch state that nothing should expect to keep a value between
     * calls.
     */
    var calendar: Calendar? = null
    /**
     * Set from the course in applyCourseDetails. A subscription whose course id matches this
     * number as text counts as the one covering this course when the expiry date is looked up.
     */
    var courseGroupId = 0
    /**
     * Read from the intent extras near the end of onCreate, and again in onNewIntent only when no
     * course is selected yet.
     */
    var isFromLeaveActivity = false
    /**
     * Together with relaunchOnBack, decides whether backpressPerform starts a fresh course screen
     * after leaving this one.
     */
    var isFromExploreCourse = false
    /**
     * Sent as sourceUrl with the course details request. The intent value, or an empty string when
     * the extra is absent, is assigned here.
     */
    var sourceUrl: String? = null
    /**
     * Back relaunches the screen only while this flag and isFromExploreCourse are both true.
     */
    var relaunchOnBack = false
    /**
     * Both this and mContext are this activity, assigned in onCreate. As lateinit fields, reading
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity
    lateinit var mContext: Context
    /**
     * This flag and the next two only turn true, in applyCourseDetails, when the course has more
     * than 3 tests, videos or docs. Nothing here sets them back to false.
     */
    var hasMoreThanThreeTests = false
    var hasMoreThanThreeVideos = false
    var hasMoreThanThreeDocs = false
    /**
     * True when the IMAGE extra was present and not empty.
     */
    var hasImage = false
    /**
     * From the openPlannerDialog extra. The planner sheet opens when plannerApiHitRecently emits
     * true while this is set.
     */
    var openPlannerDialog: Boolean = false
    /**
     * Only disableStudyPlanner writes it, setting it to true.
     */
    var studyPlannerDisabled = false
    var courseLoaded = false
    /**
     * Hilt fills this during super.onCreate, so the view model is built only after that call in
     * onCreate.
     */
    @Inject
    lateinit var mainRepository: MainRepository
    /**
     * Built in onCreate with its constructor rather than through a provider. Each onCreate
     * therefore gets a new instance, and state held in it does not survive recreation.
     */
    lateinit var viewModelCoures: CourseViewModeln
    /** The screen's helpers read the view model as viewModel. */
    val viewModel: CourseViewModeln get() = viewModelCoures
    val activity: Activity get() = mActivity
    val context: Context get() = mContext
    /** This course's row in the local course table. */
    val uri: Uri get() = Uri.withAppendedPath(com.valmerix.sqlite.CourseContract.Courses.contentUri, viewModel.courseId ?: "")
    var selectedCourseId: String? = null
    var selectedContentId: String? = null

    /**
     * Another name for apicallGetAllCourseDetails, so it has the same null-subscription guard and
     * runs in the background.
     */
    fun fetchCourseDetails() = apicallGetAllCourseDetails()

    /** Keeps the shown course in the local database (CourseActivitySaveCourse). */
    fun updateCourseCache() = CourseActivitySaveCourse(this, viewModelCoures.courseDetailsLiveData.value).run()
    var pendingRefresh: Boolean = false
    var pendingUpdate: Boolean = false
    /**
     * Created in onStart and its job cancelled in onStop. shareCourseLink writes its label with
     * !!, so that path needs onStart to have run.
     */
    var screenSessionTracker: ScreenshotDetectionDelegate? = null
    /**
     * Set to 5.0 by setMaxDefaultRating.
     */
    var defaultRating: Float = 0f
    var discussViewModel: DiscussTabViewModel? = null
    /**
     * Uses the "yyyy-MM-dd HH:mm" pattern. getExpiryInfo parses subscription end dates with it, so
     * an end date with no time part fails to parse and is treated as no date.
     */
    var dateTimeFormat: SimpleDateFormat? = null
    /**
     * The purchase receivers make this sheet cancelable and then dismiss it, as long as the
     * activity is not finishing.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Registered in onCreate. A RESULT_OK return marks the subscription active and reloads the
     * course-wise recently viewed list. onDestroy sets it to null.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set in applyCourseDetails to the category id of a subscription that is near expiry and not
     * auto-renewed. nextDate gets that subscription's course id. Both are reset to empty before
     * the search.
     */
    var nextContentId: String? = null
    var nextDate: String? = null
    /**
     * Created in onCreate. Many methods read it with !!, so they rely on onCreate having run.
     */
    var userCacheManager: UserCacheManager? = null
    /**
     * One shared slot for an AlertDialog. The partner-course intro and the share dialog both write
     * it, so whichever opened last is held. backpressPerform makes it cancelable,
     * styleDialogButtons styles its buttons, and onDestroy dismisses it.
     */
    var dialog: AlertDialog? = null
    /**
     * Points at the "apprater" preferences file.
     */
    var appRaterPreferences: SharedPreferences? = null
    var commonDialog: CommonDialog? = null
    val courseItems: ArrayList<com.valmerix.datamodels.ContentItem2> = ArrayList()
    var tempItems: ArrayList<String> = ArrayList()
    val contentPages: ArrayList<ContentPageList> = ArrayList()
    val lazyUri: Uri by lazy { Uri.EMPTY }
    val suggestionTitles: ArrayList<String> = ArrayList()
    val contentList: ArrayList<Content> = ArrayList()
    /**
     * Starts true. The rating request sets it false on error and true on success.
     */
    var isRatingSuccessful = true

    private val screenBundle = Bundle()
    /**
     * When this is not empty, each onResume asks the view model to load course data again.
     */
    var pendingTitle: String = ""

    init {
        Log.e("cccc", "init called")
    }

    private val payuWidget = com.payu.payuui.Widget.a()

    /**
     * Handles "content_purchased". It recomputes the active-subscription flag from the cached user
     * data for the selected course and closes the purchase sheet if one is open. It then requests
     * course details again so the screen shows the purchase.
     */
    val infinityPurchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("cccc  broaeiver", "yess")
            viewModelCoures.isActiveSubscriptionLiveData.value =
                CommonUtil.hasCourseByName(userCacheManager!!, viewModelCoures.selectedTab)
            // The sheet is made cancelable before dismiss and left alone while the activity is
            // finishing.
            if (bottomSheetDialog != null && !isFinishing) {
                bottomSheetDialog?.setCancelable(true)
                bottomSheetDialog?.dismiss()
            }
            apicallGetAllCourseDetails()
        }
    }

    /**
     * Does the same as infinityPurchaseReceiver, for the "partner_course_purchased" action.
     */
    val partnerCoursePurchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("cc broadcaPurchase", "yess")
            viewModelCoures.isActiveSubscriptionLiveData.value =
                CommonUtil.hasCourseByName(userCacheManager!!, viewModelCoures.selectedTab)
            if (bottomSheetDialog != null && !isFinishing) {
                bottomSheetDialog?.setCancelable(true)
                bottomSheetDialog?.dismiss()
            }
            apicallGetAllCourseDetails()
        }
    }

    /**
     * Holds the static handle to the live screen plus date helpers that need no instance.
     */
    companion object {
        const val INITIAL_STATE = 0

        /** The course screen on display, for the listeners that reach it statically. */
        @JvmStatic
        lateinit var defaultCode: CourseActivity

        @JvmStatic
        fun getDateOffsetString(days: Int): String = getDateAfterDays(days)

        @JvmStatic
        fun getDateAfterDays(days: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, days)
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        }

        @JvmStatic
        fun formatDisplayDate(inputDate: String): String {
            var date: Date? = null
            for (format in listOf(
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()),
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            )) {
                try {
                    date = format.parse(inputDate)
                    if (date != null) break
                } catch (e: Exception) {
                }
            }
            if (date == null) {
                throw IllegalArgumentException("Unsupported date format: $inputDate")
            }
            return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        Log.e("bbbb", "back pressedbb")
        backpressPerform()
    }

    /**
     * Called by RatingHelper when it passes a back press on, so the rating flow leaves the screen
     * the same way a normal back does.
     */
    override fun onBackPressHandled() {
        backpressPerform()
    }

    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()
    }

    @SuppressLint("MissingSuperCall")
    fun backpressPerform() {
        // The open dialog is made cancelable so a later back press can close it.
        if (dialog != null && !isFinishing)
            dialog!!.setCancelable(true)
        val modulePath = viewModelCoures.selectedTab!!
        val weakReference = WeakReference<Context>(this)
        weakReference.get()?.let { context ->
            val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            // getInt throws if the key already holds a value of another type. That case is counted
            // as 0, so the stored count restarts at 1.
            val count = try {
                prefs.getInt(modulePath, 0)
            } catch (e: Exception) {
                0
            }
            editor.putInt(modulePath, count + 1)
            editor.apply()
        }
        Log.e("doc open count", "0.." + viewModelCoures.selectedTab)
        // With both flags set, this screen finishes first. A new CourseActivity then opens with
        // only the courseId extra, so other launch extras such as TITLE and IMAGE are not passed
        // on.
        if (isFromExploreCourse && relaunchOnBack) {
            super.onBackPressed()
            val intent = Bundle().apply {
                putString("courseId", viewModelCoures.selectedTab)
            }
            val in1 = Intent(this, CourseActivity::class.java).apply {
                putExtras(intent)
            }
            startActivity(in1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Opens the calendar's event editor with a reminder titled after the course. The event runs
     * from now to 24 hours later, 1000*60*60*24 = 86,400,000 ms, which fits in an Int. The share
     * link goes in the description. When no app can handle the intent, nothing happens.
     */
    fun addToCalendar(activity: CourseActivity) {
        val startTime = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val endTime = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis() + 1000 * 60 * 60 * 24
        }
        val intent = Intent(Intent.ACTION_EDIT).apply {
            type = "vnd.android.cursor.item/event"
            // A course that has not loaded gives an empty title after the "Study Reminder: "
            // prefix.
            putExtra("title", String.format("Study Reminder: %s", activity.viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getTitle() ?: ""))
            putExtra("beginTime", startTime.timeInMillis)
            putExtra("endTime", endTime.timeInMillis)
            putExtra("allDay", false)
            putExtra("description", activity.shareUrl)
        }
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Starts the payment screen with the caller's bundle as extras. The certificate dialogs pass
     * the screen name, course id and stored category id and name.
     */
    fun startPaymentActivity(bundle: Bundle) {
        val intent = Intent(this, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Logs the rating event for this screen and then shows the store rating sheet with the view
     * model's default preferences.
     */
    fun onPlayStoreRatingGiven() {
        val bundle = Bundle()
        bundle.putString("Screen_Name", "Course Screen")
        FirebaseAnalytics.getInstance(this).logEvent("PlayStore_Rating_Given", bundle)
        CommonUtil.showPlayStoreRatingSheet(mActivity, viewModelCoures.defaultPreferences)
    }

    fun setMaxDefaultRating() {
        defaultRating = 5.0f
    }

    /**
     * Order matters here. super.onCreate lets Hilt inject the repository, the view model is built
     * and filled from preferences and extras, observers are attached, and setContent shows the
     * Compose screen. Receivers, the details request and the activity result launcher come after
     * that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before anything else so static listeners can reach this screen from the start.
        defaultCode = this
        CommonUtil.setStatusBarStyle(this)
        mActivity = this
        mContext = this
        viewModelCoures = CourseViewModeln(mainRepository)
        // Later steps read the default preferences through the view model, so this assignment must
        // come before them.
        viewModelCoures.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        viewModelCoures.catName = viewModelCoures.defaultPreferences.getString("catName", "")
        viewModelCoures.courseSchedulerPreferences = getSharedPreferences("course_scheduler_cache", MODE_PRIVATE)
        viewModelCoures.courseActivity = this
        userCacheManager = UserCacheManager(this)
        viewModelCoures.subscriptionDetails = userCacheManager?.getUserData()
        // Bundle.getString with a default gives "0" for the course id when the extra is absent.
        // Without extras, selectedTab is set to "0" further down instead.
        if (intent.extras != null) {
            sourceUrl = intent.extras!!.getString("sourceUrl", "")
            viewModelCoures.selectedTab = intent.extras!!.getString("courseId", "0")
            viewModelCoures.courseImage = intent.extras!!.getString("IMAGE")
            viewModelCoures.courseTitle = intent.extras!!.getString("TITLE") ?: ""
            viewModelCoures.originalTitle = intent.extras!!.getString("TITLE") ?: ""
            viewModelCoures.initialCourseId = intent.extras!!.getString("courseId", "0")

            sourceUrl = intent.extras!!.getString("sourceUrl", "")
            // -1 means no learn position was passed, which keeps the open counter below unchanged.
            viewModelCoures.learnPosition = intent.extras!!.getInt("LEARNPOSITION", -1)
            openPlannerDialog = intent.extras!!.getBoolean("openPlannerDialog", false)
        }
        if (!TextUtils.isEmpty(viewModelCoures.courseImage)) hasImage = true

        dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        calendar = Calendar.getInstance()
        viewModelCoures.firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        viewModelCoures.facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        // Fills the schedule state from the course_scheduler_cache file assigned just above, so
        // the two lines must stay in this order.
        viewModelCoures.getCourseSchedulingFromCache()
        val courseOpenCount = viewModelCoures.courseSchedulerPreferences.getInt("COURSE_OPEN_COUNT" + viewModelCoures.selectedTab, 0)
        // The per-course open count grows only for learn positions 0 through 4 inclusive. A
        // position of 3 adds one, and the default -1 or a position of 5 adds nothing.
        if (viewModelCoures.learnPosition in 0..4) {
            viewModelCoures.courseSchedulerPreferences.edit().putInt("COURSE_OPEN_COUNT" + viewModelCoures.selectedTab, courseOpenCount + 1).apply()
        }
        // CourseDataObserver reacts to each new value of course details for as long as this
        // activity is alive.
        viewModelCoures.courseDetailsLiveData.observe(this, CourseDataObserver(this, 6))
        // The planner sheet opens only when the view model reports a recent planner request and
        // the intent asked for the dialog.
        viewModelCoures.plannerApiHitRecently.observe(this) { isEnabled: Boolean? ->
            if (isEnabled == true && openPlannerDialog) showStudyPlannerDialog()
        }
        val discussTabViewModel = DiscussTabViewModel(application)
        discussViewModel = discussTabViewModel
        discussTabViewModel.activationStatusData.observe(this) { }
        viewModelCoures.loadCourseData(this)

        // Worked out from the locally cached user data for the selected course id, before any
        // network answer arrives.
        viewModelCoures.isActiveSubscriptionLiveData.value =
            CommonUtil.hasCourseByName(userCacheManager!!, viewModelCoures.selectedTab)
        // The course goes to the front of the recently opened ones, and its visit to the server (once a day).
        CourseActivityScreenStart2(this).run()
        lifecycleScope.launch(Dispatchers.Default) {
            viewModelCoures.eventFlow.collectLatest { }
        }
        // Reads whatever details the view model already holds at this point. When enrolled and
        // without an active subscription, the rating prompt counter moves from 3 to 4 only for a
        // user with a token and an unpurchased course, and only when the category differs from the
        // stored catId or no original price is stored.
        val enrolled = viewModelCoures.courseDetailsLiveData.value?.getCourse()?.isEnrolled() ?: false
        if (enrolled && viewModelCoures.isActiveSubscriptionLiveData.value == false) {
            if (!TextUtils.isEmpty(userCacheManager!!.getToken())) {
                val notSubscribed = viewModelCoures.courseDetailsLiveData.value?.getCourse()?.let { !it.isPurchased() } ?: false
                if (notSubscribed && Constants.ratingPromptCounter == 3 &&
                    (viewModelCoures.catId != viewModelCoures.defaultPreferences.getString("catId", "") ||
                            TextUtils.isEmpty(viewModelCoures.defaultPreferences.getString("originalPriceBeforeDiscounts", "")))
                ) {
                    Constants.ratingPromptCounter++
                }
            }
        }
        // Screen tracking runs on the IO dispatcher so it stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            CommonUtil.trackScreen(mActivity, "MainCourse: " + viewModelCoures.courseTitle)
        }

        RatingHelper.currentActivity = this
        // The Compose screen gets this activity so its handlers can reach the dialog and network
        // methods here.
        setContent {
            MaterialTheme {
                CourseScreen(this@CourseActivity)
            }
        }
        // The image and title go into shared constants only when an image was passed. Both are
        // read again straight from the extras.
        if (!TextUtils.isEmpty(viewModelCoures.courseImage)) {
            Constants.courseImage = intent.extras!!.getString("IMAGE")
            Constants.courseTitle = intent.extras!!.getString("TITLE")
        }
        if (intent.extras != null) {
            val extras = intent.extras
            // A notification click is recorded only when the source extra equals "Infinity In-App
            // Notifications", ignoring case.
            if (extras != null && extras.getString("source") != null &&
                extras.getString("source").toString().equals("Infinity In-App Notifications", ignoreCase = true)
            ) {
                CommonUtil.saveNotificationClick2(
                    this,
                    extras.getString("notiTitle"),
                    extras.getString("notiDes"),
                    extras.getString("notificationType"),
                    extras.getString("notificationTypeName")
                )
            }
        }
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        // From API 33 the receivers are registered on the context as not exported, so only this
        // app's broadcasts reach them. Older versions use the in-process LocalBroadcastManager.
        // onDestroy undoes both kinds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, infinityPurchaseReceiver, IntentFilter("content_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(this, partnerCoursePurchaseReceiver, IntentFilter("partner_course_purchased"), ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            broadcastManager.registerReceiver(infinityPurchaseReceiver, IntentFilter("content_purchased"))
            broadcastManager.registerReceiver(partnerCoursePurchaseReceiver, IntentFilter("partner_course_purchased"))
        }
        suggestionAdapter = SimpleListAdapter(this, { _, _ -> }, suggestionTitles)
        appRaterPreferences = this.getSharedPreferences("apprater", Context.MODE_PRIVATE)
        if (userCacheManager?.getUserData() != null) {
            userCacheManager?.getUserData()?.isProUser()
        }
        commonDialog = CommonDialog(this)
        viewModelCoures.firebaseAnalytics.logEvent("Course_Screen_View", null)
        AppEventsLogger.newLogger(this).logEvent("Course Screen View")
        // Only the night bits are compared, so the type bits do not affect this test.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            FirebaseAnalytics.getInstance(this).logEvent("Day_mode_course_view", null)
        }
        // The extras are read a second time. selectedTab is assigned again, and the two navigation
        // flags are read only here. Without extras the course id becomes "0".
        if (intent.extras != null) {
            sourceUrl = intent.extras?.getString("sourceUrl", "")
            viewModelCoures.selectedTab = intent.extras?.getString("courseId", "0") ?: "0"
            isFromLeaveActivity = intent.extras?.getBoolean("isFromLeaveActivity", false) ?: false
            isFromExploreCourse = intent.extras?.getBoolean("isFromExploreCourse", false) ?: false
        } else {
            viewModelCoures.selectedTab = "0"
        }
        // The local course table row is addressed by the course id chosen just above.
        viewModelCoures.courseUri = Uri.withAppendedPath(com.valmerix.sqlite.CourseContract.Courses.contentUri, viewModelCoures.selectedTab)
        // apicallGetAllCourseDetails launches its own IO coroutine, so this outer launch only
        // starts it from a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            apicallGetAllCourseDetails()
        }
        // The course-wise recently viewed list is loaded only when the own-course flag is already
        // true at this point. The course id list is always loaded.
        if (viewModelCoures.isValmeRixCourseLiveData.value == true) {
            discussViewModel?.loadData("recently_viewed_course_wise")
        }
        discussViewModel?.loadData("courseId_list")
        discussViewModel?.recentlyViewedCourseWise?.observe(this, CourseActivityObserver(androidx.navigation.internal.LoadedDataHandler(this, 2)))
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it sits in onCreate.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModelCoures.isActiveSubscriptionLiveData.value = true
                    discussViewModel?.loadData("recently_viewed_course_wise")
                }
            }
    }

    /**
     * Opens the recently viewed item at index, or does nothing when index is not below the list
     * size. With two items, index 2 opens nothing. Each click is logged with its index.
     */
    fun openRecentlyViewed(index: Int) {
        val recentList = viewModelCoures.recentlyViewedLiveData.value
        if ((recentList?.size ?: 0) > index) {
            val bundle = Bundle()
            bundle.putString("Clicked_Index", index.toString())
            viewModelCoures.firebaseAnalytics.logEvent("CourseScr_continue_where_you_left_click", bundle)
            val content = viewModelCoures.recentlyViewedLiveData.value?.get(index)
            // Practice items open the test screen and chapters open the sub-course screen. Each
            // returns at once, so the generic content launch below is skipped.
            if (content?.getType() == "PRACTICE") {
                val intent = Intent(mContext, TestActivity::class.java)
                intent.putExtra("ChapterIdPracticeTest", content?.getConId().toString())
                intent.putExtra("isActiveSubscriptionOfCourseID", true)
                intent.putExtra("ChapterNamePracticeTest", content?.getTitle())
                intent.putExtra("isFromPracticeTest", true)
                mContext.startActivity(intent)
                return
            }
            if (content?.getType() == "Chapter") {
                val intent = Intent(mContext, SubCourseActivity::class.java)
                val chapterBundle = Bundle()
                chapterBundle.putString("courseId", content?.getConId().toString())
                chapterBundle.putString("baseCourseId", content?.getBaseCourseId())
                chapterBundle.putString("upNextMainCourseTitle", viewModelCoures.courseTitle)
                intent.putExtras(chapterBundle)
                mContext.startActivity(intent)
                return
            }
            // Types "t" and "p", in any case, go to the document viewer and every other type goes
            // to the content screen. A null type compares unequal to both, so it goes to the
            // content screen.
            val intent = if (!content?.getType().equals("t", true) && !content?.getType().equals("p", true)) {
                Intent(this, ContentDisplayActivity::class.java)
            } else {
                Intent(this, DocViewerActivity::class.java)
            }
            val contentBundle = Bundle()
            // A missing content id is sent as 0.
            contentBundle.putLong("conId", content?.getConId() ?: 0L)
            contentBundle.putString("contentType", content?.getType())
            contentBundle.putString("click_src", "Course screen Recently Viewed")
            contentBundle.putString("click_src_name", "Course screen")
            intent.putExtras(contentBundle)
            startActivity(intent)
            CommonUtil.trackContentOpen(this, "Course screen Recently Viewed", content?.getType() ?: "")
        }
    }

    /**
     * Clears the study planner for this course. It empties the live schedule, deletes local header
     * rows, removes the two per-course preference keys and clears planner data, and only then asks
     * the server to delete the plan. The local data is already gone whatever the request returns.
     */
    fun disableStudyPlanner(showToast: Boolean) {
        studyPlannerDisabled = true
        viewModelCoures.courseScheduleLiveData.value = null
        viewModelCoures.deleteCoursesForHeader(viewModelCoures.getCourseKey())
        if (showToast) {
            Toast.makeText(this, "Study Planner has been disabled", Toast.LENGTH_SHORT).show()
        }
        viewModelCoures.courseSchedulerPreferences.edit().remove("courseSchedule" + viewModelCoures.selectedTab).apply()
        viewModelCoures.courseSchedulerPreferences.edit().remove("constantForLag" + viewModelCoures.selectedTab).apply()
        viewModelCoures.clearPlannerData()
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(viewModelCoures.selectedTab, "courseId")
        builder.add(userCacheManager!!.getToken(), "token")
        val apiParams = CommonParams(builder)
        val modeln = viewModelCoures
        val map = apiParams.map
        // The delete request runs in the view model's scope on the Default dispatcher, not in the
        // activity's scope.
        modeln.viewModelScope.launch(Dispatchers.Default) {
            modeln.deleteStudyPlanner(map)
        }
    }

    /**
     * An empty review is allowed only with a rating of 4 or more. A rating of 3.5 with no text
     * shows a toast and sends nothing, while 4.0 with no text is sent. The rating is written into
     * the cached course and saved before the request goes out, so it stays set locally even when
     * the request fails.
     */
    fun submitCourseRating(review: String?, rating: Float) {
        if (TextUtils.isEmpty(review) && rating < 4.0f) {
            Toast.makeText(mActivity, "Please enter a comment", Toast.LENGTH_SHORT).show()
            return
        }
        viewModelCoures.courseDetailsLiveData.value?.getCourse()?.setUserRating(rating)
        refreshCourseDetails(viewModelCoures.courseDetailsLiveData.value)
        val builder = CommonParams.Builder()
        builder.add(viewModelCoures.selectedTab, "CourseId")
        builder.add(rating, "Rating")
        builder.add(review, "feedback")
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val apiParams = CommonParams(builder)
        Log.e("ccc", "rating api called " + apiParams.map)
        val b = Bundle().apply {
            putString("Screen_Name", "Course Screen")
        }
        viewModelCoures.firebaseAnalytics.logEvent("Rating_Given", b)

        RestClient.getClient().updateCourseRating(apiParams.map)
            .enqueue(object : ResponseResolver<FeedbackResponse>(
                this@CourseActivity,
                "UpdateCourseRating",
                apiParams.toString()
            ) {
                // A rating of exactly 5.0 sets popup state 1 and returns. Any other rating shows a
                // thank-you sheet that closes itself after 2000 ms, as long as the activity is
                // still alive.
                override fun success(body: FeedbackResponse?) {
                    viewModelCoures.ratingPopupState.value = 0
                    isRatingSuccessful = true
                    if (rating == 5.0f) {
                        viewModelCoures.ratingPopupState.value = 1
                        return
                    }
                    val binding = PlaystoreThankYouFeedbackBinding.inflate(mActivity.layoutInflater)
                    val sheet = BottomSheetDialog(mActivity)
                    binding.thankYouText.visibility = View.VISIBLE
                    (binding.thankYouText as TextView).text = mActivity.resources.getString(R.string.your_feedback_matters_to_us2)
                    sheet.setContentView(binding.root)
                    if (!isFinishing && !isDestroyed) {
                        sheet.show()
                        // An exception from dismissing after the delay is caught and ignored.
                        Handler().postDelayed({
                            try {
                                sheet.dismiss()
                            } catch (e: Exception) {
                            }
                        }, 2000L)
                    }
                }

                override fun onError(error: APIError) {
                    isRatingSuccessful = false
                }
            })
    }

    /**
     * Enrols the user in the selected course. The enrolled broadcasts go out on any successful
     * reply, before the status is checked, and the partner one only when the own-course flag is
     * false. A status of 200 updates enrolment, marks the cached course enrolled, saves it and
     * applies it again. Any other status shows the server's message in an error dialog.
     */
    fun enrollCourse2() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(viewModelCoures.subscriptionDetails?.getToken(), "token")
        builder.add(viewModelCoures.selectedTab, "CourseId")
        val apiParams = CommonParams(builder)
        RestClient.getClient().enrollCourse(apiParams.map).enqueue(
            object : ResponseResolver<FeedbackResponse>(mActivity, true, false, "Course_Enroll", apiParams.toString()) {
                override fun success(response: FeedbackResponse?) {
                    val broadcastManager = LocalBroadcastManager.getInstance(mActivity)
                    broadcastManager.sendBroadcast(Intent("enrolled_course"))
                    if (viewModelCoures.isValmeRixCourseLiveData.value == false) broadcastManager.sendBroadcast(Intent("enrolled_partner_course"))
                    if (response != null && response.getStatus() == 200) {
                        viewModelCoures.updateEnrollment(true)
                        val details = viewModelCoures.courseDetailsLiveData.value
                        details?.getCourse()?.setEnrolled(true)
                        refreshCourseDetails(details)
                        applyCourseDetails(viewModelCoures.courseDetailsLiveData.value?.getCourse())
                        return
                    }
                    commonDialog!!.showDialog(
                        "Error!",
                        response?.getMessage(), getString(R.string.okay),
                        false
                    ) { }
                }

                override fun onError(error: APIError) {}
            })
    }

    /**
     * Asks the view model for purchase plans for the selected course, using the stored currency
     * with "INR" as the default. The invite code is "VALMERIX200" when showTestCoupon is set and
     * empty otherwise.
     */
    fun loadPaymentOptions(
        showTestCoupon: Boolean,
        dialogBinding: LockedCourseBottomBinding,
        dialogActivity: Activity
    ) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager?.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(viewModelCoures.catId, "catid")
        builder.add(viewModelCoures.catName, "catname")
        builder.add(viewModelCoures.selectedTab, "course")
        builder.add("", "bundleId")
        builder.add(if (showTestCoupon) "VALMERIX200" else "", "invitecode")
        builder.add(viewModelCoures.defaultPreferences.getString("payment_currency_type", "INR"), "selectedcurrency")
        val apiParams = CommonParams(builder)
        viewModelCoures.loadPlans(apiParams.map)

        DecimalFormat("#.##")

        viewModelCoures.plansLiveData.observe(this) { }
    }

    /**
     * Requests full course details and course stats with one shared parameter map. It runs only
     * when cached subscription details exist, and sends the last update time of the details
     * already held, or empty when none are held. The scope is a new CoroutineScope on IO, so the
     * work is not cancelled when the activity is destroyed.
     */
    fun apicallGetAllCourseDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            if (viewModelCoures.subscriptionDetails != null) {
                val lastUpdateDateTime = viewModelCoures.courseDetailsLiveData.value?.getLastUpdateDateTime() ?: ""
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(viewModelCoures.subscriptionDetails?.getToken(), "token")
                builder.add(viewModelCoures.selectedTab, "courseId")
                builder.add(lastUpdateDateTime, "lastUpdateDateTime")
                builder.add(true, "userTriggered")
                builder.add(sourceUrl, "sourceUrl")
                val apiParams = CommonParams(builder)
                Log.e("hello ---", "__" + viewModelCoures.selectedTab)
                viewModelCoures.getAllCourseDetails(this@CourseActivity, apiParams.map)
                viewModelCoures.getCourseStats(apiParams.map)
            }
        }
    }

    /**
     * Colours and sets fonts on the positive and negative buttons of the shared dialog. getButton
     * gives null for a button the dialog lacks, and each button is styled only when present.
     */
    fun styleDialogButtons() {
        val negativeButton: TextView? = dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)
        val positiveButton: TextView? = dialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(this, R.color.text_Blue))
            negativeButton.typeface = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
        }
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.text_Blue))
            positiveButton.typeface = Typeface.createFromAsset(assets, "fonts/lato_black.ttf")
        }
    }

    /**
     * Reads the reminder days per course from JSON in "course_scheduled_id", as a map from course
     * id to day numbers 1 to 7. A missing or empty value gives an empty map, and malformed JSON
     * makes Gson throw.
     */
    fun getScheduledIds(): HashMap<Int, HashSet<Int>> {
        val gson = Gson()
        val type = object : TypeToken<HashMap<Int, HashSet<Int>>>() {}.type
        val saved = viewModelCoures.defaultPreferences.getString("course_scheduled_id", "")
        if (saved!!.length > 0) {
            val json = viewModelCoures.defaultPreferences.getString("course_scheduled_id", "")
            return gson.fromJson(json!!, type)
        }
        return HashMap()
    }

    /**
     * Same storage pattern as getScheduledIds, under "course_scheduled_times". Each value is a
     * time stored as hour, minute and am-pm joined by "|".
     */
    fun getScheduledTime(): HashMap<Int, String> {
        val gson = Gson()
        val type = object : TypeToken<HashMap<Int, String>>() {}.type
        val saved = viewModelCoures.defaultPreferences.getString("course_scheduled_times", "")
        if (saved!!.length > 0) {
            val json = viewModelCoures.defaultPreferences.getString("course_scheduled_times", "")
            return gson.fromJson(json!!, type)
        }
        return HashMap()
    }

    /**
     * Only share types 1 and 3 log an event. A type of 2 or any other value logs nothing.
     */
    fun logShareEvent(shareType: Int) {
        val bundle = Bundle().apply {
            putString("Screen_Name", "Course Screen")
        }
        when (shareType) {
            1 -> FirebaseAnalytics.getInstance(this).logEvent("Share_with_friend_share", bundle)
            3 -> FirebaseAnalytics.getInstance(this).logEvent("Share_with_friend_whatsapp", bundle)
        }
    }

    /**
     * Saves the given details through the view model on IO. Nothing is requested from the server,
     * so the screen changes only through what that save updates.
     */
    fun refreshCourseDetails(courseDetails: CourseDetailsObject?) {
        CoroutineScope(Dispatchers.IO).launch {
            viewModelCoures.saveCourseDetails(courseDetails)
        }
    }

    @SuppressLint("SetTextI18n")
    fun applyCourseDetails(course: Course?) {
        if (course != null) {
            courseGroupId = course.getCourseGroupId()
            var learnersThisWeek = 0
            // The intro is shown while the partner-course counter is below 2. A stored 0 shows it
            // and stores 1, a stored 1 shows it and stores 2, and 2 stops it. The counter grows
            // even when the dialog could not be shown.
            if (!course.isValmerixCourse() && !course.isPurchased() &&
                viewModelCoures.defaultPreferences.getInt("partner_course_opened_new", 0) < 2
            ) {
                val binding = PartnerCourseDialogBinding.inflate(layoutInflater)
                binding.tvDialogTitle.text = "Welcome! This is a StudyHub \n Partner Course"
                binding.tvSubheading.text = ""
                binding.tvSubheading.visibility = View.GONE
                val spanned: Spanned = Html.fromHtml(getString(R.string.what_are_partner_courses1))
                binding.tvTitle1.text = spanned
                (binding.tvtile2 as TextView).text = getString(R.string.what_are_partner_courses2)
                (binding.tvTitle3 as TextView).text = getString(R.string.what_are_partner_courses3)
                dialog = AlertDialog.Builder(this).setView(binding.root).setCancelable(true).create()
                if (dialog?.window != null) {
                    // The width is the screen width minus 20 dp on each side, converted to pixels.
                    // The background is a transparent drawable inset by 20 pixels.
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog!!.window!!.attributes)
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    dialog!!.window!!.setLayout(resources.displayMetrics.widthPixels - margin * 2, WindowManager.LayoutParams.WRAP_CONTENT)
                    dialog?.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(0), 20))
                }
                binding.tvOkay.setOnClickListener { dialog?.dismiss() }
                try {
                    if (!isFinishing && !isDestroyed) {
                        viewModelCoures.firebaseAnalytics.logEvent("pt_tab_intro_popup", null)
                        dialog?.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModelCoures.defaultPreferences.edit()
                    .putInt("partner_course_opened_new", viewModelCoures.defaultPreferences.getInt("partner_course_opened_new", 0) + 1)
                    .apply()
            }
            // Banner state is worked out only for a course with category id and name, a user with
            // a token and cached subscriptions.
            if (!TextUtils.isEmpty(course.getCatId()) && !TextUtils.isEmpty(course.getCatName())) {
                if (!TextUtils.isEmpty(userCacheManager!!.getToken())) {
                    if (viewModelCoures.subscriptionDetails?.getSubscriptions() != null) {
                        nextContentId = ""
                        nextDate = ""
                        if (viewModelCoures.subscriptionDetails?.getSubscriptions() != null) {
                            // Sorts the cached subscription list in place, in the order
                            // ContentDateComparator defines. The loops below depend on that order.
                            Collections.sort(viewModelCoures.subscriptionDetails?.getSubscriptions(), ContentDateComparator())
                        }
                        var expiryDate: String? = null
                        // The first subscription whose category id matches the view model's catId,
                        // or whose course id matches courseGroupId, supplies the end date.
                        for (subscription in viewModelCoures.subscriptionDetails!!.getSubscriptions()) {
                            if (subscription.getCatId().toString().equals(viewModelCoures.catId, true) ||
                                subscription.getCourseId().toString().equals(courseGroupId.toString(), true)
                            ) {
                                expiryDate = subscription.getEndDate()
                                break
                            }
                        }
                        Log.e("xxxxx", "_ee_$expiryDate")
                        // A covering subscription inside 21 days gives state 2, and one inside the
                        // 60-day window gives 1. Otherwise the loop below sets the banner from the
                        // list's first subscription that has expiry info.
                        if (expiryDate != null) {
                            val expiryInfo = getExpiryInfo(expiryDate)
                            if (expiryInfo != null) {
                                if (expiryInfo.isIn21Days) {
                                    viewModelCoures.expiryState.value = 2
                                } else if (expiryInfo.isIn60Days) {
                                    viewModelCoures.expiryState.value = 1
                                } else {
                                    // First subscription expiring soon decides the banner
                                    for (subscription in viewModelCoures.subscriptionDetails?.getSubscriptions()!!) {
                                        // Subscriptions with no expiry info are skipped by
                                        // continue. The first one that has info decides, and the
                                        // break after it ends the loop whatever branch ran.
                                        val otherInfo = getExpiryInfo(subscription.getEndDate()) ?: continue
                                        if (otherInfo.isIn21Days) {
                                            if (!subscription.isAutoRenewed()) {
                                                nextDate = subscription.getCourseId().toString()
                                                nextContentId = subscription.getCatId().toString()
                                            }
                                            viewModelCoures.expiryState.value = 2
                                        } else if (otherInfo.isIn60Days) {
                                            if (!subscription.isAutoRenewed()) {
                                                nextDate = subscription.getCourseId().toString()
                                                nextContentId = subscription.getCatId().toString()
                                            }
                                            viewModelCoures.expiryState.value = 1
                                        }
                                        break
                                    }
                                }
                            }
                        } else {
                            // With no covering subscription, the same first-with-info rule decides
                            // the banner. nextDate and nextContentId are filled only when that
                            // subscription is not auto-renewed.
                            for (subscription in viewModelCoures.subscriptionDetails?.getSubscriptions()!!) {
                                val otherInfo = getExpiryInfo(subscription.getEndDate()) ?: continue
                                if (otherInfo.isIn21Days) {
                                    if (!subscription.isAutoRenewed()) {
                                        nextDate = subscription.getCourseId().toString()
                                        nextContentId = subscription.getCatId().toString()
                                    }
                                    viewModelCoures.expiryState.value = 2
                                } else if (otherInfo.isIn60Days) {
                                    if (!subscription.isAutoRenewed()) {
                                        nextDate = subscription.getCourseId().toString()
                                        nextContentId = subscription.getCatId().toString()
                                    }
                                    viewModelCoures.expiryState.value = 1
                                }
                                break
                            }
                        }
                    }
                }
            }
            // The rating-shown event is logged only for an unrated, enrolled course once the
            // prompt counter is above 5.
            if (course.getUserRating() == 0.0f) {
                val enrolled = viewModelCoures.courseDetailsLiveData.value?.getCourse()?.isEnrolled() ?: false
                if (enrolled && Constants.ratingPromptCounter > 5) {
                    FirebaseAnalytics.getInstance(this).logEvent("Rating_Shown", Bundle().apply {
                        putString("Screen_Name", "Course Screen")
                    })
                }
            }
            // The "Includes: " prefix is cut from the shared text and " included" is added at the
            // end, giving the text the course options sheet shows.
            val includes = CommonUtil.getIncludesText(
                course.getTestCount().toString(),
                course.getVideoCount().toString(),
                course.getDocCount().toString()
            ).replace("Includes: ", "")
            viewModelCoures.includedText = "$includes included"
            if (course.getVideoCount() > 3) hasMoreThanThreeVideos = true
            if (course.getTestCount() > 3) hasMoreThanThreeTests = true
            if (course.getDocCount() > 3) hasMoreThanThreeDocs = true
            learnersThisWeek = viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getLearnersThisWeek() ?: 0
            // postValue works from the background coroutine. The value reaches observers on the
            // main thread later.
            CoroutineScope(Dispatchers.Default).launch {
                viewModelCoures.studentsLearningThisWeek.postValue(learnersThisWeek)
            }
        }
    }

    /**
     * Gives expiry flags for an end date, or null when the date is null, does not parse with
     * dateTimeFormat, or falls outside both windows. A future date sets in21Days only when fewer
     * than 21 whole days remain. A past date sets in60Days while now is no more than 60 days after
     * it. So isIn60Days is true only for dates that have already passed.
     */
    fun getExpiryInfo(date: String?): ExpiryInfo? {
        val expiryInfo = ExpiryInfo()
        if (date != null) {
            val parsedDate: Date? = try {
                dateTimeFormat!!.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (parsedDate != null) {
                val time = parsedDate.time
                var in21Days = true
                var in60Days = false
                val timeDiff: Long
                // Past dates take this branch, with timeDiff 0. An end date 10 days ago gives
                // isIn60Days true, while one 61 days ago fails the check and the method returns
                // null.
                if (time < System.currentTimeMillis()) {
                    // Expired: still flagged while within 60 days after expiry
                    try {
                        // The shared calendar is moved to the parsed date so 60 days can be added
                        // to it.
                        calendar?.time = dateTimeFormat?.parse(date)!!
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    calendar?.add(Calendar.DATE, 60)
                    in60Days = calendar!!.timeInMillis >= System.currentTimeMillis()
                    timeDiff = 0L
                    in21Days = false
                } else {
                    // Whole days left are found by integer division by 86,400,000 ms. 20 days and
                    // 23 hours gives 20, which is inside the 21-day window, while 21 days gives 21
                    // and then null. As a side effect, the view model's daysLeft is updated for
                    // future dates only.
                    timeDiff = time - System.currentTimeMillis()
                    val daysLeft = (timeDiff / 86400000).toInt()
                    viewModelCoures.daysLeft = daysLeft
                    if (daysLeft >= 21) in21Days = false
                }
                if (in60Days || in21Days) {
                    expiryInfo.isIn60Days = in60Days
                    expiryInfo.isIn21Days = in21Days
                    expiryInfo.timeDiff = timeDiff
                    return expiryInfo
                }
            }
        }
        return null
    }

    /**
     * Gets a share link for the course and then passes it on. apiCalls is the share target: 0
     * opens the chooser, 1 and 2 pick fixed app packages, and 3 stores the link as the screenshot
     * tracker label. With screenshot set, a loading dialog appears and the link is shared with a
     * screenshot. Without it, any target other than 3 adds a calendar reminder instead.
     */
    fun shareCourseLink(apiCalls: Int, linkType: Int, screenshot: Boolean) {
        if (screenshot) LoadingDialog.show(this, "Sharing this course...")
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(viewModelCoures.selectedTab, "Id")
        // The link type is sent as given, and the type field is always 13.
        builder.add(13, "type")
        builder.add(userCacheManager!!.getUserId(), "userId")
        builder.add(viewModelCoures.defaultPreferences.getString("catId", "0"), "catId")
        builder.add(viewModelCoures.defaultPreferences.getString("catName", "0"), "catName")
        builder.add(linkType, "linkType")
        val apiParams = CommonParams(builder)
        Log.e("create", "__" + apiParams.map)
        RestClient.getClient().createWebUrl(apiParams.map)
            .enqueue(object : ResponseResolver<FeedbackResponse>(this@CourseActivity, false, false, "CreateWebUrl", apiParams.toString()) {
                override fun success(response: FeedbackResponse?) {
                    LoadingDialog.dismiss()
                    // An empty or missing URL is treated like a failed request, so the user gets
                    // the same toast as on error.
                    if (TextUtils.isEmpty(response?.getUrl())) {
                        Toast.makeText(this@CourseActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        return
                    }
                    shareUrl = response?.getUrl()
                    if (screenshot) {
                        takeAndShareScreenshot(apiCalls, response?.getUrl())
                    } else {
                        if (apiCalls != 3) {
                            addToCalendar(this@CourseActivity)
                        } else {
                            screenSessionTracker!!.label = shareUrl!!
                        }
                    }
                }

                override fun onError(error: APIError) {
                    LoadingDialog.dismiss()
                    Toast.makeText(this@CourseActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Shares a watermarked screenshot of the whole window with the referral text. The JPEG is
     * written at quality 100 to screenshot.jpeg in the external cache, then shared as a
     * FileProvider content URI with read permission granted. Any Throwable along the way falls
     * back to sharing text only. When FileUtils.getPath gives null, the method returns without
     * sharing.
     */
    fun takeAndShareScreenshot(apiCalls: Int, referral: String?) {
        try {
            // Capture screenshot via window decorView
            val v1 = window.decorView.rootView
            // The drawing cache is turned on only long enough to copy it into a new bitmap, and
            // turned off after watermarking.
            v1.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(v1.drawingCache)
            val watermarkedBitmap = CommonUtil.addWatermark(bitmap)
            v1.isDrawingCacheEnabled = false

            // Save screenshot to cache file
            val screenshotFile = File(externalCacheDir, "screenshot.jpeg")
            // The write runs on its own thread, but join blocks until it ends, so the file is
            // complete before the URI is built. Exceptions while writing are swallowed.
            val thread = Thread {
                try {
                    FileOutputStream(screenshotFile).use { fileOutputStream ->
                        watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    }
                } catch (e: Exception) {
                }
            }
            thread.start()
            thread.join()

            val screenshotUri = Uri.fromFile(screenshotFile)
            val path = FileUtils.getPath(this, screenshotUri)
            if (path != null) {
                val file = File(path)
                val uri = FileProvider.getUriForFile(
                    this, applicationContext.packageName + ".provider", file
                )

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // Targets 1 and 2 limit the intent to one fixed package. Any other value leaves
                // the package open, so the chooser lists every app that can take it.
                when (apiCalls) {
                    1 -> intent.setPackage("com.whatsapp")
                    2 -> intent.setPackage("com.facebook.katana")
                }
                val text = ("Hey, I found this course super helpful in preparing for  \"" + viewModelCoures.catName
                        + "\"  on StudyHub App: \"" + viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getTitle() + "\"\n " + referral)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/jpeg"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, "Share using...."))
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val text = StringBuilder().apply {
                append("Hey, I found this course super helpful in preparing for  \"")
                append(viewModelCoures.catName)
                append("\"  on StudyHub App: \"")
                append(viewModelCoures.courseTitle)
                append("\"\n ")
                append(referral)
            }.toString()
            // The fallback shares plain text using the stored course title, not the title from the
            // loaded details. Targets other than 0, 1 and 2 share nothing.
            val fallbackIntent = Intent(Intent.ACTION_SEND)
            fallbackIntent.type = "text/plain"
            fallbackIntent.putExtra(Intent.EXTRA_TEXT, text)
            val packageManager = packageManager
            when (apiCalls) {
                0 -> {
                    if (fallbackIntent.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(fallbackIntent, "Share using"))
                    } else {
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
                1 -> {
                    fallbackIntent.setPackage("com.whatsapp")
                    if (fallbackIntent.resolveActivity(packageManager) != null) {
                        startActivity(fallbackIntent)
                    } else {
                        Toast.makeText(this, "WhatsApp application not installed.", Toast.LENGTH_LONG).show()
                    }
                }
                2 -> {
                    fallbackIntent.setPackage("com.facebook.katana")
                    if (fallbackIntent.resolveActivity(packageManager) != null) {
                        startActivity(fallbackIntent)
                    } else {
                        Toast.makeText(this, "Facebook application not installed.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Shows the referral sheet, with amounts from the stored converted money text when present and
     * fixed text otherwise. Both share buttons fetch a link with a screenshot, using target 1 or
     * the chooser target 0.
     */
    fun showInviteFriendsDialog() {
        val binding = DialogReferralInfoBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(this@CourseActivity)
        sheet.setContentView(binding.root)
        sheet.setCancelable(false)
        sheet.setCanceledOnTouchOutside(true)
        try {
            if (!isFinishing && !isDestroyed) {
                viewModelCoures.firebaseAnalytics.logEvent("Share_popup1_view", null)
                sheet.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val emoney = viewModelCoures.defaultPreferences.getString("converted_earn_emoney", "")
        if (!TextUtils.isEmpty(emoney)) {
            binding.tvAlertTitle.text = String.format("Invite Friends to Download the App & get %s StudyHub Money", emoney)
            binding.tvText2.text = String.format("Your friends join StudyHub with your code and they get %s off.", emoney)
            binding.tvText3.text = String.format("Whenever a friend joins with your code, you get %s as StudyHub Money.", emoney)
        } else {
            binding.tvAlertTitle.text = "Invite Friends to Download the App & get Rs 50 StudyHub Money"
            binding.tvText2.text = "Your friends join StudyHub with your code and they get Rs 50 off."
            binding.tvText3.text = "Whenever a friend joins with your code, you get Rs 50 as StudyHub Money."
        }
        binding.tvWhatsAppShare.setOnClickListener {
            viewModelCoures.firebaseAnalytics.logEvent("Share_popup1_via_whatsapp", null)
            shareCourseLink(1, 0, true)
        }
        binding.tvValmeRixShare.setOnClickListener {
            viewModelCoures.firebaseAnalytics.logEvent("Share_popup1_via_more_options", null)
            shareCourseLink(0, 0, true)
        }
        binding.ivHideReferral.setOnClickListener {
            sheet.dismiss()
        }
    }

    /**
     * Shows the share dialog with the stored share text, then moves the stored index on so the
     * next opening shows the next text. With three texts the index goes 0, 1, 2 and back to 0. The
     * stored amount fills the %s in the text, and a fixed amount is used when none is stored.
     */
    fun showShareCourseDialog() {
        val binding = DialogShareCourseBinding.inflate(layoutInflater)
        val shareTexts = resources.getStringArray(R.array.course_share_text)
        val shareIndex = viewModelCoures.defaultPreferences.getInt("course_share_index", 0)
        val emoney = viewModelCoures.defaultPreferences.getString("converted_earn_emoney", "")
        if (!TextUtils.isEmpty(emoney)) {
            val format = shareTexts[shareIndex] + " and Earn %s\nStudyHub Money when a friend joins"
            binding.tvShareText.text = String.format(format, emoney)
        } else {
            binding.tvShareText.text = shareTexts[shareIndex] + " and Earn \u20b950\nStudyHub Money when a friend joins"
        }
        // Rotate through the share texts on each opening
        if (shareIndex == shareTexts.size - 1) {
            viewModelCoures.defaultPreferences.edit().putInt("course_share_index", 0).apply()
        } else {
            viewModelCoures.defaultPreferences.edit().putInt("course_share_index", shareIndex + 1).apply()
        }
        // The close button dismisses whatever the dialog field holds at click time. That is this
        // dialog, since it is assigned further down before the dialog is shown.
        binding.ivClose.setOnClickListener { dialog?.dismiss() }
        binding.tvWhatsapp.setOnClickListener {
            logShareEvent(3)
            shareCourseLink(1, 0, true)
        }
        binding.tvShare.setOnClickListener {
            logShareEvent(1)
            shareCourseLink(0, 0, true)
        }
        // The transparent inset background is set after show, inside the same try, and any
        // exception there is ignored.
        dialog = AlertDialog.Builder(this).setView(binding.root).setCancelable(true).create()
        try {
            if (!isFinishing && !isDestroyed) {
                dialog?.show()
                if (dialog != null && dialog!!.window != null) {
                    val inset = InsetDrawable(ColorDrawable(0), 20)
                    dialog!!.window!!.setBackgroundDrawable(inset)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the reminder sheet for this course. Stored days and time come from getScheduledIds and
     * getScheduledTime, keyed by the course id parsed as an Int, so a course id that is not a
     * number throws NumberFormatException. Days 1 to 7 match the Monday to Sunday boxes.
     */
    fun showStudyReminderDialog() {
        if (!isFinishing && !isDestroyed) {
            FirebaseAnalytics.getInstance(this).logEvent("CourseScr_otheroptions_reminder", null)
            val checkedDays = HashSet<Int>()
            val sheet = BottomSheetDialog(this)
            val binding = CourseReminderBinding.inflate(layoutInflater, null, false)
            sheet.setContentView(binding.root)
            (binding.whReminderHours as Wheel3DView).setEntries(resources.getStringArray(R.array.hours_array))
            (binding.whReminderMinute as Wheel3DView).setEntries(resources.getStringArray(R.array.minute_array))
            (binding.whReminderAMPM as Wheel3DView).setEntries(resources.getStringArray(R.array.hours_type))
            sheet.setCancelable(true)
            sheet.setCanceledOnTouchOutside(false)
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvReminderMessage.text = Html.fromHtml(getString(R.string.course_reminder_outperform), Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.tvReminderMessage.text = Html.fromHtml(getString(R.string.course_reminder_outperform))
            }
            // Whether a reminder already exists decides if the delete option and the edit labels
            // are shown.
            val courseId = Integer.parseInt(viewModelCoures.selectedTab)
            if (getScheduledIds().keys.any { it == courseId }) {
                binding.tvDeleteAlarm.visibility = View.VISIBLE
                val scheduledDays = getScheduledIds()[Integer.parseInt(viewModelCoures.selectedTab)]!!
                if (scheduledDays.size > 0) {
                    if (getScheduledIds()[Integer.parseInt(viewModelCoures.selectedTab)]!!.size == 7) {
                        binding.cbEveryDay.isChecked = true
                        checkedDays.add(1)
                        checkedDays.add(2)
                        checkedDays.add(3)
                        checkedDays.add(4)
                        checkedDays.add(5)
                        checkedDays.add(6)
                        checkedDays.add(7)
                    } else {
                        binding.cbEveryDay.isChecked = false
                        for (day in getScheduledIds()[Integer.parseInt(viewModelCoures.selectedTab)]!!) {
                            when (day) {
                                1 -> {
                                    binding.cbEveryMonday.isChecked = true
                                    checkedDays.add(1)
                                }
                                2 -> {
                                    binding.cbEveryTue.isChecked = true
                                    checkedDays.add(2)
                                }
                                3 -> {
                                    binding.cbEveryWed.isChecked = true
                                    checkedDays.add(3)
                                }
                                4 -> {
                                    binding.cbEveryThu.isChecked = true
                                    checkedDays.add(4)
                                }
                                5 -> {
                                    binding.cbEveryFri.isChecked = true
                                    checkedDays.add(5)
                                }
                                6 -> {
                                    binding.cbEverySat.isChecked = true
                                    checkedDays.add(6)
                                }
                                7 -> {
                                    binding.cbEverySun.isChecked = true
                                    checkedDays.add(7)
                                }
                            }
                        }
                    }
                }
                binding.tvCourseReminder.text = getString(R.string.edit_course_reminder)
                binding.tvSetReminder.text = getString(R.string.save_changes)
                binding.tvQuit.setTextColor(ContextCompat.getColor(this, R.color.learn_blue))
                binding.tvQuit.background = ContextCompat.getDrawable(this, R.drawable.blue_border_whitecard)
                val savedTime = getScheduledTime()[Integer.parseInt(viewModelCoures.selectedTab)]!!
                if (savedTime.length > 0) {
                    Log.d("time saved", getScheduledTime()[Integer.parseInt(viewModelCoures.selectedTab)]!!)
                    // Saved time is stored as "hour|minute|am-pm"
                    val timeParts = getScheduledTime()[Integer.parseInt(viewModelCoures.selectedTab)]!!.split("|")
                    // Arrays.binarySearch expects each resource array to be sorted in natural
                    // string order. A value it cannot find gives a negative index to
                    // setCurrentIndex. Saved hours are looked up in hours_array_zero and the
                    // current hour in hours_array.
                    binding.whReminderHours.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.hours_array_zero), timeParts[0]))
                    binding.whReminderMinute.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.minute_array), timeParts[1]))
                    binding.whReminderAMPM.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.hours_type), timeParts[2]))
                }
            } else {
                // No reminder exists yet, so no box is checked and checkedDays starts empty, as
                // the boxes show.
                val hour = AtomicInteger()
                val minute = AtomicInteger()
                SimpleDateFormat("h:mm a", Locale.getDefault())
                val currentTime = Date()
                val hourStr = SimpleDateFormat("h", Locale.getDefault()).format(currentTime)
                val minuteStr = SimpleDateFormat("mm", Locale.getDefault()).format(currentTime)
                val amPmStr = SimpleDateFormat("a", Locale.getDefault()).format(currentTime)
                hour.set(Integer.parseInt(hourStr))
                minute.set(Integer.parseInt(minuteStr))
                // The "h" pattern gives hours 1 to 12, so only 12 is above 11 and becomes "0". At
                // 12:05 the wheels get "0", "05" and the default-locale am-pm marker.
                val adjustedHour = if (Integer.valueOf(hourStr) > 11) 0.toString() else hourStr
                binding.whReminderHours.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.hours_array), adjustedHour))
                binding.whReminderMinute.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.minute_array), minuteStr))
                binding.whReminderAMPM.setCurrentIndex(Arrays.binarySearch(resources.getStringArray(R.array.hours_type), amPmStr))
            }
            binding.cbEveryDay.setOnClickListener {
                if (binding.cbEveryDay.isChecked) {
                    binding.cbEveryMonday.isChecked = true
                    binding.cbEveryTue.isChecked = true
                    binding.cbEveryWed.isChecked = true
                    binding.cbEveryThu.isChecked = true
                    binding.cbEveryFri.isChecked = true
                    binding.cbEverySat.isChecked = true
                    binding.cbEverySun.isChecked = true
                    checkedDays.add(1)
                    checkedDays.add(2)
                    checkedDays.add(3)
                    checkedDays.add(4)
                    checkedDays.add(5)
                    checkedDays.add(6)
                    checkedDays.add(7)
                } else {
                    // Unchecking "every day" clears the set and unchecks the individual day boxes.
                    binding.cbEveryMonday.isChecked = false
                    binding.cbEveryTue.isChecked = false
                    binding.cbEveryWed.isChecked = false
                    binding.cbEveryThu.isChecked = false
                    binding.cbEveryFri.isChecked = false
                    binding.cbEverySat.isChecked = false
                    binding.cbEverySun.isChecked = false
                    checkedDays.clear()
                }
            }
            // Each day box adds or removes its number and then sets the every-day box to match
            // whether all seven are now in the set.
            binding.cbEveryMonday.setOnClickListener {
                if (binding.cbEveryMonday.isChecked) checkedDays.add(1) else checkedDays.remove(1)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEveryTue.setOnClickListener {
                if (binding.cbEveryTue.isChecked) checkedDays.add(2) else checkedDays.remove(2)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEveryWed.setOnClickListener {
                if (binding.cbEveryWed.isChecked) checkedDays.add(3) else checkedDays.remove(3)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEveryThu.setOnClickListener {
                if (binding.cbEveryThu.isChecked) checkedDays.add(4) else checkedDays.remove(4)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEveryFri.setOnClickListener {
                if (binding.cbEveryFri.isChecked) checkedDays.add(5) else checkedDays.remove(5)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEverySat.setOnClickListener {
                if (binding.cbEverySat.isChecked) checkedDays.add(6) else checkedDays.remove(6)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.cbEverySun.setOnClickListener {
                if (binding.cbEverySun.isChecked) checkedDays.add(7) else checkedDays.remove(7)
                binding.cbEveryDay.isChecked = (checkedDays.size == 7)
            }
            binding.tvQuit.setOnClickListener { sheet.dismiss() }
            binding.tvDeleteAlarm.setOnClickListener { sheet.dismiss() }
            // ReminderSaveClickListener gets the live checkedDays set, so it sees the boxes as
            // they are at click time. It also gets the binding, the sheet and newly made holders.
            binding.tvSetReminder.setOnClickListener(
                ReminderSaveClickListener(
                    checkedDays, this, Ref.ObjectRef<AtomicInteger>().apply { element = AtomicInteger() }, binding,
                    Ref.ObjectRef<AtomicInteger>().apply { element = AtomicInteger() },
                    Ref.ObjectRef<Array<String>>().apply { element = arrayOf("") }, sheet,
                    Ref.ObjectRef<String>().apply { element = "" },
                )
            )
            sheet.show()
        }
    }

    /**
     * Opens the request sheet only when the network is connected, and shows the no-internet dialog
     * otherwise. Submit logs two events and closes the sheet.
     */
    fun showRaiseDemandDialog() {
        if (!CommonUtil.isNetworkConnected(this)) {
            CommonUtil.showNoInternetDialog(mActivity)
            return
        }

        viewModelCoures.firebaseAnalytics.logEvent("CourseScr_improve_raise_demand_click", null)
        val bundle = Bundle().apply {
            putString("Course_Name", viewModelCoures.courseTitle)
        }
        viewModelCoures.firebaseAnalytics.logEvent("Raise_Demand_Click", bundle)

        val sheet = BottomSheetDialog(mActivity, R.style.AppBottomSheetDialogTheme3)
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_raise_demand, null)

        val rlLayout: RelativeLayout = view.findViewById(R.id.rlLayout)
        val progressBar: ProgressWheel = view.findViewById(R.id.progress_wheel)
        val rgType: RadioGroup = view.findViewById(R.id.rgType)
        val etTopicName: EditText = view.findViewById(R.id.etTopicName)
        val lrButtons: LinearLayout = view.findViewById(R.id.lrButtons)
        val tvCancel: TextView = view.findViewById(R.id.tvCancel)
        val tvSubmit: TextView = view.findViewById(R.id.tvSubmit)

        // The message field is hidden, and the topic field, set to five lines, takes its place.
        etTopicName.minLines = 5
        view.findViewById<EditText>(R.id.etMessage).visibility = View.GONE
        val tvType: TextView = view.findViewById(R.id.tvType)
        tvType.text = "What else do you need in this Course?"

        tvCancel.setOnClickListener {
            sheet.dismiss()
        }

        tvSubmit.setOnClickListener {
            viewModelCoures.firebaseAnalytics.logEvent("Raise_Demand_Submit_Clicked", bundle)
            viewModelCoures.firebaseAnalytics.logEvent("CourseScr_improve_raise_demand_clicked_submit", null)
            sheet.dismiss()
        }

        val tvTopicLabel: TextView = view.findViewById(R.id.tvTopicLabel)
        // Picking any type shows the topic label and the buttons.
        rgType.setOnCheckedChangeListener { _, _ ->
            tvTopicLabel.visibility = View.VISIBLE
            lrButtons.visibility = View.VISIBLE
        }

        val transOverlay: View = view.findViewById(R.id.trans_overlay)
        transOverlay.setOnClickListener {
            transOverlay.visibility = View.GONE
            rlLayout.visibility = View.GONE
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.rvSuggestions)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = suggestionAdapter
        etTopicName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing shows the overlay and the suggestion list, and clearing the text hides both.
            // Tapping the overlay hides them too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    transOverlay.visibility = View.GONE
                    rlLayout.visibility = View.GONE
                } else {
                    transOverlay.visibility = View.VISIBLE
                    rlLayout.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        sheet.setContentView(view)

        // Showing the sheet and styling the buttons share one try. An exception from either is
        // printed, and the method ends.
        try {
            if (!isFinishing && !isDestroyed) {
                sheet.show()
                styleDialogButtons()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the certificate upgrade sheet. The upgrade button closes it and opens payment with
     * this course and the stored category.
     */
    fun showDownloadCertificateDialog() {
        viewModelCoures.firebaseAnalytics.logEvent("CourseScr_DwnldCertDialog_View", null)
        val sheet = BottomSheetDialog(mActivity)
        val binding = DialogDownloadCertificateBinding.inflate(LayoutInflater.from(mActivity), null, false)
        sheet.setContentView(binding.root)
        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
            sheet.show()
        }
        binding.tvUpgrade.setOnClickListener {
            sheet.dismiss()
            val bundle = Bundle().apply {
                putString("screenName", "Course")
                putString("courseId", viewModelCoures.selectedTab)
                putString("catId", viewModelCoures.defaultPreferences.getString("catId", ""))
                putString("catName", viewModelCoures.defaultPreferences.getString("catName", ""))
            }
            startPaymentActivity(bundle)
        }
    }

    /**
     * Free users get the later and upgrade options, with text chosen by course kind. Only an
     * own-course flag that is exactly false gives the partner text, so a null flag gets the
     * package text. With an active subscription, only tvUpgrade shows, and it just closes the
     * sheet.
     */
    fun showGetCertificateDialog(isActiveSubscription: Boolean) {
        viewModelCoures.firebaseAnalytics.logEvent("CourseScr_GetCertDialog_View", null)
        val sheet = BottomSheetDialog(mActivity)
        val binding = DialogGetCertificateBinding.inflate(LayoutInflater.from(mActivity), null, false)
        if (!isActiveSubscription) {
            binding.tvlater.setOnClickListener { sheet.dismiss() }
            binding.tvUpgrade2.setOnClickListener {
                sheet.dismiss()
                val bundle = Bundle().apply {
                    putString("screenName", "Course")
                    putString("courseId", viewModelCoures.selectedTab)
                    putString("catId", viewModelCoures.defaultPreferences.getString("catId", ""))
                    putString("catName", viewModelCoures.defaultPreferences.getString("catName", ""))
                }
                startPaymentActivity(bundle)
            }
            binding.tvUpgrade.visibility = View.GONE
            binding.llFreeuser.visibility = View.VISIBLE
            if (viewModelCoures.isValmeRixCourseLiveData.value == false) {
                binding.tvsubheading.text = "You are currently accessing the free version of this course. Purchase this course to unlock your certificate."
            } else {
                binding.tvsubheading.text = "You are currently accessing the free version of this course. Purchase this " +
                        viewModelCoures.catName + " package to unlock your certificate."
            }
        } else {
            binding.llFreeuser.visibility = View.GONE
            binding.tvUpgrade.visibility = View.VISIBLE
        }
        sheet.setContentView(binding.root)
        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
            sheet.show()
        }
        binding.tvUpgrade.setOnClickListener {
            sheet.dismiss()
        }
    }

    /**
     * Builds the course summary sheet. includedText is read with !!, so applyCourseDetails must
     * have run first. The weekly learner value is cast to Number and must not be null.
     */
    fun showCourseOptionsDialog() {
        if (!isFinishing && !isDestroyed) {
            val sheet = BottomSheetDialog(this)
            val binding = LayoutCourseOptionsBinding.inflate(layoutInflater, null, false)
            binding.tvDocVidTests.text = CommonUtil.fromHtmlCompat(viewModelCoures.includedText!!).toString()
            // The bold tags are parsed and then turned back into plain text, so the label has no
            // bold styling.
            binding.tvAuthor.text = CommonUtil.fromHtmlCompat(
                StringBuilder("<b>").append(viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getOwner()).append("</b>").toString()
            ).toString()
            var rating = StringBuilder().append(
                CommonUtil.fromHtmlCompat(
                    StringBuilder("<b>").append(viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getRating()).append("</b>").toString()
                ) as CharSequence
            ).append("/5 ratings ").toString()
            // The student count is added only above 50. A rating of 4.5 with 120 students shows
            // "4.5/5 ratings · (120 students)", and with 40 students shows "4.5/5 ratings ".
            if (viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getStudentCount() != null) {
                if (viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getStudentCount()!! > 50) {
                    rating = StringBuilder(rating)
                        .append(String.format("\u00B7 (%s students)", viewModelCoures.courseDetailsLiveData.value?.getCourse()?.getStudentCount()))
                        .toString()
                }
                binding.tvRating.text = rating
            } else {
                binding.tvRating.text = rating
            }
            binding.tvStudents.text = String.format(
                "%s students learning this week",
                KotlinUtil.priceFormat.format((viewModelCoures.studentsLearningThisWeek.value as Number).toLong())
            )
            binding.ivClose.setOnClickListener { sheet.dismiss() }
            binding.tvOkay.setOnClickListener {
                sheet.dismiss()
            }
            sheet.setContentView(binding.root)
            if (!isFinishing && !isDestroyed) {
                sheet.show()
            }
        }
    }

    /**
     * Suggests a plan length from the course size. Items are videos plus docs plus tests, split at
     * 5 a day for the listed junior categories and 10 otherwise. The result is rounded up to whole
     * weeks, capped at 24 weeks, and turned into a suggested end date. The loaded course is read
     * with !!, so details must exist before this is called.
     */
    fun showStudyPlannerDialog() {
        if (!isFinishing && !isDestroyed) {
            val testCount = viewModelCoures.courseDetailsLiveData.value?.getCourse()!!.getTestCount()
            val withDocs = viewModelCoures.courseDetailsLiveData.value?.getCourse()!!.getDocCount() + testCount
            val totalNoOfItems = viewModelCoures.courseDetailsLiveData.value?.getCourse()!!.getVideoCount() + withDocs
            val sheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
            val b = LayoutStudyPlannerBinding.inflate(layoutInflater, null, false)

            // The instructions show until tvOkay stores PlannerInstructionsShown, and then the
            // date picker shows instead.
            if (!viewModelCoures.defaultPreferences.getBoolean("PlannerInstructionsShown", false)) {
                b.clInstructions.visibility = View.VISIBLE
                b.clDatePicker.visibility = View.GONE
            } else {
                b.clInstructions.visibility = View.GONE
                b.clDatePicker.visibility = View.VISIBLE
            }

            val catName = viewModelCoures.courseDetailsLiveData.value?.getCourse()!!.getCatName()
            val isJuniorClass = listOf(
                "LKG", "UKG",
                "Class 1", "Class 2", "Class 3", "Class 4", "Class 5", "Class 6",
                "Grade 1", "Grade 2", "Grade 3", "Grade 4", "Grade 5", "Grade 6"
            ).contains(catName)

            // Recommended schedule: 5 items a day for junior classes, 10 otherwise, capped at 24 weeks
            var noOfDays = totalNoOfItems / (if (isJuniorClass) 5 else 10) + 1
            var noOFWeeks = noOfDays / 7
            if (noOfDays % 7 != 0) noOFWeeks += 1
            noOFWeeks = Math.min(24, noOFWeeks)
            noOfDays = noOFWeeks * 7
            var recommendedExamDate = getDateAfterDays(noOfDays)
            b.tvWeeks.isSelected = true
            b.tvSixMonths.isSelected = false
            b.tvOneYear.isSelected = false
            b.tvWeeks.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

            if (noOFWeeks == 1) b.tvWeeks.text = "$noOFWeeks week" else b.tvWeeks.text = "$noOFWeeks weeks"

            val examdate = viewModelCoures.defaultPreferences.getString("EXAMDATE", "")
            var dateToShow = false
            val details = viewModelCoures.courseDetailsLiveData.value!!
            // A stored exam date applies only to the stored category. The suggested date, as
            // yyyy-MM-dd, is compared with the stored one, as yyyy-MM-dd HH:mm. A stored date
            // without a time fails to parse and counts as not later.
            if (details.getCourse().getCatId() == viewModelCoures.defaultPreferences.getString("catId", "") && examdate != "") {
                val recommended = recommendedExamDate
                val savedExamDate = examdate.toString()
                if (savedExamDate.length != 0) {
                    val isBefore = try {
                        val d1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(recommended)
                        val d2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(savedExamDate)
                        d1 != null && d2 != null && d1.before(d2)
                    } catch (ex1: Exception) {
                        false
                    }
                    // When the stored exam date is later than the suggested one, it replaces the
                    // one-year label. Choosing that option then sends the stored string, time
                    // included.
                    if (isBefore) {
                        dateToShow = true
                        b.tvExamDate1.visibility = View.VISIBLE
                        b.tvOneYear.text = formatDisplayDate(examdate.toString())
                    }
                }
            }

            b.tvWeeks.setOnClickListener {
                b.tvWeeks.isSelected = true
                b.tvSixMonths.isSelected = false
                b.tvOneYear.isSelected = false
                // noOFWeeks * 7 equals noOfDays after the cap, so this option brings back the
                // first suggestion.
                recommendedExamDate = getDateAfterDays(noOFWeeks * 7)
            }
            b.tvSixMonths.setOnClickListener {
                b.tvWeeks.isSelected = false
                b.tvSixMonths.isSelected = true
                b.tvOneYear.isSelected = false
                val sixMonths = Calendar.getInstance()
                sixMonths.add(Calendar.MONTH, 6)
                recommendedExamDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(sixMonths.time)
            }
            b.tvOneYear.setOnClickListener {
                b.tvWeeks.isSelected = false
                b.tvSixMonths.isSelected = false
                b.tvOneYear.isSelected = true
                if (dateToShow) {
                    recommendedExamDate = examdate.toString()
                } else {
                    val oneYear = Calendar.getInstance()
                    oneYear.add(Calendar.YEAR, 1)
                    recommendedExamDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(oneYear.time)
                }
            }
            // The exam date row behaves like choosing the weeks option.
            b.rlExamDate.setOnClickListener {
                b.tvWeeks.isSelected = true
                b.tvSixMonths.isSelected = false
                b.tvOneYear.isSelected = false
                recommendedExamDate = getDateAfterDays(noOfDays)
            }
            b.tvOkay.setOnClickListener {
                viewModelCoures.defaultPreferences.edit().putBoolean("PlannerInstructionsShown", true).apply()
                b.clInstructions.visibility = View.GONE
                b.clDatePicker.visibility = View.VISIBLE
            }
            // The chosen end date goes to the planner as the Ref the click handler reads.
            b.tvDone.setOnClickListener { ActionClickHandler(this, Ref.ObjectRef<String>().apply { element = recommendedExamDate }, sheet, 0).onClick(it) }
            b.tvCanecl.setOnClickListener {
                sheet.dismiss()
            }
            sheet.setContentView(b.root)
            sheet.show()
        }
    }

    /**
     * Unregisters both receivers from the local manager, and on API 33 and above from the context
     * as well, mirroring how onCreate registered them. commonDialog's dialog is dismissed if shown
     * and set to null in the finally block, even when dismissing throws. Then the shared dialog
     * and the loading dialog close, the launcher is cleared, and super runs last.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(infinityPurchaseReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCoursePurchaseReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(infinityPurchaseReceiver)
            unregisterReceiver(partnerCoursePurchaseReceiver)
        }
        val commonDialog = this.commonDialog
        if (commonDialog != null) {
            try {
                val shownDialog = commonDialog.dialog
                if (shownDialog != null && shownDialog.isShowing) {
                    commonDialog.dialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                commonDialog.dialog = null
            }
        }
        dialog?.dismiss()
        LoadingDialog.dismiss()
        activityResultLauncher = null
        super.onDestroy()
    }

    /**
     * A new intent can set the course only while none is chosen, meaning selectedTab is "0" or
     * empty. Otherwise its extras are ignored. setIntent is not called, so getIntent() still gives
     * the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("hellooooo", "onnewIntent")
        if (intent.extras != null) {
            Log.e("hellooooo", "onnewIntent has extrass")
            if (viewModelCoures.selectedTab == "0" || TextUtils.isEmpty(viewModelCoures.selectedTab)) {
                viewModelCoures.selectedTab = intent.extras!!.getString("courseId", "0")
                isFromLeaveActivity = intent.extras!!.getBoolean("isFromLeaveActivity", false)
            }
        }
    }

    /**
     * Each resume reloads course data while pendingTitle is set. For a course marked available
     * offline, it also asks the server again to assign the content to the offline user.
     */
    public override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(pendingTitle)) {
            viewModelCoures.loadCourseData(this)
        }
        val course = viewModelCoures.courseDetailsLiveData.value?.getCourse()
        if (course != null && course.isOfflineAvailable()) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager!!.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(viewModelCoures.selectedTab, "courseId")
            builder.add("CourseActivity", "sourceUrl")
            val apiParams = CommonParams(builder)
            val modeln = viewModelCoures
            val map = apiParams.map
            CoroutineScope(Dispatchers.IO).launch {
                modeln.assignCourseContentToOfflineUser(map)
            }
        }
    }

    /**
     * Each start makes a new detection delegate and starts it, and onStop cancels that delegate's
     * job, so detection runs only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        screenSessionTracker = ScreenshotDetectionDelegate(this, this)
        screenSessionTracker!!.startDetection()
    }

    override fun onStop() {
        super.onStop()
        screenSessionTracker!!.job?.cancel(null)
    }
}
