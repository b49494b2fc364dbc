/*
 * Shows one forum question with its answers and lets the user save, share, report, delete or
 * answer it, while limiting free users to 40 questions a day and to a small set of opened
 * questions. onCreate binds the views and then either calls loadForumPost or shows the limit
 * panel; onNewIntent does the same for a new forum_id. loadForumPost fills questionList, which the
 * adapter reads by reference, and caches the response offline, with questionAnswerList as the last
 * cached copy. showAnswerSheet creates bottomSheetBinding, which removeImage needs, and resets the
 * selectedImages and imageUrls buffers that both edit in step. onPause and onResume carry an offer
 * countdown through preferences.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DimenRes
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.adapter.QuestionAnswerAdapter
import com.valmerix.adapter.SearchSubCourseAdapter2
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.AnswerquestionbottomsheetBinding
import com.valmerix.datamodels.ForumPost
import com.valmerix.datamodels.TopCourseListModel
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.sqlite.ContentPageDbHelper
import com.valmerix.util.AppUtils
import com.valmerix.util.CommonUtil
import com.valmerix.util.ImageCompressor
import com.valmerix.util.PhoneNumberPrompt
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors
import java.util.regex.Pattern

class QuestionActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set to this at the start of onCreate. Server callbacks and posted runnables use it as their
     * context and to reach runOnUiThread.
     */
    lateinit var activityInstance: QuestionActivity
    /**
     * The app's default shared preferences, the same file as userDefaultPreferences. It holds
     * OPENED_QUESTION_DATA, unlimited_access_count, the special offer counter, and the catId and
     * catName sent with the related-content request.
     */
    lateinit var safeManagedPreferences: SharedPreferences
    lateinit var analytics: FirebaseAnalytics
    /**
     * Assigned in onCreate only after the first loadForumPost call. Code that runs earlier in
     * onCreate must not read it, while later callers such as shareForumPost, onPause and onResume
     * run after onCreate has finished.
     */
    lateinit var userDefaultPreferences: SharedPreferences
    lateinit var userCacheManager: UserCacheManager
    lateinit var cancelButton: ImageButton
    /**
     * Backs the answer adapter. Index 0 is the question itself and the remaining entries are its
     * answers, in server order. Several report and analytics branches treat size 1 as an
     * unanswered question.
     */
    lateinit var questionList: ArrayList<ForumPost>
    /**
     * The last response written to the offline cache. Empty means this screen has not cached its
     * post yet, so the cache step inserts a row instead of updating one. Its JSON is also compared
     * with each new response so that identical replies are not redrawn.
     */
    lateinit var questionAnswerList: ArrayList<ForumPost>
    lateinit var questionAnswerAdapter: QuestionAnswerAdapter
    /**
     * A single dialog slot shared by the edit-answer dialog and the permission-denied dialog. Each
     * new dialog replaces the one stored here, and onDestroy dismisses whatever it holds.
     */
    var answerDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Read from the OpenAnswerDialog extra. While it is true, loadForumPost looks for the user's
     * own answer to edit. showAnswerSheet and showEditAnswerDialog set it back to false.
     */
    var openAnswerDialog: Boolean = false
    /**
     * Read from the ShareQuestionDialog extra and reset to false when the extra is absent. When
     * true, the share bottom sheet opens and the view is left out of the daily limit check and
     * count.
     */
    var shareQuestionDialog: Boolean = false
    var progressWheel: ProgressWheel? = null
    /**
     * Root post id from the forum_id extra, replaced on each new intent. It is sent as RootPostId,
     * Id, ParentId or ContentId, and it keys both the offline cache row and the opened-questions
     * map.
     */
    @JvmField
    var forumId: String? = null
    /**
     * Starts at 1. An error with nothing cached, or an empty response, retries once while this is
     * below 2 and raises it to 2. At 2 the failure is shown instead of retrying.
     */
    var retryAttempts = 1
    var viewAllText: TextView? = null
    lateinit var bottomSheetBinding: AnswerquestionbottomsheetBinding
    /**
     * These two flags make the unanswered and answered view events fire at most once per activity
     * instance, however often the post reloads.
     */
    var unansweredViewLogged = false
    var answeredViewLogged = false
    var viewAllLayout: LinearLayout? = null
    var placeholderLayout: RelativeLayout? = null
    lateinit var noInternetLayout: LinearLayout
    var placeholderText: TextView? = null
    /**
     * Adapter for the related content list, built in onCreate on the second rvTopDocVideoData
     * list.
     */
    var rvTopDocVideoAdapter: SearchSubCourseAdapter2? = null
    lateinit var rvTopDocVideoData: ArrayList<TopCourseListModel>
    /**
     * Forum ids the user has opened, each mapped to 0, loaded from OPENED_QUESTION_DATA on the
     * first resume. New ids are added only while the map holds fewer than 5 entries.
     */
    var openedQuestions: MutableMap<String?, Int>? = HashMap()
    var limitText: TextView? = null
    var learnMoreText: TextView? = null
    lateinit var slidingUpPanelLayout: SlidingUpPanelLayout
    /**
     * Read from the sourceUrl extra in onCreate and sent with every post request. A new intent
     * does not change it.
     */
    var sourceUrl: String? = null
    var editAnswerBtn: Button? = null
    /**
     * The current user's own answer found in the loaded post, used by the edit button listener.
     * answerFound records that this search succeeded.
     */
    var selectedForumPost: ForumPost? = null
    var answerFound: Boolean = false
    var tempFile: File? = null
    /**
     * Time in ms of the last accepted bookmark tap. Taps within 1000 ms of it are ignored.
     */
    var lastSaveClickTime: Long = 0
    /**
     * Whether the server reports this question as saved. It is set from getSavedStatus in
     * loadForumPost and picks the remove or add request on a bookmark tap.
     */
    @JvmField
    var isSaved: Boolean = false
    @JvmField var saveImageView: ImageView? = null
    var answerInput: EditText? = null
    lateinit var emptyView: View
    /**
     * Simple class name of the screen given in SCREEN_FROM, or the raw extra when it is not a
     * loadable class. It is used only to build an analytics event name.
     */
    var screenFrom: String? = null
    var addAnswerLayout: LinearLayout? = null
    var limitMessageText: TextView? = null
    lateinit var markedText: TextView
    lateinit var markedCard: CardView
    /**
     * Photo picker launcher registered at the end of onCreate. pickImages launches it, and the
     * picked file goes to compressImages.
     */
    var imagePickerLauncher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>? = null
    /**
     * Holds the img tags for the answer being written, each followed by a comma, and is appended
     * to the answer text on submit. imageUrls holds the matching urls in the same order.
     * showAnswerSheet replaces both with new buffers.
     */
    var selectedImages = StringBuffer()
    var imageUrls = StringBuffer()
    var categoryImage: ImageView? = null
    var categoryText: TextView? = null
    var topBarLayout: ConstraintLayout? = null
    /**
     * categoryId and examName come from the loaded question and are passed to the payment and
     * category screens. Both stay null until the first successful load.
     */
    var categoryId: String? = null
    var examName: String? = null
    var topDocVideo: LinearLayout? = null
    var premiumPriceLayout: ConstraintLayout? = null
    var practiceTopicCard: CardView? = null
    var practiceTopicText: TextView? = null
    /**
     * Share prompt shown on creation when ShareQuestionDialog is set. onDestroy dismisses it.
     */
    @JvmField
    var shareBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Topic of the loaded question. A value of "0" switches the practice card to the category
     * courses label.
     */
    var topicId: String? = null
    /**
     * Number of questions viewed on the day stored under questions_viewed_date in
     * question_view_pref. loadForumPost raises it and writes it back after each non-empty response
     * for free users.
     */
    var questionsViewedCount: Int = 0
    lateinit var questionViewCountPreferences: SharedPreferences
    /**
     * isInfinityUser and isSubscribed come from the cached user data and are false when there is
     * none. isPaidUser comes from hasItems and is the flag that lifts both view limits and shows
     * the bookmark icon.
     */
    var isInfinityUser: Boolean = false
    var isSubscribed: Boolean = false
    var isPaidUser: Boolean = false
    @JvmField var counter: Int = 0
    var topDocText: TextView? = null
    lateinit var contentTitleText: TextView
    var monthlyPriceText: TextView? = null
    lateinit var questionsRecyclerView: RecyclerView
    /**
     * The post being edited. showAnswerSheet in update mode reads its RootPostId and PostId on
     * submit, so it must be set before the sheet is opened with isUpdate true.
     */
    @JvmField
    var currentPost: ForumPost? = null

    //timer
    lateinit var textViewTimer: TextView
    /**
     * Countdown started in onResume with the remaining offer time in ms and cancelled in onPause.
     */
    var timer: CountdownTickTimer? = null
    /**
     * Remaining offer time saved by onPause under infinity_time_long. onResume multiplies the
     * stored value by 1000, so it is kept in seconds.
     */
    @JvmField var time: Long = 0
    /**
     * Makes the opened-questions check in onResume run only on the first resume of this instance.
     */
    var isFirstResume: Boolean = true
    lateinit var scrollView: NestedScrollView
    /**
     * HTML of the question. It is taken from the first response only while it is empty, and
     * cleared on a new intent. The scroll listener and showAnswerSheet read it.
     */
    @JvmField
    var questionText: String? = ""
    /**
     * Made visible when the limited-access dialog is shown. The delayed special offer popup
     * appears only while this view is still gone.
     */
    lateinit var viewBlur: View
    /**
     * Read from the isAlreadyExist extra. When true, the share bottom sheet is not shown even if
     * shareQuestionDialog is set.
     */
    var isAlreadyExist: Boolean = false
    var placeholderAdded: Boolean = false
    var similarContentsCard: CardView? = null
    var rvTopDocVideo: RecyclerView? = null
    var llTopCoursesShimmer: LinearLayout? = null
    lateinit var infinityLayoutOld: CardView
    lateinit var separatorView: View
    lateinit var oldSeparatorView: View
    lateinit var logoImageView: ImageView
    lateinit var oldLogoImageView: ImageView
    lateinit var ivInfinityAdNew: ImageView
    lateinit var oldBannerAd: ImageView


    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0

        @JvmStatic
        fun shareForumPost(activity: QuestionActivity, isAnswer: Boolean) {
            if (isAnswer) LoadingDialog.show(
                activity,
                "Sharing this answer..."
            )
            else LoadingDialog.show(activity, "Sharing this question...")

            val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
            builder.add(activity.userCacheManager.getUserName(), "token")
            builder.put(activity.forumId, "Id"); builder.put(7, "type")
            builder.put(activity.userCacheManager.getUserId(), "userId")
            builder.add(activity.userDefaultPreferences.getString("catId", "0"), "catId")
            builder.add(activity.userDefaultPreferences.getString("catName", "0"), "catName")
            builder.add(24, "linkType")
            val params = CommonParams(builder)
            val rest = RestClient.getApiService().createWebUrl(
                params.toMap()
            )
            rest.enqueue(
                CreateWebUrlCallback(
                    activity,
                    activity,
                    params.toString(),
                    isAnswer
                )
            )
        }

        @JvmStatic
        fun updateForumDetails(activity: QuestionActivity, forumPost: ForumPost) {
            val builder = CommonParams.Builder()
            builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
            builder.add(forumPost.getPostId(), "PostId")
            val params = CommonParams(builder)
            val rest = RestClient.getApiService().editForumDetails(
                params.toMap()
            )
            rest.enqueue(EditDetailsResolver(activity, activity, params.toString(), forumPost))
        }

        @JvmStatic
        fun showEditAnswerDialog(activity: QuestionActivity, selectedForumPost: ForumPost) {
            activity.openAnswerDialog = false
            if (activity.answerDialog != null) activity.answerDialog!!.dismiss()

            val inflate = LayoutInflater.from(activity).inflate(
                LayoutRes.dialog_answer, null
            )

            val etUserInput = inflate.findViewById<EditText>(
                IdRes.etUserInput
            )
            val decodedResult = selectedForumPost.getMessage()
            etUserInput.setText(
                com.valmerix.util.CommonUtil.fromHtmlCompat(
                    decodedResult
                )
            )
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            builder.setTitle("Edit your post")
                .setView(inflate)
                .setPositiveButton(
                    StringRes.okay,
                    EditPostConfirmListener(activity, etUserInput, selectedForumPost)
                )
                .setNegativeButton(
                    StringRes.cancel,
                    DialogDismissListener()
                )
            builder.setCancelable(false)
            activity.answerDialog = builder.create()
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.answerDialog!!.show()
                    val button = activity.answerDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
                    // AlertDialog creates its buttons when it is shown, so the gray color can only
                    // be applied after show().
                    if (button != null) button.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            activity,
                            ColorRes.gray
                        )
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        /**
         * The list and the display count are cleared first. ActionRunnable2 (reload) runs 2000 ms later
         * while the placeholder and spinner show.
         */
        @JvmStatic
        fun reloadAnswers(activity: QuestionActivity) {
            activity.questionList.clear()
            val adapter = activity.questionAnswerAdapter
            adapter.itemCount = 0
            adapter.notifyDataSetChanged()
            activity.placeholderLayout!!.visibility = View.VISIBLE
            activity.placeholderText!!.text = CommonUtil.Companion.getNextQuote(activity)
            activity.progressWheel!!.spin()
            activity.progressWheel!!.visibility = View.VISIBLE
            activity.noInternetLayout.visibility = View.GONE
            // The no-argument Handler binds to the calling thread's looper, so this must be called
            // on the main thread for the reload to run there.
            Handler().postDelayed(ActionRunnable2(activity, 1), 2000L)
        }

    }

    /**
     * Receives content_attached broadcasts and puts the link extra, followed by a space, into
     * answerInput, replacing anything already typed. A missing bundle or an empty link shows the
     * generic error toast instead. onCreate registers it and onDestroy removes it, both following
     * the same API-level rule.
     */
    val contentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val orderingResult = intent.extras!!.getString("link", "")
                if (!TextUtils.isEmpty(
                        orderingResult
                    )
                ) answerInput!!.setText(orderingResult + " ")
                else Toast.makeText(
                    this@QuestionActivity,
                    StringRes.something_went_wrong,
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                this@QuestionActivity,
                StringRes.something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Binds every view, reads the launch extras, applies the daily view limit, starts the
     * related-content request and wires the click handlers. The adapter and the placeholder views
     * must exist before the limit check, because that check may call loadForumPost, whose
     * callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activityInstance = this
        com.valmerix.util.CommonUtil.Companion.applyAppTheme(this)
        // If inflating activity_question throws, the screen falls back to
        // activity_question_no_webview.
        try {
            setContentView(
                LayoutRes.activity_question
            )
        } catch (ignored: Exception) {
            setContentView(
                LayoutRes.activity_question_no_webview
            )
        }
        safeManagedPreferences =
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        questionViewCountPreferences = getSharedPreferences("question_view_pref", MODE_PRIVATE)
        userCacheManager = UserCacheManager(this)

        // True only when user data exists and reports Infinity membership; no user data gives
        // false.
        isInfinityUser =
            if (userCacheManager.getUserData() != null && userCacheManager.getUserData()!!.isInfinityMember())
                true
            else false

        isSubscribed = if (userCacheManager.getUserData() != null && userCacheManager.getUserData()!!.isSubscribed()) {
            true
        } else false

        isPaidUser = userCacheManager.hasItems()

        analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent("Question_Screen_View", null)
        // SCREEN_FROM is treated as a class name. If it resolves, only its simple name goes into
        // the event, so a value naming HomeActivity's full class logs QuesScrn_PrevHomeActivity.
        // Otherwise the raw string is used as it is.
        if (intent.hasExtra("SCREEN_FROM")) {
            screenFrom = intent.getStringExtra("SCREEN_FROM")
            try {
                val clazz = Class.forName(screenFrom!!)
                screenFrom = clazz.simpleName
                println("Valid class: ${clazz.simpleName}")
            } catch (e: ClassNotFoundException) {
                println("Invalid class name or class not found.")
            }
            analytics.logEvent("QuesScrn_Prev${screenFrom}", null)
        }
        // Read here and written back, plus one, near the end of onCreate through
        // userDefaultPreferences, which is the same preference file.
        val count = safeManagedPreferences.getInt("questionActivityCount", 0)
        try {
            // The Facebook event is guarded both by the crash-shield check and by the outer catch,
            // so a failing logger cannot stop onCreate.
            val facebookEventsLogger =
                com.facebook.appevents.AppEventsLogger.newLogger(this)
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(facebookEventsLogger)) {
                try {
                    facebookEventsLogger.logEvent("Question Screen View", null)
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, facebookEventsLogger)
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        val bundle = intent.extras
        // Reset before the extras are read, so a launch without extras never opens the share
        // sheet.
        shareQuestionDialog = false
        if (bundle != null) {
            isAlreadyExist = bundle.getBoolean("isAlreadyExist", false)
            forumId = bundle.getString("forum_id", "")
            openAnswerDialog = bundle.getBoolean("OpenAnswerDialog", false)
            shareQuestionDialog = bundle.getBoolean("ShareQuestionDialog", false)
            sourceUrl = bundle.getString("sourceUrl", "")
        }
        slidingUpPanelLayout =
            findViewById<SlidingUpPanelLayout>(IdRes.sliding_layout)
        // The sliding panel anchors at 90 percent of its range, and tapping the faded area hides
        // it.
        slidingUpPanelLayout.anchorPoint = 0.9f
        slidingUpPanelLayout.setFadeOnClickListener(
            View.OnClickListener {
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            })
        viewBlur =
            findViewById<View>(IdRes.viewBlured)
        cancelButton =
            findViewById<ImageButton>(IdRes.ivCancel)
        markedCard =
            findViewById<CardView>(IdRes.cvMarkedd)
        markedText =
            findViewById<TextView>(IdRes.tvmarked)
        val buttonAttachAnswer =
            findViewById<Button>(
                IdRes.btnAttach
            )
        val buttonSubmitAnswer =
            findViewById<Button>(
                IdRes.btnSubmit
            )
        topDocText =
            findViewById<TextView>(
                IdRes.tvTopDoc
            )
        val textQuestion =
            findViewById<TextView>(
                IdRes.tvQuestion
            )
        contentTitleText =
            findViewById<TextView>(
                IdRes.tvContentTitle
            )
        limitText =
            findViewById<TextView>(
                IdRes.tvLimit
            )
        premiumPriceLayout =
            findViewById<ConstraintLayout>(
                IdRes.llPremiumPrice
            )
        monthlyPriceText =
            findViewById<TextView>(
                IdRes.tvPmonthPrice
            )
        rvTopDocVideo =
            findViewById<RecyclerView>(
                IdRes.rvTopDocVideo
            )
        viewAllText =
            findViewById<TextView>(
                IdRes.tvViewAll
            )
        limitMessageText =
            findViewById<TextView>(
                IdRes.tvLimitMessage
            )
        saveImageView =
            findViewById<ImageView>(
                IdRes.ivSave
            )
        val reportImageView =
            findViewById<ImageView>(
                IdRes.ivReport
            )
        val ivBack =
            findViewById<ImageView>(
                IdRes.ivBackButton
            )
        val goToLearnImage =
            findViewById<ImageView>(
                IdRes.ivGoToLearnTab
            )
        scrollView =
            findViewById<NestedScrollView>(
                IdRes.nestedScrollView
            )
        val webView =
            findViewById<WebView>(
                IdRes.wvQuestion
            )
        answerInput =
            findViewById<EditText>(
                IdRes.etAnswer
            )

        // Typed answers pass through AppUtils.specialCharFilter.
        answerInput!!.filters = arrayOf<InputFilter>(AppUtils.specialCharFilter)

        val textSubmitAnswer =
            findViewById<TextView>(
                IdRes.tvSubmitAnswer
            )
        val imageSubmitAnswer =
            findViewById<ImageView>(
                IdRes.btnSubmitAnswer
            )
        editAnswerBtn =
            findViewById<Button>(
                IdRes.btnEditAnswer
            )
        similarContentsCard =
            findViewById<CardView>(
                IdRes.cvViewSimilarContents
            )
        topDocVideo =
            findViewById<LinearLayout>(
                IdRes.llTopDocVideo
            )
        progressWheel =
            findViewById<ProgressWheel>(
                IdRes.progress_wheel
            )
        val infinityLayout =
            findViewById<LinearLayout>(
                IdRes.infinity
            )
        val shimmerLayout =
            findViewById<LinearLayout>(
                IdRes.llShimmer
            )
        llTopCoursesShimmer =
            findViewById<LinearLayout>(
                IdRes.llTopCoursesShimmer
            )
        // The old and new Infinity banners share view ids, so the old copy's children are looked
        // up inside infinityLayoutOld. Unscoped findViewById calls return the first match in the
        // hierarchy.
        infinityLayoutOld = findViewById<CardView>(IdRes.infinityOld)
        val infinityBannerLayoutOld =
            infinityLayoutOld.findViewById<LinearLayout>(
                IdRes.llInfinityBannerMain
            )
        val cvInfinityBanner = findViewById<CardView>(IdRes.cvInfinityBanner)
        val cvInfinityBannerOld =
            infinityLayoutOld.findViewById<CardView>(
                IdRes.cvInfinityBanner
            )
        learnMoreText =
            findViewById<TextView>(
                IdRes.tvLearnMore
            )
        viewAllLayout =
            findViewById<LinearLayout>(
                IdRes.cvViewAll
            )
        // limitLayout and answerLayout are lateinit fields declared further down, next to
        // pickImages.
        limitLayout =
            findViewById<LinearLayout>(
                IdRes.llLimit
            )
        val infinityBannerLayoutNew =
            findViewById<LinearLayout>(
                IdRes.llInfinityBanner
            )
        val linearLayout =
            findViewById<LinearLayout>(
                IdRes.llInfinityBannerMain
            )
        val bufferView =
            findViewById<View>(
                IdRes.buffer
            )
        logoImageView =
            findViewById<ImageView>(
                IdRes.ivLogo
            )
        ivInfinityAdNew =
            findViewById<ImageView>(
                IdRes.ivBannerAd
            )
        val startButton =
            findViewById<TextView>(
                IdRes.tvStart
            )
        separatorView =
            findViewById<View>(
                IdRes.viewSeparator1
            )
        oldLogoImageView =
            infinityLayoutOld.findViewById<ImageView>(
                IdRes.ivLogo
            )
        oldBannerAd =
            infinityLayoutOld.findViewById<ImageView>(
                IdRes.ivBannerAd
            )
        oldSeparatorView = infinityLayoutOld.findViewById<View>(IdRes.viewSeparator1)


        textViewTimer =
            findViewById<TextView>(
                IdRes.tvTimer
            )
        val adMainTextNew =
            findViewById<TextView>(
                IdRes.tvAdMainText
            )
        val adSubTextNew =
            findViewById<TextView>(
                IdRes.tvAdSubText
            )
        val tvAdSubText2New =
            findViewById<TextView>(
                IdRes.tvAdSubText2
            )
        val adMainTextOld =
            infinityLayoutOld.findViewById<TextView>(
                IdRes.tvAdMainText
            )
        val adSubTextOld =
            infinityLayoutOld.findViewById<TextView>(
                IdRes.tvAdSubText
            )
        val tvAdSubText2Old =
            infinityLayoutOld.findViewById<TextView>(
                IdRes.tvAdSubText2
            )

        placeholderText =
            findViewById<TextView>(
                IdRes.tvPlaceholder
            )
        placeholderLayout =
            findViewById<RelativeLayout>(
                IdRes.rlPlaceholder
            )
        answerLayout =
            findViewById<LinearLayout>(
                IdRes.llAnswer
            )
        addAnswerLayout =
            findViewById<LinearLayout>(
                IdRes.llAddAnswer
            )
        noInternetLayout =
            findViewById<LinearLayout>(
                IdRes.llNoInternet
            )
        val tryAgainTextView =
            findViewById<TextView>(
                IdRes.tvTryAgain
            )
        val cardViewDownloads =
            findViewById<CardView>(
                IdRes.cvViewDownloads
            )
        practiceTopicText =
            findViewById<TextView>(
                IdRes.tvPracticeTopic
            )
        practiceTopicCard =
            findViewById<CardView>(
                IdRes.cvPracticeTopic
            )
        categoryText =
            findViewById<TextView>(
                IdRes.categoryText
            )
        topBarLayout =
            findViewById<ConstraintLayout>(
                IdRes.clTopBar
            )
        categoryImage =
            findViewById<ImageView>(
                IdRes.ivCatImage
            )
        // This list is replaced by a new one during the adapter setup below, and the adapter is
        // built on that second list.
        rvTopDocVideoData = ArrayList<TopCourseListModel>()
        if (rvTopDocVideo != null) {
            rvTopDocVideo!!.isNestedScrollingEnabled = false
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, rvTopDocVideo)
        }
        questionList = ArrayList<ForumPost>()
        questionAnswerList = ArrayList<ForumPost>()
        questionsRecyclerView = findViewById<RecyclerView>(IdRes.rvQuestions)
        emptyView = findViewById<View>(IdRes.emptyView)
        questionsRecyclerView.isNestedScrollingEnabled = false
        // The adapter holds questionList by reference, so the screen redraws by clearing or
        // filling that list and then notifying. forumId is passed once, at construction, which is
        // why onNewIntent builds a new adapter.
        questionAnswerAdapter = QuestionAnswerAdapter(
            this,
            questionList,
            forumId,
            this
        )
        // The quote from a tapped answer goes to showAnswerSheet with isUpdate false. Phone
        // verification is required first; unverified users get the verification prompt.
        questionAnswerAdapter.listener =
            object : QuestionAnswerAdapter.AnswerActionListener {
                override fun onAnswerSelected(quote: String) {
                    val userData = userCacheManager.getUserData()
                    if (userData != null && userData.isPhoneVerified()) {
                        showAnswerSheet(quote, false)
                    } else {
                        PhoneNumberPrompt.showVerificationDialog(
                            this@QuestionActivity,
                            "Please verify your number to post an image. Only Verified users can post answers."
                        )
                    }
                }
            }

        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, questionsRecyclerView)
        questionsRecyclerView.adapter = questionAnswerAdapter

        val nestedScrollView =
            findViewById<NestedScrollView>(IdRes.nestedScrollView)
        // In effect, the practice card is hidden while any part of the premium price layout is on
        // screen and at the very bottom, and shown otherwise. The bottom is reached when scrollY
        // equals the child height minus the viewport height, for example 3000 minus 1800 gives
        // 1200.
        nestedScrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, unusedScrollX: Int, scrollY: Int, unusedOldScrollX: Int, oldScrollY: Int) {
                val r = Rect()
                v.getHitRect(r)
                if (!questionText.isNullOrEmpty()) {
                    practiceTopicCard!!.visibility = View.VISIBLE
                }
                if (premiumPriceLayout!!.getLocalVisibleRect(r)) {
                    practiceTopicCard!!.visibility = View.GONE
                } else {
                    practiceTopicCard!!.visibility = View.VISIBLE
                }
                if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                    practiceTopicCard!!.visibility = View.GONE
                }
            }
        })
        // For a verified user this opens the sheet at once, and showAnswerSheet clears
        // openAnswerDialog before the post arrives. The own-answer lookup in loadForumPost
        // therefore runs only when this branch showed the verification prompt instead.
        if (openAnswerDialog) {
            val userData = userCacheManager.getUserData()
            if (userData != null && userData.isPhoneVerified()) {
                showAnswerSheet(questionText, false)
            } else {
                PhoneNumberPrompt.showVerificationDialog(
                    this@QuestionActivity,
                    "Please verify your number to post an image. Only Verified users can post answers."
                )
            }
        }
        val manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        // From API 33 the receiver is registered on the activity; earlier versions use
        // LocalBroadcastManager. onDestroy unregisters using the same version test, and the two
        // must stay in step, because each registration can only be removed through the path that
        // made it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.content.ContextCompat.registerReceiver(
                this,
                this.contentReceiver,
                IntentFilter("content_attached"),
                4
            )
        } else manager.registerReceiver(
            this.contentReceiver,
            IntentFilter("content_attached")
        )
        // Check daily question view limit for free users (max 40 per day)
        if (!isPaidUser && !shareQuestionDialog) {
            // Both dates pass through the MM/dd/yyyy format, so each parses to local midnight and
            // the difference is a whole number of days. A missing key defaults to today, which
            // gives 0. One day later the difference is 86,400,000 ms, which is not below
            // MILLIS_PER_DAY, so the other branch resets the count.
            questionsViewedCount = questionViewCountPreferences.getInt("questions_viewed", 0)
            val sdf: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            val currentDateStr = sdf.format(cal.time)
            val prefDate = questionViewCountPreferences
                .getString("questions_viewed_date", currentDateStr)
            try {
                val oldDate = sdf.parse(prefDate)
                val currentDate = sdf.parse(currentDateStr)
                val difference = currentDate!!.time - oldDate!!.time
                val MILLIS_PER_DAY = (24 * 3600 * 1000).toLong()
                val MAX_QUESTIONS_PER_DAY = 40
                val isSameDay = difference < MILLIS_PER_DAY
                if (isSameDay) {
                    if (questionsViewedCount < MAX_QUESTIONS_PER_DAY) {
                        // A difference of 0 writes today's date again. On the first run, when the
                        // key was missing, this is what stores it.
                        if (difference == 0L) {
                            questionViewCountPreferences
                                .edit()
                                .putString("questions_viewed_date", currentDateStr)
                                .apply()
                        }
                        loadInitialPost()
                    } else {
                        // At 40 or more views today, the limit panel replaces the content and no
                        // request is made. Learn more opens the payment screen and closes this
                        // one.
                        placeholderLayout!!.visibility = View.VISIBLE
                        limitLayout.visibility = View.VISIBLE
                        limitMessageText!!.setText(
                            StringRes.question_limit_message
                        )
                        limitText!!.setText(
                            StringRes.maximum_question_limit_reached
                        )
                        learnMoreText!!.setOnClickListener { v: View? ->

                            CommonUtil.Companion.logPaymentSource(
                                this,
                                "Question Screen limit popup"
                            )
                            val bundle = Bundle()
                            bundle.putString("catId", "0")
                            bundle.putString("catName", "0")
                            bundle.putString("courseId", "0")
                            bundle.putString("source", "Question limit popup")
                            bundle.putString(
                                "ad_text",
                                "Maximum question limit reached for the day"
                            )
                            val intent = Intent(
                                this,
                                PaymentBaseActivity::class.java
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        }
                    }
                } else {
                    // Only the in-memory count is reset here. The stored questions_viewed value is
                    // overwritten with 1 when the next non-empty response is counted.
                    questionsViewedCount = 0
                    questionViewCountPreferences
                        .edit()
                        .putString("questions_viewed_date", currentDateStr)
                        .apply()
                    loadInitialPost()
                }
            } catch (e: Exception) {
                // A parse failure still loads the post, so a corrupt stored date does not block
                // the screen.
                e.printStackTrace()
                loadInitialPost()
            }
        } else {
            loadInitialPost()
        }
        saveImageView!!.setOnClickListener(this)
        reportImageView.setOnClickListener(this)
        bufferView.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        textSubmitAnswer.setOnClickListener(this)
        imageSubmitAnswer.setOnClickListener(this)
        goToLearnImage.setOnClickListener(this)
        viewAllLayout!!.setOnClickListener(this)
        similarContentsCard!!.setOnClickListener(this)
        // Try again calls loadForumPost with an empty headline, so the placeholder shows the next
        // quote.
        tryAgainTextView.setOnClickListener(View.OnClickListener { v: View? ->
            loadForumPost(
                ""
            )
        })
        cardViewDownloads.setOnClickListener(View.OnClickListener { v: View? ->

            startActivity(
                Intent(
                    this,
                    OfflineContentActivity::class.java
                )
            )
        })
        // The same default preference file as safeManagedPreferences.
        userDefaultPreferences =
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        val firstCategoryId = userDefaultPreferences.getString("catId", "")
        val firstCategoryName = userDefaultPreferences.getString("catName", "")
        rvTopDocVideoData = ArrayList<TopCourseListModel>()
        rvTopDocVideoAdapter =
            SearchSubCourseAdapter2(rvTopDocVideoData, this)
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, rvTopDocVideo)
        rvTopDocVideo!!.adapter = rvTopDocVideoAdapter

        if (!isAlreadyExist) {
            // The share sheet appears only when ShareQuestionDialog is set and isAlreadyExist is
            // not. It uses 10 dp side and bottom margins, and the sheet container's background is
            // made transparent so that only the inflated layout's own background shows.
            if (shareQuestionDialog) {
                val view = LayoutInflater.from(
                    this
                ).inflate(
                    LayoutRes.dialog_question_share, null
                )
                val cancelTextView =
                    view.findViewById<TextView>(
                        IdRes.tvCancel
                    )
                val shareTextView =
                    view.findViewById<TextView>(
                        IdRes.tvShare
                    )
                val titleTextView =
                    view.findViewById<TextView>(
                        IdRes.tvDialogTitle
                    )
                val messageTextView =
                    view.findViewById<TextView>(
                        IdRes.tvMessage
                    )
                titleTextView.setText(StringRes.question_live)
                messageTextView.setText(StringRes.share_quick)
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val size = AppUtils.dpToPixels(this, 10)
                layoutParams.setMarginStart(size)
                layoutParams.setMarginEnd(size)
                layoutParams.setMargins(size, 0, size, size)
                shareBottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(
                    this
                )
                shareBottomSheet!!.setContentView(view, layoutParams)
                shareBottomSheet!!.setCancelable(true)
                shareBottomSheet!!.setCanceledOnTouchOutside(true)
                (view.parent as View).setBackgroundColor(
                    resources.getColor(
                        android.R.color.transparent
                    )
                )
                cancelTextView.setOnClickListener(QuestionDismissListener(this))
                shareTextView.setOnClickListener(SharePopupClickListener(this))
                try {
                    // Showing is skipped while the activity is finishing or destroyed, and any
                    // exception from show is printed.
                    if (!isFinishing && !isDestroyed) shareBottomSheet!!.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val configValue = AppConstants.configValue
        val prefEditor = safeManagedPreferences.edit()
        // Counts every creation of this screen in special_offer_iteration_question.
        prefEditor.putInt("special_offer_iteration_question", safeManagedPreferences.getInt("special_offer_iteration_question", 0) + 1)
        prefEditor.apply()
        // The popup check runs 2000 ms later. By then the first onResume may have shown the blur,
        // in which case no popup appears.
        if (!AppConstants.offerPopupShown) {
            val handler1 = Handler(mainLooper)
            handler1.postDelayed(Runnable {
                if (viewBlur.visibility == View.GONE) CommonUtil.Companion.showSpecialOfferPopup(
                    this,
                    3
                )
            }, 2000)
        }
        // Related content is requested on a new thread and its result observed on the main thread,
        // where QuestionObserver handles it. The token parameter comes from getUserName. The
        // category id and name come from the default preferences and are empty when unset.
        val paramBuilder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
        val userCache = UserCacheManager.factory.getInstance(activityInstance)
        paramBuilder.add(userCache.getUserName(), "token")
        paramBuilder.add(
            safeManagedPreferences.getString("catId", ""), "catId"
        )
        paramBuilder.add(
            safeManagedPreferences.getString("catName", ""), "catName"
        )

        val params = CommonParams(paramBuilder)
        RestClient.getRxApiService().relatedContentDataQuestionPage(params.toMap()).subscribeOn(
            io.reactivex.rxjava3.schedulers.Schedulers.newThread()
        )
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(QuestionObserver(this, 0))

        // Stores the launch count read earlier plus one.
        userDefaultPreferences.edit().putInt("questionActivityCount", count + 1).apply()

        practiceTopicCard!!.setOnClickListener(PracticeButtonListener(this))

        // Free users who tap the top bar go to the payment screen and paid users to the category
        // course list. Both paths pass categoryId and examName, which stay null until the post has
        // loaded.
        topBarLayout!!.setOnClickListener({ view: View? ->
            if (!isPaidUser) {
                val bundle = Bundle()
                bundle.putString("catId", categoryId)
                bundle.putString("catName", examName)
                bundle.putString("courseId", "0")
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putString("catId", categoryId)
                bundle.putString("catName", examName)
                analytics.logEvent("Question_title_click", null)
                startActivity(
                    Intent(
                        this,
                        CategoryCourseActivity::class.java
                    ).putExtras(bundle)
                )
            }
        })

        // Paid users get the bookmark icon and no price banner. Free users see a monthly price
        // built from per_month_cost and total_emoney_currency; with the defaults it reads " ₹99
        // per month".
        if (isPaidUser) {
            saveImageView!!.visibility = View.VISIBLE
            premiumPriceLayout!!.visibility = View.GONE
        } else {
            premiumPriceLayout!!.visibility = View.VISIBLE
            val monthlyPrice =
                userDefaultPreferences
                    .getString("per_month_cost", "99")
            val currency =
                userDefaultPreferences
                    .getString("total_emoney_currency", "₹")
            monthlyPriceText!!.text =
                StringBuilder().append(" ").append(currency).append("").append(monthlyPrice).append(" per month").toString()

            // The plans screen opens only with a network connection. Otherwise the no-internet
            // dialog is shown and nothing else happens.
            premiumPriceLayout!!.setOnClickListener({ v: View? ->

                if (!com.valmerix.util.CommonUtil.Companion.isNetworkAvailable(this)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(this)
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putString("catId", categoryId)
                bundle.putString("catName", examName)
                bundle.putString("courseId", "0")
                val intent = Intent(
                    this,
                    PaymentBaseActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
                analytics.logEvent("QuestionScr_btm_infinity_viewplans_click", null)
            })
        }

        // Nothing happens when the picker returns no uri or when the uri's path cannot be
        // resolved.
        imagePickerLauncher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            // The picked image is read from its path and compressed before upload.
            if (uri != null) com.valmerix.util.UriPathResolver.getPath(this, uri)?.let { compressImages(File(it)) }
        }
    }

    /**
     * Loads the post with an empty headline, so the placeholder shows a quote while it waits.
     */
    fun loadInitialPost() {
        loadForumPost("")
    }

    /**
     * Dismisses both dialogs before the window goes away, then removes the content receiver
     * through the same path that registered it.
     */
    override fun onDestroy() {
        if (answerDialog != null) answerDialog!!.dismiss()
        if (shareBottomSheet != null) shareBottomSheet!!.dismiss()
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The receiver is registered on the context from API 33 on, locally before that
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(this.contentReceiver)
        } else {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(
                    this.contentReceiver
                )
        }
        super.onDestroy()
    }

    /**
     * Requests the post for forumId, along with sourceUrl, and treats element 0 of the reply as
     * the question and the rest as answers. The placeholder and spinner appear only while nothing
     * is listed, so a reload keeps the current content on screen. A non-empty headline replaces
     * the quote in the placeholder.
     */
    fun loadForumPost(headline: String?) {
        placeholderAdded = false
        if (questionList.size == 0) {
            placeholderLayout!!.visibility = View.VISIBLE
            placeholderText!!.text =
                if (TextUtils.isEmpty(headline)) CommonUtil.Companion.getNextQuote(this)
                else headline
            progressWheel!!.spin()
            progressWheel!!.visibility = View.VISIBLE
            noInternetLayout.visibility = View.GONE
        }
        val paramCommonBuilder = CommonParams.Builder()
        paramCommonBuilder.put(userCacheManager.getToken(), "token"); paramCommonBuilder.put("YOUR_API_KEY", "apiKey")
        paramCommonBuilder.add(forumId, "RootPostId")
        paramCommonBuilder.put(sourceUrl, "sourceUrl")
        val params = com.valmerix.retrofit2.CommonParams(paramCommonBuilder)
        val apiInterface = com.valmerix.retrofit2.RestClient.getApiClient()
        val forumPostCall = apiInterface.getForumPostDetails(params.toMap())
        forumPostCall.enqueue(object :
            ResponseResolver<ArrayList<ForumPost>>(
                this,
                "GetForumPostDetails",
                params.toString()
            ) {
            // Errors only matter while nothing is cached. With retryAttempts at 1, the request
            // repeats once with a waiting message and the counter becomes 2. At 2, the spinner
            // stops and either the no-internet layout or the server's error message is shown. When
            // content is already cached, the spinner and placeholder are simply hidden.
            override fun onError(error: APIError?) {
                if (questionAnswerList.size == 0) {
                    if (retryAttempts < 2) {
                        // The retry is posted to the UI thread because loadForumPost changes
                        // views.
                        activityInstance.runOnUiThread(Runnable {
                            retryAttempts++
                            loadForumPost("This is taking a bit longer, please wait...")
                        })
                    } else if (retryAttempts == 2) {
                        progressWheel!!.stopSpinning()
                        progressWheel!!.visibility = View.GONE
                        placeholderLayout!!.visibility = View.VISIBLE
                        if (error!!.isNoInternet()) {
                            noInternetLayout.visibility = View.VISIBLE
                        } else {
                            placeholderText!!.text = error.getErrorMessage()
                            noInternetLayout.visibility = View.GONE
                        }
                    }
                } else {
                    progressWheel!!.visibility = View.GONE
                    progressWheel!!.stopSpinning()
                    placeholderLayout!!.visibility = View.GONE
                }
            }

            // Runs for every reply, including an empty list, and always stops the spinner first. A
            // non-empty reply refreshes the header, bookmark and category views before the
            // unchanged-content check.
            override fun success(response: ArrayList<ForumPost>) {
                // Number of rows the adapter shows at first. It stays 5 unless the list has 5 or
                // fewer entries.
                var answers = 5
                val responseSize: Int = response.size
                progressWheel!!.stopSpinning()
                progressWheel!!.visibility = View.GONE
                if (response.size != 0) {
                    val mainQuestion = response.get(0)
                    // Track question view for free users
                    if (!isPaidUser && !shareQuestionDialog) {
                        // Counted once per non-empty response, so reloading or retrying the same
                        // question also adds one.
                        questionsViewedCount++
                        questionViewCountPreferences
                            .edit()
                            .putInt("questions_viewed", questionsViewedCount)
                            .apply()
                    }

                    // Both lists are serialised with Gson and compared ignoring case. When they
                    // match, the list, the cache and the answer controls are left as they are.
                    val gson = Gson()
                    val responseJson = gson.toJson(response)
                    val existingAnswersJson = gson.toJson(
                        questionAnswerList
                    )
                    val authorName = mainQuestion.getUserName()
                    // With an author name, the title reads the name, an apostrophe s and the
                    // discuss string. Without one, the title keeps its previous text.
                    if (!TextUtils.isEmpty(
                            authorName
                        )
                    ) contentTitleText.text =
                        String.format(
                            "%s's " + getString(
                                StringRes.discuss
                            ),
                            authorName
                        )
                    // questionText is filled from the first response only while it is empty, so
                    // later reloads keep the first text; onNewIntent empties it.
                    val questionHtml: String?
                    if (TextUtils.isEmpty(questionText)) {
                        questionHtml = mainQuestion.getMessage()
                        questionText = questionHtml

                        val questionPreview =
                            com.valmerix.util.CommonUtil.fromHtmlCompat(
                                questionText
                            ).toString()
                        if (questionPreview.length > 15) questionPreview.substring(
                            0,
                            15
                        )
                    }
                    // A status of 1 means saved. Any other value shows the unsaved icon and clears
                    // isSaved.
                    if (response.get(0).getSavedStatus() == 1) {
                        isSaved = true
                        saveImageView!!.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(
                                activityInstance,
                                DrawableIds.ic_doubt_saved
                            )
                        )
                    } else {
                        isSaved = false
                        saveImageView!!.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(
                                activityInstance, DrawableIds.ic_doubt_save
                            )
                        )
                    }
                    topicId = mainQuestion.getTopicId()
                    categoryId = mainQuestion.getCatId()
                    // A null category name becomes empty, so the label then reads " Exam".
                    examName = if (mainQuestion.getCatName() != null) mainQuestion.getCatName() else ""

                    categoryText!!.text = "$examName Exam"
                    // When the category image url is non-empty, Picasso loads it into the top bar
                    // image; otherwise that view is hidden.
                    if (!mainQuestion.getCatImage().isEmpty()) {
                        categoryImage!!.visibility = View.VISIBLE
                        com.squareup.picasso.Picasso.get().load(
                            mainQuestion.getCatImage()
                        )
                            .into(
                                categoryImage,
                                null
                            )
                    } else categoryImage!!.visibility = View.GONE
                    topBarLayout!!.visibility = View.VISIBLE
                    // Topic id "0" means the card links to the category's courses and shows the
                    // category image as its left icon. Names over 10 characters get the shorter
                    // label, so a 12-letter name gives "<name> Courses" and a 4-letter one
                    // "Explore <name> Courses". Any other topic shows "Practice this topic" with
                    // the target icon.
                    if (Objects.equals(
                            mainQuestion.getTopicId(),
                            "0"
                        )
                    ) {
                        if (examName!!.length > 10) practiceTopicText!!.text =
                            "$examName Courses"
                        else practiceTopicText!!.text = "Explore $examName Courses"

                        val target: com.squareup.picasso.Target = object : com.squareup.picasso.Target {
                            override fun onBitmapFailed(e: Exception?, errorDrawable: android.graphics.drawable.Drawable?) {}
                            override fun onBitmapLoaded(bitmap: Bitmap, from: com.squareup.picasso.Picasso.LoadedFrom?) {
                                // The bitmap is scaled, without filtering, to a square of
                                // twentyTwo_dp pixels before it is set as the start drawable.
                                val resizedBitmap =
                                    Bitmap.createScaledBitmap(
                                        bitmap, resources.getDimensionPixelSize(
                                            DimenRes.twentyTwo_dp
                                        ),
                                        resources.getDimensionPixelSize(
                                            DimenRes.twentyTwo_dp
                                        ), false
                                    )
                                val drawable =
                                    BitmapDrawable(resources, resizedBitmap)
                                practiceTopicText!!.setCompoundDrawablesWithIntrinsicBounds(
                                    drawable, null, null, null
                                )
                            }
                            override fun onPrepareLoad(placeHolderDrawable: android.graphics.drawable.Drawable?) {}
                        }
                        if (mainQuestion.getCatImage() != null) if (!mainQuestion.getCatImage()
                                .isEmpty()
                        ) com.squareup.picasso.Picasso.get().load(
                            mainQuestion.getCatImage()
                        )
                            .into(target)
                    } else {
                        practiceTopicText!!.text = "Practice this topic"
                        practiceTopicText!!.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                DrawableIds.ic_white_target
                            ), null, null, null
                        )
                    }
                    if (!responseJson.equals(existingAnswersJson, ignoreCase = true)) {
                        if (response.size == 1) {
                            // A size of 1 means the question has no answers yet.
                            if (!unansweredViewLogged) {
                                unansweredViewLogged = true
                                analytics.logEvent("QuesScr_Unanswered_ques_view", null)
                            }
                        } else if (response.size > 1) {
                            if (!answeredViewLogged) {
                                answeredViewLogged = true
                                analytics.logEvent("QuesScr_Answered_ques_view", null)
                            }
                        }
                        // The list is emptied and the adapter told to draw nothing before the new
                        // rows are added below.
                        questionList.clear()
                        questionAnswerAdapter.itemCount = 0
                        questionAnswerAdapter.notifyDataSetChanged()

                        // Caches the post for offline use, keeping at most about 20 questions
                        Handler().post({
                            // The posted block runs after the rest of this callback, so by then
                            // questionList already holds the new rows. The row stores forumId and
                            // the full response JSON.
                            val currentPostId = forumId
                            val responseJsonString =
                                gson.toJson(response)
                            val contentValues = ContentValues()
                            contentValues.put("post_id", currentPostId)
                            contentValues.put(
                                "post_data",
                                responseJsonString
                            )
                            // If nothing has been cached yet for this screen, a row is inserted.
                            // Otherwise the existing row for forumId is updated.
                            if (questionAnswerList.size == 0) {
                                val db = ContentPageDbHelper(activityInstance).readableDatabase
                                try {
                                    var maxColumnId = 0
                                    var minColumnId = 0
                                    var insertedUri: Uri?
                                    val queryCursor =
                                        db.rawQuery(
                                            "SELECT MAX(_id) AS _id FROM offline_question_list",
                                            null
                                        )
                                    val minQueryCursor =
                                        db.rawQuery(
                                            "SELECT MIN(_id) AS _id FROM offline_question_list",
                                            null
                                        )
                                    if (queryCursor != null) {
                                        queryCursor.moveToFirst()
                                        maxColumnId = queryCursor.getInt(0)
                                        queryCursor.close()
                                    }
                                    if (minQueryCursor != null) {
                                        minQueryCursor.moveToFirst()
                                        minColumnId = minQueryCursor.getInt(0)
                                        minQueryCursor.close()
                                    }
                                    // The span between the highest and lowest _id stands for the
                                    // history size. Below 20, a row is inserted. At exactly 20,
                                    // the row with the lowest _id is deleted first, so ids 5 to 25
                                    // lose row 5. Above 20, nothing is written and
                                    // questionAnswerList stays empty.
                                    val activeQuestionsHistory = maxColumnId - minColumnId

                                    if (activeQuestionsHistory < 20) {
                                        insertedUri =
                                            contentResolver.insert(
                                                ContentPageContract.QuestionsOffline.contentUri,
                                                contentValues
                                            )
                                        insertedUri?.toString()
                                        // Filling questionAnswerList here makes later reloads
                                        // update this row and lets the JSON comparison skip
                                        // unchanged replies.
                                        questionAnswerList.addAll(
                                            response
                                        )
                                    } else if (activeQuestionsHistory == 20) {
                                        val baseUri =
                                            ContentPageContract.QuestionsOffline.contentUri
                                        contentResolver.delete(
                                            baseUri,
                                            "_id=?",
                                            arrayOf(minColumnId.toString())
                                        )
                                        insertedUri = contentResolver.insert(
                                            baseUri,
                                            contentValues
                                        )
                                        insertedUri?.toString()
                                        questionAnswerList.addAll(
                                            response
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Any database error is rethrown unchecked, and the finally
                                    // block still closes the database.
                                    throw RuntimeException(e)
                                } finally {
                                    db.close()
                                }
                            } else {
                                // Updates the cached row addressed by the content uri with the
                                // post id appended, passing the same id as the selection argument.
                                contentResolver.update(
                                    Uri.withAppendedPath(
                                        ContentPageContract.QuestionsOffline.contentUri,
                                        currentPostId.toString()
                                    ),
                                    contentValues,
                                    "post_id",
                                    arrayOf<String?>(currentPostId.toString())
                                )
                            }
                        })
                        response.removeAt(0)
                        response.add(0, mainQuestion)
                        // Only while openAnswerDialog is set, this finds the first answer whose
                        // userId equals the current user's and whose post type is 3. It closes the
                        // answer panel through the cancel button, then edits a plain-text answer
                        // in the local dialog or fetches details for one containing
                        // forumsepratorstart. It does nothing for an image answer without that
                        // marker or for an empty message. The loop stops at the first match.
                        var i = 0
                        while (i < response.size) {
                            val answer = response.get(i)
                            if (openAnswerDialog && !TextUtils.isEmpty(
                                    answer.getUserId()
                                ) &&
                                answer.getUserId() ==
                                userCacheManager.getUserId().toString()
                            ) {
                                if (answer.getPostType() == 3) {
                                    answerFound = true
                                    selectedForumPost =
                                        answer
                                    if (openAnswerDialog) {
                                        cancelButton.performClick()
                                        if (TextUtils.isEmpty(
                                                answer.getMessage()
                                            ) ||
                                            !answer.getMessage().contains(
                                                "forumsepratorstart"
                                            )
                                        ) {
                                            if (!TextUtils.isEmpty(
                                                    answer.getMessage()
                                                ) &&
                                                !answer.getMessage().contains("<img")
                                            ) showEditAnswerDialog(
                                                this@QuestionActivity,
                                                answer
                                            )
                                        } else updateForumDetails(
                                            this@QuestionActivity,
                                            answer
                                        )
                                    }
                                    break
                                }
                            }
                            i++
                        }
                        // Once the user's own answer is known, the add-answer row is hidden. For
                        // an empty answer, a text answer or one with the marker, the edit button
                        // stays hidden while its listener takes the same dialog-or-details path as
                        // above. An answer with images and no marker hides the whole answer layout
                        // instead.
                        if (answerFound) {
                            addAnswerLayout!!.visibility = View.GONE
                            if (TextUtils.isEmpty(
                                    selectedForumPost!!.getMessage()
                                ) ||
                                !selectedForumPost!!.getMessage()
                                    .contains("<img") ||
                                selectedForumPost!!.getMessage()
                                    .contains("forumsepratorstart")
                            ) {
                                editAnswerBtn!!.visibility = View.GONE
                                editAnswerBtn!!.setOnClickListener(
                                    View.OnClickListener { v: View? ->

                                        if (selectedForumPost != null) {
                                            if (TextUtils.isEmpty(
                                                    selectedForumPost!!.getMessage()
                                                ) ||
                                                !selectedForumPost!!.getMessage()
                                                    .contains(
                                                        "forumsepratorstart"
                                                    )
                                            ) showEditAnswerDialog(
                                                this@QuestionActivity,
                                                selectedForumPost!!
                                            )
                                            else updateForumDetails(
                                                this@QuestionActivity,
                                                selectedForumPost!!
                                            )
                                        }
                                    })
                            } else answerLayout.visibility = View.GONE
                        } else {
                            // With no own answer found, both the add row and the edit button are
                            // hidden as well.
                            addAnswerLayout!!.visibility = View.GONE
                            editAnswerBtn!!.visibility = View.GONE
                        }
                        placeholderLayout!!.visibility = View.GONE
                        if (!placeholderAdded && !isSubscribed) {
                            val infinityPlaceholder = ForumPost()
                            infinityPlaceholder.setPostId("-1")
                            infinityPlaceholder.setPostType(5)
                            placeholderAdded = true
                        }
                        questionList.addAll(response)
                        // Up to 5 rows are all shown. Above that, 5 are shown and the view-all row
                        // names the rest: with 8 rows the label is the view string, then 3, then
                        // the more-answers string.
                        if (questionList.size <= 5) {
                            answers = questionList.size
                            viewAllLayout!!.visibility = View.GONE
                        } else {
                            viewAllText!!.text = (getString(
                                StringRes.view
                            ) + " " + (questionList.size - 5)
                                    + " " + getString(
                                StringRes.more_answers
                            ))
                            viewAllLayout!!.visibility = View.VISIBLE
                        }
                        // The adapter shows only itemCount items. cvViewAll later raises this
                        // to the full size.
                        questionAnswerAdapter.itemCount = answers
                        questionAnswerAdapter.notifyDataSetChanged()
                    }
                } else {
                    // An empty response gets the same single retry. At 2, the question-removed
                    // message is shown and the counter goes back to 0, so a later empty response
                    // would retry twice before giving up.
                    if (retryAttempts < 2) {
                        activityInstance.runOnUiThread(Runnable {
                            retryAttempts++
                            loadForumPost("This is taking a bit longer, please wait...")
                        })
                    } else if (retryAttempts == 2) {
                        placeholderLayout!!.visibility = View.VISIBLE
                        placeholderText!!.text = getString(
                            StringRes.question_removed
                        )
                        retryAttempts = 0
                    }
                }
            }
        })
    }

    /**
     * With the sliding panel closed, back asks for confirmation when the answer field has
     * non-blank text, and otherwise finishes with result 1578. Confirming the dialog finishes
     * without setting that result. With the panel anchored or expanded, back only hides it.
     */
    override fun onBackPressed() {
        if (slidingUpPanelLayout.panelState !== SlidingUpPanelLayout.PanelState.ANCHORED && slidingUpPanelLayout.panelState !== SlidingUpPanelLayout.PanelState.EXPANDED) if (!TextUtils.isEmpty(
                answerInput!!.text.toString().trim { it <= ' ' })
        ) CommonDialog2(
            this
        )
            .show(
                null, "Do you want to exit without posting your answer?", "Yes", "No", false
                , object :
                    CommonDialog2.DialogListener {
                    override fun onNegativeClick() {
                    }

                    override fun onPositiveClick() {
                        finish()
                    }
                }
            ) else {
            setResult(1578)
            finish()
        }
        else slidingUpPanelLayout.panelState =
            SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * The single file is scaled to fit within 1000 by 1000 at quality 65. ImagePickCallback
     * receives the outcome while the progress loader shows.
     */
    fun compressImages(file: File) {
        LoadingDialog.show(this)
        val imageCompressor =
            ImageCompressor(this)
        imageCompressor.maxHeight = 1000.0f
        imageCompressor.maxWidth = 1000.0f
        imageCompressor.quality = 65
        // The compressor's file list is cleared first, so each call compresses only the file
        // passed in.
        val files = imageCompressor.files
        files.clear()
        files.add(file)
        imageCompressor.listener = ImagePickCallback(this)
        // With the file just added and the listener just set, this reaches the CompressTask
        // branch. ImagePickCallback receives the compressed result or the error.
        if (files.size > 0 && imageCompressor.listener != null) {
            if (files.size == 0) {
                imageCompressor.listener!!.onError("No files added")
            } else {
                val task = imageCompressor.CompressTask()
                val fileArray = files.toTypedArray()
                task.execute(*Arrays.copyOf(fileArray, fileArray.size))
            }
        }
    }

    /**
     * Handles every clickable view on the screen. The id tests are separate ifs, and each runs
     * only the block for its own id.
     */
    override fun onClick(v: View) {
        // Opens the home screen on tab 0 and closes this one. The reorder flag is added only when
        // REORDER_TASKS is granted, and the MaxLimit_popup_cancel event is logged after finish.
        if (v.id == IdRes.ivGoToLearnTab) {
            val intent = Intent(this@QuestionActivity, HomeActivity::class.java)
            intent.putExtra("tab_index", 0) // LEARN tab
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this@QuestionActivity,
                    android.Manifest.permission.REORDER_TASKS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            startActivity(intent)
            finish()
            val bundle = Bundle()
            bundle.putString("Activity", "QuestionActivity")
            analytics.logEvent("MaxLimit_popup_cancel", bundle)
        }
        // The keyboard is hidden 350 ms after the panel is told to hide.
        if (v.id == IdRes.ivCancel) {
            slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            slidingUpPanelLayout.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) imm.hideSoftInputFromWindow(slidingUpPanelLayout.windowToken, 0)
            }, 350)
        }
        // Follows the same rules as onBackPressed, except that a plain exit does not set a result.
        if (v.id == IdRes.ivBackButton) {
            if (slidingUpPanelLayout.panelState !== SlidingUpPanelLayout.PanelState.ANCHORED && slidingUpPanelLayout.panelState !== SlidingUpPanelLayout.PanelState.EXPANDED) {
                if (!TextUtils.isEmpty(answerInput!!.text.toString().trim { it <= ' ' })) CommonDialog2(
                    this
                )
                    .show(
                        null,
                        "Do you want to exit without posting your answer?",
                        "Yes",
                        "No",
                        false,
                        object :
                            CommonDialog2.DialogListener {
                            override fun onNegativeClick() {}
                            override fun onPositiveClick() {
                                finish()
                            }
                        }
                    ) else finish()
            } else slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
        // The menu acts on element 0, the question, and with an empty list the tap does nothing.
        // Delete is offered only when the question's user id matches the current user, ignoring
        // case.
        if (v.id == IdRes.ivReport) {
            if (questionList.size == 0) {
                return
            }
            val forumPostToEdit = questionList.get(0)
            val popup = androidx.appcompat.widget.PopupMenu(this, v)
            val menuInflater = popup.menuInflater
            menuInflater.inflate(
                MenuRes.menu_report,
                popup.menu
            )
            popup.setOnMenuItemClickListener(
                object :
                    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // Delete sends RootPostId and PostId and is skipped when the post has no
                        // id. DeleteQuestionResolver handles the reply.
                        if (item.itemId == IdRes.action_delete) {
                            if (TextUtils.isEmpty(
                                    forumPostToEdit.getPostId()
                                )
                            ) return true
                            val paramBuilder = CommonParams.Builder()
                            paramBuilder.put(userCacheManager.getToken(), "token"); paramBuilder.put("YOUR_API_KEY", "apiKey")
                            paramBuilder.add(forumPostToEdit.getRootPostId(), "RootPostId")
                            paramBuilder.add(forumPostToEdit.getPostId(), "PostId")
                            val params = CommonParams(paramBuilder)
                            val rest = RestClient.getApiService().deleteForumPost(
                                params.toMap()
                            )
                            rest.enqueue(
                                DeleteQuestionResolver(
                                    this@QuestionActivity,
                                    this@QuestionActivity,
                                    params.toString()
                                )
                            )
                            return true
                        } else if (item.itemId == IdRes.action_shareDoubt) {
                            // Logs an answered or unanswered share by list size, then asks for a
                            // share link for the question with isAnswer false.
                            if (questionList.size != 1) analytics.logEvent(
                                "QuesScr_Answered_share_topright", null
                            )
                            else analytics.logEvent("QuesScr_Unanswered_share_topright", null)
                            com.valmerix.util.CommonUtil.Companion.logShareSource(
                                this@QuestionActivity,
                                "Question Screen Top"
                            )
                            shareForumPost(this@QuestionActivity, false)
                            return true
                        } else if (item.itemId == IdRes.action_report) {
                            // Report opens the report demo while demo_report in show_demo is
                            // false, and the report dialog otherwise, both for forumId.
                            if (questionList.size == 1) analytics.logEvent(
                                "QuesScr_Unanswered_report_ques", null
                            )
                            else analytics.logEvent("QuesScr_Answered_report_ques", null)
                            val demoBottomPrefs =
                                this@QuestionActivity
                                    .getSharedPreferences(
                                        "show_demo",
                                        MODE_PRIVATE
                                    )
                            val demoReportPref =
                                demoBottomPrefs.getBoolean(
                                    "demo_report", false
                                )
                            if (!demoReportPref) com.valmerix.util.CommonUtil.Companion.showReportDemo(
                                this@QuestionActivity,
                                true, forumId
                            ) else com.valmerix.util.CommonUtil.Companion.showReportDialog(
                                this@QuestionActivity,
                                true, forumId
                            )
                            return true
                        }
                        return false
                    }
                })
            if (forumPostToEdit.getUserId().equals(userCacheManager.getUserId().toString(), ignoreCase = true))
                popup.menu.findItem(IdRes.action_delete).setVisible(true)
            else popup.menu.findItem(IdRes.action_delete).setVisible(false)
            popup.show()
        }
        // Taps less than 1000 ms after the last accepted one are dropped, so a tap at 1500 ms
        // after one at 900 ms is ignored. isSaved chooses between removing and adding forumId with
        // Type "5". The removal request takes its token from getUserName.
        if (v.id == IdRes.ivSave) {
            analytics.logEvent("QuesScr_bookmark_click", null)
            val lastClickTimeMillis = System.currentTimeMillis()
            if (lastClickTimeMillis - lastSaveClickTime > 1000) {
                lastSaveClickTime = lastClickTimeMillis
                if (isSaved) {
                    val paramBuilder = CommonParams.Builder()
                    val userCache = UserCacheManager.factory.getInstance(this)
                    paramBuilder.add(userCache.getUserName(), "token")
                    paramBuilder.add("YOUR_API_KEY", "apiKey")
                    paramBuilder.add(forumId, "ContentId")
                    paramBuilder.add("5", "Type")
                    val params = CommonParams(paramBuilder)
                    val rest = RestClient.getApiService().removeFromSavedList(
                        params.toMap()
                    )
                    rest.enqueue(
                        RemoveSavedResolver(
                            this,
                            this,
                            params.toString()
                        )
                    )
                } else {
                    val paramBuilder = CommonParams.Builder()
                    paramBuilder.put(userCacheManager.getToken(), "token"); paramBuilder.put("YOUR_API_KEY", "apiKey")
                    paramBuilder.add(forumId, "ContentId")
                    paramBuilder.add("5", "Type")
                    val params = CommonParams(paramBuilder)
                    val rest = RestClient.getApiService().addToSavedList(
                        params.toMap()
                    )
                    rest.enqueue(
                        SaveQuestionResolver(
                            this,
                            this,
                            params.toString()
                        )
                    )
                }
            }
        }
        // Opens the answer sheet for verified users. The first time ever, it also shows the answer
        // tip, recorded under asner_this_question.
        if (v.id == IdRes.btnSubmitAnswer || v.id == IdRes.tvSubmitAnswer) {
            if (questionList.size == 1) analytics.logEvent("QuesScr_Unanswered_type_answer_bottom", null)
            else analytics.logEvent("QuesScr_Answered_type_answer_bottom", null)

            val userData = userCacheManager.getUserData()
            if (userData != null && userData.isPhoneVerified()) {
                showAnswerSheet(questionText, false)
                if (!userDefaultPreferences.getBoolean("asner_this_question", false)) {
                    userDefaultPreferences.edit().putBoolean("asner_this_question", true).apply()
                    com.valmerix.util.CommonUtil.Companion.showFirstAnswerTip(activityInstance)
                }
            } else PhoneNumberPrompt.showVerificationDialog(
                this@QuestionActivity,
                "Please verify your number to post an image. Only Verified users can post answers."
            )
        }
        // Tapping the buffer area focuses the answer field and asks for the keyboard.
        if (v.id == IdRes.buffer) {
            answerInput!!.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) imm.showSoftInput(answerInput, InputMethodManager.SHOW_IMPLICIT)
        }
        // Raises the adapter count from 5 to the full list size, so every answer shows.
        if (v.id == IdRes.cvViewAll) {
            viewAllLayout!!.visibility = View.GONE
            questionAnswerAdapter.itemCount = questionList.size
            questionAnswerAdapter.notifyDataSetChanged()
        }
        // Logs the tap and hides the similar-contents card.
        if (v.id == IdRes.cvViewSimilarContents) {
            analytics.logEvent("QuesScr_similar_doubt_click", null)
            similarContentsCard!!.visibility = View.GONE
            val questionHtml = questionText
            val questionPreview =
                com.valmerix.util.CommonUtil.fromHtmlCompat(
                    questionHtml
                ).toString()
            if (questionPreview.length > 15) questionPreview.substring(0, 15)
        }
    }

    lateinit var limitLayout: LinearLayout
    lateinit var answerLayout: LinearLayout

    /**
     * Launches the photo picker restricted to images. imagePickerLauncher must already be
     * registered, which onCreate does, or the non-null assertion throws.
     */
    fun pickImages() {
        val launcher = imagePickerLauncher
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU || sdkInt >= Build.VERSION_CODES.R && android.os.ext.SdkExtensions.getExtensionVersion(30) >= 2) {
            MediaStore.getPickImagesMaxLimit()
        }
        val mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
        val request = androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
        launcher!!.launch(request)
    }

    /**
     * Hides the tapped slot, drops entry index from both buffers, rebuilds them and redraws the
     * thumbnails from what is left, so the remaining images shift toward slot one. For example,
     * tags for a and b split into two parts; removing 0 leaves the tag for b, imageUrls becomes
     * "b," and the first slot shows b while the second is hidden.
     */
    fun removeImage(buffer: StringBuffer, index: Int) {
        if (index == 0) {
            bottomSheetBinding.rlSelectedOne.visibility = View.GONE
        }
        if (index == 1) {
            bottomSheetBinding.rlSelectedTwo.visibility = View.GONE
        }
        if (index == 2) {
            bottomSheetBinding.rlSelectedThree.visibility = View.GONE
        }
        // Pattern.split drops trailing empty strings, so a buffer ending in a comma yields no
        // empty last part.
        val parts = Pattern.compile(",").split(buffer.toString())
        val urlParts = Pattern.compile(",").split(imageUrls.toString())
        val partList = ArrayList(Arrays.asList(*parts))
        val urlList = ArrayList(Arrays.asList(*urlParts))
        if (index >= 0 && index < partList.size) {
            partList.removeAt(index)
            urlList.removeAt(index)
        }
        buffer.setLength(0)
        imageUrls.setLength(0)
        // Rebuilds the remaining image tags and their source urls
        val pattern = Pattern.compile("<img\\s+src=[\"']([^\"']+)[\"']")
        // Blank parts are skipped. Each kept tag is appended, and its src value, when the pattern
        // finds one, is added to imageUrls with a trailing comma.
        for (i in 0 until partList.size) {
            val part = partList[i]
            if (!part.trim().isEmpty()) {
                buffer.append(part)
                val matcher = pattern.matcher(part)
                if (matcher.find()) {
                    val imageUrl = matcher.group(1)
                    imageUrls.append("$imageUrl,")
                    println("Extracted URL: $imageUrl")
                }
                if (i < partList.size - 1) {
                    buffer.append(",")
                }
            }
        }
        // With no images left, imageUrls is empty and split returns one empty string, so the size
        // 1 branch runs and hides the first slot too. Sizes 2 and 3 load their thumbnails with
        // Glide, centre cropped.
        val urls = Pattern.compile(",").split(imageUrls.toString())
        try {
            runOnUiThread {
                if (urls.size == 0) {
                    bottomSheetBinding.rlSelectedThree.visibility = View.GONE
                    bottomSheetBinding.rlSelectedTwo.visibility = View.GONE
                    bottomSheetBinding.rlSelectedOne.visibility = View.GONE
                }
                if (urls.size == 1) {
                    bottomSheetBinding.rlSelectedThree.visibility = View.GONE
                    bottomSheetBinding.rlSelectedTwo.visibility = View.GONE
                    if (!urls[0].trim().isEmpty()) {
                        bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
                        com.bumptech.glide.Glide.with(this).asBitmap()
                            .load(Uri.parse(urls[0].trim())).centerCrop().into(bottomSheetBinding.ivSelectedOne)
                    } else {
                        bottomSheetBinding.rlSelectedOne.visibility = View.GONE
                    }
                }
                if (urls.size == 2) {
                    bottomSheetBinding.rlSelectedThree.visibility = View.GONE
                    bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(Uri.parse(urls[0].trim())).centerCrop().into(bottomSheetBinding.ivSelectedOne)
                    bottomSheetBinding.rlSelectedTwo.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(Uri.parse(urls[1].trim())).centerCrop().into(bottomSheetBinding.ivSelectedTwo)
                }
                if (urls.size == 3) {
                    bottomSheetBinding.rlSelectedOne.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(Uri.parse(urls[0].trim())).centerCrop().into(bottomSheetBinding.ivSelectedOne)
                    bottomSheetBinding.rlSelectedTwo.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(Uri.parse(urls[1].trim())).centerCrop().into(bottomSheetBinding.ivSelectedTwo)
                    bottomSheetBinding.rlSelectedThree.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(this).asBitmap()
                        .load(Uri.parse(urls[2].trim())).centerCrop().into(bottomSheetBinding.ivSelectedThree)
                }
            }
            // The sheet's answer layout is laid out and redrawn again after the slots change.
            bottomSheetBinding.rlAnswer.requestLayout()
            bottomSheetBinding.rlAnswer.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a fresh bottom sheet for a new answer, or for an edit when isUpdate is true, and
     * resets openAnswerDialog and both image buffers. question is read only when isUpdate is true.
     * The activity's answerInput, not the sheet's own field, gets focus and the keyboard 350 ms
     * later.
     */
    fun showAnswerSheet(question: String?, isUpdate: Boolean) {
        openAnswerDialog = false
        selectedImages = StringBuffer()
        imageUrls = StringBuffer()
        Handler().postDelayed(Runnable {
            answerInput!!.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) imm.showSoftInput(answerInput, InputMethodManager.SHOW_IMPLICIT)
        }, 350)
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(
            this@QuestionActivity
        )
        val inflate = getLayoutInflater().inflate(
            LayoutRes.answerquestionbottomsheet, null, false
        )
        // Each required view is looked up in turn, and id always holds the last id tried. If a
        // lookup returns null, control falls to the end of the method, which reports that id. On
        // success, the method returns right after the dialog is shown.
        var id = IdRes.etAnswers
        val llImageOne = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as EditText?
        if (llImageOne != null) {
            id = IdRes.ivCrossOne
            val ivImageOne = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
            if (ivImageOne != null) {
                id = IdRes.ivCrossThree
                val llImageThree = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                if (llImageThree != null) {
                    id = IdRes.ivCrossTwo
                    val tvRelatedDoc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                    if (tvRelatedDoc != null) {
                        id = IdRes.ivSelectedOne
                        val ivSelectedOne = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                        if (ivSelectedOne != null) {
                            id = IdRes.ivSelectedThree
                            val llImagesTwoThree = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                            if (llImagesTwoThree != null) {
                                id = IdRes.ivSelectedTwo
                                val llImageTwo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                                if (llImageTwo != null) {
                                    id = IdRes.rlAnswer
                                    val llRelatedDocs =
                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as RelativeLayout?
                                    if (llRelatedDocs != null) {
                                        id = IdRes.rlSelectedOne
                                        val llMainContent =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as RelativeLayout?
                                        if (llMainContent != null) {
                                            id = IdRes.rlSelectedThree
                                            val tvStartNow =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as RelativeLayout?
                                            if (tvStartNow != null) {
                                                id = IdRes.rlSelectedTwo
                                                val cvBackground =
                                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as RelativeLayout?
                                                if (cvBackground != null) {
                                                    id = IdRes.tvAttachment
                                                    val tvDisplayTitle =
                                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                                                    if (tvDisplayTitle != null) {
                                                        id = IdRes.tvSubmitAnswer
                                                        val tvDisplaySubtitle =
                                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                                                        if (tvDisplaySubtitle != null) {
                                                            id = IdRes.tvTitleAnswer
                                                            val recyclerView =
                                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                                                            if (recyclerView != null) {
                                                                // The views are passed positionally and must follow
                                                                // the binding's constructor order, whatever the
                                                                // local names suggest.
                                                                bottomSheetBinding =
                                                                    AnswerquestionbottomsheetBinding(
                                                                        (inflate as ConstraintLayout),
                                                                        llImageOne, ivImageOne,
                                                                        llImageThree,
                                                                        tvRelatedDoc, ivSelectedOne,
                                                                        llImagesTwoThree,
                                                                        llImageTwo, llRelatedDocs,
                                                                        llMainContent, tvStartNow,
                                                                        cvBackground, tvDisplayTitle,
                                                                        tvDisplaySubtitle,
                                                                        recyclerView
                                                                    )
                                                                dialog.setContentView(
                                                                    inflate
                                                                )
                                                                // Attachments need a verified phone when user data
                                                                // exists. selectedImages split on commas gives size
                                                                // 1 when it is empty or holds one tag, 2 for two
                                                                // tags and 3 for three, so a third pick is still
                                                                // allowed and a fourth is refused.
                                                                bottomSheetBinding.tvAttachment.setOnClickListener {

                                                                    val userData = userCacheManager.getUserData()
                                                                    if (userData != null && !userData.isPhoneVerified()) {
                                                                        PhoneNumberPrompt.showVerificationDialog(
                                                                            this@QuestionActivity,
                                                                            "Only verified users can post questions/answers, please verify your phone number for the same."
                                                                        )
                                                                        return@setOnClickListener
                                                                    }
                                                                    if (Pattern.compile(",").split(selectedImages.toString())
                                                                            .size < 3
                                                                    ) pickImages() else Toast.makeText(
                                                                        this@QuestionActivity,
                                                                        "upload upto 3 images",
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()
                                                                }
                                                                // Empty text is ignored. Newlines become br tags,
                                                                // the image tags are appended, and the whole message
                                                                // is URL-encoded as UTF-8; if encoding fails, the
                                                                // raw text is sent. The sheet closes as soon as the
                                                                // request is queued, whatever the reply.
                                                                bottomSheetBinding.tvSubmitAnswer.setOnClickListener {
                                                                    this@QuestionActivity.analytics.logEvent(
                                                                        "QuesScr_type_answerScr_submit",
                                                                        null
                                                                    )
                                                                    val text =
                                                                        bottomSheetBinding.etAnswers.getText().toString()
                                                                    if (TextUtils.isEmpty(
                                                                            text
                                                                        )
                                                                    ) return@setOnClickListener
                                                                    var encodedResult: String? =
                                                                        text
                                                                    try {
                                                                        val replace =
                                                                            text.replace(
                                                                                "\n", "<br>"
                                                                            )
                                                                        val toEncode =
                                                                            replace + selectedImages.toString()
                                                                        encodedResult =
                                                                            URLEncoder.encode(
                                                                                toEncode, "utf-8"
                                                                            )
                                                                    } catch (e: UnsupportedEncodingException) {
                                                                        e.printStackTrace()
                                                                    }
                                                                    // The edit path decodes and re-encodes the message
                                                                    // and sends it as ForumComment with the ids of
                                                                    // currentPost. A decoding error sends an empty
                                                                    // comment.
                                                                    if (isUpdate) {
                                                                        var toSend = ""
                                                                        try {
                                                                            val decoded = URLDecoder.decode(
                                                                                encodedResult, "utf-8"
                                                                            )
                                                                            val replacedContent =
                                                                                decoded.replace(
                                                                                    "\n", "<br>"
                                                                                )
                                                                            toSend = URLEncoder.encode(
                                                                                replacedContent, "utf-8"
                                                                            )
                                                                        } catch (e: UnsupportedEncodingException) {
                                                                            e.printStackTrace()
                                                                            toSend = ""
                                                                        }
                                                                        val paramBuilder =
                                                                            CommonParams.Builder()
                                                                        paramBuilder.put(userCacheManager.getToken(), "token"); paramBuilder.put("YOUR_API_KEY", "apiKey")
                                                                        paramBuilder.add(
                                                                            toSend, "ForumComment"
                                                                        )
                                                                        paramBuilder.add(
                                                                            currentPost!!.getRootPostId(), "RootPostId"
                                                                        )
                                                                        paramBuilder.add(
                                                                            currentPost!!.getPostId(), "PostId"
                                                                        )
                                                                        val params =
                                                                            CommonParams(paramBuilder)
                                                                        val rest =
                                                                            RestClient.getApiService()
                                                                                .updateForumPost(
                                                                                    params.toMap()
                                                                                )
                                                                        rest.enqueue(
                                                                            UpdatePostResolver(
                                                                                this@QuestionActivity,
                                                                                this@QuestionActivity,
                                                                                params.toString()
                                                                            )
                                                                        )
                                                                    } else {
                                                                        // A new answer is posted with forumId as both
                                                                        // RootPostId and ParentId, and SaveReplyCallback
                                                                        // handles the reply.
                                                                        val paramBuilder =
                                                                            CommonParams.Builder()
                                                                        paramBuilder.put(userCacheManager.getToken(), "token"); paramBuilder.put("YOUR_API_KEY", "apiKey")
                                                                        paramBuilder.add(
                                                                            encodedResult, "PostMessage"
                                                                        )
                                                                        paramBuilder.add(
                                                                            forumId, "RootPostId"
                                                                        )
                                                                        paramBuilder.put(forumId, "ParentId")
                                                                        val params =
                                                                            com.valmerix.retrofit2.CommonParams(paramBuilder)
                                                                        val q = RestClient.getApiService()
                                                                        val rest = q.saveForumPostReply(
                                                                            params.toMap()
                                                                        )
                                                                        rest.enqueue(
                                                                            SaveReplyCallback(
                                                                                this@QuestionActivity,
                                                                                this@QuestionActivity,
                                                                                params.toString()
                                                                            )
                                                                        )
                                                                    }
                                                                    dialog.dismiss()
                                                                }
                                                                // Each cross removes the image in its own slot, 0 to
                                                                // 2.
                                                                bottomSheetBinding.ivCrossOne.setOnClickListener {
                                                                    removeImage(selectedImages, 0)
                                                                }
                                                                bottomSheetBinding.ivCrossTwo.setOnClickListener {
                                                                    removeImage(selectedImages, 1)
                                                                }
                                                                bottomSheetBinding.ivCrossThree.setOnClickListener {
                                                                    removeImage(selectedImages, 2)
                                                                }
                                                                // For an edit, the text before the first img tag
                                                                // fills the field. Each img src found in question is
                                                                // appended to imageUrls, and as a normalised tag to
                                                                // selectedImages, both with trailing commas, so
                                                                // removeImage and the three-image limit see the
                                                                // existing images. QuestionImagesRunnable gets the
                                                                // url array on its own single thread, and shutdown
                                                                // lets that task finish while accepting no more.
                                                                if (isUpdate) {
                                                                    bottomSheetBinding.tvTitleAnswer.text =
                                                                        "Edit your answer"
                                                                    if (question != null && !question.isEmpty()) {
                                                                        val textContent = if (question.contains("<img")) {
                                                                            question.split("<img")[0].trim()
                                                                        } else {
                                                                            question.trim()
                                                                        }
                                                                        val pattern = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"'][^>]*>")
                                                                        val matcher = pattern.matcher(question)
                                                                        while (matcher.find()) {
                                                                            val imageUrl = matcher.group(1)
                                                                            imageUrls.append("$imageUrl,")
                                                                            val imgTag = "<img src=\"$imageUrl\" />"
                                                                            selectedImages.append("$imgTag,")
                                                                        }
                                                                        println("Text: $textContent")
                                                                        val array: Array<String> =
                                                                            Pattern.compile(",").split(imageUrls.toString())
                                                                        val executor =
                                                                            Executors.newSingleThreadExecutor()
                                                                        executor.execute(
                                                                            QuestionImagesRunnable(this, array)
                                                                        )
                                                                        executor.shutdown()
                                                                        // On API 24 and up the legacy HTML mode is passed;
                                                                        // older versions use the one-argument form.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                            bottomSheetBinding.etAnswers.setText(
                                                                                Html.fromHtml(
                                                                                    textContent, Html.FROM_HTML_MODE_LEGACY
                                                                                )
                                                                            )
                                                                        } else {
                                                                            @Suppress("DEPRECATION")
                                                                            bottomSheetBinding.etAnswers.setText(
                                                                                Html.fromHtml(textContent)
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                                dialog.show()
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; id then names the missing
        // view.
        val missingId = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    @SuppressLint("ApplySharedPref")
    override fun onPause() {
        super.onPause()
        // Persist the remaining offer time and stop the running timer
        if (time != 0L && timer != null) {
            // The stamp uses a 12-hour clock with AM/PM, the same pattern that onResume parses.
            // Nothing is saved when time is 0 or no timer exists.
            val str = Date(System.currentTimeMillis())
            val formatter =
                SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
            val dateStr = formatter.format(str)
            userDefaultPreferences
                .edit()
                .putLong("infinity_time_long", time)
                .apply()
            userDefaultPreferences.edit().putString("infinity_time_date", dateStr).apply()
            timer!!.cancel()
        }
    }

    /**
     * Handles request code 1900 only. On API 34 and up with exactly two results, the first is
     * counted as granted before checking, and when every result is granted the picker opens.
     * Otherwise, including when the result array is empty, a dialog offers the app's settings page
     * and replaces whatever answerDialog held.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1900) {
            if (grantResults.size >= 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && grantResults.size == 2
                ) grantResults[0] =
                    PackageManager.PERMISSION_GRANTED
                val allGranted = grantResults.all { result: Int ->
                    result == PackageManager.PERMISSION_GRANTED
                }
                if (allGranted) {
                    pickImages()
                    return
                }
            }
            if (answerDialog != null && answerDialog!!.isShowing) answerDialog!!.dismiss()
            val builder = androidx.appcompat.app.AlertDialog.Builder(
                this@QuestionActivity
            )
            builder.setIcon(DrawableIds.ic_valmerix_50dp)
            builder.setTitle(StringRes.valmerix)
            builder.setMessage("Permissions denied. Please grant permission for storage in setting")
            builder.setPositiveButton(
                "Settings",
                DialogInterface.OnClickListener { dialog: DialogInterface?, i: Int ->
                    answerDialog!!.dismiss()

                    val intent = Intent()
                    intent.setAction(
                        "android.settings.APPLICATION_DETAILS_SETTINGS"
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.setData(
                        Uri.parse("package:$packageName")
                    )
                    // The settings screen opens in a new task, without history and hidden from
                    // recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    this@QuestionActivity.startActivity(intent)
                })
            builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog: DialogInterface?, i: Int ->
                answerDialog!!.dismiss()
            })
            answerDialog = builder.create()
            try {
                if (!isFinishing && !isDestroyed) answerDialog!!.show()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * Runs the offer timer first. The stored value in seconds becomes ms and is reduced by the
     * time since the saved stamp, so 3600 s saved with 10 minutes passed leaves 3,000,000 ms. If
     * that much time or more has passed, it becomes 0.
     */
    override fun onResume() {
        super.onResume()

        //logic for timer
        var savedStartTime =
            userDefaultPreferences.getLong("infinity_time_long", 0)
        savedStartTime = savedStartTime * 1000
        val dateString =
            userDefaultPreferences.getString(
                "infinity_time_date",
                ""
            )
        // A parse failure keeps the full stored value.
        if (!TextUtils.isEmpty(dateString)) {
            try {
                val dateReceived = dateString
                val array =
                    SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                val d = array.parse(dateReceived)!!
                val dateHandleStorage = d.time
                val systemTime = Date(System.currentTimeMillis())
                val lastSaveTimeData = dateHandleStorage
                val iDevelopReport = systemTime.time - lastSaveTimeData
                savedStartTime = if (iDevelopReport < savedStartTime) savedStartTime - iDevelopReport
                else 0
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // The countdown runs only for non-Infinity users with between 0 and 172,800,000 ms (two
        // days) left; otherwise the timer text is hidden. A running timer is cancelled before a
        // new one starts.
        if (!isInfinityUser) if (savedStartTime > 0 && savedStartTime < 86400000 * 2) {
            textViewTimer.visibility = View.VISIBLE
            if (timer != null) timer!!.cancel()
            timer = CountdownTickTimer(this, 0, savedStartTime)
            timer!!.start()
        } else textViewTimer.visibility = View.GONE
        else textViewTimer.visibility = View.GONE
        // An empty stored string makes Gson return null, and a new map holding this id is created.
        // Otherwise this id is added while fewer than 5 ids are stored. A free user whose id is
        // not in the map gets the blur and the upgrade dialog, so with 5 other ids stored a sixth
        // question is blocked while any of those 5 opens freely. The map and 5 minus its size are
        // saved each time, so 3 ids store 2.
        if (isFirstResume) {
            isFirstResume = false
            val savedQuestionsJsonString =
                safeManagedPreferences.getString("OPENED_QUESTION_DATA", "")
            val gsonObject = Gson()
            val deserializationType = object : TypeToken<HashMap<String?, Int>>() {}.type
            openedQuestions = gsonObject.fromJson<MutableMap<String?, Int>?>(
                savedQuestionsJsonString,
                deserializationType
            )
            if (openedQuestions != null) {
                if (openedQuestions!!.size < 5) openedQuestions!!.put(forumId, 0)
                if (!isPaidUser && !openedQuestions!!.containsKey(forumId)) {
                    viewBlur.visibility = View.VISIBLE
                    practiceTopicCard!!.visibility = View.GONE
                    val inflate = getLayoutInflater().inflate(
                        LayoutRes.limited_access_dailog, null, false
                    )
                    run limitedAccess@{
                        var id = IdRes.ivSwitchDayMode
                        val llForegroundView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as ImageView?
                        if (llForegroundView != null) {
                            id = IdRes.tvUnlockAccess
                            val tvUnlockAccess = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                            if (tvUnlockAccess != null) {
                                id = IdRes.tvUnlockAccessDes
                                val tvUnlockAccessDes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                                if (tvUnlockAccessDes != null) {
                                    id = IdRes.tvUpgradeNow
                                    val tvUpgradeNow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, id) as TextView?
                                    if (tvUpgradeNow != null) {
                                        val dialogRoot = inflate as ConstraintLayout
                                        val dialogBuilder = AlertDialog.Builder(
                                            this
                                        )
                                            .setView(dialogRoot)
                                        val promptDialog = dialogBuilder.create()
                                        // Outside taps cannot dismiss the dialog. Keys, including
                                        // back, go to QuestionBackKeyListener instead.
                                        promptDialog.setCancelable(false)
                                        tvUpgradeNow.setOnClickListener(
                                            QuestionLimitClickListener(
                                                this,
                                                promptDialog
                                            )
                                        )
                                        promptDialog.setOnKeyListener(
                                            QuestionBackKeyListener(this)
                                        )
                                        // A transparent ColorDrawable inset by 5 pixels replaces
                                        // the window background, so only the dialog layout's own
                                        // shape shows.
                                        val color =
                                            ColorDrawable(0)
                                        val back = InsetDrawable(
                                            color,
                                            5
                                        )
                                        promptDialog.window!!
                                            .setBackgroundDrawable(back)
                                        promptDialog.show()
                                        return@limitedAccess
                                    }
                                }
                            }
                        }
                        // Reached only when a view was missing; return@limitedAccess skips it
                        // after a successful show.
                        val missingId = inflate.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    viewBlur.visibility = View.GONE
                }
            } else {
                openedQuestions = HashMap<String?, Int>()
                openedQuestions!!.put(forumId, 0)
            }
            safeManagedPreferences
                .edit()
                .putInt("unlimited_access_count", 5 - openedQuestions!!.size)
                .apply()
            safeManagedPreferences
                .edit()
                .putString(
                    "OPENED_QUESTION_DATA",
                    Gson().toJson(openedQuestions)
                )
                .apply()
        }
    }

    /**
     * Reloads the screen for a new forum_id without recreating the activity. It rereads the id and
     * the two dialog flags, scrolls to the top, empties both lists and questionText, and rebuilds
     * the adapter because it captures forumId. isFirstResume is not reset, so the opened-questions
     * check in onResume does not run for the new id; sourceUrl and isAlreadyExist keep their
     * earlier values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        if (bundle != null) {
            forumId = bundle.getString("forum_id", "")
            openAnswerDialog = bundle.getBoolean("OpenAnswerDialog", false)
            shareQuestionDialog = bundle.getBoolean("ShareQuestionDialog", false)
            scrollView.scrollTo(0, 0)

            questionList.clear()
            // Emptying questionAnswerList makes the new post insert a cache row rather than update
            // the previous one, and its non-empty reply cannot match the empty list's JSON.
            questionAnswerList.clear()
            questionText = ""
            questionAnswerAdapter = QuestionAnswerAdapter(
                this,
                questionList,
                forumId,
                this
            )
            questionAnswerAdapter.listener =
                object : QuestionAnswerAdapter.AnswerActionListener {
                    override fun onAnswerSelected(quote: String) {
                        val userData = userCacheManager.getUserData()
                        if (userData != null && userData.isPhoneVerified()) {
                            showAnswerSheet(quote, false)
                        } else {
                            PhoneNumberPrompt.showVerificationDialog(
                                this@QuestionActivity,
                                "Please verify your number to post an image. Only Verified users can post answers."
                            )
                        }
                    }
                }
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, questionsRecyclerView)
            questionsRecyclerView.adapter = questionAnswerAdapter

            // Check daily question view limit for free users (max 40 per day)
            if (!isPaidUser && !shareQuestionDialog) {
                // The same daily check as in onCreate, plus the MaxLimit_popup_view event when the
                // limit is reached and MaxLimit_popup_learn_more after Learn more.
                questionsViewedCount = questionViewCountPreferences.getInt("questions_viewed", 0)
                val sdf: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                val currentDateStr = sdf.format(cal.time)
                val prefDate = questionViewCountPreferences
                    .getString("questions_viewed_date", currentDateStr)
                try {
                    val oldDate = sdf.parse(prefDate)
                    val currentDate = sdf.parse(currentDateStr)
                    val difference = currentDate!!.time - oldDate!!.time
                    val MILLIS_PER_DAY = (24 * 3600 * 1000).toLong()
                    val MAX_QUESTIONS_PER_DAY = 40
                    val isSameDay = difference < MILLIS_PER_DAY
                    if (isSameDay) {
                        if (questionsViewedCount < MAX_QUESTIONS_PER_DAY) {
                            if (difference == 0L) {
                                questionViewCountPreferences
                                    .edit()
                                    .putString("questions_viewed_date", currentDateStr)
                                    .apply()
                            }
                            loadInitialPost()
                        } else {
                            placeholderLayout!!.visibility = View.VISIBLE
                            limitLayout.visibility = View.VISIBLE
                            val bundle = Bundle()
                            bundle.putString(
                                "Activity",
                                "QuestionActivity"
                            )
                            analytics.logEvent(
                                "MaxLimit_popup_view", bundle
                            )
                            limitMessageText!!.setText(
                                StringRes.question_limit_message
                            )
                            limitText!!.setText(
                                StringRes.maximum_question_limit_reached
                            )
                            learnMoreText!!.setOnClickListener { v: View? ->
                                CommonUtil.Companion.logPaymentSource(
                                    this,
                                    "Question Screen limit popup"
                                )
                                val bundle = Bundle()
                                bundle.putString("catId", "0")
                                bundle.putString("catName", "0")
                                bundle.putString("courseId", "0")
                                bundle.putString("source", "Question limit popup")
                                bundle.putString(
                                    "ad_text",
                                    "Maximum question limit reached for the day"
                                )
                                val intent = Intent(
                                    this,
                                    PaymentBaseActivity::class.java
                                )
                                intent.putExtras(bundle)
                                startActivity(intent)
                                finish()
                                val bundle2 = Bundle()
                                bundle2.putString(
                                    "Activity",
                                    "QuestionActivity"
                                )
                                analytics.logEvent(
                                    "MaxLimit_popup_learn_more",
                                    bundle2
                                )
                            }
                        }
                    } else {
                        questionsViewedCount = 0
                        questionViewCountPreferences
                            .edit()
                            .putString("questions_viewed_date", currentDateStr)
                            .apply()
                        loadInitialPost()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loadInitialPost()
                }
            } else {
                loadInitialPost()
            }
        }
    }

}
