/*
 * Builds a profile analysis screen from a streak card, a wallet banner or reward card, enrolled
 * courses, recent practice, weak topics, answer statistics, and line and bar charts of up to ten
 * recent tests. onAttach stores the host context and activity in several fields. onCreateView
 * inflates the binding and creates the preferences, user cache, analytics, course adapter and both
 * view models, so every other method expects both of them to have run first. Data comes from REST
 * calls made through RxJava observers, Retrofit callbacks and a view-model coroutine, and from
 * JSON cached in shared preferences. The results refill shared lists such as accuracyRecords,
 * contentInsights, testList and recentTests in place and switch view visibility. A time range held
 * in answerCount and a course held in selectedCourseId, both chosen in bottom sheets, feed
 * loadCourseStats, and updateEmptyState chooses between the content and the empty views from what
 * the lists hold.
 */
package com.valmerix.fragment

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.view.LayoutInflater
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.adapter.AnalysisAdapter
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.adapter.PackageAdapter
import com.valmerix.adapter.PaymentOptionAdapter
import com.valmerix.adapter.UserInfoAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserAnalyticsCounts
import com.valmerix.datamodels.userInfo.UserInfoItem
import com.valmerix.model.UserProfileAnalysisV2Response
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.MyActivityViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.LiveDataObserverCallback
import com.valmerix.Course.fragments.CourseWeakTopicObserver
import com.valmerix.R
import com.valmerix.activity.AttemptedCoursesCallback
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Chapter
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.model.UserEnrolledData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.viewmodels.AnalysisViewModel
import com.valmerix.viewmodels.ViewedContentObserver
import com.valmerix.viewmodels.WeakTopicTestObserver
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import android.graphics.DashPathEffect
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.LayoutRes
import com.valmerix.databinding.AnalysisFilterSheetBinding
import com.valmerix.databinding.TitledListSheetBinding
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineData
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Objects
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.activity.ErrorActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.PracticeListFilter
import com.github.mikephil.charting.utils.MPPointF
import org.json.JSONObject
import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.ListView
import android.widget.Toast
import com.valmerix.AnimationResIds
import com.valmerix.IdRes
import com.valmerix.activity.FollowActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.ui.fragments.BaseFragActivity
import android.content.IntentFilter
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.payment.ui.PaymentBaseActivity
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight

// Matches every string that Double.parseDouble accepts
private const val NUMBER_PATTERN =
    "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*"

/**
 * Acts as the click listener for every view id handled in onClick, as a spinner listener whose two
 * callbacks are empty, and as the chart value listener, whose onValueSelected only logs the
 * geometry of the tapped bar.
 */
open class AnalysisFragment : Fragment(), View.OnClickListener,
    AdapterView.OnItemSelectedListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    /**
     * Inflated in onCreateView. Every view access in this class and in the companion helpers goes
     * through it, so none of them may run before onCreateView.
     */
    lateinit var binding: FragmentProfileAnalysisBinding

    lateinit var sv: NestedScrollView

    /**
     * Set in onAttach. The bar chart's left-axis colour, the course filter dialog and the texts in
     * updateEmptyState read it.
     */
    lateinit var fragmentContext: Context

    /**
     * Replaced by loadRecentPractice with one PRACTICE item per cached chapter. showPracticeGrid
     * then appends one INCORRECT_PRACTICE item, so the grid lists the chapters followed by that
     * extra row.
     */
    lateinit var contents: ArrayList<Content>

    /**
     * This is the list instance that WeakTopicAdapter holds from setupWeakTopics.
     * showPracticeHistory clears and refills this same instance and then notifies the adapter, so
     * replacing it with a new list would leave the adapter showing stale rows.
     */
    val chapterItems = ArrayList<TopicAnalysis.WeakTopic>()

    lateinit var fragmentActivity: FragmentActivity

    /**
     * Filled by showTestList with the received tests and sorted with
     * MyActivityFragment.TestComparator. attemptedAdapter is limited to the first four of them.
     */
    lateinit var attemptedTests: ArrayList<Test>

    /**
     * Rebuilt together with the chart entries by loadCourseStats and showTestChart.
     * PercentageMarkerView reads recentTests[x - 1] and getTitle scans the list, so it must match
     * the entries currently plotted.
     */
    lateinit var recentTests: ArrayList<Test> // up to 10 tests for the charts

    /**
     * Cleared and refilled with each list of tests that a stats response or showTestChart
     * receives. Only its first ten items reach recentTests.
     */
    lateinit var testList: ArrayList<Test>

    /**
     * showTestList dereferences it with !!, so it must be assigned before any test list arrives.
     */
    var attemptedAdapter: AttemptedTestAdapter? = null

    lateinit var courseIdKey: String

    lateinit var contentAdapter: WeakTopicAdapter

    var isExpanded = false

    /**
     * The row checked in the time filter sheet, from 0 to 3. It is checked again with
     * setItemChecked each time that sheet opens.
     */
    var pageIndex = 0

    /**
     * The row checked in the course filter sheet. onItemClick stores the tapped position here
     * before it reads courses and courseNames at that position.
     */
    var selectedCourseIndex: Int = 0

    /**
     * "0" stands for no single course. loadCourseStats receives it as courseId unless a course
     * with a non-empty courseId was picked in the course sheet.
     */
    var selectedCourseId: String = "0"

    /**
     * Sent as the enrolledlistst parameter by fetchViewedContent.
     */
    @JvmField
    var enrolledCourseIds: String = ""

    /**
     * The list given to courseAdapter in onCreateView. showEnrolledCourses clears and refills this
     * same instance and then sets how many rows the adapter shows.
     */
    val courseList = ArrayList<BundleItem>()

    var isAnalysisReady = false

    var isTimerRunning = false

    var lastUpdateTime = 0L

    /**
     * Set by showLearningTime to the minutes from the analytics counts. The assignment happens
     * before the zero check there, so the field also holds 0 when no time was spent.
     */
    var learningMinutes = 0L

    lateinit var discussTabViewModel: DiscussTabViewModel

    lateinit var myActivityViewModel: MyActivityViewModel

    /**
     * Replaced by a new empty list at the start of every loadViewedDocs call.
     */
    @JvmField
    var docsList: ArrayList<Any> = ArrayList()

    /**
     * Message text written by the time filter sheet. updateEmptyState places it into the empty
     * state when no analysis rows exist.
     */
    var analysisMessage = ""

    var category = ""

    lateinit var prefs: SharedPreferences

    /**
     * The same default preferences object as prefs, assigned right after it in onCreateView.
     */
    lateinit var sharedPrefs: SharedPreferences

    lateinit var userCache: UserCacheManager

    var halfScrollReached = false

    var chartTestQuesViewed = false

    var chartAccuracyViewed = false

    var chartScoreViewed = false

    lateinit var analytics: FirebaseAnalytics

    /**
     * Set by purchaseReceiver when a purchase broadcast arrives. onResume then keeps the wallet
     * banner hidden even when a non-zero balance is stored.
     */
    var hideEmoney = false

    /**
     * False until the first onPause. loadViewedDocs fetches from the network when it is true and
     * loads the cached list when it is false.
     */
    var isDocsExpanded = false

    /**
     * correctCount and incorrectCount take the non-zero correct and incorrect totals from
     * loadCourseStats or showProfileAnalysis. Both keep their old values when a response reports 0
     * and 0.
     */
    var correctCount = 0

    var incorrectCount = 0

    /**
     * Taken from the value of a profile analysis entry whose title contains "Unattempted".
     */
    var notAttemptedCount = 0

    /**
     * Reset to false in onResume when the is_new_testupadte_analysis preference is set. That
     * preference is cleared at the same moment, so each flag is handled once.
     */
    var isDataLoaded = false

    /**
     * Profile analysis entries that passed the empty-value and zero-value filter in
     * showProfileAnalysis. The course sheet clears it on every valid row tap.
     */
    lateinit var insightItems: ArrayList<UserInfoItem>

    /**
     * Profile analysis items whose category is insightsbads. badsAdapter, when it exists, is
     * notified after each add.
     */
    var badInsights = ArrayList<UserInfoItem>()

    /**
     * Profile analysis items whose category is insightsgoods. goodsAdapter, when it exists, is
     * notified after each add.
     */
    var followersList = ArrayList<UserInfoItem>()

    /**
     * Rows of test statistics. loadCourseStats builds them from the stats response and
     * showProfileAnalysis builds them from entries of category test. Together with contentInsights
     * it decides the empty state in updateEmptyState.
     */
    lateinit var accuracyRecords: ArrayList<UserInfoItem>

    /**
     * The course sheet reads courses and courseNames at the same tapped position but checks that
     * position only against courses.size, so the two lists are expected to line up index for
     * index.
     */
    lateinit var courses: ArrayList<Course>

    /**
     * Supplies the rows of the course sheet. While it is empty, the course filter button requests
     * the attempted courses instead of opening the sheet.
     */
    lateinit var courseNames: ArrayList<String>

    lateinit var courseAdapter: EnrolledCourseAdapter

    /**
     * Set when showTestList receives more than four tests and shows the view more link.
     */
    var hasMoreTests = false

    /**
     * Holds the selected time range in days: 0 for all time, 1, 7 or 30 from the time sheet, or 7,
     * 30 or 0 from the course sheet's range options. loadCourseStats sends it as the days
     * parameter.
     */
    var answerCount = 0

    @JvmField
    var reportTitle = ""

    var hasInsights = false

    /**
     * Notified with ?., so profile analysis items that arrive while it is still null only fill the
     * list.
     */
    var goodsAdapter: UserInfoAdapter? = null

    var badsAdapter: UserInfoAdapter? = null

    @JvmField
    var analysisItems = ArrayList<FeedItem>()

    lateinit var practiceAdapter: ContentAdapter4

    /**
     * Its correctCount and incorrectCount are written from the stats response or from the profile
     * analysis before it is notified.
     */
    lateinit var statsAdapter: AnalysisAdapter

    lateinit var filterAdapter: PaymentOptionAdapter

    /**
     * Labels of the time sheet. In onClick, positions 0 to 3 lead to all time, 1 day, 7 days and
     * 30 days.
     */
    lateinit var filterLabels: ArrayList<String>

    @JvmField
    var filterText = ""

    @JvmField
    var hasAttemptedTests = false

    var hasContentData = false

    /**
     * Profile analysis items of category content, except for the four totals that
     * showProfileAnalysis leaves out. Together with accuracyRecords it decides the empty state.
     */
    lateinit var contentInsights: ArrayList<UserInfoItem>

    var scrollOffset = 0
    var scrollView: androidx.core.widget.NestedScrollView? = null

    /**
     * Holds the row view that was tapped last in the time sheet.
     */
    lateinit var emptyView: View

    lateinit var catId: String

    /**
     * Read from preferences in onResume, with "0" as the default. The time sheet checks whether it
     * contains "Class" or "class".
     */
    lateinit var catName: String

    lateinit var failedPaymentTitle: String

    /**
     * The pref_streak_cache file, which holds streak_date, streak_duration and CurrentStreakCount
     * for updateStreak.
     */
    lateinit var streakPreferences: SharedPreferences

    lateinit var typeface: Typeface

    /**
     * "#" formats to a whole number and "#.#" to at most one decimal. For example, 12.46 gives
     * "12" and "12.5".
     */
    val wholeNumberFormat = DecimalFormat("#")

    @JvmField
    val decimalFormat = DecimalFormat("#.#")

    /**
     * Reused by onValueSelected, where getBarBounds writes the tapped bar's rectangle into it.
     */
    val chartBounds = RectF()

    var firstName: String = ""

    init {
        ArrayList<Any>()
    }

    /**
     * Sent as catlistst by fetchViewedContent. fetchAllTestResults builds its own local list of
     * ids and leaves this builder as it is.
     */
    @JvmField val categoryBuilder = StringBuilder()

    /**
     * Registered in onResume and unregistered in onPause for the local content_purchased
     * broadcast, so it only receives broadcasts while the fragment is resumed.
     */
    val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The flag is set before the card is hidden, so the next onResume also keeps the
            // wallet banner hidden.
            hideEmoney = true
            binding.emoneyLayout.emoneyCard.setVisibility(View.GONE)
        }
    }

    // Reloads the parent fragment when the launched screen finishes with RESULT_OK
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The cast as ProfileFragment? accepts a missing parent but throws for a parent of any
            // other type. reload receives the parent's own current selection.
            val parent = parentFragment as ProfileFragment?
            if (parent != null) {
                parent.reload(parent.currentSelection)
            }
        }
    }

    /**
     * Created in onCreateView through a factory, because its constructor takes a repository.
     */
    lateinit var analysisViewModel: AnalysisViewModel

    /**
     * Used by observeProfileAnalysis and fetchAllTestResults. Its loadData is called with a key
     * that names the data to load.
     */
    lateinit var discussViewModel: DiscussTabViewModel

    /**
     * Sent as the conlistst parameter by fetchViewedContent.
     */
    @JvmField
    var contentIds = ""

    /**
     * Requests the courses of attempted tests on the IO scheduler and passes the result on the
     * main thread to AttemptedCoursesCallback, with this fragment and 1. The course filter calls
     * it while courseNames is empty.
     */
    fun fetchAttemptedCourses() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(userCache.getUserId(), "UserId")
        val commonParams = CommonParams(paramsBuilder)
        RestClient.getApiService().getCourseListOfAttemptedTest(commonParams.toMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AttemptedCoursesCallback(this, 1))
    }

    /**
     * Sends page 0 together with contentIds, categoryBuilder and enrolledCourseIds.
     * ViewedContentObserver puts the response into analysisViewModel, and LiveDataObserverCallback
     * then handles it from viewedContent.
     */
    fun fetchViewedContent() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add(0, "page")
        paramsBuilder.add(contentIds, "conlistst")
        paramsBuilder.add(categoryBuilder, "catlistst")
        paramsBuilder.add(enrolledCourseIds, "enrolledlistst")
        val commonParams = CommonParams(paramsBuilder)
        Gson().toJson(commonParams.toMap())
        val viewModel = analysisViewModel
        val map = commonParams.toMap()
        RestClient.getApiService().getViewedContentV1(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewedContentObserver(viewModel))
        // Observed with viewLifecycleOwner, so this call needs a created view, and the observer
        // goes away when that view is destroyed.
        analysisViewModel.viewedContent.observe(
            viewLifecycleOwner,
            LiveDataObserverCallback(this, 4)
        )
    }

    /**
     * Requests weak topics with the page number, days and course id all set to 0.
     * WeakTopicTestObserver stores the response in analysisViewModel, whose weakTopics LiveData
     * then reaches CourseWeakTopicObserver.
     */
    fun fetchWeakTopics() {
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCache.getUserName(), "token")
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(0, "pageNumber")
        paramsBuilder.add(0, "days")
        paramsBuilder.add(0, "courseId")
        val commonParams = CommonParams(paramsBuilder)
        // The request time is saved before the call is made, so it is recorded even when the
        // request fails.
        prefs.edit().putLong("weak_topic_test_api_hit_date", System.currentTimeMillis()).apply()
        val viewModel = analysisViewModel
        val map = commonParams.toMap()
        RestClient.getApiService().getWeakTopic_Test(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeakTopicTestObserver(viewModel))
        analysisViewModel.weakTopics.observe(
            viewLifecycleOwner,
            CourseWeakTopicObserver(this, 1)
        )
    }

    /**
     * Turns the chapters cached as JSON under recentpracticedata into practice items for the
     * recent practice grid.
     */
    fun loadRecentPractice() {
        try {
            val practiceDataString: List<Chapter>? =
                prefs.getString("recentpracticedata", null)?.let {
                    Gson().fromJson<List<Chapter>>(
                        it,
                        object : TypeToken<List<Chapter>>() {}.type
                    )
                }

            if (practiceDataString != null) {
                // Each chapter whose id string is not empty becomes a PRACTICE item, with that id
                // parsed as a Long. When no chapter qualifies, showPracticeGrid is not called and
                // the grid views stay as they were.
                contents = practiceDataString.mapNotNull { chapter ->
                    chapter.id.toString().takeIf { id -> id.isNotEmpty() }?.let { id ->
                        Content(
                            chapter.name,
                            "PRACTICE",
                            id.toLong(),
                            chapter.name,
                            "",
                            ""
                        )
                    }
                } as ArrayList<Content>

                if (contents.isNotEmpty()) {
                    showPracticeGrid()
                }
            } else {
                // With nothing cached, both the section title and the list are hidden.
                binding.recentPracticeTitle.visibility = View.GONE
                binding.rvRecentPractice.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Malformed JSON, or an id that does not parse as a Long, ends here and leaves the
            // views unchanged.
            e.printStackTrace()
        }
    }

    /**
     * Asks discussViewModel for UserProfile_Analysis_v2 and handles the first value it publishes
     * after that.
     */
    fun observeProfileAnalysis() {
        discussViewModel.loadData("UserProfile_Analysis_v2")

        // The observer is bound to the activity rather than to the view, so it has to be removed
        // by hand after the first value, below.
        if (isAdded) {
            val owner = requireActivity()
            discussViewModel.userProfileAnalysisV2.observe(owner, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val response = t as UserProfileAnalysisV2Response?

                    if (isAdded) {
                        response?.let {
                            // For a non-null response, the profile analysis is drawn first, then
                            // the enrolled courses are listed, and then all test results are
                            // requested.
                            showProfileAnalysis(this@AnalysisFragment, it)
                            showEnrolledCourses(it.myexams)
                            fetchAllTestResults(this@AnalysisFragment, it)
                        }
                    }

                    // Removes every observer that the activity owns on this LiveData, so the
                    // handler runs once per call to observeProfileAnalysis.
                    discussViewModel.userProfileAnalysisV2.removeObservers(owner)
                }
            })
        }
    }

    /**
     * Starts loading the viewed documents and videos, either from the network or from the cached
     * list, depending on isDocsExpanded.
     */
    fun loadViewedDocs() {
        docsList = ArrayList()
        var viewedDocIds = ArrayList<String?>()

        val userData = userCache.getUserData()

        if (userData != null) {
            userData.javaClass
        }

        // docsList was just replaced by an empty list, so this branch runs on every call.
        if (docsList.isEmpty()) {
            if (isDocsExpanded) {
                // When isDocsExpanded is set but there is no network, nothing is loaded.
                if (CommonUtil.isNetworkAvailable(requireActivity())) {
                    fetchViewedContent()
                }
            } else {
                // ViewModelProvider(this) with the same class returns the same instance as
                // discussViewModel from onCreateView. DiscussObserver receives both the fragment
                // and that instance.
                val docVideoViewModel = ViewModelProvider(this).get(
                    DiscussTabViewModel::class.java
                )

                docVideoViewModel.loadData("viewed_doc_video_data_list")

                docVideoViewModel.viewedDocVideos.observe(
                    viewLifecycleOwner,
                    DiscussObserver(this, docVideoViewModel)
                )
            }
        }
    }

    /**
     * Shows the recent practice items in contents as a one-column grid, with the
     * incorrect-questions item added at the end.
     */
    fun showPracticeGrid() {
        if (isAdded) {
            binding.recentPracticeTitle.setVisibility(View.VISIBLE)
            binding.rvRecentPractice.setVisibility(View.VISIBLE)
            // Appended on every call. loadRecentPractice replaces contents just before calling
            // this, so each load adds exactly one such row.
            contents.add(
                Content(
                    "Practice incorrect questions",
                    "INCORRECT_PRACTICE",
                    0,
                    "Practice incorrect questions",
                    "",
                    ""
                )
            )

            practiceAdapter = ContentAdapter4(
                requireActivity(),
                androidx.activity.SharedCallbacks(14),
                contents
            )
            binding.rvRecentPractice.layoutManager = GridLayoutManager(requireActivity(), 1)
            // Nested scrolling is turned off so that the enclosing scroll view does the scrolling.
            binding.rvRecentPractice.setNestedScrollingEnabled(false)
            binding.rvRecentPractice.setAdapter(practiceAdapter)
        }
    }

    /**
     * Fills the streak progress card or the streak completed card from pref_streak_cache, and the
     * streak day-count label from the daily streaks content provider.
     */
    @SuppressLint("ApplySharedPref")
    fun updateStreak() {
        val editor = streakPreferences.edit()
        val streakDateStr = streakPreferences.getString("streak_date", "")
        val currentDate = Date(System.currentTimeMillis())
        var hours: Long
        var minutes = 0
        var diff: Long = 0

        // On the first run no streak_date exists, so today's date is stored in ISO form and the
        // cards keep their state from the layout.
        if (!TextUtils.isEmpty(streakDateStr)) {
            try {
                val streakDate = AppConstants.dateFormatIso.parse(streakDateStr)
                val storeDateCal = Calendar.getInstance()
                storeDateCal.setTimeInMillis(streakDate.time)
                val currentDateCal = Calendar.getInstance()
                currentDateCal.setTimeInMillis(currentDate.time)

                // The stored duration divided by 60 is shown as minutes and divided by 6 as the
                // progress percentage, so a duration of 600 gives 10 mins and a full bar.
                diff = streakPreferences.getLong("streak_duration", 0)
                hours = diff / 60
                val streakval = (diff / 6).toFloat()

                // Full streak: a duration of 720 shows "12 mins" on the completed card, and a
                // CurrentStreakCount of 3 shows "3 Days". The progress card is hidden.
                if (streakval >= 100) {
                    binding.layoutStreakCompleted.tvStreakMinutes.setText(hours.toString() + " mins")
                    if (streakPreferences.getInt("CurrentStreakCount", 1) == 1) {
                        binding.layoutStreakCompleted.tvStreakDays.setText(streakPreferences.getInt("CurrentStreakCount", 1).toString() + " Day")
                    } else {
                        binding.layoutStreakCompleted.tvStreakDays.setText(streakPreferences.getInt("CurrentStreakCount", 1).toString() + " Days")
                    }
                    binding.layoutStreakCompleted.streakCompletedCard.visibility = View.VISIBLE
                    binding.layoutStreakProgress.streakProgressCard.visibility = View.GONE
                    binding.layoutStreakProgress.pbStreak.progress = 100
                    binding.layoutStreakProgress.tvStreakTime.visibility = View.INVISIBLE
                } else {
                    // Partial streak: a duration of 300 gives progress 50 and "5 mins". Durations
                    // under 60 show "0 min", and durations from 60 to 119 show "1 min".
                    binding.layoutStreakProgress.pbStreak.setProgress(streakval.toInt())
                    minutes = ((diff / 60).toInt())
                    if (minutes == 0) {
                        binding.layoutStreakProgress.tvStreakTime.text = "0 min"
                    } else if (minutes == 1) {
                        binding.layoutStreakProgress.tvStreakTime.text = minutes.toString() + " min"
                    } else {
                        binding.layoutStreakProgress.tvStreakTime.visibility = View.VISIBLE
                        binding.layoutStreakProgress.tvStreakTime.text = minutes.toString() + " mins"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The date is written only when none was stored. This method does not change a date
            // that already exists.
            editor.putString("streak_date", AppConstants.dateFormatIso.format(currentDate))
        }
        editor.apply()

        try {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            calendar[Calendar.HOUR_OF_DAY] = 0
            val currentDate = Date(calendar.getTimeInMillis())
            // Yesterday is one calendar day before, also across a daylight-saving switch.
            val previousDate = Calendar.getInstance().apply { time = currentDate; add(Calendar.DATE, -1) }.time
            val formatter = AppConstants.dateFormatUnderscore
            val previousFormatDate = formatter.format(previousDate)
            val formattedDate = formatter.format(currentDate)
            // Each row is addressed by the content URI with the formatted date appended. Column 1
            // of the projection is streak_count.
            val uri = StreakContract.DailyStreaks.contentUri
            var streakCount = 0

            // Look up today's streak count first.
            var withAppendedPathURI = Uri.withAppendedPath(uri, formattedDate)
            var cursor =
                requireActivity().contentResolver.query(
                    withAppendedPathURI,
                    arrayOf("date", "streak_count"),
                    null,
                    null,
                    null
                )

            // When today has no row or the cursor is empty, yesterday's row is tried next.
            if (cursor != null && cursor.moveToFirst()) {
                streakCount = cursor.getInt(1)
                cursor.close()
            } else {
                cursor?.close()
                // No entry for today; fall back to yesterday's count.
                withAppendedPathURI = Uri.withAppendedPath(uri, previousFormatDate)
                cursor = requireActivity().contentResolver.query(
                    withAppendedPathURI,
                    arrayOf("date", "streak_count"),
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    streakCount = cursor.getInt(1)
                }
                cursor?.close()
            }

            // A count of 1 reads "1 day" and larger counts read "N days", in bold black with the
            // red flame. A count of 0 means neither today nor yesterday has a row; it switches to
            // normal weight, the default text colour and the grey flame, and leaves the text
            // unchanged.
            if (streakCount != 0) {
                binding.layoutStreakProgress.tvStreakCount.setTypeface(null, Typeface.BOLD)
                binding.layoutStreakProgress.tvStreakCount.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.pure_black
                    )
                )
                if (streakCount == 1) {
                    binding.layoutStreakProgress.tvStreakCount.setText("$streakCount day")
                } else {
                    binding.layoutStreakProgress.tvStreakCount.setText("$streakCount days")
                }
                binding.layoutStreakProgress.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_red_24dp,
                    0,
                    0,
                    0
                )
            } else {
                binding.layoutStreakProgress.tvStreakCount.setTypeface(null, Typeface.NORMAL)
                binding.layoutStreakProgress.tvStreakCount.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.default_textview
                    )
                )
                binding.layoutStreakProgress.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_gray_24dp,
                    0,
                    0,
                    0
                )
            }
        } catch (e: Exception) {
            // A failing query or view update is printed here, and the label keeps its previous
            // look.
            e.printStackTrace()
        }
    }

    /**
     * Shows the user's enrolled courses, listing at most two rows unless the view all link is
     * used.
     */
    fun showEnrolledCourses(myexams2: ArrayList<UserEnrolledData>?) {
        // A null or empty list hides the whole section and leaves courseList untouched.
        if (myexams2 == null || myexams2.size == 0) {
            binding.enrolledCoursesSection.visibility = View.GONE
        } else {
            binding.enrolledCoursesSection.visibility = View.VISIBLE

            // The section is moved and the separators are switched only when userCache.hasItems()
            // is true.
            if (userCache.hasItems()) {
                try {
                    // Move the enrolled courses section to a fixed position in the analysis container.
                    if (binding.enrolledCoursesSection.getParent() != null) {
                        (binding.enrolledCoursesSection.getParent() as ViewGroup).removeView(binding.enrolledCoursesSection)
                    }
                    // The section is detached first because addView throws for a child that
                    // already has a parent. addView at index 13 also throws when analysisContainer
                    // has fewer than 13 children, and the catch then prints the error.
                    binding.analysisContainer.addView(binding.enrolledCoursesSection, 13)
                    binding.viewTopSeparator.visibility = View.GONE
                    binding.viewBottomSeparator.visibility = View.VISIBLE
                    binding.viewTopSpace.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Rebuilt from scratch on every call. bundleId is turned into a string by
            // concatenating it with an empty string.
            courseList.clear()
            for (myexams2Data in myexams2) {
                courseList.add(
                    BundleItem(
                        myexams2Data.id,
                        "" + myexams2Data.bundleId,
                        myexams2Data.name,
                        myexams2Data.iconPath
                    )
                )
            }

            // Three or more courses show the first two rows and the view all link; for example, 5
            // courses give 2 rows. One or two courses are all shown, without the link.
            var maxCourses = courseList.size

            if (maxCourses <= 2) {
                binding.tvViewAllCourses.setVisibility(View.GONE)
                (courseAdapter).setItemCount(courseList.size)
            } else {
                (courseAdapter).setItemCount(2)
                binding.tvViewAllCourses.setVisibility(View.VISIBLE)
            }

            binding.tvViewAllCourses.setOnClickListener(EnrolledCoursesClickListener(this))
            (courseAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Binds WeakTopicAdapter to chapterItems, asks for fresh weak topics when the first-test flag
     * is consumed, and draws the cached topics at once.
     */
    fun setupWeakTopics() {
        contentAdapter = WeakTopicAdapter(activity, chapterItems, 1)

        (binding.layoutWeakTopics.rvWeakTopics as RecyclerView).setAdapter(contentAdapter)
        (binding.layoutWeakTopics.rvWeakTopics as RecyclerView).setNestedScrollingEnabled(false)

        try {
            // fetchWeakTopics runs only when CommonUtil.consumeFirstTestFlag(prefs) returns true
            // and the fragment is attached.
            if (CommonUtil.consumeFirstTestFlag(prefs) && isAdded) {
                fetchWeakTopics()
            }

            val topicAnalysisString: TopicAnalysis? =
                prefs.getString("weak_topic_test_caching", null)?.let {
                    Gson().fromJson<TopicAnalysis>(
                        it,
                        object : TypeToken<TopicAnalysis>() {}.type
                    )
                }

            // The cached TopicAnalysis is shown whether or not the request above ran. That
            // request's result arrives later, through its observer.
            if (topicAnalysisString != null && isAdded) {
                showPracticeHistory(topicAnalysisString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var hostActivity: FragmentActivity

    /**
     * Configures the bar chart with the accuracy and score data sets.
     */
    fun setupBarChart(yVals1: ArrayList<BarEntry>, yVals2: ArrayList<BarEntry>) {
        // The font file is loaded from assets on every call and used for the legend, the x axis
        // and the values.
        val tf = Typeface.createFromAsset(hostActivity.assets, "fonts/lato_regular.ttf")
        val maxDatasetsLength = Math.max(yVals1.size, yVals2.size)
        binding.barChart.description.isEnabled = false
        binding.barChart.setDrawBorders(false)

        binding.barChart.setPinchZoom(false)
        binding.barChart.setDrawBarShadow(false)
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setMaxVisibleValueCount(100)
        // The marker takes its title from recentTests[x - 1], so the entries must use x = 1 to n,
        // in the same order as recentTests.
        val mv = PercentageMarkerView(hostActivity, LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.barChart)
        binding.barChart.marker = mv
        yVals1.size
        yVals2.size
        // Reading element 0 of both lists throws for an empty list, so each list must hold at
        // least one entry. loadCourseStats and showTestChart only call this with a non-empty list
        // of tests.
        Objects.toString(yVals1[0])
        Objects.toString(yVals2[0])

        // Render Data
        var accuracySet = com.github.mikephil.charting.data.BarDataSet(
            yVals1, "Accuracy"
        )
        accuracySet.setColor(ContextCompat.getColor(hostActivity, ColorRes.colorPrimary))
        accuracySet.setDrawValues(false)
        accuracySet.setHighlightEnabled(true)
        accuracySet.setHighLightAlpha(40)
        accuracySet.setHighLightColor(ContextCompat.getColor(hostActivity, ColorRes.barchart_blue_selected))
        var percentileSet = com.github.mikephil.charting.data.BarDataSet(
            yVals2, "Score"
        )
        percentileSet.setColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        percentileSet.setDrawValues(false)
        percentileSet.setHighlightEnabled(true)
        percentileSet.setHighLightAlpha(40)
        percentileSet.setHighLightColor(
            ContextCompat.getColor(activity!!, ColorRes.barchrt_red_selected))
        // yVals1 becomes data set 0 and yVals2 becomes data set 1. AccuracyMarkerView tells them
        // apart through highlight.dataSetIndex.
        val data = BarData(accuracySet, percentileSet)
        data.setValueFormatter(com.github.mikephil.charting.formatter.LargeValueFormatter())
        data.setValueTypeface(tf)
        data.setDrawValues(false)
        // The two sets' bars stand side by side, half a unit each, so the test at 1-based position
        // x keeps both its bars between x and x + 1, where the marker looks it up.
        data.setBarWidth(0.5f)
        data.groupBars(1f, 0f, 0f)
        binding.barChart.data = data

        binding.barChart.legend.apply {
            // modify the legend ...
            setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)
            setTextColor(ContextCompat.getColor(activity!!, ColorRes.almost_black))
            setTypeface(tf)
            setYOffset(10f)
            setXOffset(10f)
            setYEntrySpace(10f)
            setTextSize(12f)
        }

        binding.barChart.xAxis.apply {
            setTypeface(tf)
            setGranularity(1f)
            // setGranularity also enables granularity
            setLabelCount(6, false)
            setDrawLimitLinesBehindData(true)
            setDrawAxisLine(false)
            // The x-axis upper bound grows with the longer data set: the groups start at 1, and
            // it is the data's group width times that length, plus 1.2. With a group width of 1
            // and 5 entries, the bound is 6.2.
            setAxisMaximum(binding.barChart.barData.getGroupWidth(0f, 0f) * maxDatasetsLength + 1.2f)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setGridLineWidth(1.8f)
            setAxisLineColor(ContextCompat.getColor(activity!!, ColorRes.bar_xaxisline_color))
        }

        binding.barChart.axisLeft.apply {
            setValueFormatter(com.github.mikephil.charting.formatter.LargeValueFormatter())
            setDrawGridLines(false)
            // Six left-axis labels are forced, spread evenly from 0 up to the axis top that the
            // chart computes.
            setLabelCount(6, true)
            setGridLineWidth(2.0f)
            enableGridDashedLine(10f, 11f, 0f)
            setDrawGridLinesBehindData(true)
            // Leaves 35 percent of headroom above the tallest bar.
            setSpaceTop(35f)
            setAxisMinimum(0.0f)
            setTextColor(ContextCompat.getColor(fragmentContext!!, ColorRes.almost_black))
        }

        binding.barChart.axisRight.setEnabled(false)
        binding.barChart.description.setEnabled(false)
        binding.barChart.notifyDataSetChanged()
        binding.barChart.invalidate()
        binding.barChart.visibility
    }

    /**
     * Draws one percentage line over x = 1 to n, with a filled area and a marker, on a left axis
     * fixed from -5 to 110.
     */
    fun setupLineChart(yVals: ArrayList<Entry>) {
        val mv = LineChartMarkerView(hostActivity, LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.lineChart)
        binding.lineChart.marker = mv

        val tfRegular = Typeface.createFromAsset(hostActivity.assets, "fonts/lato_regular.ttf")

        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setScaleEnabled(true)

        // create a dataset and give it a type
        val set1 = com.github.mikephil.charting.data.LineDataSet(
            yVals, "Percentage"
        )
        set1.setColor(ContextCompat.getColor(hostActivity, ColorRes.colorPrimary))
        set1.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
        set1.setCubicIntensity(0.2f)
        set1.setDrawFilled(true)
        set1.setDrawCircles(true)
        set1.setCircleRadius(4f)
        set1.setCircleHoleRadius(2f)
        set1.setCircleHoleColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        set1.setCircleColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        set1.setValueTextColor(ContextCompat.getColor(hostActivity, ColorRes.pure_black))
        set1.setValueTextSize(10f)
        set1.setDrawValues(false)

        set1.setValueTypeface(tfRegular)
        set1.setFillColor(ContextCompat.getColor(hostActivity, ColorRes.barchrt_red))
        set1.setFillAlpha(15)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        // The fill ends at the chart's left-axis minimum.
        set1.setFillFormatter(com.github.mikephil.charting.formatter.IFillFormatter { _, _ -> binding.lineChart.axisLeft.axisMinimum })
        set1.setValueFormatter(FragmentValueFormatter(this))

        binding.lineChart.legend.apply {
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
            setFormToTextSpace(10f)
            setTypeface(tfRegular)
        }

        // Adds a grey limit line to the left axis at y = 1.2.
        val ll = com.github.mikephil.charting.components.LimitLine(1.2f)
        ll.setLineWidth(1.2f)
        ll.setLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
        ll.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
        binding.lineChart.axisLeft.addLimitLine(ll)

        binding.lineChart.xAxis.apply {
            setLabelCount(6, false)
            setGridLineWidth(1.0f)
            setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE)
            setDrawAxisLine(false)
            setTextSize(10f)
            setTypeface(tfRegular)
            setDrawGridLines(false)
            setAxisLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
        }

        binding.lineChart.axisLeft.apply {
            setSpaceBottom(-2.0f)
            setDrawGridLines(true)
            setDrawAxisLine(true)
            // With the range fixed from -5 to 110 and six forced labels, the labels fall every 23
            // units: -5, 18, 41, 64, 87 and 110.
            setAxisMaximum(110f)
            setAxisMinimum(-5f)
            setLabelCount(6, true)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setAxisLineColor(ContextCompat.getColor(hostActivity, ColorRes.grey_new_1))
            setGridLineWidth(1.0f)
            setTypeface(tfRegular)
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
        }

        binding.lineChart.axisRight.apply {
            setTypeface(tfRegular)
            setTextColor(ContextCompat.getColor(hostActivity, ColorRes.almost_black))
            // The right axis is styled but then disabled, so only the left axis shows labels.
            setEnabled(false)
        }

        binding.lineChart.setDrawGridBackground(false)
        binding.lineChart.description.isEnabled = false
        // add data
        val data = LineData(set1)
        binding.lineChart.data = data
        binding.lineChart.invalidate()
    }

    /**
     * Shows a bottom sheet dialog with the course list and the time filters
     */
    fun showFilterSheet() {
        // The rows come from courseNames, and the row at selectedCourseIndex is checked when the
        // sheet opens.
        val dataAdapter = ArrayAdapter(
            hostActivity,
            LayoutRes.item_text_checked,
            courseNames
        )
        val dialog = BottomSheetDialog(fragmentContext!!)
        analytics.logEvent("MyProfile_analysis_fltr_bsd", null)
        val b = AnalysisFilterSheetBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(b.root)
        val listView = b.courseList
        listView.adapter = dataAdapter
        listView.setItemChecked(selectedCourseIndex, true)

        // ListView Item Click Listener
        listView.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A tap at or beyond courses.size changes nothing here; only the row-0 check
                    // further down still applies.
                    if (position != -1 && position < courses.size) {
                        analytics.logEvent("MyProfile_analysis_course_click", null)
                        selectedCourseIndex = position
                        binding.filterButton.isSelected = true
                        binding.filterLabel.text = courseNames[position]

                        val selCourse: Course? = courses[position]
                        // A course with a non-empty courseId becomes the selection. Otherwise the
                        // current time range decides what happens in the branches below.
                        if (selCourse != null && !TextUtils.isEmpty(selCourse.courseId)) {
                            insightItems.clear()
                            selectedCourseId = selCourse.courseId
                            binding.filterButton.isSelected = true
                            binding.filterLabel.text = courseNames[selectedCourseIndex]
                        }
                        else if (answerCount == 0) {
                            //All
                            insightItems.clear()
                            binding.filterButton.isSelected = false
                            // With all time selected and no course names loaded, the attempted
                            // courses are requested and selectedCourseId keeps its old value.
                            if (courseNames.size == 0) {
                                fetchAttemptedCourses()
                            }
                            else {
                                selectedCourseId = "0"
                            }
                        }
                        else {
                            //On Time basis
                            insightItems.clear()
                            selectedCourseId = "0"
                        }
                    }

                    // Row 0 unmarks the filter button even when a course with an id was chosen at
                    // that row.
                    if (position == 0) {
                        binding.filterButton.isSelected = false
                    }
                }
            };
        listView.setOnTouchListener(DisallowInterceptTouchListener())

        // Apply Listener
        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_apply_click", null)
                // Apply is the only place in this sheet that loads stats: the range is sent as
                // days and the chosen course as courseId.
                loadCourseStats(answerCount, selectedCourseId)
                dialog.dismiss()
            }
        }
        b.applyButton.setOnClickListener(clickListener)
        // Highlights the option that matches the current range. A range of 1, which only the time
        // sheet sets, matches none of the three options, so their look from the layout stays.
        val days = answerCount
        if (days == 0) {
            b.allTimeOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.thirtyDaysOption.background = null
            b.sevenDaysOption.background = null
            b.allTimeOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }
        else if (days == 7) {
            b.sevenDaysOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.thirtyDaysOption.background = null
            b.allTimeOption.background = null
            b.sevenDaysOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }
        else if (days == 30) {
            b.thirtyDaysOption.background = requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
            b.sevenDaysOption.background = null
            b.allTimeOption.background = null
            b.thirtyDaysOption.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    ColorRes.pure_black_only
                )
            )
            b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
        }

        // The three range options only set answerCount and move the highlight. Nothing is loaded
        // until Apply is tapped.
        b.sevenDaysOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                answerCount = 7
                b.sevenDaysOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.thirtyDaysOption.background = null
                b.allTimeOption.background = null
                b.sevenDaysOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        b.thirtyDaysOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                answerCount = 30
                b.thirtyDaysOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.sevenDaysOption.background = null
                b.allTimeOption.background = null
                b.thirtyDaysOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.allTimeOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        b.allTimeOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.logEvent("MyProfile_analysis_time_click", null)
                answerCount = 0
                b.allTimeOption.background =
                    requireActivity().getDrawable(DrawableIds.rounded_grey_rectangle)
                b.thirtyDaysOption.background = null
                b.sevenDaysOption.background = null
                b.allTimeOption.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ColorRes.pure_black_only
                    )
                )
                b.sevenDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
                b.thirtyDaysOption.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.clr86949d))
            }
        })

        if (isAdded && activity != null && !activity!!.isFinishing) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully. It is shown
            // only while the fragment is attached and the activity is not finishing.
            dialog.behavior.setState(3)
            dialog.show()
        }
    }

    /**
     * Switches between the content layout and the empty-state views
     * depending on whether any analysis data is present
     */
    fun updateEmptyState(showEmptyState: Boolean) {
        // The flag only matters when both accuracyRecords and contentInsights are empty. Then true
        // keeps the content shown and fills the empty state's message and attempt button, and
        // false hides the content together with the empty layout.
        if (accuracyRecords.size == 0 && contentInsights.size == 0) {
            if (showEmptyState) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.emptyState.emptyLayout.visibility = View.GONE
                if (fragmentContext != null) {
                    (binding.emptyState.messageText as TextView).text = analysisMessage
                    (binding.emptyState.actionButton as TextView).text =
                        fragmentContext!!.getString(StringRes.attempt_a_test)
                }
                (binding.emptyState.actionButton as TextView).visibility = View.VISIBLE
                (binding.emptyState.actionButton as TextView).setOnClickListener(AttemptClickListener(this))
            }
            else {
                binding.contentLayout.visibility = View.GONE
                binding.emptyState.emptyLayout.visibility = View.GONE
            }
        }
        else {
            binding.emptyState.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Opens ErrorActivity when loadCourseStats fails. The result it returns is ignored.
     */
    var errorLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onNothingSelected() {}

    /**
     * Only logs the tapped bar's rectangle, its pixel position and the visible x range. The entry
     * must be a BarEntry for the cast to work.
     */
    override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
        if (e == null)
            return
        binding.barChart.getBarBounds(e as BarEntry, chartBounds)
        val pos = binding.barChart.getPosition(e, YAxis.AxisDependency.LEFT)
        Log.i("bounds", chartBounds.toString())
        Log.i("position", pos.toString())
        Log.i(
            "x-index",
            "low: ${binding.barChart.getLowestVisibleX()}, high: ${binding.barChart.getHighestVisibleX()}"
        )
        // The point returned by getPosition comes from the chart library's object pool and is
        // handed back to it once it has been logged.
        MPPointF.recycleInstance(pos)
    }

    /**
     * Rebuilds chapterItems with the filtered tests tagged TEST, followed by all topics tagged
     * TOPIC, and then shows or hides the practice section.
     */
    fun showPracticeHistory(result: TopicAnalysis?) {
        try {
            chapterItems.clear()
            val filter = PracticeListFilter(prefs)
            // A null result throws here, and the catch leaves chapterItems empty without notifying
            // the adapter.
            chapterItems.addAll(result!!.tests)
            // PracticeListFilter, built over prefs, decides which tests remain. The topics added
            // below are not filtered.
            var filterList = filter.filterNotInUniqueList(ArrayList<TopicAnalysis.WeakTopic?>(chapterItems))
            chapterItems.clear()
            for (chapter in filterList) {
                chapter!!.setType("TEST")
                chapterItems.add(chapter)
            }

            filterList = ArrayList<TopicAnalysis.WeakTopic?>(result.topics)
            for (chapter in filterList) {
                chapter!!.setType("TOPIC")
                chapterItems.add(chapter)
            }

            // When neither tests nor topics are left, the section is hidden and the adapter is not
            // notified.
            if (chapterItems.size == 0) {
                binding.practiceSection.practiceRoot.visibility = View.GONE
                return
            }
            binding.practiceSection.practiceRoot.visibility = View.VISIBLE
            if (chapterItems.size != 0) {
                contentAdapter.notifyDataSetChanged()
                (binding.practiceSection.practiceList as LinearLayout).visibility = View.VISIBLE
                analytics.logEvent("Profile_MyActivity_prac_incrct_ques_view", null)

            } else {
                (binding.practiceSection.practiceList as LinearLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the title of the first recent test whose accuracy (type 1) or score (type 2),
     * converted to a float, equals y, or an empty string when none matches. When two tests share
     * that value, the earlier one's title is returned.
     */
    fun getTitle(y: Float, type: Int): String? {
        for (i in recentTests) {
            when (type) {
                1 -> if (y == i.accuracy.toFloat()) {
                    return i.title
                }

                2 -> if (y == i.score.toFloat()) {
                    return i.title
                }
            }
        }
        return ""
    }

    /**
     * Loads the statistics for one time range and one course, then fills the answer counts, both
     * charts and the stats rows.
     */
    fun loadCourseStats(courseType: Int, subject: String) {
        // Without a stored user name, no request is made and the views stay as they are.
        if(TextUtils.isEmpty(userCache.getUserName()))
            return
        binding.noDataView.noDataRoot.visibility = View.GONE
        CommonUtil.showShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
        binding.statsContainer.visibility = View.GONE
        accuracyRecords.size

        val builder = CommonParams.Builder()
        // courseType is sent as days and subject as courseId, so callers pass answerCount first
        // and a course id second.
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(subject, "courseId")
        builder.add(courseType, "days")
        val params = CommonParams(builder)
        userCache.getUserName()
        RestClient.getApiService().getCourseStats(params.getMap()).enqueue(
            object : ResponseResolver<PerformanceReport>(
                fragmentActivity, "Course_stats", params.toString()
            ) {
                // The views are updated only while the fragment is still attached.
                override fun success(mResponse: PerformanceReport?) {
                    if (isAdded) {
                        accuracyRecords.clear()
                        contentInsights.clear()
                        binding.statsContainer.visibility = View.VISIBLE

                        // Empty correct or incorrect texts count as 0.
                        val ac = if (!TextUtils.isEmpty(mResponse!!.correct))
                            Integer.parseInt(mResponse.correct.toString())
                        else
                            0
                        val icq = if (!TextUtils.isEmpty(mResponse.incorrect))
                            Integer.parseInt(mResponse.incorrect.toString())
                        else
                            0
                        // A response with 0 correct and 0 incorrect hides the answers views, and
                        // correctCount and incorrectCount keep their old values.
                        if (ac == 0 && icq == 0) {
                            binding.answersLayout.visibility = View.GONE
                            binding.answersDivider.visibility = View.GONE
                            binding.answersChartLayout.visibility = View.GONE
                        } else {
                            binding.answersLayout.visibility = View.VISIBLE
                            // The answers chart stays hidden when statsCard is the ninth child
                            // (index 8) of statsContainer.
                            if (binding.statsContainer.indexOfChild(binding.statsCard) == 8) {
                                binding.answersChartLayout.visibility = View.GONE
                            } else {
                                binding.answersChartLayout.visibility = View.VISIBLE
                            }
                            binding.answersDivider.visibility = View.VISIBLE
                            updateEmptyState(false)
                            correctCount = ac
                            incorrectCount = icq
                        }

                        if (mResponse.results != null && mResponse.results.size != 0) {
                            testList.clear()
                            testList.addAll(mResponse.results!!)

                            val values = ArrayList<Entry>()
                            val values4 = ArrayList<BarEntry>()
                            val values3 = ArrayList<BarEntry>()
                            recentTests = ArrayList()
                            // Takes at most the first ten results and reverses their order. With
                            // 14 results, results[9] is plotted at x = 1 and results[0] at x = 10.
                            val len: Int = min(testList.size, 10)
                            for (i in 0 until len) {
                                val result = testList[i]
                                recentTests.add(result)
                            }
                            Collections.reverse(recentTests)
                            for (i in recentTests.indices) {
                                val result = recentTests[i]
                                // A value is used only if its text matches NUMBER_PATTERN. Empty
                                // or non-numeric text gives 0.
                                val score = if (!TextUtils.isEmpty(result.score?.toString())) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.score.toString()))
                                        result.score!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                val score2 = if (!TextUtils.isEmpty(result.percentile)) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.percentile))
                                        result.percentile!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                val score3 = if (!TextUtils.isEmpty(result.accuracy)) {
                                    if (Pattern.matches(NUMBER_PATTERN, result.accuracy))
                                        result.accuracy!!.toDouble().toFloat()
                                    else
                                        0f
                                } else
                                    0f
                                // The line uses the percentile, the first bar set uses the
                                // accuracy and the second bar set uses the score, all at x = i + 1
                                // and raised to at least 0; for example, -3 becomes 0.
                                values.add(
                                    Entry(
                                        (i + 1).toFloat(), max(0f, score2)
                                    )
                                )
                                values4.add(
                                    BarEntry(
                                        (i + 1).toFloat(), max(0f, score3)
                                    )
                                )
                                values3.add(
                                    BarEntry(
                                        (i + 1).toFloat(), max(0f, score)
                                    )
                                )
                            }
                            binding.lineChartLayout.visibility = View.VISIBLE
                            binding.lineChartDivider.visibility = View.VISIBLE
                            setupLineChart(values)
                            binding.barChartLayout.visibility = View.VISIBLE
                            binding.barChartDivider.visibility = View.VISIBLE
                            setupBarChart(values4, values3)
                        } else {
                            // With no results, both charts and their dividers are hidden, and
                            // recentTests and testList keep their previous contents.
                            binding.lineChartLayout.visibility = View.GONE
                            binding.lineChartDivider.visibility = View.GONE
                            binding.barChartLayout.visibility = View.GONE
                            binding.barChartDivider.visibility = View.GONE
                        }

                        binding.tvDocsRead.text = mResponse.docRead.toString()
                        binding.tvTestsAttempted.text = mResponse.testAttempted.toString()
                        if (mResponse.testAttempted == 1) {
                            binding.tvTestsAttemptedLabel.text = "Test Attempted"
                        } else {
                            binding.tvTestsAttemptedLabel.text = "Tests Attempted"
                        }
                        // When converting totalTime throws NumberFormatException, the time is
                        // shown as "0 min".
                        var time = 0
                        try {
                            time = mResponse.totalTime.toInt()
                        } catch (e: NumberFormatException) {
                        }
                        // For example, 45 gives "45 min", 120 gives "2 hr" and 135 gives "2 hr 15
                        // min".
                        val timeString = if (time < 60) {
                            "$time min"
                        } else {
                            val hour = time / 60
                            val mins = time % 60
                            if (mins == 0) {
                                "$hour hr"
                            } else {
                                "$hour hr $mins min"
                            }
                        }
                        binding.tvTotalTime.text = timeString
                        // Rows are built only when totalTest is not 0, in a fixed order. Inside
                        // this block the average rank row is always added, while the other rows
                        // are added only when their value is present.
                        if (mResponse.totalTest != 0) {
                            accuracyRecords.add(
                                UserInfoItem(
                                    "Tests attempted",
                                    mResponse.testAttempted.toString() + ""
                                )
                            )
                            if (mResponse.questions != 0) {
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Total Attempted Questions",
                                        mResponse.questionAttempted.toString() + ""
                                    )
                                )
                            }
                            if (!TextUtils.isEmpty(mResponse.timeTaken))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Total Tests Time",
                                        mResponse.timeTaken
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.avTimePerQue))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Time Per Question",
                                        mResponse.avTimePerQue
                                    )
                                )
                            accuracyRecords.add(
                                UserInfoItem(
                                    "Average Rank",
                                    mResponse.avRank.toString() + ""
                                )
                            )
                            if (!TextUtils.isEmpty(mResponse.avPercentile))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Percentile",
                                        mResponse.avPercentile.toString() + ""
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.avAccuracy))
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Average Accuracy",
                                        mResponse.avAccuracy.toString() + ""
                                    )
                                )
                            if (!TextUtils.isEmpty(mResponse.correct) && !TextUtils.isEmpty(
                                    mResponse.incorrect
                                )
                            ) {
                                accuracyRecords.add(
                                    UserInfoItem(
                                        "Correct : Incorrect Questions",
                                        mResponse.correct + " : " + mResponse.incorrect
                                    )
                                )

                                // The adapter's counts follow the response's correct and incorrect
                                // texts when they match NUMBER_PATTERN, and are 0 otherwise.
                                if (Pattern.matches(NUMBER_PATTERN, mResponse.correct))
                                    statsAdapter.correctCount = mResponse.correct!!.toInt()
                                else
                                    statsAdapter.correctCount = 0

                                if (Pattern.matches(NUMBER_PATTERN, mResponse.incorrect))
                                    statsAdapter.incorrectCount = mResponse.incorrect!!.toInt()
                                else
                                    statsAdapter.incorrectCount = 0
                            }

                        }
                        // With rows, a non-zero range hides the prompts and turns the empty state
                        // off, while all time shows the answer hint and the test prompt. Without
                        // rows, the empty stats view is shown.
                        if (accuracyRecords.size != 0) {
                            (binding.emptyStatsView.emptyStatsRoot as ConstraintLayout).visibility = View.GONE
                            binding.rvStats.visibility = View.VISIBLE
                            statsAdapter.notifyDataSetChanged()
                            binding.statsLayout.visibility = View.VISIBLE
                            if (answerCount != 0) {
                                binding.practicePrompt.practicePromptRoot.visibility = View.GONE
                                updateEmptyState(false)
                                binding.answerHint.visibility = View.GONE
                                if (binding.statsCard.visibility == View.VISIBLE) {
                                    binding.answersChartLayout.visibility = View.GONE
                                }
                                binding.testPrompt.testPromptRoot.visibility = View.GONE
                            } else {
                                updateEmptyState(true)
                                binding.answerHint.visibility = View.VISIBLE
                                if (binding.statsCard.visibility == View.VISIBLE) {
                                    binding.answersChartLayout.visibility = View.GONE
                                }
                                binding.suggestionView.suggestionRoot.visibility = View.GONE
                                binding.testPrompt.testPromptRoot.visibility = View.VISIBLE
                            }
                        } else {
                            binding.statsLayout.visibility = View.VISIBLE
                            binding.rvStats.visibility = View.GONE
                            (binding.emptyStatsView.emptyStatsRoot as ConstraintLayout).visibility = View.VISIBLE
                            updateEmptyState(true)
                        }
                        CommonUtil.hideShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
                    }
                }

                // The shimmer is hidden even when the fragment is detached. The error screen
                // receives the error code and message, the API name, the params as JSON and
                // RecommendedDocActivity as its destination; any failure to launch it is dropped.
                override fun onError(error: APIError) {
                    CommonUtil.hideShimmer(binding.shimmerView.shimmerLayout as ShimmerFrameLayout)
                    try {
                        if (isAdded) {
                            errorLauncher.launch(
                                Intent(activity, ErrorActivity::class.java)
                                    .putExtra("error_code", error.errorCode)
                                    .putExtra("error_message", error.errorMessage)
                                    .putExtra("screen_name", "AnalysisFragment_New")
                                    .putExtra("isFragment", true)
                                    .putExtra("api_name", "Course_stats")
                                    .putExtra("PARAMS", JSONObject(params.getMap()).toString())
                                    .putExtra(
                                        "destination_class",
                                        RecommendedDocActivity::class.java.name
                                    )
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * Set in onAttach to the same context as fragmentContext and mContext. Reads of context inside
     * this class resolve to this field.
     */
    @JvmField
    var context: Context? = null

    /**
     * Set in onAttach to the same activity as fragmentActivity and hostActivity. Reads of activity
     * inside this class resolve to this field.
     */
    @JvmField
    var activity: FragmentActivity? = null

    /**
     * Stores the context and the host activity in every field that needs them. requireActivity
     * already succeeds here because the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        fragmentContext = context
        fragmentActivity = requireActivity()
        hostActivity = fragmentActivity
        activity = fragmentActivity
        this.context = context

    }

    /**
     * Opened in onCreateView on the user_level preferences file.
     */
    lateinit var statsPreferences: SharedPreferences

    /**
     * Sets up everything the other methods depend on: the binding, the preference files, the user
     * cache, analytics, the course adapter and both view models. It reads mContext, which onAttach
     * sets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileAnalysisBinding.inflate(inflater, container, false)
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext)
        sharedPrefs = prefs
        streakPreferences = mContext.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE)
        statsPreferences = mContext.getSharedPreferences("user_level", Context.MODE_PRIVATE)
        userCache = UserCacheManager.getInstance(mContext)
        analytics = FirebaseAnalytics.getInstance(mContext)
        typeface = Typeface.DEFAULT
        // courseAdapter wraps courseList itself, so showEnrolledCourses only has to refill that
        // list.
        courseAdapter = EnrolledCourseAdapter(courseList)
        // Not a Hilt fragment: the analysis view model gets its repository here, from the application's component.
        analysisViewModel = ViewModelProvider(this, viewModelFactory {
            initializer { AnalysisViewModel(com.valmerix.remote.repository.MainRepository(((requireActivity().application as com.valmerix.BaseApplication).generatedComponent() as com.valmerix.AppComponent).apiServiceProvider.get())) }
        })[AnalysisViewModel::class.java]
        discussViewModel = ViewModelProvider(this)[DiscussTabViewModel::class.java]
        return binding.root
    }

    /**
     * Routes clicks by view id. The branches that make requests or open online screens check
     * connectivity first and stop with a no-internet dialog when it is missing.
     */
    override fun onClick(v: View) {
        if (v.id == IdRes.tvDetailAnalysis) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_detailAnalysis_click", null)
            getActivity()!!.startActivity(Intent(getActivity(), BaseFragActivity::class.java))
        }
        // Requests the user's level details on the IO scheduler, and BalanceUpdateObserver
        // receives the result on the main thread.
        if (v.id == IdRes.rlLearningLevel) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_levels_click", null)
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(userCache!!.getUserName(), "token")
            params.add(userCache!!.getUserId(), "UserId")
            val commonParams = CommonParams(params)
            RestClient.getRxApiService()
                .getUserLevelDetails(commonParams.map())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(BalanceUpdateObserver(this))
        }
        if (v.id == IdRes.tvContinueLearning) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_emptyTest_attempt", null)
            startActivity(
                Intent(
                    getActivity(),
                    UnAttemptedTestActivity::class.java
                )
            )
        }
        if (v.id == IdRes.cvShareProfile) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_share_profile_button", null)
            // The loading dialog is dismissed only in success, and only while the fragment is
            // attached.
            LoadingDialog.show(getActivity(), "Sharing your Profile...")
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(userCache!!.getUserName(), "token")
            params.add(userCache!!.getUserId(), "Id")
            params.add(6, "type")
            params.add(userCache!!.getUserId(), "userId")
            params.add(prefs!!.getString("catId", "0"), "catId")
            params.add(prefs!!.getString("catName", "0"), "catName")
            params.add(22, "linkType")
            val commonParams = CommonParams(params)
            RestClient.getApiService().createWebUrl(commonParams.map())
                .enqueue(object : ResponseResolver<FeedbackResponse?>(
                    getActivity(),
                    false,
                    true,
                    "CreateWebUrl",
                    commonParams.toString()
                ) {
                    override fun onError(e1: APIError?) {
                    }

                    override fun success(w1: FeedbackResponse?) {
                        if (isAdded()) {
                            LoadingDialog.dismiss()
                            // A non-empty web URL is shared as text through a chooser. An empty
                            // one shows a something-went-wrong toast instead.
                            if (!TextUtils.isEmpty(w1!!.getWebUrl())) {
                                val share: Intent = Intent()
                                share.setAction(Intent.ACTION_SEND)
                                share.putExtra(Intent.EXTRA_TEXT, "Check my profile on StudyApp! " + w1.getWebUrl())
                                share.setType("text/plain")
                                // The chooser opens only if some app can handle a text/plain send.
                                if (share.resolveActivity(getActivity()!!.getPackageManager()) != null) {
                                    startActivity(Intent.createChooser(share, "Share using"))
                                }
                            } else {
                                Toast.makeText(
                                    getActivity(),
                                    StringRes.something_went_wrong,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                })
        }
        if (v.id == IdRes.rlAllTimeFilter) {
            val arrayAdapter = ArrayAdapter<String>(
                activity!!,
                LayoutRes.item_text_checked,
                filterLabels!!
            )
            val bottomSheetDialog = BottomSheetDialog(
                context!!
            )
            // Both heights are in pixels: a maximum of 1800 and a peek height of 1500, with the
            // peek change animated.
            bottomSheetDialog.behavior.maxHeight = 1800
            bottomSheetDialog.behavior.setPeekHeight(1500, true)
            val sheetBinding = TitledListSheetBinding.inflate(
                getLayoutInflater()
            )
            bottomSheetDialog.setContentView(sheetBinding.rootLayout)
            (sheetBinding.tvTitle as TextView).text = "Filter by Time"

            val listView = sheetBinding.listView as ListView
            listView.adapter = arrayAdapter
            listView.isSelected = true
            // Checks the row that was chosen last time.
            listView.setItemChecked(pageIndex, true)
            arrayAdapter.notifyDataSetChanged()
            listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    // Row 0 reloads the all-time profile analysis. Rows 1, 2 and 3 set a range of
                    // 1, 7 or 30 days and load stats for course "0", not for the course chosen in
                    // the course sheet.
                    pageIndex = position
                    emptyView = view!!
                    (view!!.findViewById<View>(IdRes.txV) as TextView).typeface = typeface
                    binding!!.timeFilterLayout.isSelected = true
                    binding!!.tvTimeFilter.text = filterLabels!![position]
                    if (position == 0) {
                        binding!!.timeFilterLayout.isSelected = false
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        // Every branch leaves tvReportCard hidden; the branches differ only in the
                        // text they set on it.
                        if (catName == null) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else if (catName!!.contains("Class") || catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.text =
                                "Report Card"
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                        }
                        observeProfileAnalysis()
                        answerCount = 0
                    } else if (position == 1) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.daily_report_card)
                        }
                        answerCount = 1

                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        loadCourseStats(answerCount, "0")
                    } else if (position == 2) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.weekly_report_card)
                        }
                        answerCount = 7
                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        loadCourseStats(answerCount, "0")
                    } else if (position == 3) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.thirty_d_report_card)
                        }
                        answerCount = 30
                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        loadCourseStats(answerCount, "0")
                    }
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN, which closes the sheet once a
                    // row has been chosen.
                    bottomSheetDialog.behavior.setState(5)
                }
            }
            if (isAdded && getActivity() != null && !getActivity()!!.isFinishing()) {
                bottomSheetDialog.show()
            }
        }
        if (v.id == IdRes.cvFilterByCourseN) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            // Opens the course sheet once course names exist. Otherwise it requests the attempted
            // courses first.
            if (courseNames!!.size > 0) {
                showFilterSheet()
            } else {
                fetchAttemptedCourses()
            }
        }
        if (v.id == IdRes.cvStreak) {
            analytics!!.logEvent("MyProfile_streaks_block_click", null)
            val anim = AnimationUtils.loadAnimation(
                getContext(),
                AnimationResIds.anim_depth_effect
            )
            binding!!.layoutStreak.streakCard.startAnimation(anim)
            // Starting the streak screen waits 100 ms, so the depth animation is visible before
            // the screen changes.
            Handler().postDelayed(Runnable {
                startActivity(
                    Intent(
                        getActivity(),
                        StreakDetailActivityNew::class.java
                    )
                )
            }, 100)
        }
        if (v.id == IdRes.llStreakCompleted) {
            // Passed on as a click on the streak card.
            binding!!.layoutStreak.streakCard.performClick()
        }
        if (v.id == IdRes.cvFollowers) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_followers_click", null)
            val intent = Intent(getActivity(), FollowActivity::class.java)
            val bundle = Bundle()
            // api_type 1 opens the followers list, and api_type 2 in the next branch opens the
            // following list, both for the current user id.
            bundle.putInt("api_type", 1)
            bundle.putString("userid", userCache!!.getUserId().toString())
            intent.putExtras(bundle)
            startActivity(intent)
        }
        if (v.id == IdRes.cvFollowing) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_following_click", null)
            val intent = Intent(getActivity(), FollowActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("api_type", 2)
            bundle.putString("userid", userCache!!.getUserId().toString())
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Registers the purchase receiver, refreshes the streak, and then chooses between the wallet
     * banner and the reward card.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(purchaseReceiver, IntentFilter("content_purchased"))
        updateStreak()
        // A pending update flag resets isDataLoaded and is then cleared, so each flag is handled
        // once.
        if (prefs.getBoolean("is_new_testupadte_analysis", false)) {
            isDataLoaded = false
            prefs.edit().putBoolean("is_new_testupadte_analysis", false).apply()
        }

        // A missing value gives "0", which passes the emptiness check below.
        catName = prefs.getString("catName", "0") ?: ""

        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class")) {
                binding.tvReportCard.visibility = View.GONE
                binding.tvReportCard.text = "Report Card"
            } else {
                binding.tvReportCard.visibility = View.GONE
            }
        }

        val currency = prefs.getString("total_emoney_currency", "\u20b9")
        val emoney = prefs.getString("total_emoney", "") ?: ""
        // A stored non-zero balance that no purchase has hidden shows the wallet banner and hides
        // the reward card. For example, "150.0" is shown as 150.
        if (!TextUtils.isEmpty(emoney) && !emoney.equals("0", true) && !emoney.equals("0.0", true) && !hideEmoney) {
            val amount = emoney.replace(".0", "")
            this.analytics.logEvent("MyProfile_top_emoney_view", null)
            binding.walletBanner.walletCardRoot.visibility = View.VISIBLE
            (binding.emoneyCard.cardRoot as CardView).visibility = View.GONE
            binding.emoneyCardLabel.visibility = View.GONE
            androidx.compose.animation.a.k(currency, amount, binding.walletBanner.walletAmountText)
            binding.walletBanner.walletCardRoot.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return@setOnClickListener
                }
                analytics.logEvent("MyProfile_top_emoney_click", null)
                CommonUtil.logInfinityScreenView(mContext, "Timeline Total EMoney")
                // The payment screen opens with the banner's amount text, apply_emoney set to true
                // and courseId "0".
                val intent = Bundle().apply {
                    putString("catId", catId)
                    putString("catName", catName)
                    putString("courseId", "0")
                    putString("source", "User Timeline")
                    putString("ad_text", binding.walletBanner.walletAmountText.text.toString())
                    putBoolean("apply_emoney", true)
                }
                val it = Intent(mContext, PaymentBaseActivity::class.java)
                it.putExtras(intent)
                mContext.startActivity(it)
            }
        } else if (!TextUtils.isEmpty(emoney) && !emoney.equals("0", true) && (!emoney.equals("0.0", true) || hideEmoney)) {
            binding.walletBanner.walletCardRoot.visibility = View.GONE
        } else {
            // An empty value, "0", or "0.0" without a purchase: the banner is hidden and the
            // reward card is shown.
            binding.walletBanner.walletCardRoot.visibility = View.GONE

            (binding.emoneyCard.cardRoot as CardView).visibility = View.VISIBLE
            binding.emoneyCardLabel.visibility = View.VISIBLE
        }


        // When the user cache has items, the reward card is hidden and nothing below runs.
        if (userCache.hasItems()) {
            (binding.emoneyCard.cardRoot as CardView).visibility = View.GONE
            binding.emoneyCardLabel.visibility = View.GONE
            return
        }
        if (binding.walletBanner.walletCardRoot.visibility != View.VISIBLE && !userCache.hasItems()) {
            (binding.emoneyCard.cardRoot as CardView).visibility = View.VISIBLE
            binding.emoneyCardLabel.visibility = View.VISIBLE

            binding.emoneyCard.tvCouponCode.text = "VALMERIX200"

            // A stored non-zero total shows the balance with the reward icon and stops there.
            // Otherwise the card invites the user to earn the converted_earn_emoney amount.
            val str = prefs.getString("total_emoney", "0")
            if (!TextUtils.isEmpty(str) && !str.equals("0", true)) {
                val icon = ContextCompat.getDrawable(mContext, DrawableIds.reward_emoney)
                binding.emoneyCard.tvEmoney.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                binding.emoneyCard.tvEmoney.text = androidx.compose.ui.text.font.H.l(
                    prefs, "total_emoney_currency", "\u20b9", StringBuilder(), str
                )
                (binding.emoneyCard.tvEmoneyTitle as TextView).text = mContext.getString(StringRes.your_valmerix_money)
                return
            } else {
                binding.emoneyCard.tvEmoney.text =
                    mContext.getString(StringRes.earn_a) + " " + prefs.getString("converted_earn_emoney", "")
            }

        }
    }

    /**
     * From now on, loadViewedDocs fetches from the network. Unregistering here matches the
     * registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        isDocsExpanded = true
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(purchaseReceiver)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * The context received in onAttach. onCreateView and onResume read it, so both need onAttach
     * to have run first.
     */
    lateinit var mContext: Context

    var selectedValue: String = ""

    /**
     * A bar chart marker that titles the tapped bar with the recent test at its x position and
     * shows the bar's y value.
     */
    inner class PercentageMarkerView(activity: FragmentActivity, i1: Int) : MarkerView(activity, i1) {
        val mainTitle: TextView = findViewById(IdRes.tvMainTitle)
        val subTitle: TextView = findViewById(IdRes.tvSubTitle)

        override fun refreshContent(entry: Entry?, highlight: Highlight) {
            val xValue = entry?.x
            val percent = entry ?.y
            // x = 3 reads recentTests[2]. This holds only while the entries use x = index + 1.
            val subjectName = recentTests[(xValue?.minus(1.0f))?.toInt()!!].title
            val nameLength = subjectName.length
            val firstPart = subjectName.substring(0, nameLength / 2)
            val secondPart = subjectName.substring(nameLength / 2, nameLength)
            // Titles longer than 30 characters are split at the midpoint with a line break and a
            // dash. For example, 41 characters give 20, then "-", then 21.
            val finalText = if (nameLength > 30) "$firstPart\n-$secondPart" else subjectName


            this.mainTitle.setText(finalText)
            // The label reads Percentage for both bar data sets.
            val percetageText = "Percentage: $percent"
            this.subTitle.setText(percetageText)
            super.refreshContent(entry,highlight)
        }

        override fun getOffset(): MPPointF {
            // Centres the marker horizontally over the point and raises it by its own height plus
            // 30 pixels.
            return MPPointF((-(this.width / 2)).toFloat(), (-(this.height + 30)).toFloat())
        }

    }

    /**
     * A marker that finds the title by value rather than by position: data set 0 is matched on
     * accuracy, and any other data set on score, through getTitle.
     */
    inner class AccuracyMarkerView(activity: FragmentActivity, i1: Int) : MarkerView(activity, i1) {
        val mainTitle: TextView = findViewById(IdRes.tvMainTitle)
        val subTitle: TextView = findViewById(IdRes.tvSubTitle)

        override fun refreshContent(entry: Entry?, highlight: Highlight) {
            val xValue = entry?.x
            val percent = entry?.y
            // getTitle returns an empty string rather than null when nothing matches, so the !!
            // does not fail. Two tests with the same value show the earlier test's title.
            val mainTitleText = (if(highlight.dataSetIndex == 0) getTitle(percent!! , 1) else getTitle(percent!! , 2))!!
            val nameLength = mainTitleText.length
            val firstPart = mainTitleText.substring(0, nameLength / 2)
            val secondPart = mainTitleText.substring(nameLength / 2, nameLength)
            val finalText = if (nameLength > 30) "$firstPart\n-$secondPart" else mainTitleText


            this.mainTitle.setText(finalText)
            // Data set 1 is labelled Percentile, and any other data set is labelled Accuracy.
            val subTitleText = if(highlight.dataSetIndex == 1) "Percentile: $percent" else "Accuracy: $percent"
            this.subTitle.setText(subTitleText)
            super.refreshContent(entry, highlight)
        }

        override fun getOffset(): MPPointF {
            return MPPointF((-(this.width / 2)).toFloat(), (-(this.height + 30)).toFloat())
        }

    }

    /**
     * Helpers that take the fragment as a parameter, so that observers and callbacks outside this
     * class can update its views.
     */
    companion object {
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showTestChart(fragment: AnalysisFragment, list: ArrayList<Test>?) {
            if (fragment.isAdded) {
                if (list != null && !list.isEmpty()) {
                    fragment.binding.testChartLayout.visibility = View.VISIBLE
                    fragment.binding.testChartTitle.visibility = View.VISIBLE
                    fragment.binding.testBarChartLayout.visibility = View.VISIBLE
                    fragment.binding.testBarChartTitle.visibility = View.VISIBLE
                    fragment.testList.clear()
                    fragment.testList.addAll(list)

                    val yValuesPercentage = ArrayList<Entry>()
                    val yValuesScore = ArrayList<BarEntry>()
                    val yValuesAccuracy = ArrayList<BarEntry>()

                    fragment.recentTests = ArrayList()
                    val limit = min(fragment.testList.size, 10)
                    for (i in 0 until limit) {
                        fragment.recentTests.add(fragment.testList[i])
                    }

                    // Text that is empty or does not match the number pattern counts as 0. For
                    // example, "72.5" gives 72.5 and "N/A" gives 0.
                    for (i in fragment.recentTests.indices) {
                        val test = fragment.recentTests[i]
                        val score = if (TextUtils.isEmpty(test.score?.toString())) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.score.toString()
                            )
                        ) {
                            test.score.toDouble().toFloat()
                        } else {
                            0f
                        }
                        val accuracy = if (TextUtils.isEmpty(test.accuracy)) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.accuracy
                            )
                        ) {
                            test.accuracy.toDouble().toFloat()
                        } else {
                            0f
                        }
                        val percentage = if (TextUtils.isEmpty(test.percentage)) {
                            0f
                        } else if (Pattern.matches(
                                "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                test.percentage
                            )
                        ) {
                            test.percentage.toDouble().toFloat()
                        } else {
                            0f
                        }

                        // The line gets the accuracy, the first bar set the percentage and the
                        // second bar set the score, each at x = i + 1 and raised to at least 0.
                        val xValue = (i + 1).toFloat()
                        yValuesPercentage.add(Entry(xValue, max(0f, accuracy)))
                        yValuesScore.add(BarEntry(xValue, max(0f, percentage)))
                        yValuesAccuracy.add(BarEntry(xValue, max(0f, score)))
                    }

                    // recentTests has already been rebuilt at this point, so the markers read the
                    // tests that were just plotted.
                    fragment.setupLineChart(yValuesPercentage)
                    fragment.setupBarChart(yValuesScore, yValuesAccuracy)
                } else {
                    fragment.binding.testChartLayout.visibility = View.GONE
                    fragment.binding.testChartTitle.visibility = View.GONE
                    fragment.binding.testBarChartLayout.visibility = View.GONE
                    fragment.binding.testBarChartTitle.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun showTestList(fragment: AnalysisFragment, list: ArrayList<Test>?) {
            if (fragment.isAdded) {
                if (list != null && list.size != 0) {
                    fragment.attemptedTests.clear()
                    fragment.binding.noTestsLayout.visibility = View.GONE
                    fragment.binding.noTestsTitle.visibility = View.GONE
                    fragment.binding.attemptedTestsList.visibility = View.VISIBLE

                    fragment.attemptedTests.addAll(list)
                    Collections.sort(fragment.attemptedTests, MyActivityFragment.TestComparator())

                    // More than four tests limit the adapter to four rows and show the view more
                    // link; for example, 7 tests show 4.
                    if (fragment.attemptedTests.size > 4) {
                        fragment.attemptedAdapter!!.count = 4
                        fragment.hasMoreTests = true
                        fragment.binding.viewMoreTests.visibility = View.VISIBLE
                    } else {
                        fragment.attemptedAdapter!!.count = fragment.attemptedTests.size
                        fragment.binding.viewMoreTests.visibility = View.GONE
                    }
                } else {
                    // The visibility of the list itself is left unchanged here.
                    fragment.binding.noTestsLayout.visibility = View.VISIBLE
                    fragment.binding.noTestsTitle.visibility = View.VISIBLE
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showLearningTime(fragment: AnalysisFragment, userAnalyticsCounts: UserAnalyticsCounts) {
            // timeSpent must be a whole-number string, because toLong throws on anything else.
            // It is in minutes, as shown below, e.g. 150 is stored as "150m".
            fragment.learningMinutes = userAnalyticsCounts.timeSpent.toLong()
            // A value of "0" shows "0m" and returns before the preference is written.
            if (userAnalyticsCounts.timeSpent.equals("0", ignoreCase = true)) {
                fragment.binding.learningTimeText.text = "0m"
                return
            }

            fragment.prefs.edit().putString("learningTime", "${fragment.learningMinutes}" + "m").apply()

            // A value beyond the Int range passes toLong above but fails here and is shown as "0
            // mins"; for example, "3000000000".
            val timeSpentInMinutes = try {
                userAnalyticsCounts.timeSpent.toInt()
            } catch (e: NumberFormatException) {
                0
            }

            // For example, 45 gives "45 mins", 120 gives "2 hr" and 150 gives "2 hr 30 mins".
            val formattedTime = if (timeSpentInMinutes < 60) {
                "$timeSpentInMinutes mins"
            } else {
                val hours = timeSpentInMinutes / 60
                val remainingMinutes = timeSpentInMinutes % 60
                if (remainingMinutes == 0) "$hours hr" else "$hours hr $remainingMinutes mins"
            }
            fragment.binding.learningTimeText.text = formattedTime
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showProfileAnalysis(fragment: AnalysisFragment, response: UserProfileAnalysisV2Response) {
            Gson().toJson(response)

            // Nothing is drawn when the fragment is detached or when documentcount is the
            // placeholder "__". updateEmptyState(true) still runs at the end.
            if (fragment.isAdded && !response.documentcount.equals("__")) {
                fragment.binding.documentCountText.text = response.documentcount

                // Insights are shown only with at least 5 documents and at least 2 tests. For
                // example, 6 documents and 1 test hide them.
                if (response.documentcount!!.toInt() >= 5 && response.testcount!!.toInt() >= 2) {
                    fragment.binding.insightsLayout.visibility = View.VISIBLE
                } else {
                    fragment.binding.insightsLayout.visibility = View.GONE
                    fragment.binding.analysisDivider.visibility = View.GONE
                }
                CommonUtil.hideShimmer(fragment.binding.shimmerLayout.shimmerContainer as ShimmerFrameLayout)
                fragment.binding.analysisContainer.visibility = View.VISIBLE

                if (response.list.size != 0) {
                    fragment.binding.noAnalysisLayout.noAnalysisRoot.visibility = View.GONE

                    var correctPercentage = 0
                    var incorrectPercentage = 0

                    fragment.insightItems.clear()
                    fragment.accuracyRecords.clear()
                    fragment.contentInsights.clear()

                    Log.d(
                        "TAG",
                        "success: ...." + response.longestStreaksCount
                    )

                    // First pass: extracts the counts from the entries and keeps the entries with
                    // meaningful values in insightItems.
                    for (entry in response.list) {
                        try {
                            if (entry.title.contains("Unattempted")) {
                                fragment.notAttemptedCount = entry.value.toInt()
                            }
                            if (entry.title.contains("Correct") && !TextUtils.isEmpty(entry.value)) {
                                // A value such as "42 : 8" gives 42 correct and 8 incorrect. A
                                // missing second part or a non-number ends in the catch, which
                                // hides the chart.
                                val correctAndWrong = entry.value.split(":")
                                correctPercentage = correctAndWrong[0].trim().toInt()
                                incorrectPercentage = correctAndWrong[1].trim().toInt()

                                // The correct count is saved as CorrectAnswer only for the
                                // all-time range.
                                if (fragment.answerCount == 0) {
                                    fragment.prefs.edit().putInt("CorrectAnswer", correctPercentage).apply()
                                }

                                if (correctPercentage == 0 && incorrectPercentage == 0) {
                                    fragment.binding.answersChartLayout.visibility = View.GONE
                                    fragment.binding.answersChartTitle.visibility = View.GONE
                                    fragment.updateEmptyState(true)
                                } else {
                                    fragment.correctCount = correctPercentage
                                    fragment.incorrectCount = incorrectPercentage

                                    fragment.binding.answersChartLayout.visibility = View.VISIBLE
                                    // The separator is hidden when highlightedSection is the tenth
                                    // child (index 9) of analysisContainer.
                                    if (fragment.binding.analysisContainer.indexOfChild(fragment.binding.highlightedSection) == 9) {
                                        fragment.binding.sectionSeparator.visibility = View.GONE
                                    } else fragment.binding.sectionSeparator.visibility = View.VISIBLE
                                    fragment.binding.answersChartTitle.visibility = View.VISIBLE

                                    fragment.updateEmptyState(false)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            fragment.binding.answersChartLayout.visibility = View.GONE
                            fragment.binding.answersChartTitle.visibility = View.GONE
                            fragment.updateEmptyState(true)
                        }

                        // Entries with an empty title or value, or with a value of "0", "0.00", "0
                        // : 0" or "--", are left out.
                        if (!(TextUtils.isEmpty(entry.value) || TextUtils.isEmpty(entry.title) || entry.value.equals("0", ignoreCase = true) || entry.value.equals(
                                "0.00",
                                ignoreCase = true
                            ) || entry.value.equals("0 : 0", ignoreCase = true) || entry.value
                                .equals("--", ignoreCase = true))
                        ) {
                            fragment.insightItems.add(entry)
                            if (entry.title.equals("goods", ignoreCase = true)) {
                                continue
                            }
                            if (entry.title.equals("bads", ignoreCase = true)) {
                            }
                        }
                    }

                    fragment.badInsights.clear()
                    fragment.followersList.clear()

                    // Second pass: sorts the kept entries by their lower-cased category. Entries
                    // with a null category or any other category are skipped.
                    for (item in fragment.insightItems) {
                        if (item.category == null) continue
                        when (item.category!!.lowercase(Locale.getDefault())) {
                            "test" -> {
                                if (item.title
                                        .equals("total unattempted questions", ignoreCase = true)
                                ) {
                                    // Skip
                                } else {
                                    fragment.accuracyRecords.add(item)
                                }

                                // The adapter's counts are the ones from the Correct entry, or 0
                                // when no such entry was seen.
                                if (fragment.accuracyRecords.size != 0) {
                                    fragment.statsAdapter.correctCount = correctPercentage
                                    fragment.statsAdapter.incorrectCount = incorrectPercentage
                                }

                                if (item.title.equals("Tests Attempted", ignoreCase = true)) {
                                    fragment.binding.testsAttemptedCount.text = item.value
                                    if (item.value.equals("1")) {
                                        fragment.binding.testsAttemptedLabel.text = "Test Attempted"
                                    } else {
                                        fragment.binding.testsAttemptedLabel.text = "Tests Attempted"
                                    }
                                }
                            }

                            "insightsbads" -> {
                                fragment.badInsights.add(item)
                                fragment.badsAdapter?.notifyDataSetChanged()
                            }

                            "insightsgoods" -> {
                                fragment.followersList.add(item)
                                fragment.goodsAdapter?.notifyDataSetChanged()
                            }

                            "content" -> if (item.title
                                    .equals("total attempts on my tests", ignoreCase = true)
                                || item.title.equals(
                                    "total ratings on my content",
                                    ignoreCase = true
                                ) || item.title.equals("total views on my content", ignoreCase = true)
                                || item.title.equals("docs and videos uploaded", ignoreCase = true)
                            ) {
                            } else {
                                // Content items other than the four totals go to contentInsights.
                                fragment.contentInsights.add(item)
                            }
                        }
                    }

                    // When there are no test rows, the accuracy empty layout is shown and the
                    // header and divider are hidden.
                    if (fragment.accuracyRecords.size == 0) {
                        fragment.binding.accuracySection.visibility = View.VISIBLE
                        fragment.binding.accuracyList.visibility = View.GONE
                        fragment.binding.accuracyEmptyLayout.accuracyEmptyRoot.visibility = View.VISIBLE
                        fragment.binding.accuracyHeader.visibility = View.GONE
                        fragment.binding.analysisDivider.visibility = View.GONE
                    } else {
                        fragment.binding.accuracyEmptyLayout.accuracyEmptyRoot.visibility = View.GONE
                        fragment.binding.accuracySection.visibility = View.VISIBLE
                        fragment.binding.accuracyList.visibility = View.VISIBLE
                        fragment.binding.accuracyHeader.visibility = View.VISIBLE
                        fragment.statsAdapter.notifyDataSetChanged()
                    }
                } else {
                    fragment.binding.noAnalysisLayout.noAnalysisImage.visibility = View.VISIBLE
                    fragment.binding.noAnalysisLayout.noAnalysisRoot.visibility = View.VISIBLE
                    fragment.binding.noAnalysisLayout.noAnalysisMessage.setText(fragment.getString(StringRes.no_analysis_found))
                }

                // Lists the enrolled courses from the same response.
                fragment.showEnrolledCourses(response.myexams)

                fragment.binding.analysisFooter.visibility = View.VISIBLE
                if (fragment.binding.highlightedSection.visibility == View.VISIBLE) {
                    fragment.binding.sectionSeparator.visibility = View.GONE
                }
                fragment.binding.progressLayout.progressBar.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
            }

            // Runs even when the block above was skipped.
            fragment.updateEmptyState(true)
        }

        @JvmStatic
        fun fetchAllTestResults(fragment: AnalysisFragment, response: UserProfileAnalysisV2Response) {
            val activity = fragment.requireActivity()
            if (CommonUtil.isNetworkAvailable(activity)) {

                // --- Build category list ---
                val categoryBuilder = StringBuilder()
                // The ids are joined with commas and no spaces; for example, 4, 9 and 12 give
                // "4,9,12".
                for (i in response.myexams.indices) {
                    val item = response.myexams[i]
                    categoryBuilder.append(item.id)
                    if (i < response.myexams.size - 1) {
                        categoryBuilder.append(",")
                    }
                }

                // testattempted must be present. Its attempted value is published before the
                // request is sent.
                fragment.analysisViewModel.testAttempted.setValue(response.testattempted!!.attempted)

                val paramsBuilder = CommonParams.Builder()
                paramsBuilder.add(fragment.userCache.getUserName(), "token")
                paramsBuilder.add("YOUR_API_KEY", "apiKey")
                paramsBuilder.add(fragment.userCache.getUserId(), "UserId")
                paramsBuilder.add(0, "page")
                // Sends the string form of the test list with its square brackets removed.
                paramsBuilder.add(
                    response.testattempted!!.testList.toString()
                        .replace("[", "")
                        .replace("]", ""),
                    "testlistst"
                )
                paramsBuilder.add(categoryBuilder, "catlistst")
                paramsBuilder.add(
                    response.courseenrolled!!.toString()
                        .replace("[", "")
                        .replace("]", ""),
                    "enrolledlistst"
                )

                val commonParams = CommonParams(paramsBuilder)

                Gson().toJson(commonParams.toMap())

                // API call
                val viewModel = fragment.analysisViewModel
                val context = fragment.requireActivity()
                val map = commonParams.toMap()
                // The request runs in the view model's scope, so it continues after this
                // fragment's view is destroyed and is cancelled only when the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    viewModel.fetchAllTestResults(map, context)
                }

            } else {
                // When offline, the observer is bound to the activity, so ListChangeObserver keeps
                // receiving values for as long as the activity lives.
                fragment.discussViewModel.loadData("Test_AllResult")
                fragment.discussViewModel.testResults.observe(
                    fragment.requireActivity(),
                    ListChangeObserver(fragment)
                )
            }
        }

    }
}
