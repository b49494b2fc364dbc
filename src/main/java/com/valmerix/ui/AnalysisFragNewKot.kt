/*
 * Drives a learner analysis dashboard inside a fragment. It builds request maps from the cached
 * token and user id, hands them to AnalysisViewModel, and fills DashboardBinding views and
 * MPAndroidChart pie, line and bar charts from the LiveData responses. onViewCreated runs
 * initFragment, which creates the shared lists and wires every observer, and then initViews, which
 * attaches the click listeners. Choices in the time filter, the category filter and the course
 * header clear the shared lists, show a shimmer and fire new requests. The handlers for those
 * requests toggle sections and redraw charts, the marker views read testArrayListReversed, and
 * weak-topic paging shares mViewModel.page between the request and its handler.
 */
package com.valmerix.ui

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.view.ViewGroup
import android.view.LayoutInflater
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.valmerix.adapterk.AnalysisHeaderAdapter
import com.valmerix.adapterk.BulletListAdapter
import com.valmerix.adapterk.WeakTopicAdapter
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.QuizStatsModel
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.ViewedContent
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.model.FilterCat
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.TimeFilterDialog
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AnalysisViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.databinding.FragmentAnalysisNewBinding
import com.valmerix.model.ResponseCoursesListForStatsFilter
import com.valmerix.model.ResponseNewAnalysis
import com.valmerix.util.CommonUtil
import com.facebook.shimmer.ShimmerFrameLayout
import retrofit2.Response
import java.util.ArrayList
import com.valmerix.StringRes
import com.valmerix.datamodels.PerformanceReport
import com.valmerix.datamodels.UserAnalyticsCounts
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.util.regex.Pattern
import com.valmerix.DrawableIds
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.ui.fragments.BaseFragActivity
import java.util.Collections
import java.util.Date
import java.util.Locale
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import androidx.compose.ui.text.font.H
import com.valmerix.ui.fragments.CategoryFilterDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.valmerix.Course.SubCourseActivity
import com.valmerix.ColorRes
import com.valmerix.LayoutRes
import com.valmerix.activity.TestActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import kotlin.math.max
import android.content.ActivityNotFoundException
import android.content.Context
import android.text.Spanned
import com.valmerix.StyleRes
import com.valmerix.databinding.BottomSheetDetailedLearningAnalysisBinding
import com.valmerix.databinding.ReferralBinding
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AppUtils2
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.Observer
import com.valmerix.Course.CourseLiveDataObserver
import com.valmerix.Course.CourseObserverDispatcher
import com.valmerix.Course.CourseScreenObserver
import com.valmerix.fragment.CallbackDispatcher
import android.os.Build
import android.widget.TextView
import com.valmerix.sharedpref.EncryptedSharePref
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@Keep
class AnalysisFragNewKot : BaseFragment() {
    /**
     * Labels of the four time filter positions, in position order: index 0 "All Time", 1
     * "Yesterday", 2 "7 days", 3 "30 days". The list is filled in initializeList. Before that,
     * every get through ?. yields null, and the label it is written to is cleared.
     */
    private var allTimeTist: ArrayList<String>? = null

    private var analysesArr: ArrayList<Any>? = null

    /**
     * Built in handleResponseUpdate from the response's badInsights and bound to recyclerOne. It
     * stays null, so recyclerOne has no adapter, when that list is null. goodInsightAdapter does
     * the same for goodInsights and recyclerTwo.
     */
    private var badInsightAdapter: BulletListAdapter? = null

    /**
     * Inflated in onCreateView and lateinit, so reading it earlier throws. The companion handlers
     * reach it through the fragment instance; they are registered with viewLifecycleOwner, so they
     * stop receiving values once the view is destroyed.
     */
    lateinit var binding: DashboardBinding

    private var bottomSheetDialogFrag: TimeFilterDialog? = null

    private var catName: String? = null

    private var contents: ArrayList<Any>? = null

    /**
     * correct and incorrect are parsed from the "correct:incorrect" text in handleResponseUpdate,
     * and both stay null until such a response arrives.
     */
    private var correct: Int? = null

    /**
     * Course id sent with the time filter and weak-topic requests. "0" is the fallback whenever
     * the selected header entry is missing or has no couId.
     */
    private var courseId: String? = null

    /**
     * Title of the last header course tapped. observeDataResponse puts it into the rank sentence
     * while a single course is selected.
     */
    private var courseName: String? = null

    private var coursesNames: ArrayList<String>? = null

    /**
     * Set in onAttach from pref. It holds the filter keys "selctedtime" and "selectedCategory" and
     * the referral values the popups read. The popups read it with !!, so they throw if it is
     * still null.
     */
    private var defaultPreferences: SharedPreferences? = null

    /**
     * Last CourseDictionary from the enrolled-course response. The category filter opens its
     * dialog only when userCategoriesOfInterest here has more than one item.
     */
    private var enrolledCategory: CourseDictionary? = null

    /**
     * Assigned in onAttach, before any view exists, so every click listener and handler can log
     * events.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private var goodInsightAdapter: BulletListAdapter? = null

    /**
     * iAvgAccuracy, iCorrect and iQuestion are copied from the last PerformanceReport in
     * observeDataResponse. The header sentences built in the same pass read them back.
     */
    private var iAvgAccuracy: String? = null

    private var iCorrect: String? = null

    private var iQuestion: String? = null

    private var incorrect: Int? = null

    /**
     * insightBadNew and insightGoodNew collect insight strings across responses until
     * clearAnalysisPrvsData empties them. The recycler views are fed from the response lists
     * instead.
     */
    private var insightBadNew: ArrayList<String>? = null

    private var insightGoodNew: ArrayList<String>? = null

    private var insightView = false

    /**
     * Read from the IS_NOT_SHOW_TOP argument. true means the host is RecommendedTestActivity; null
     * or false means BaseFragActivity. It picks which host LiveData initFragment observes, which
     * host receives the CourseDictionary, and which host the empty-state button finishes.
     */
    private var isFromMyAnalysis: Boolean? = null

    /**
     * true after a header course other than the first is tapped, false after the first.
     * observeDataResponse checks == true, so the initial null takes the all-courses texts.
     */
    private var isHitOtherThanAll: Boolean? = null

    /**
     * Header list of courses. After a non-empty course list arrives, index 0 holds an empty
     * CoursesListForStatsFilterData added as the all-courses entry, so real courses start at index
     * 1.
     */
    private var mResponseList: ArrayList<CoursesListForStatsFilterData>? = null

    private var sdfAPI: SimpleDateFormat? = null

    private var sdfItem: SimpleDateFormat? = null

    /**
     * Set to true by time positions 1 to 3, and only then do the days handlers request course
     * stats and weak topics at their end. Position 0 leaves it false and reloads the counts
     * instead.
     */
    private var shouldCallboth: Boolean? = null

    private var test: ArrayList<Any>? = null

    /**
     * Tests in server order. observeTestResponse caps it at ten, while observeDataResponse copies
     * all results without a cap.
     */
    private var testArrayList: ArrayList<Test>? = null

    /**
     * Up to ten tests in reversed order. Chart x = i + 1 comes from index i here, and the marker
     * views map a touched point back to its test through this list, so it must match the data last
     * drawn.
     */
    private var testArrayListReversed: ArrayList<Test>? = null

    private var timelineList: ArrayList<Content>? = null

    private var timelineListViewedContent: ArrayList<ViewedContent>? = null

    private var totalAttmptedQest: String? = null

    /**
     * Created in initializeList, and again before the course list request. It supplies the token,
     * user id, user name and identifier used by every request and message.
     */
    private lateinit var userCacheManager: UserCacheManager

    /**
     * Weak topics shown so far. Page 0 replaces the contents and later pages append, so after one
     * "view more" the list holds the first five topics plus the whole next page.
     */
    private var weakTopic: ArrayList<TopicAnalysis.WeakTopic>? = null

    /**
     * Days sent to the server: 0 for all time, or 1, 7 or 30. The same number goes to
     * showNoDataView as daysType, where it selects the empty-state message.
     */
    private var selectedDuration: Int? = 0

    // Not a Hilt fragment: the view model gets its repository here, from the application's component.
    private val mViewModel by viewModels<AnalysisViewModel> {
        // viewModels scopes the view model to this fragment and runs this factory lazily on first
        // access. That access needs the fragment attached because of requireActivity(). The casts
        // to BaseApplication and AppComponent throw ClassCastException if the application is of
        // another type.
        viewModelFactory {
            initializer { AnalysisViewModel(com.valmerix.remote.repository.MainRepository(((requireActivity().application as com.valmerix.BaseApplication).generatedComponent() as com.valmerix.AppComponent).apiServiceProvider.get())) }
        }
    }

    /**
     * Course header adapter for rvHeader. selectedPosition marks the highlighted entry, and
     * onItemClickOfDays reads it to pick the course for a time filter.
     */
    private val mHeaderAdapter = AnalysisHeaderAdapter(CourseItemClickAdapter(this))

    /**
     * Formats pie values as whole numbers. DecimalFormat rounds half to even, so 12.5 shows as 12
     * and 13.5 as 14.
     */
    private val df = DecimalFormat("#")

    /**
     * Formats line values with at most one decimal: 45.37 shows as 45.4 and 45.0 as 45. The line
     * data set has value drawing turned off, so this format only shows if that setting changes.
     */
    private val df2 = DecimalFormat("#.#")

    /**
     * Unattempted count from the last new-analysis response. It is handed to the pie chart
     * together with the correct and incorrect counts.
     */
    private var unAttempted: Int? = 0

    /**
     * Weak-topic list adapter. It takes two click adapters built on this fragment, and the
     * companion's weak-topic handler feeds it through updateTopics.
     */
    private val mWeakTopicAdapter = WeakTopicAdapter(PracticeClickAdapter(this), LearnClickAdapter(this))

    /**
     * Selected header position. Its observer shows the insights card for 0 and hides it for any
     * other value. postValue delivers on the main thread later, so the card changes only after the
     * current handler returns.
     */
    private val coursePosLiveData = MutableLiveData<Int>()

    /**
     * Fetches the learning level with RxJava. The request runs on the io scheduler and the result
     * is delivered on the main thread. A result dismisses the progress dialog and opens the level
     * sheet; an error only dismisses the dialog. Reached through reloadUserLevel.
     */
    private fun apiCallForUserLevelDetails() {
        val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
        builder.add(userCacheManager.getToken(), "token")
        builder.add(userCacheManager.getUserId(), "UserId")
        val commonParams = CommonParams(builder)
        RestClient.getApiInterface().getUserLevelDetails(commonParams.toMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<QuizStatsModel> {
                override fun onNext(newLevelDetail: QuizStatsModel) {
                    CustomProgressDialog.dismiss()
                    // The response can arrive after the fragment is removed. showLevelPopupNew
                    // calls requireActivity(), which throws when the fragment is not added.
                    if (isAdded) {
                        showLevelPopupNew(newLevelDetail)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    CustomProgressDialog.dismiss()
                }
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Empties the shared lists in place rather than replacing them. Every call goes through ?., so
     * a call made before initializeList has created the lists does nothing.
     */
    private fun clearAnalysisPrvsData() {
        Log.d(TAG, "clearAnalysisPrvsData: --1")
        analysesArr?.clear()
        test?.clear()
        contents?.clear()
        timelineList?.clear()
        testArrayList?.clear()
        insightGoodNew?.clear()
        insightBadNew?.clear()
        contents?.clear()
        weakTopic?.clear()
        coursesNames?.clear()
        timelineListViewedContent?.clear()
    }

    /**
     * Common reload for the all-courses view. It starts the shimmer, clears old data and fires
     * four requests, whose results reach handleResponseUpdate, the weak-topic handler,
     * observeTestResponse and onInitResponse(fragment, response). The counts handler calls it with
     * "0" and 0.
     */
    private fun filterDataFromApiCommon(courseid: String?, duration: Int?, isRefresh: Boolean) {
        startShimmerHideView()
        clearAnalysisPrvsData()
        observerAnalysisNewData()
        observeWeakTopic(courseid, duration, 0)
        observeTestAttempted()
        observerEnrolledCourse()
    }

    /**
     * Applies a category filter choice. Position 0 returns to all exams: the time filter resets to
     * All Time and only the counts are reloaded, and their handler then starts
     * filterDataFromApiCommon unless every count is zero. Any other position hides the time
     * filter, stores time 0 and requests stats for that category with course "0" and 0 days.
     */
    private fun onItemClickOfCatogary(filterCat: FilterCat?) {
        if (filterCat == null) return
        Log.d(TAG, "onItemClickOfCatogary: ----#" + filterCat.position)
        startShimmerHideView()
        // Type 11 with false only hides the empty-state layout, so the lists stay hidden under the
        // shimmer.
        showNoDataView(false, 11)
        when (filterCat.position) {
            0 -> {
                binding.run {
                    attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                    rlAllTimeFilter.setVisibility(android.view.View.VISIBLE)
                }
                binding.rlAllTimeFilter.isSelected = false
                selectedDuration = 0
                binding.subLabelText.text = allTimeTist?.get(0)
                Log.d(TAG, "onItemClickOfCatogary: ==========0000")
                binding.filterCourse.isSelected = false
                binding.listTitle.text = "All Exams"
                Log.d(TAG, "onItemClickOfCatogary: ----------")
                binding.weakTestParent.setVisibility(android.view.View.VISIBLE)
                clearAnalysisPrvsData()
                observeGetUserAnalyticCount()
                shouldCallboth = false
            }

            else -> {
                clearAnalysisPrvsData()
                // The key is spelled "selctedtime" in each place this class writes it (here,
                // onCourseItemClicked and onStop), and every reader must use the same spelling.
                defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
                binding.run {
                    attemptAnaParent.setVisibility(android.view.View.GONE)
                    rlAllTimeFilter.setVisibility(android.view.View.GONE)
                }
                binding.listTitle.text = filterCat.title
                binding.filterCourse.isSelected = true
                // The stats arrive in getCourseStatsByCategoryLiveData and go through
                // observeCourseResponse first and observeDataResponse second.
                observeCourseStateByCategory("0", 0, filterCat.catId.toString())
                binding.weakTestParent.setVisibility(android.view.View.GONE)
            }
        }
    }

    /**
     * Maps time filter positions to selectedDuration 0, 1, 7 and 30. Position 0 resets weak-topic
     * paging and reloads the counts. Positions 1 to 3 take the course from the highlighted header
     * entry and, at the end, request stats and weak topics for it.
     */
    private fun onItemClickOfDays(position: Int?) {
        Log.e("eeeeee", "positionFIlterTime  observing")
        if (position == null)
            return
        android.util.Log.d(TAG, "onItemClickOfDays: ..." + position)
        shouldCallboth = false
        showNoDataView(false, 10)
        startShimmerHideView()
        when (position) {
            0 -> {
                binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                // Paging restarts, so the next weak-topic request begins from page 0.
                mViewModel.page = 0
                binding.listTitle.text = "All Exams"
                binding.rlAllTimeFilter.isSelected = false
                selectedDuration = 0
                binding.subLabelText.text = allTimeTist?.get(0)
                Log.d(TAG, "onItemClickOfDays: --0")
                clearAnalysisPrvsData()
                observeGetUserAnalyticCount()
                shouldCallboth = false
            }

            1 -> {
                binding.subLabelText.text = allTimeTist?.get(1)
                selectedDuration = 1
                shouldCallboth = true
                // Entry of the course selected in the header, if the list has one
                val data = mResponseList!!.getOrNull(mHeaderAdapter.selectedPosition ?: -1)
                // If selectedPosition is null, the -1 makes getOrNull return null. A missing entry
                // or an entry with a null or empty couId falls back to course "0". mResponseList!!
                // throws if initializeList has not run.
                if (data != null && !TextUtils.isEmpty(data.couId?.toString())) {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    courseId = data.couId?.toString()
                } else {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    courseId = "0"
                }
            }

            2 -> {
                binding.subLabelText.text = allTimeTist?.get(2)
                selectedDuration = 7
                shouldCallboth = true
                val data = mResponseList!!.getOrNull(mHeaderAdapter.selectedPosition ?: -1)
                if (data != null && !TextUtils.isEmpty(data.couId?.toString())) {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    courseId = data.couId.toString()
                } else {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    courseId = "0"
                }
            }

            3 -> {
                binding.subLabelText.text = allTimeTist?.get(3)
                selectedDuration = 30
                shouldCallboth = true
                val data = mResponseList!!.getOrNull(mHeaderAdapter.selectedPosition ?: -1)
                if (data != null && !TextUtils.isEmpty(data.couId?.toString())) {
                    analysesArr?.clear()
                    courseId = data.couId?.toString()
                } else {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    courseId = "0"
                }
            }

            else -> {
                binding.subLabelText.text = allTimeTist?.get(0)
            }
        }
        // Highlights the filter unless everything is back to all time. Position 0 gives false;
        // positions 1 to 3 give true because their duration is non-zero.
        binding.rlAllTimeFilter.isSelected = !(position == 0 && selectedDuration == 0)
        // Hides the attempt section and the category filter, stores category 0, then requests
        // course stats and weak topics page 0 for the chosen course and days. The stats come back
        // through observeCourseResponse and observeDataResponse, the topics through the
        // companion's weak-topic handler.
        if (shouldCallboth == true) {
            binding.run {
                attemptAnaParent.setVisibility(android.view.View.GONE)
                filterCourse.setVisibility(android.view.View.GONE)
            }
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()
            Log.d(TAG, "onItemClickOfDays: -----shouldCallboth-----")
            observeCourseState(courseId, selectedDuration)
            observeWeakTopic(courseId, selectedDuration, 0)
        }
    }

    /**
     * The same category handling as onItemClickOfCatogary, reached through the companion's
     * updateFilterResp with the fragment itself as mContext. Where the other method toggles
     * filterCourse's selection, this one toggles listLayout's.
     */
    private fun handleInitFilterCategory(mContext: AnalysisFragNewKot, data: FilterCat?) {
        Log.e("eeeeee", "positionFIlterCategory  observing")
        data?.let {
            Log.d("AnalysisActivity", "onItemClickOfCatogary: ----#" + it.position)
            mContext.startShimmerHideView()
            mContext.showNoDataView(false,11)
            when (it.position) {
                0 -> {
                    binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                    binding.rlAllTimeFilter.setVisibility(android.view.View.VISIBLE)
                    binding.rlAllTimeFilter.isSelected=false
                    selectedDuration=0
                    binding.subLabelText.text=allTimeTist?.get(0)
                    Log.d("AnalysisActivity", "onItemClickOfCatogary: ==========0000")

                    binding.listLayout.isSelected = false
                    binding.listTitle.text = "All Exams"
                    Log.d("AnalysisActivity", "onItemClickOfCatogary: ----------")
                    binding.weakTestParent.setVisibility(android.view.View.VISIBLE)

                    mContext.clearAnalysisPrvsData()
                    mContext.observeGetUserAnalyticCount()

                    shouldCallboth= false
                }
                else -> {
                    mContext.clearAnalysisPrvsData()
                    defaultPreferences?.edit()?.putInt("selctedtime",0)?.apply()
                    binding.attemptAnaParent.setVisibility(android.view.View.GONE)
                    binding.rlAllTimeFilter.setVisibility(android.view.View.GONE)
                    binding.listTitle.text = it.title
                    binding.listLayout.isSelected = true
                    mContext.observeCourseStateByCategory("0",0,it.catId.toString())
                    binding.weakTestParent.setVisibility(android.view.View.GONE)

                }
            }
        }
    }

    /**
     * Fills the course header from the attempted-courses response. On 200 with a non-empty list,
     * mResponseList becomes an empty entry followed by the courses: [A, B] becomes [blank, A, B],
     * so header position 1 is A. An empty list hides the header, a null dataList only hides the
     * shimmer, a null body changes nothing, and a non-200 code clears the stored list.
     */
    private fun handleAttemptedCoursesResponse(mContext: AnalysisFragNewKot, it: Response<*>?) {
        /// Analytics Course List View
        Log.e("eeeeee", "etCourseListOfAttemptedTestLiveDa  observing")
        if (it == null) return
        when (it?.code()) {
                200 -> {
                    (it?.body() as ResponseCoursesListForStatsFilter?)?.let { responseCoursesListForStatsFilter ->
                        responseCoursesListForStatsFilter.dataList?.let { data ->
                            if (data.isNotEmpty()) {
                                mContext.mResponseList?.clear()
                                mContext.mResponseList?.addAll(data)
                                mContext.mResponseList?.add(0, CoursesListForStatsFilterData())
                                mContext.mHeaderAdapter.submitList(mContext.mResponseList)
                                CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                                binding.recyclerFour.setVisibility(android.view.View.VISIBLE)

                            } else {
                                binding.recyclerFour.setVisibility(android.view.View.GONE)
                                CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer as ShimmerFrameLayout?)
                            }
                        }
                        CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer)
                    }
                }
                else -> {
                    mContext.mResponseList?.clear()
                    CommonUtil.hideShimmer(binding.chapterSection.shimmerContainer)
                }

        }

    }

    /**
     * Fills the summary cards from the new-analysis response. Each block is shown only when its
     * field holds a usable value, the insight lists are rebound, and the pie chart is drawn when
     * correct or incorrect is non-zero. A 200 with no body hides the list views; any other code
     * only hides the list shimmer.
     */
    private fun handleResponseUpdate(mContext: AnalysisFragNewKot, it: Response<*>?) {
        if (it == null) return
        when (it?.code()) {
            200 -> {
                Log.e("eeeeee", "getAnalysisViewModelNew  observing" + it?.body())
                if (it?.body() != null) {
                    (it?.body() as ResponseNewAnalysis?)?.let {
                        binding.apply {
                            val responseAnalysisNew = it
                            val totalTests = responseAnalysisNew.totalTests
                            // A highlight of "0" or null hides the bottom block. Any other value
                            // is shown with a trailing space, followed by its unit and label.
                            if (it.highlightValue == "0"|| it.highlightValue==null) {
                                bottomLayout.setVisibility(android.view.View.GONE)
                            } else {
                                bottomLayout.setVisibility(android.view.View.VISIBLE)
                                val accuracy = it.highlightValue + " "
                                textFourteen.text = accuracy
                                textTen.text = it.highlightUnit
                                secondLabel.text = it.highlightLabel
                            }


                            // The comparison is case-sensitive, and a null totalTests is not equal
                            // to "0", so it takes the content branch. Only "0" swaps the sections
                            // for the attempt-a-test prompt.
                            if (totalTests.equals("0", false)) {
                                contentLayout.visibility = View.GONE
                                chartLayout.visibility = View.GONE
                                lastLayout.visibility = View.GONE
                                thirdLayout.visibility = View.GONE
                                dividerSix.visibility = View.VISIBLE
                                includedSectionTwo.root.visibility = View.VISIBLE
                                includedSectionTwo.textSeven.text =
                                    getString(R.string.you_havnt_attempted_any_tests)
                                includedSectionTwo.cardText.text =
                                    getString(R.string.attempt_a_test)
                            } else {
                                contentLayout.visibility = View.VISIBLE
                                chartLayout.visibility = View.VISIBLE
                                lastLayout.visibility = View.VISIBLE
                                thirdLayout.visibility = View.VISIBLE
                                dividerSix.visibility = View.GONE
                                includedSectionTwo.root.visibility = View.GONE
                                includedSectionTwo.textSeven.text =
                                    getString(R.string.you_havnt_attempted_any_tests)
                                includedSectionTwo.cardText.text =
                                    getString(R.string.attempt_a_test)
                            }

                            // A percentile variation that is null, empty or a single space hides
                            // the content block. Any other value shows with "% " appended.
                            if (it.percentileVariation != null && it.percentileVariation != "" && it.percentileVariation != " ") {
                                firebaseAnalytics.logEvent("Analysis_percentile_variation_view",null)
                                labelText.text = it.percentileVariation?.let { it1 -> "$it1% " }
                                // Questions neither answered correctly nor incorrectly
                                val unAttempted =
                                    it.totalQuestions?.toInt()?.minus(
                                        it.incorrectCount?.toInt()?.let { incorrectNum ->
                                            it.correctCount?.toInt()?.plus(incorrectNum)
                                        } ?: 0
                                    ) ?: 0
                                // unAttempted = total − (correct + incorrect), so total 50 with
                                // correct 30 and incorrect 12 gives 8. A null correct or incorrect
                                // turns the subtracted sum into 0, so 50 is stored, and a null
                                // total stores 0. Non-numeric text makes toInt() throw
                                // NumberFormatException.
                                mContext.unAttempted = unAttempted

                                headerText.text =
                                    "You answered " + it.correctCount + " questions correctly out of " + it.totalQuestions + " "
                                // Set here, then overwritten below with the incorrect count when
                                // correctIncorrect is present.
                                val subLabel = it.percentileVariation + " %"
                                textSeven.text = subLabel
                                if (!TextUtils.isEmpty(it.correctIncorrect)) {
                                    // Value has the form "correct:incorrect"
                                    val result =
                                        it.correctIncorrect?.toString()?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }
                                            ?.toTypedArray()
                                    // For "30:12" the split gives ["30", "12"], so correct is 30
                                    // and incorrect is 12; the trim also drops spaces, as in "30 :
                                    // 12". A value with no second part, such as "30" or "30:", has
                                    // no element at index 1, so get(1) throws. Non-numeric parts
                                    // make toInt() throw.
                                    val speed = result?.get(0)?.trim { it <= ' ' }
                                    correct = speed?.toInt()
                                    val punctuality = result?.get(1)?.trim { it <= ' ' }
                                    incorrect = punctuality?.toInt()
                                    cardText.text = correct.toString()
                                    textSeven.text = incorrect.toString()
                                }
                            } else {
                                contentLayout.setVisibility(android.view.View.GONE)
                            }
                            if (it.percentile != "" && it.percentile != null) {
                                chartLabel.text = it.percentile
                                // Total students = studentsAhead / (100 − percentile) × 100, and
                                // students below = total × percentile / 100. With studentsAhead 20
                                // and percentile 80 that gives 20 / 20 × 100 = 100 in total and 80
                                // below. A percentile of 100 divides by zero: the Float result is
                                // Infinity (NaN when studentsAhead is 0), and toInt() turns these
                                // into Int.MAX_VALUE or 0.
                                val totalNumOfStudent1 =
                                    it.studentsAhead
                                        ?.toFloat()
                                        ?.div(100 - it.percentile!!.toFloat())
                                        ?.times(100)
                                val studentScoringLessThanYOU =
                                    totalNumOfStudent1?.times(it.percentile?.toFloat() ?: 0F)?.div(100)
                                Log.d(
                                    "AnalysisActivity",
                                    "onCreate: -totalNumOfStudent1--$totalNumOfStudent1"
                                )
                                binding.chartSubtitle.text =
                                    studentScoringLessThanYOU?.toInt()
                                        .toString() + " students (out of " + totalNumOfStudent1?.toInt()
                                        .toString() + ") are scoring less than you"
                                goalText.text = it.studentsAhead
                                timeText.text = it.percentile
                            } else {
                                chartLayout.setVisibility(android.view.View.GONE)
                            }

                            // A null or empty accuracy hides the last block. Otherwise the value
                            // is shown with the highlight unit.
                            if (it.accuracy != null && it.accuracy != "") {
                                lastTitle.text = it.accuracy
                                accuracyText.text = it.accuracy
                                textFifteen.text = it.highlightUnit
                            } else {
                                lastLayout.setVisibility(android.view.View.GONE)
                            }

                            // A null or blank attempt rate hides the attempt section. scoreText
                            // pairs totalQuestions with maxQuestions, for example "40/100".
                            if (!it.attemptRate.isNullOrBlank()) {
                                summaryText.text = it.attemptRate + "%"
                                scoreText.text = it.totalQuestions + "/" + it.maxQuestions
                                progressText.text =
                                    "You have attempted " + it.attemptedQuestions + " questions in " + it.totalTests + " tests "
                                lastSubtitle.text = "You are a quick thinker!"
                                rankText.text = it.totalTests
                            } else {
                                attemptAnaParent.setVisibility(android.view.View.GONE)
                            }

                            // Hidden only when both lists are non-null and empty. A null list
                            // makes its isEmpty() check false, so the section stays visible.
                            if (it.badInsights?.isEmpty() == true && it.goodInsights?.isEmpty() == true) {
                                thirdLayout.setVisibility(android.view.View.GONE)
                            } else {
                                thirdLayout.setVisibility(android.view.View.VISIBLE)

                            }
                            if (it.goodInsights?.isEmpty() == true) {
                                relativeThree.setVisibility(android.view.View.GONE)
                            } else {
                                relativeThree.setVisibility(android.view.View.VISIBLE)
                                // Appends, so insightGoodNew grows with each response until
                                // clearAnalysisPrvsData runs. insightBadNew below works the same
                                // way.
                                it.goodInsights?.let { it1 -> insightGoodNew?.addAll(it1) }
                            }
                            if (it.badInsights?.isEmpty() == true) {
                                relativeTwo.setVisibility(android.view.View.GONE)
                            } else {
                                relativeTwo.setVisibility(android.view.View.VISIBLE)
                                it.badInsights?.let { it1 -> insightBadNew?.addAll(it1) }
                            }
                            mContext.totalAttmptedQest = it.attemptedQuestions
                        // A count counts as present unless it is null, empty or "0". The pie
                        // appears when correct or incorrect is present, and the stored unattempted
                        // count is the third slice.
                        val isCorrect =
                            it.correctCount != "0" && it.correctCount != "" && it.correctCount != null
                        val isIncorrect =
                            it.incorrectCount != "0" && it.incorrectCount != "" && it.incorrectCount != null
                        if (!isCorrect && !isIncorrect) {
                            fifthLayout.setVisibility(android.view.View.GONE)
                            sixLayout.setVisibility(android.view.View.GONE)
                        } else {
                            mContext.setupAnanlysisChart(
                                it.correctCount?.toInt(),
                                it.incorrectCount?.toInt(),
                                mContext.unAttempted

                            )
                            fifthLayout.setVisibility(android.view.View.VISIBLE)
                            sixLayout.setVisibility(android.view.View.VISIBLE)
                            mContext.showNoDataView(false,0)
                            }
                            // Layout managers and adapters are recreated on each response. The
                            // adapters wrap the response lists directly, and a null list leaves
                            // its recycler view with no adapter.
                            recyclerTwo.layoutManager = LinearLayoutManager(mContext.requireContext())
                            recyclerOne.layoutManager = LinearLayoutManager(mContext.requireContext())
                            goodInsightAdapter = it.goodInsights?.let {
                                    listNew -> BulletListAdapter(
                                listNew
                            ) }
                            badInsightAdapter = it.badInsights?.let {
                                    listNew ->
                                BulletListAdapter(listNew) }
                            recyclerTwo.adapter = goodInsightAdapter
                            recyclerOne.adapter = badInsightAdapter
                            mContext.stopShimmerAndShowView()
                        }
                    }

                } else {
                    // A 200 without a body stops the shimmer and hides the list, divider and
                    // footer.
                    mContext.stopShimmerAndHideVIews()
                }
            }
            else -> {
                CommonUtil.hideShimmer(binding.listSection.shimmerView)

            }
        }
    }

    /**
     * Handles the activity counts response, which decides what the screen shows next. When all
     * three counts are zero, the not-enough-activity state appears. Otherwise the full reload
     * starts and the headline names the most frequent activity. Non-200 codes and a null body
     * change nothing.
     */
    private fun onInitResponse(response: Response<*>?) {
        if (response != null) {
            when (response.code()) {
                200 -> {
                    val userAnalyticsViewModel = response.body() as UserAnalyticsCounts?
                    if (userAnalyticsViewModel != null) {
                        val testCount: Int = userAnalyticsViewModel.getTestCount() ?: 0
                        val docCount: Int = userAnalyticsViewModel.getDocCount() ?: 0
                        val videoCount: Int = userAnalyticsViewModel.getVideoWatched() ?: 0

                        val isNoNetAllZero =
                            (testCount == null || testCount == 0) && (docCount == null || docCount == 0) && (videoCount == null || videoCount == 0)

                        // The filter bar needs at least 2 tests and at least 5 docs and videos
                        // together. Tests 3, docs 2 and videos 3 pass (3 ≥ 2 and 5 ≥ 5); tests 1
                        // fails whatever the other counts are.
                        val isAllActive: Boolean =
                            testCount!! >= 2 && docCount!! + videoCount!! >= 5

                        // The filter bar is only offered to users with enough activity
                        if (isAllActive) {
                            binding.scrollContainer.setVisibility(android.view.View.VISIBLE)
                        } else {
                            binding.scrollContainer.setVisibility(android.view.View.GONE)
                        }

                        if (isNoNetAllZero) {
                            showNoDataView(true, 111)
                            stopShimmerAndHideVIews()
                        } else {
                            Log.d("AnalysisActivity", "onCreate: .......3")
                            // Starts the full reload for all courses and all time before the
                            // headline is chosen.
                            filterDataFromApiCommon("0", 0, true)
                            // Picks the headline by the largest count, and a single largest count
                            // picks its own message. In a tie for the top, videos win whenever
                            // they are part of the tie, and docs win a tie with tests: tests 4,
                            // docs 4, videos 2 gives the docs message. Every combination of counts
                            // reaches one of these branches.
                            if (testCount > docCount!! && testCount > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_attempting_test))
                            } else if (docCount!! > testCount && docCount!! > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_view_docs))
                            } else if (videoCount!! > testCount && videoCount!! > docCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (videoCount == docCount && videoCount == testCount) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (videoCount == testCount && videoCount!! > docCount!! && testCount > docCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            } else if (docCount == testCount && docCount!! > videoCount!! && testCount > videoCount!!) {
                                binding.textEighteen.setText(getString(StringRes.like_view_docs))
                            } else if (docCount == videoCount && docCount!! > testCount && videoCount!! > testCount) {
                                binding.textEighteen.setText(getString(StringRes.like_watching_videos))
                            }
                            binding.footerText.setText(testCount.toString())
                            binding.bottomTitle.setText(docCount!!.toString())
                            binding.bottomSubtitle.setText(videoCount!!.toString())
                            // Writes singular labels for a count of exactly 1. Other counts leave
                            // the labels as they are.
                            if (videoCount == 1) {
                                binding.textTwenty.setText("Video\nwatched")
                            }
                            if (docCount == 1) {
                                binding.firstLabel.setText("Doc\nviewed")
                            }
                            if (testCount == 1) {
                                binding.textNine.setText("Test\nattempted")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the stats sections from a course stats report. It runs right after
     * observeCourseResponse, for both the course stats and the category stats LiveData. It redraws
     * the pie, line and bar charts from up to ten results, fills the footers, and writes either
     * the course-specific or the all-courses sentences, as isHitOtherThanAll chooses.
     */
    private fun observeDataResponse(response: Response<*>?) {
        if (response != null) {
            if (response.code() == 200) {
                val performanceReport = response.body() as PerformanceReport?
                if (performanceReport != null) {
                    binding.apply {
                        test?.clear()
                        contents?.clear()
                        // getCorrect() and getIncorrect() return text that goes through toInt(),
                        // which throws on non-numeric text. The pie is drawn when either value is
                        // non-zero.
                        val correctAnswers = performanceReport.getCorrect().toInt()
                        if (correctAnswers != 0 || performanceReport.getIncorrect().toInt() != 0) {
                            fifthLayout.setVisibility(android.view.View.VISIBLE)
                            textEleven.setVisibility(android.view.View.VISIBLE)
                            showNoDataView(false, 3)
                            val correct = performanceReport.getCorrect().toInt()
                            val incorrect = performanceReport.getIncorrect().toInt()

                            // Calculate unattempted answers
                            val unattempted =
                                performanceReport.getQuestionAttempted() - (performanceReport.getIncorrect()
                                    .toInt() + performanceReport.getCorrect().toInt())

                            // Unattempted = questions attempted − (incorrect + correct), so 40
                            // attempted with 25 correct and 10 incorrect gives 5.
                            setupAnanlysisChart(correct, incorrect, unattempted)
                        } else {
                            fifthLayout.setVisibility(android.view.View.GONE)
                            textEleven.setVisibility(android.view.View.GONE)
                        }
                        // Non-empty results replace testArrayList. The first ten go into
                        // testArrayListReversed and are then reversed: for results T1..T12 the
                        // list becomes T10..T1, and T10 is drawn at x = 1.
                        val testList = performanceReport.getResults()
                        if (testList != null && performanceReport.getResults().size != 0) {
                            testArrayList?.clear()
                            testArrayList?.addAll(performanceReport.getResults())
                            val entriesWave = arrayListOf<Entry>()
                            val entriesBar = ArrayList<BarEntry>()
                            val entriesBar1 = ArrayList<BarEntry>()
                            testArrayListReversed = arrayListOf()
                            val t = minOf(testArrayList!!.size, 10)
                            for (i in 0 until t) {
                                val test: Test? = testArrayList?.get(i)
                                test?.let { testArrayListReversed?.add(it) }
                                Log.e(
                                    "chart",
                                    "percentage" + test?.percentage
                                        .toString() + "  _accuracy" + test?.accuracy
                                        .toString() + "__percentile" + test?.percentile
                                        .toString()
                                )
                            }

                            testArrayListReversed?.reverse()

                            for (i in testArrayListReversed!!.indices) {
                                val test = testArrayListReversed!![i]

                                // Only values that parse as numbers are used, anything else counts as 0
                                val percentile =
                                    if (!TextUtils.isEmpty(test.percentile) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.percentile
                                        )
                                    ) test.percentile.toDouble().toFloat() else 0f
                                val percentage =
                                    if (!TextUtils.isEmpty(test.percentage) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.percentage
                                        )
                                    ) test.percentage.toDouble().toFloat() else 0f
                                val accuracy =
                                    if (!TextUtils.isEmpty(test.accuracy) && Pattern.matches(
                                            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                            test.accuracy
                                        )
                                    ) test.accuracy.toDouble().toFloat() else 0f

                                // Negative values are clamped to zero
                                entriesWave.add(
                                    Entry(
                                        (i + 1).toFloat(),
                                        maxOf(0f, percentage)
                                    )
                                )
                                // Accuracy and percentile bars use the same x as the percentage
                                // point, so each test's line point and bars start from the same
                                // position.
                                entriesBar.add(BarEntry((i + 1).toFloat(), maxOf(0f, accuracy)))
                                entriesBar1.add(
                                    BarEntry(
                                        (i + 1).toFloat(),
                                        maxOf(0f, percentile)
                                    )
                                )
                            }

                            headerLayout.setVisibility(android.view.View.VISIBLE)
                            textSixteen.setVisibility(android.view.View.VISIBLE)
                            chartsLayout.setVisibility(android.view.View.VISIBLE)
                            chartsTitle.setVisibility(android.view.View.VISIBLE)

                            if (entriesWave.size > 10) {
                                setupWaveChart(ArrayList(entriesWave.take(10)))
                                setupBarChart(
                                    ArrayList(entriesBar.take(10)),
                                    ArrayList(entriesBar1.take(10))
                                )
                            } else {
                                setupWaveChart(entriesWave)
                                setupBarChart(entriesBar, entriesBar1)
                            }

                            stopShimmerAndShowView()
                        } else {
                            stopShimmerAndHideVIews()
                            // With no results the list is hidden, and the empty state uses
                            // selectedDuration as daysType, so a 7-day filter shows the 7-day
                            // message.
                            selectedDuration?.let {
                                showNoDataView(true, it)
                            }

                        }

                        // The footers and sentences are filled only when the report has a non-zero
                        // test total.
                        if (performanceReport.getTotalTest() != 0) {
                            val attemptedTestsCount = performanceReport.getTestAttempted().toString()
                            binding.rankText.text = attemptedTestsCount

                            // Hide footer layout four if the total test count is 0 and empty
                            if (performanceReport.getTotalTest() == 0 && performanceReport.getTotalTest().toString() == "") {
                                footerLayoutFour.setVisibility(android.view.View.GONE)
                            } else {
                                footerLayoutFour.setVisibility(android.view.View.VISIBLE)
                                textEight.text = attemptedTestsCount
                                textTwelve.text = "/" + performanceReport.getTotalTest()
                            }

                            // Hide footer layout three if performanceReport.getTotalDocs() is 0
                            if (performanceReport.getTotalDocs() == 0) {
                                footerLayoutThree.setVisibility(android.view.View.GONE)
                            } else {
                                footerLayoutThree.setVisibility(android.view.View.VISIBLE)
                                chartValue.text = performanceReport.getDocRead().toString()
                                textThirteen.text = "/" + performanceReport.getTotalDocs()
                            }

                            // Hide the bottom layout if performanceReport.getTimeTaken() is "0" or null
                            if (performanceReport.getTimeTaken() == "0" || performanceReport.getTimeTaken() == null) {
                                bottomLayout.setVisibility(android.view.View.GONE)
                            } else {
                                textFourteen.text = performanceReport.getTimeTaken() + " "
                            }

                            // Update other text fields with report data
                            footerText.text = attemptedTestsCount
                            totalAttmptedQest = performanceReport.getQuestionAttempted().toString()
                            bottomSubtitle.text = performanceReport.getWatchedvideocount().toString()
                            textFifteen.text = performanceReport.getTimeTaken()
                            accuracyText.text = performanceReport.getAvTimePerQue()
                            goalText.text = performanceReport.getAvRank().toString()
                            timeText.text = performanceReport.getAvPercentile()
                            cardText.text = performanceReport.getCorrect()
                            textSeven.text = performanceReport.getIncorrect().toString()
                            bottomTitle.text = performanceReport.getDocRead().toString()

                            // Check if questions attempted and total questions are valid to display progress text
                            if (performanceReport.getQuestionAttempted() == 0 || performanceReport.getQuestions() == 0) {
                                summaryText.text = "0%"
                                scoreText.text = "0"
                            } else {
                                // Integer percentage: 37 attempted out of 120 questions gives 3700
                                // / 120 = 30, shown as "30%". The zero check above keeps the
                                // division away from 0.
                                summaryText.text = (performanceReport.getQuestionAttempted() * 100 / performanceReport.getQuestions()).toString() + "%"
                                scoreText.text = performanceReport.getQuestionAttempted().toString() + "/" + performanceReport.getQuestions()
                            }

                            // Display progress summary and related text
                            progressText.text = "You have attempted " + performanceReport.getQuestionAttempted() + " questions in " + performanceReport.getTestAttempted() + " tests"

                            // Calculate and display percentile-related data
                            performanceReport.getAvPercentile()?.toFloat()
                            performanceReport.getAvPercentile().toFloat()
                            // Total students = avRank / (100 − avPercentile) × 100, and students
                            // below = avPercentile × total / 100. With avRank 15 and avPercentile
                            // 85 that gives 15 / 15 × 100 = 100 in total and 85 below.
                            // getAvPercentile() must be numeric text, or toFloat() throws.
                            val totalNumOfStudents =
                                performanceReport.getAvRank().toFloat() / (100f - performanceReport.getAvPercentile().toFloat()) * 100f
                            Log.d("AnalysisActivity", "onCreate: -totalNumOfStudent--$totalNumOfStudents")
                            val studentLessThanYou =
                                (performanceReport.getAvPercentile()?.toFloat() ?: 0f) * totalNumOfStudents / 100f
                            // betterThanYou repeats the total-students formula, truncated to Int.
                            // It is shown as the "Out of N students" figure in the course-specific
                            // sentence.
                            val betterThanYou =
                                (performanceReport.getAvRank().toFloat() / (100f - (performanceReport.getAvPercentile()?.toFloat() ?: 0f)) * 100f).toInt()
                            iCorrect = performanceReport.getCorrect()
                            iQuestion = performanceReport.getQuestions().toString()
                            iAvgAccuracy = performanceReport.getAvAccuracy()

                            // Update the views based on `isHitOtherThanAll` condition
                            if (isHitOtherThanAll == true) {
                                valueText.setVisibility(android.view.View.GONE)
                                streakText.setVisibility(android.view.View.GONE)
                                titleText.setVisibility(android.view.View.GONE)
                                chartTitle.setVisibility(android.view.View.GONE)
                                labelText.text = "Accuracy analysis"
                                chartLabel.text = "Rank analysis"
                                lastTitle.text = "Time analysis"
                                summaryText.text = "Attempt analysis"
                                headerText.text = "You answered " + performanceReport.getCorrect() +
                                        " questions correctly out of " + performanceReport.getQuestionAttempted() +
                                        "\ntaking your accuracy to " + iAvgAccuracy
                                chartSubtitle.text = "Out of " + betterThanYou +
                                        " students preparing for " + courseName + ", " +
                                        performanceReport.getAvPercentile() + "% are scoring less than you"
                                lastSubtitle.text = "You are taking " + performanceReport.getAvTimePerQue() + " per question!"
                            } else {
                                valueText.setVisibility(android.view.View.VISIBLE)
                                chartTitle.setVisibility(android.view.View.VISIBLE)
                                streakText.setVisibility(android.view.View.VISIBLE)
                                titleText.setVisibility(android.view.View.VISIBLE)
                                labelText.text = performanceReport.getAvAccuracy() + "% "
                                chartLabel.text = performanceReport.getAvPercentile()
                                chartSubtitle.text = studentLessThanYou.toInt().toString() +
                                        " students (out of " + totalNumOfStudents.toInt() + ") are scoring less than you"
                                headerText.text = "You answered $iCorrect questions correctly out of $iQuestion"
                                lastTitle.text = performanceReport.getAvTimePerQue()
                                lastSubtitle.text = "You are a quick thinker!"
                            }
                        }
                    }
                }
            } else {
                // A non-200 report stops the shimmer and shows the list as it is.
                stopShimmerAndShowView()
            }
        }
    }

    class Placeholder

    /**
     * Sets up the toolbar title and the listeners. It runs after initFragment, which creates the
     * userCacheManager used here. The title takes the first word of the user identifier, so "X Y"
     * becomes "X's Analysis".
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.toolbar.ivBack.setVisibility(android.view.View.VISIBLE)
        binding.toolbar.ivBack.setOnClickListener { view: View? ->
            val baseFragActivity = (activity as BaseFragActivity)
            baseFragActivity.finish()
        }
        val name: String = userCacheManager.getUserIdentifier()
        val ss: Array<String> = name.split(" ").toTypedArray()
        // A null catName makes both contains checks null, which is not true, so the analysis title
        // is used. "Class" or "class" anywhere in catName switches to the report card title.
        if (catName?.contains("Class") != true && catName?.contains("class") != true) {
            binding.toolbar.tvTitle.setText(ss[0] + "'s Analysis")
            binding.toolbar.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.toolbar.tvTitle.setVisibility(android.view.View.VISIBLE)
            binding.tvAnalysisTitle.text = getString(StringRes.learning_analysis)
        } else {
            binding.toolbar.tvTitle.text = ss[0] + "'s Report Card"
            binding.tvAnalysisTitle.text = getString(StringRes.report_card)
        }
        binding.rvHeader.adapter = mHeaderAdapter
        // Position 0 is the all-courses entry that handleAttemptedCoursesResponse puts first.
        mHeaderAdapter.selectedPosition = 0
        binding.timeFilter.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_time_filter_click", null)
            bottomSheetDialogFrag?.show(childFragmentManager, bottomSheetDialogFrag?.tag)
        }
        binding.filterCourse.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_category_filter_click", null)
            // The dialog opens only when there is more than one category of interest. The list is
            // passed as a Serializable under "CAT_LIST", and the dialog is shown on the activity's
            // fragment manager.
            if (enrolledCategory != null && (enrolledCategory!!.userCategoriesOfInterest?.size ?: 0) > 1) {
                if (enrolledCategory != null) {
                    val catList: ArrayList<CourseDictionary.UserCategoriesOfInterest>? =
                        enrolledCategory!!.userCategoriesOfInterest
                    if (catList != null) {
                        val bundle1 = Bundle()
                        bundle1.putSerializable("CAT_LIST", catList)
                        val cDialogFragment = CategoryFilterDialog()
                        cDialogFragment.arguments = bundle1
                        cDialogFragment.show(requireActivity().supportFragmentManager, cDialogFragment.getTag())
                    }
                }
            }
        }
        binding.rvWeakTopic.layoutManager = LinearLayoutManager(
            requireContext()
        )
        binding.rvWeakTopic.setAdapter(mWeakTopicAdapter)

        // Requests the next weak-topic page for the current course ("0" when none) and duration.
        // The weak-topic handler hides the spinner, shows the button again and appends the page,
        // because the page number is now above 0.
        binding.tvViewMoreWeak.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_weakness_view_more_click", null)
            binding.pbLoading.setVisibility(android.view.View.VISIBLE)
            binding.tvViewMoreWeak.setVisibility(android.view.View.GONE)
            val viewModel = mViewModel
            val page: Int = viewModel.page + 1
            viewModel.page = page
            observeWeakTopic(
                courseId ?: "0", selectedDuration, mViewModel.page
            )
        }
    }

    /**
     * Creates the cache manager and every shared list. It must run before any request or response
     * handler, because they use userCacheManager and these lists. The time labels are added in
     * filter position order.
     */
    private fun initializeList() {
        userCacheManager = UserCacheManager(requireContext())
        allTimeTist = ArrayList()
        testArrayList = ArrayList()
        allTimeTist?.add("All Time")
        allTimeTist?.add("Yesterday")
        allTimeTist?.add("7 days")
        allTimeTist?.add("30 days")
        analysesArr = ArrayList()
        test = ArrayList()
        insightGoodNew = ArrayList()
        insightBadNew = ArrayList()
        contents = ArrayList()
        weakTopic = ArrayList()
        coursesNames = ArrayList()
        timelineList = ArrayList()
        sdfAPI = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdfItem = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        mResponseList = ArrayList()
    }

    /**
     * Requests course stats for a course and a number of days. Nothing is sent when the cached
     * user name is empty, and a null days value becomes the text "null". The response goes through
     * observeCourseResponse first and observeDataResponse second.
     */
    private fun observeCourseState(courseId: String?, days: Int?) {
        if (TextUtils.isEmpty(userCacheManager.getUserName())) return
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseId")
        builder.add(days.toString(), "days")
        commonParams =
            CommonParams(builder)
        mViewModel.getCourseStatsViewModel(commonParams.map)
    }

    /**
     * Requests stats for a category. It starts the shimmer itself because the category handlers
     * call it directly. The response takes the same path as in observeCourseState.
     */
    private fun observeCourseStateByCategory(courseId: String?, days: Int?, catId: String?) {
        startShimmerHideView()
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseId")
        builder.add(catId, "catId")
        builder.add(days, "days")
        commonParams =
            CommonParams(builder)
        mViewModel.getCourseStatsByCategoryViewModel(commonParams.map)
    }

    /**
     * Requests the courses that have attempted tests; handleAttemptedCoursesResponse turns them
     * into the course header. userCacheManager is created again here, so this request does not
     * depend on initializeList.
     */
    private fun observeDataForCourseListOfAttemptedTest() {
        userCacheManager = UserCacheManager(requireContext())
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserId(), "UserId")
        commonParams =
            CommonParams(builder)
        mViewModel.getCourseListOfAttemptedTestViewModel(commonParams.map)
    }

    /**
     * Requests the activity counts that decide between the empty state and the full reload. The
     * response reaches onInitResponse(response).
     */
    private fun observeGetUserAnalyticCount() {
        Log.d("AnalysisActivity", "observeGetUserAnalyticCount: --2")
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.add(
            "YOUR_API_KEY",
            "apiKey"
        )
        commonParams = H.i(
            userCacheManager,
            builder,
            "token",
            builder
        )
        mViewModel.getAnalticCountViewModel(commonParams.map)
    }

    /**
     * Requests the list of attempted tests, from which observeTestResponse draws the charts.
     */
    private fun observeTestAttempted() {
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserId(), "UserId")
        commonParams =
            CommonParams(builder)
        mViewModel.getAttemptTestVm(commonParams.map)
    }

    // Applies the chosen time filter: 0 = all time, 1 = yesterday, 2 = 7 days, 3 = 30 days.
    private fun onDaysItemClick(position: Int?) {
        // Unlike onItemClickOfDays, this looks up the course entry at the filter position itself:
        // with mResponseList [blank, A, B], position 2 takes B's couId. Course stats go out with
        // courseId only while timeFilter is not visible and with "0" otherwise, while the
        // weak-topic request uses courseId.
        if (position != null) {
            val itemClickOfDays: Int = position
            android.util.Log.d("AnalysisActivity", "onItemClickOfDays: ..." + itemClickOfDays)
            shouldCallboth = false
            showNoDataView(false, 10)
            startShimmerHideView()
            when (itemClickOfDays) {
                0 -> {
                    binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                    mViewModel.page = 0
                    binding.tvSelectedCategory.text = "All Exams"
                    binding.timeFilter.setSelected(false)
                    selectedDuration = 0
                    binding.tvSelectedDuration.text = allTimeTist?.get(0)
                    Log.d("AnalysisActivity", "onItemClickOfDays: --0")
                    clearAnalysisPrvsData()
                    observeGetUserAnalyticCount()
                    shouldCallboth = false
                }

                1 -> {
                    binding.tvSelectedDuration.text = allTimeTist?.get(1)
                    selectedDuration = 1
                    shouldCallboth = true
                    val coursesData: CoursesListForStatsFilterData? =
                        if (itemClickOfDays != -1 && itemClickOfDays < mResponseList!!.size) mResponseList!![itemClickOfDays] else null
                    if (coursesData == null || TextUtils.isEmpty(coursesData.couId?.toString())) {
                        binding.cvInsights.setVisibility(android.view.View.GONE)
                        analysesArr?.clear()
                        courseId = "0"
                    } else {
                        binding.cvInsights.setVisibility(android.view.View.GONE)
                        courseId = coursesData.couId?.toString()
                    }
                }

                2 -> {
                    binding.tvSelectedDuration.text = allTimeTist?.get(2)
                    selectedDuration = 7
                    shouldCallboth = true
                    val coursesData: CoursesListForStatsFilterData? =
                        if (itemClickOfDays != -1 && itemClickOfDays < mResponseList!!.size) mResponseList!![itemClickOfDays] else null

                    if (coursesData == null || TextUtils.isEmpty(coursesData.couId?.toString())) {
                        binding.cvInsights.setVisibility(android.view.View.GONE)
                        analysesArr?.clear()
                        courseId = "0"
                    } else {
                        binding.cvInsights.setVisibility(android.view.View.GONE)
                        analysesArr?.clear()
                        courseId = coursesData.couId.toString()
                    }
                }

                3 -> {
                    binding.tvSelectedDuration.text = allTimeTist?.get(3)
                    selectedDuration = 30
                    shouldCallboth = true
                    val coursesData: CoursesListForStatsFilterData? =
                        if (itemClickOfDays != -1 && itemClickOfDays < mResponseList!!.size) mResponseList!![itemClickOfDays] else null
                    if (coursesData == null || TextUtils.isEmpty(coursesData.couId?.toString())) {
                        binding.cvInsights.setVisibility(android.view.View.GONE)
                        analysesArr?.clear()
                        courseId = "0"
                    } else {
                        analysesArr?.clear()
                        courseId = coursesData.couId?.toString()
                    }
                }

                else -> binding.tvSelectedDuration.text = allTimeTist?.get(0)
            }

            // The same rule as in onItemClickOfDays, by De Morgan: the filter is unselected only
            // when both the position and the duration are 0.
            binding.timeFilter
                .setSelected(itemClickOfDays != 0 || selectedDuration != 0)
            if (shouldCallboth == true) {
                binding.attemptAnaParent.setVisibility(android.view.View.GONE)
                binding.filterCourse.setVisibility(android.view.View.GONE)
                if (defaultPreferences != null) {
                    val edit = defaultPreferences!!.edit()
                    edit?.putInt(
                        "selectedCategory",
                        0
                    )?.apply()
                }
                Log.d("AnalysisActivity", "onItemClickOfDays: -----shouldCallboth-----")
                observeCourseState(
                    if (binding.timeFilter.visibility != View.VISIBLE) courseId else "0",
                    selectedDuration
                )
                observeWeakTopic(courseId, selectedDuration, 0)
            }
        }
    }

    /**
     * Requests one page of weak topics. The page is stored in the view model before the request,
     * so the handler can tell a first page (replace, keep five) from a later one (append). Page 0
     * also clears the list here.
     */
    private fun observeWeakTopic(courseId: String?, days: Int?, page: Int) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(courseId, "courseId")
        builder.add(days, "days")
        builder.add(page, "pageNumber")
        val topicRequestParam = CommonParams(builder)
        mViewModel.page = page
        if (page == 0) {
            weakTopic?.clear()
        }
        Log.d("AnalysisActivity", "observeWeakTopic: .....4---" + courseId)
        mViewModel.getWeakTopicsPViewModel(topicRequestParam.map)
    }

    /**
     * Requests the new-analysis summary for the user; handleResponseUpdate receives it.
     */
    private fun observerAnalysisNewData(){
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(userCacheManager.getUserId(), "userid")
        val params = CommonParams(builder)
        mViewModel.getAnalysisViewModelNew(params.map)
    }

    /**
     * Requests the enrolled courses with their progress. onInitResponse(fragment, response) stores
     * the CourseDictionary and sets up the category filter.
     */
    private fun observerEnrolledCourse(){
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserId(), "UserId")
        builder.add(1, "ShowCourseProgress")
        builder.add(userCacheManager.getToken(), "token")
        val params = CommonParams(builder)
        mViewModel.getEnrolledCourse(params.map)
    }

    /**
     * Draws the percentage line from entries at x = 1, 2, and so on, and the marker looks up the
     * test at x − 1. The left axis is fixed from -5 to 110, so values from 0 to 100 stay inside
     * it, and a limit line marks y = 1.2. The font comes from the app assets, and createFromAsset
     * throws if the file is absent.
     */
    private fun setupWaveChart(perItem: ArrayList<Entry>) {

        val mv = LineChartMarkerView(requireContext(), LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.chartLineGraph)
        binding.chartLineGraph.marker = mv
        val tf = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")

        binding.chartLineGraph.setDragEnabled(true)
        binding.chartLineGraph.setScaleEnabled(true)

        val set1 = LineDataSet(perItem, "Percentage")
        set1.color = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.cubicIntensity = 0.2f
        set1.setDrawFilled(true)
        set1.setDrawCircles(true)
        set1.circleRadius = 4f
        set1.circleHoleColor = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red)
        set1.setCircleColor(ContextCompat.getColor(requireContext(), ColorRes.barchrt_red))
        set1.valueTextColor = ContextCompat.getColor(requireContext(), ColorRes.pure_black)
        set1.valueTextSize = 10f
        set1.setDrawValues(false)
        set1.valueTypeface = tf
        set1.fillColor = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red)
        set1.fillAlpha = 15
        set1.highlightLineWidth = 1.5f
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        // fill down to the bottom of the left axis
        set1.fillFormatter = IFillFormatter { _, _ -> binding.chartLineGraph.axisLeft.axisMinimum }

        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return df2.format(value.toDouble())
            }
        }

        val legend = binding.chartLineGraph.legend
        legend.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        legend.formToTextSpace = 10f
        legend.typeface = tf

        val llXAxis = LimitLine(1.2f)
        llXAxis.lineWidth = 1.2f
        llXAxis.lineColor = ContextCompat.getColor(requireContext(), ColorRes.grey_new_1)
        llXAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM

        binding.chartLineGraph.axisLeft.addLimitLine(llXAxis)


        binding.chartLineGraph.xAxis.apply {
            setDrawGridLines(false)
            gridLineWidth = 1f
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            setDrawAxisLine(false)
            textSize = 10f
            typeface = tf
            setLabelCount(6, false)
            axisLineColor = ContextCompat.getColor(requireContext(), ColorRes.grey_new_1)
        }
        binding.chartLineGraph.axisLeft.apply {
            spaceBottom = -2f
            setLabelCount(6, true)
            setDrawAxisLine(true)
            axisMaximum = 110f
            // With the minimum at -5, points at 0 and their circles sit above the bottom edge of
            // the chart.
            axisMinimum = -5f
            setDrawGridLines(true)
            gridLineWidth = 1f
            axisLineColor = ContextCompat.getColor(requireContext(), ColorRes.grey_new_1)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            typeface = tf
            textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        }
        val dataSets = arrayOf<ILineDataSet>(set1)
        val data = LineData(*dataSets)
        binding.chartLineGraph.axisRight.apply {
            typeface = tf
            textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
            isEnabled = false
        }
        binding.chartLineGraph.setDrawGridBackground(false)
        binding.chartLineGraph.description.isEnabled = false
        binding.chartLineGraph.data = data

        binding.chartLineGraph.invalidate()
    }

    /**
     * Accuracy and percentile are drawn as two data sets from the same x positions, grouped side by
     * side. The lists may differ in length.
     */
    private fun setupBarChart(accuracyItem: ArrayList<BarEntry>, percentileItem: ArrayList<BarEntry>) {

        val tf = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")

        // The longer list sets the axis width, because groupBars lays out one group for each entry
        // of the longer set.
        val sizeMax = max(accuracyItem.size, percentileItem.size)
        binding.barChartGraph.description.isEnabled = false
        binding.barChartGraph.setDrawBorders(false)
        binding.barChartGraph.setPinchZoom(false)
        binding.barChartGraph.setDrawBarShadow(false)
        binding.barChartGraph.setDrawGridBackground(false)
        binding.barChartGraph.setMaxVisibleValueCount(100)
        // Set the marker to the chart
        val mv = AccuracyMarkerView(requireContext(), LayoutRes.item_view_graph_marker)
        mv.setChartView(binding.barChartGraph)
        binding.barChartGraph.marker = mv


        val set1 = BarDataSet(accuracyItem, "Accuracy")
        set1.color = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue)
        set1.setDrawValues(false)
        set1.isHighlightEnabled = true
        set1.highLightAlpha = 40
        set1.highLightColor = ContextCompat.getColor(requireContext(), ColorRes.barchart_blue_selected)


        BarDataSet(percentileItem, "Percentile")
        val set2 = BarDataSet(percentileItem, "Percentile")
        set2.color = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red)

        set2.setDrawValues(false)
        set2.isHighlightEnabled = true
        set2.highLightAlpha = 40
        set2.highLightColor = ContextCompat.getColor(requireContext(), ColorRes.barchrt_red_selected)


        val barData = BarData(set1, set2)
        barData.setValueFormatter(LargeValueFormatter())
        barData.setValueTypeface(tf)
        barData.setDrawValues(false)

        // The two sets' bars stand side by side per test, from x = 0, with no spaces: each group is
        // getGroupWidth(0f, 0f) wide, as the x-axis maximum below counts it.
        barData.groupBars(0f, 0f, 0f)


        binding.barChartGraph.data = barData

        val legend = binding.barChartGraph.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
        legend.typeface = tf
        legend.yOffset = 10f
        legend.xOffset = 10f
        legend.yEntrySpace = 10f
        legend.textSize = 12f

        val xAxis = binding.barChartGraph.xAxis
        xAxis.typeface = tf
        // Granularity 1 keeps the x labels at whole steps when the chart is zoomed.
        xAxis.granularity = 1f
        xAxis.setLabelCount(6, false)
        xAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawAxisLine(false)

        // Each group is two bars wide. With the library's default bar width of 0.85 that is 1.7,
        // so ten tests give 1.7 × 10 + 0.2 = 17.2 as the x maximum.
        xAxis.axisMaximum = binding.barChartGraph.barData.getGroupWidth(0f, 0f) * sizeMax + 0.2f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.gridLineWidth = 1.8f
        xAxis.axisLineColor = ContextCompat.getColor(requireContext(), ColorRes.bar_xaxisline_color)


        val leftAxis = binding.barChartGraph.axisLeft
        leftAxis.valueFormatter = LargeValueFormatter()
        leftAxis.setDrawGridLines(false)
        leftAxis.gridLineWidth = 2f
        // Bars start at 0, and spaceTop adds 35% of the range above the tallest bar.
        leftAxis.axisMinimum = 0f
        leftAxis.enableGridDashedLine(10f, 11f, 0f)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.spaceTop = 35f
        leftAxis.setLabelCount(6, true)
        leftAxis.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)

        binding.barChartGraph.axisRight.isEnabled = false

        binding.barChartGraph.description.isEnabled = false

        binding.barChartGraph.invalidate()
    }

    /**
     * Draws the doughnut of correct, incorrect and not-attempted counts. Colors are assigned in
     * entry order, not by label: with incorrect 0 only two slices remain, and the not-attempted
     * slice takes the second color. A null count still adds a slice of size 0.
     */
    private fun setupAnanlysisChart(correctnote: Int?, incorrectnote: Int?, notattemptedNOte: Int?) {

        val tfRegular = Typeface.createFromAsset(requireContext().assets, "fonts/lato_regular.ttf")
        val tfLight = Typeface.createFromAsset(requireContext().assets, "fonts/lato_black.ttf")

        binding.analysischart.apply {

            // The false set below replaces this true, so the slices show raw counts formatted by
            // df.
            setUsePercentValues(true)
            description.isEnabled = false
            setExtraOffsets(5f, 10f, 5f, 10f)

            dragDecelerationFrictionCoef = 0.95f


            setCenterTextTypeface(tfLight)
            centerText = "Test Questions\nAnalysis"

            setCenterTextColor(ContextCompat.getColor(requireContext(), ColorRes.black_white))
            setCenterTextSize(12f)

            isDrawHoleEnabled = true
            setHoleColor(ContextCompat.getColor(requireContext(), ColorRes.white_black))

            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(116)
            holeRadius = 43f
            transparentCircleRadius = 47f

            setDrawCenterText(true)

            rotationAngle = 60f
            // enable rotation of the chart by touch
            isRotationEnabled = true
            isHighlightPerTapEnabled = true

            val l = legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.textColor = ContextCompat.getColor(requireContext(), ColorRes.almost_black)
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.textSize = 14f
            l.xEntrySpace = 7f
            l.yEntrySpace = 0f
            l.yOffset = 0f
            setEntryLabelColor(Color.WHITE)
            setUsePercentValues(false)
            setEntryLabelTextSize(10f)
            isHighlightPerTapEnabled = true
        }


        // zero values get no slice
        val entries = ArrayList<PieEntry>()
        // A null count passes this check and yields a zero-size slice. Counts 30, 12 and 8 give
        // three slices; counts 30, 0 and 8 give two.
        if (correctnote != 0 || correctnote == null) {
            entries.add(PieEntry(correctnote?.toFloat() ?: 0f, "Correct"))
        }
        if (incorrectnote != 0 || incorrectnote == null) {
            entries.add(PieEntry(incorrectnote?.toFloat() ?: 0f, "Incorrect"))
        }
        if (notattemptedNOte != 0 || notattemptedNOte == null) {
            entries.add(PieEntry(notattemptedNOte?.toFloat() ?: 0f, "Not \nAttempted"))
        }

        val dataSet = PieDataSet(entries, "Per")

        dataSet.selectionShift = 5f

        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return df.format(value.toDouble())
            }
        }
        dataSet.valueTextColor = ContextCompat.getColor(requireContext(), ColorRes.white_white)
        dataSet.valueTextSize = 13f
        dataSet.valueTypeface = tfLight
        // add a lot of colors

        val colors = ArrayList<Int>()

        colors.add(ContextCompat.getColor(requireContext(), ColorRes.barchart_blue))
        colors.add(ContextCompat.getColor(requireContext(), ColorRes.barchrt_red))
        colors.add(ContextCompat.getColor(requireContext(), ColorRes.grey_new666))

        for (c in ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c)

        dataSet.colors = colors


        val data = PieData(dataSet)
        binding.analysischart.data = data
        binding.analysischart.setEntryLabelColor(ContextCompat.getColor(requireContext(), ColorRes.white_white))
        binding.analysischart.setEntryLabelTypeface(tfLight)
        binding.analysischart.setEntryLabelTextSize(11f)
        binding.analysischart.setDrawEntryLabels(false)
        binding.analysischart.invalidate()
    }

    /**
     * Handles a tap on a course header entry. Position 0 returns to all courses: the filters
     * reset, the counts are reloaded and the all-courses sections come back. Any other position
     * shows the course layout and requests that course's stats and weak topics.
     */
    internal fun onCourseItemClicked(clickedItem: CoursesListForStatsFilterData,position: Int) {
        firebaseAnalytics.logEvent("Analysis_courses_filter_click",null)
        this.coursePosLiveData.postValue(position)
        this.courseName = clickedItem.title
        binding.filLayout.progress.setVisibility(android.view.View.GONE)
        startShimmerHideView()
        mHeaderAdapter.selectedPosition = position
        // The whole header is rebound, so both the old and the new highlight are redrawn.
        mHeaderAdapter.notifyDataSetChanged()
        if(position == 0){
            clearAnalysisPrvsData()
            observeGetUserAnalyticCount()
            defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()

            binding.tvCategory.isSelected = false
            binding.tvFilterAll.isSelected = false
            binding.tvAllCourse.text = "All Exams"
            binding.tvAllTime.text = "All Time"
            binding.courseText.setVisibility(android.view.View.GONE)
            binding.tvFilterAll.setVisibility(android.view.View.VISIBLE)
            binding.tvExamAll.setVisibility(android.view.View.VISIBLE)
            binding.incorrectCv.setVisibility(android.view.View.VISIBLE)
            isHitOtherThanAll = false
            binding.anaTestLayout.setVisibility(android.view.View.VISIBLE)
            binding.nxtLvlPopup.setVisibility(android.view.View.VISIBLE)
            binding.weakLayout.setVisibility(android.view.View.VISIBLE)
            binding.frQuesShadow.setVisibility(android.view.View.VISIBLE)
            binding.frmTestlayout.setVisibility(android.view.View.VISIBLE)
            binding.tvTimeSpend.setVisibility(android.view.View.GONE)
            binding.incorrectQueAttempted.setVisibility(android.view.View.VISIBLE)
            binding.incorrectQueAnswered.setVisibility(android.view.View.VISIBLE)
            binding.weakTopics.setVisibility(android.view.View.VISIBLE)
            binding.nxtNotch.setVisibility(android.view.View.VISIBLE)
            return
        }

        binding.courseText.text = "${clickedItem.title} course analysis"
        binding.courseText.setVisibility(android.view.View.VISIBLE)
        binding.anaTestLayout.setVisibility(android.view.View.GONE)
        binding.incorrectQueAttempted.setVisibility(android.view.View.GONE)
        binding.incorrectCv.setVisibility(android.view.View.GONE)
        isHitOtherThanAll = true
        binding.tvFilterAll.setVisibility(android.view.View.GONE)
        binding.tvCategory.setVisibility(android.view.View.GONE)
        binding.tvExamAll.setVisibility(android.view.View.GONE)
        binding.tvTimeSpend.setVisibility(android.view.View.VISIBLE)

        binding.nxtNotch.setVisibility(android.view.View.GONE)
        binding.weakTopics.setVisibility(android.view.View.GONE)
        binding.incorrectQueAnswered.setVisibility(android.view.View.GONE)
        // For a single course the days are 0, meaning all time, and weak topics start at page 0.
        observeCourseState(clickedItem.couId.toString(),0)
        observeWeakTopic(clickedItem.couId.toString(),0,0)
    }

    /**
     * Opens the topic's course screen, passing topicId as courseId, the base course id and
     * isEnrolled true.
     */
    internal fun onItemLearnClicked(weakTopicItem: TopicAnalysis.WeakTopic) {
        firebaseAnalytics.logEvent("Analysis_learn_again_click",null)
        val bundle = Bundle()
        bundle.putString("courseId", weakTopicItem.topicId.toString())
        bundle.putString("baseCourseId", weakTopicItem.baseCourseId.toString())
        bundle.putBoolean("isEnrolled", true)
        val intent = Intent(requireContext(), SubCourseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Opens a test for the weak topic, passing its name and id.
     */
    internal fun onItemPracticeClicked(weakTopicItem: TopicAnalysis.WeakTopic) {
        firebaseAnalytics.logEvent("Analysis_practice_incorrect_click",null)
        val mIntent = Intent(requireContext(), TestActivity::class.java)
        mIntent.putExtra("name", weakTopicItem.topicName)
        mIntent.putExtra("topicId", weakTopicItem.topicId.toString())
        startActivity(mIntent)
    }

    /**
     * Shows the learning level bottom sheet. Each points row is filled from the QuizStatsModel,
     * and the content, test and correct-answer counts are saved to the "user_level" preferences.
     * Back presses and outside taps do not cancel the sheet: the close icon dismisses it, the
     * share row opens the referral sheet, and the coupon row opens payment when the device is
     * online.
     */
    private fun showLevelPopupNew(mS: QuizStatsModel?) {
        val mInstance = requireActivity().getSharedPreferences("user_level", Context.MODE_PRIVATE)
        val binding = BottomSheetDetailedLearningAnalysisBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(requireContext(), StyleRes.AppBottomSheetDialogTheme2)
        dialog.setContentView(binding.getRoot())
        dialog.show()
        // The peek height is given in pixels and set without animation.
        dialog.behavior.setPeekHeight(1800, false)

        binding.tvCouponValue.text = "VALMERIX200"
        val temp = StringBuilder()
            .append(getString(StringRes.earn_a)).append(' ')
            .append(defaultPreferences!!.getString("converted_earn_emoney", "")).toString()
        binding.tvLearnEarnValue.setText(temp)

        if (mS != null) {
            val mUserLevelPoints = mS.upvoteCount
            // A zero upvote count writes the +0 texts and hides the row.
            if (mUserLevelPoints != 0) {
                binding.rlUpvotes.setVisibility(View.VISIBLE)
                binding.tvUpvoteValue.setText(java.lang.String.format("+%s", *arrayOf<Any>(mS.upvotePoints)))
                androidx.compose.ui.graphics.colorspace.e.n(
                    arrayOf<Any?>(mS.upvoteCount),
                    1,
                    "For every %s upvotes",
                    binding.tvUpvote
                )
            } else {
                binding.tvUpvoteValue.setText("+0")
                binding.tvUpvote.setText("For 0 upvotes")
                binding.rlUpvotes.setVisibility(View.GONE)
            }
            // A zero joining bonus leaves the bonus text as laid out.
            if (mS.joiningBonus != 0)
                binding.tvJoiningBonusValue.setText(java.lang.String.format("+%s", *arrayOf<Any>(mS.joiningBonus)))

            binding.tvCorrectAnswerValue.setText(
                java.lang.String.format(
                    "+%s", *arrayOf<Any>(
                        mS.correctAnswerPoints
                    )
                )
            )
            // The value passed is learningMinutes / 10 in integer division, so 95 minutes give 9.
            if (mS.learningMinutes != 0)
                androidx.compose.ui.graphics.colorspace.e.n(
                    arrayOf<Any?>(mS.learningMinutes / 10),
                    1,
                    "+%s",
                    binding.tvValue
                )
            else
                binding.tvValue.setText("+0")

            binding.tvName.setText(
                java.lang.String.format(
                    "For %s learning minutes", *arrayOf<Any>(
                        mS.learningMinutes
                    )
                )
            )
            binding.tvCorrectAnswer.setText(
                java.lang.String.format(
                    "For %s correct answers", *arrayOf<Any>(
                        mS.correctAnswers
                    )
                )
            )

            // Three separate edits, each written asynchronously by apply().
            mInstance.edit().putInt(
                "content",
                mS.contentCount
            ).apply()
            mInstance.edit().putInt(
                "test",
                mS.testCount
            ).apply()
            mInstance.edit().putInt(
                "correct_answers",
                mS.correctAnswers
            ).apply()
            // Prefixing an empty string turns the level number into text.
            binding.tvMyLearningLevelValue.setText("" + mS.learningLevel)
        }

        binding.ivClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        binding.rlLearnShare.setOnClickListener(View.OnClickListener {
            val inviteFriendBottomSheet: ReferEarnDialogFragment =
                ReferEarnDialogFragment()
            inviteFriendBottomSheet.show(parentFragmentManager, "ReferEarn")
        })
        binding.rlCouponCode.setOnClickListener(View.OnClickListener {
            // Without a network the no-internet dialog is shown and payment is not opened.
            if (!CommonUtil.isNetworkAvailable(
                    requireActivity()
                )
            ) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return@OnClickListener
            }
            val mBundle = Bundle()
            // catId and catName fall back to "0" when absent. The payment screen always receives
            // course "0" and the fixed invite code.
            mBundle.putString(
                "catId",
                defaultPreferences!!.getString("catId", "0")
            )
            mBundle.putString(
                "catName",
                defaultPreferences!!.getString("catName", "0")
            )
            mBundle.putString("courseId", "0")
            mBundle.putString("inviteCode", "VALMERIX200")

            val mIntent: Intent = Intent(
                requireActivity(),
                PaymentBaseActivity::class.java
            )
            mIntent.putExtras(mBundle)
            startActivity(mIntent)
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shows or hides the empty state. daysType picks the message: 1, 7 and 30 name yesterday or
     * that many days, and every other value gives the generic message. When shown, type 111 means
     * not enough activity and its button closes the host, while other types prompt the user to
     * take a test. When hidden, type 11 hides only the empty layout, and any other type also
     * brings back the list, divider and footer.
     */
    private fun showNoDataView(shouldShow: Boolean, daysType: Int) {
        val noDataMessage: String =
            if (daysType == 0) StringBuilder().append(userCacheManager.getUserIdentifier()).append(
                ", "
            ).append(getString(StringRes.you_have_not_attempted_any_test)).toString()
                .toString() else (if (daysType == 1) userCacheManager.getUserIdentifier() + ", You have not attempted any tests yesterday" else (if (daysType == 7) userCacheManager.getUserIdentifier() + ", You have not attempted any tests in the last 7 days" else if (daysType == 30) userCacheManager.getUserIdentifier() + ", You have not attempted any tests in the last 30 days" else StringBuilder().append(userCacheManager.getUserIdentifier()).append(
                ", "
            )
                .append(getString(StringRes.you_have_not_attempted_any_test))
                .toString()))

        if (shouldShow) {
            binding.bottomList.setVisibility(android.view.View.GONE)
            binding.dividerNine.setVisibility(android.view.View.GONE)
            binding.cardView.setVisibility(android.view.View.GONE)
            binding.includedSection.contentLayout.setVisibility(android.view.View.VISIBLE)
            // Type 111 also hides the filters and stats.
            if (daysType == 111) {
                binding.scrollContainer.setVisibility(android.view.View.GONE)
                binding.footerLayout.setVisibility(android.view.View.GONE)
                binding.textEighteen.setVisibility(android.view.View.GONE)
                binding.iconTwo.setVisibility(android.view.View.GONE)
                binding.statsLayout.setVisibility(android.view.View.GONE)

                binding.includedSection.headerIcon.setImageResource(DrawableIds.ic_emptystate)
                binding.includedSection.headerText.setText("You don’t have enough activity to generate analysis")
                binding.includedSection.actionText.setText("Continue Learning")
            } else {
                binding.footerLayout.setVisibility(android.view.View.VISIBLE)
                binding.statsLayout.setVisibility(android.view.View.VISIBLE)

                binding.includedSection.headerIcon.setImageResource(DrawableIds.ic_test)
                binding.includedSection.headerText.setText(noDataMessage)
                binding.includedSection.actionText.setText(getString(StringRes.attempt_a_test))
            }
            binding.includedSection.actionText.setVisibility(android.view.View.VISIBLE)
            binding.includedSection.actionText.setOnClickListener {
                if (daysType == 111) {
                    // Closes whichever host isFromMyAnalysis names; true means
                    // RecommendedTestActivity.
                    if (isFromMyAnalysis != null && isFromMyAnalysis != false) {
                        (activity as RecommendedTestActivity).finish()
                    } else {
                        (activity as BaseFragActivity).finish()
                    }
                } else {
                    // If the activity cannot be found, the exception is caught and only printed.
                    try {
                        startActivity(
                            Intent(
                                requireContext(),
                                UnAttemptedTestActivity::class.java
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

        } else if (daysType == 11) {
            // Type 11 comes from the category handlers, which keep the list hidden under the
            // shimmer.
            binding.includedSection.contentLayout.setVisibility(android.view.View.GONE)
        } else {
            binding.includedSection.contentLayout.setVisibility(android.view.View.GONE)
            binding.footerLayout.setVisibility(android.view.View.VISIBLE)
            binding.dividerNine.setVisibility(android.view.View.VISIBLE)
            binding.bottomList.setVisibility(android.view.View.VISIBLE)
        }
    }

    /** A tap in the referral demo sheet: the sheet closes and the invite is shared. */
    fun onReferralDemoClick(dialog: BottomSheetDialog, view: View) {
        firebaseAnalytics.logEvent("Popup_LearnEarn_share_click", null)
        dialog.dismiss()
        // Uses share type 1, the same as the invite row in showReferralDemoDialog.
        AppUtils2.shareReferral(1, requireActivity(), firebaseAnalytics, "")
    }

    /**
     * Builds the learn-and-earn referral sheet. The coupon is shown when one is stored, and the
     * HTML promo texts only when an earn amount is stored. The invite row and the image share with
     * type 1 and the WhatsApp button with type 0; each logs its event and dismisses the sheet
     * first.
     */
    private fun showReferralDemoDialog() {
        val popupBinding: ReferralBinding =
            ReferralBinding.bind(layoutInflater.inflate(LayoutRes.layout_learn_and_earn, null, false))

        firebaseAnalytics.logEvent("Popup_LearnEarn_view", null)
        popupBinding.tvReferralMessage1.setText(StringRes.learn_earn)
        popupBinding.tvShareWhatsapp.setVisibility(View.VISIBLE)
        // The coupon text is replaced only when a code is stored.
        if (!TextUtils.isEmpty(defaultPreferences!!.getString("user_coupon_code", ""))) {
            val couponCode =
                defaultPreferences!!.getString("user_coupon_code", "")
            (popupBinding.tvReferralMessage3 as TextView).setText(couponCode)
        }

        val earnEMoney = defaultPreferences!!.getString("converted_earn_emoney", "")

        if (!TextUtils.isEmpty(earnEMoney)) {
            val formatted_string =
                "Share LearnNest app with your invite code and earn " + earnEMoney + " for every friend"
            val htmlcontent: Spanned =
                CommonUtil.fromHtmlCompat(formatted_string)
            (popupBinding.tvReferralMessageTitle as TextView).text = htmlcontent

            val htmlcontent2: Spanned =
                CommonUtil.fromHtmlCompat("<b>Invite your friends<br></b> to study<br> on LearnNest App")
            (popupBinding.tvShareCode2 as TextView).text = htmlcontent2

            val htmlcontent3: Spanned =
                CommonUtil.fromHtmlCompat("<b>Friend signs up<br></b>using your<br>invite link/code")
            popupBinding.tvInviteCode.text = htmlcontent3


            val htmlcontent4: Spanned =
                CommonUtil.fromHtmlCompat("You both get<br><b>" + earnEMoney + " as LearnNest<br>Money</b>")
            popupBinding.tvReferralMessage.text = htmlcontent4
        }
        val dialog = BottomSheetDialog(
            requireActivity()
        )
        dialog.setContentView(popupBinding.root)
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)


        popupBinding.llShareInviteCode.setOnClickListener {
            firebaseAnalytics.logEvent("Share_popup1_share", null)

            dialog.dismiss()
            AppUtils2.shareReferral(
                1,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }

        popupBinding.ivGirl.setOnClickListener {
            firebaseAnalytics.logEvent("Popup_LearnEarn_share_click", null)
            dialog.dismiss()
            AppUtils2.shareReferral(
                1,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }


        popupBinding.tvShareWhatsapp.setOnClickListener {
            firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
            dialog.dismiss()
            AppUtils2.shareReferral(
                0,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }

        // If show() throws, the exception is printed and the view event is not logged.
        try {
            dialog.show()
            firebaseAnalytics.logEvent("Share_popup1_view", null)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Puts the list behind a shimmer with a fresh quote. One of the two stopShimmer methods ends
     * it when a response arrives.
     */
    private fun startShimmerHideView() {
        binding.bottomList.setVisibility(android.view.View.GONE)
        binding.listSection.quoteText.setText(CommonUtil.getNextQuote(requireContext()))
        CommonUtil.showShimmer(binding.listSection.shimmerLayout)
    }

    /**
     * Used when there is nothing to list: the shimmer stops and the list, divider and footer are
     * hidden.
     */
    private fun stopShimmerAndHideVIews() {
        CommonUtil.hideShimmer(binding.listSection.shimmerLayout)
        binding.bottomList.setVisibility(android.view.View.GONE)
        binding.dividerNine.setVisibility(android.view.View.GONE)
        binding.footerLayout.setVisibility(android.view.View.GONE)
    }

    /**
     * Used when data has arrived: the shimmer stops and the header and list are shown.
     */
    private fun stopShimmerAndShowView() {
        CommonUtil.hideShimmer(binding.listSection.shimmerLayout)
        binding.recyclerFour.setVisibility(android.view.View.VISIBLE)
        binding.bottomList.setVisibility(android.view.View.VISIBLE)
    }

    /**
     * Finds the title of the test whose accuracy (filterType 1) or percentile (filterType 2)
     * equals the marker value. The first match in testArrayListReversed wins, so when two tests
     * are both at 60, the one at the lower x is shown. No match, or any other filterType, gives
     * "", and values that do not parse count as 0.
     */
    fun getTitle(mQuizes: Float, filterType: Int): String? {
        for (model in testArrayListReversed.orEmpty()) {
            if (filterType == 2) {
                if (mQuizes == (model.percentile?.toFloatOrNull() ?: 0f)) {
                    return model.title
                }
            } else if (filterType == 1) {
                if (mQuizes == (model.accuracy?.toFloatOrNull() ?: 0f)) {
                    return model.title
                }
            }
        }
        return ""
    }

    /**
     * Scrolls the header so that a tapped entry near the end stays in view. Position 3 or more
     * scrolls to position + 2, and a position equal to size − 4 then scrolls to position − 3. With
     * 10 entries, position 6 scrolls to 8 and then to 3.
     */
    fun highlightPosition(position: Int) {
        if (position >= 3) {
            Log.d("AnalysisActivity", "highlightPosition: ---->4")
            binding.recyclerFour.layoutManager?.smoothScrollToPosition(
                binding.recyclerFour,
                null,
                position + 2
            )
        }
        if (position == (mResponseList?.let { it.size - 4 } ?: 0)) {
            binding.recyclerFour.layoutManager?.smoothScrollToPosition(
                binding.recyclerFour,
                null,
                position - 3
            )
        }
    }

    /**
     * Runs before any view exists, so analytics and preferences are ready for initFragment.
     */
    override fun onAttach(context: Context) {


        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        defaultPreferences = pref

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates DashboardBinding without attaching it; the fragment manager adds the root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initFragment must run first, because it creates userCacheManager and the lists that
     * initViews uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
        initViews()
    }

    // Sets up the screen and starts observing the live data that feeds the analysis views.
    fun initFragment() {
        // Shows the chapter section's shimmer while the first data loads.
        val shimmerFrameLayout = binding.chapterSection.contentView as ShimmerFrameLayout
        CommonUtil.showShimmer(shimmerFrameLayout)
        
        CommonUtil.setStatusBarStyle(requireActivity())
        // Missing arguments give null and a missing key gives false, and both select
        // BaseFragActivity.
        isFromMyAnalysis = arguments?.getBoolean("IS_NOT_SHOW_TOP")

        Log.d("AnalysisActivity", "initialize22: ..."+isFromMyAnalysis)

        Log.d("newIntentpp","newIntent: ..."+arguments?.getInt("tab_index",0))

        // Starts at the all-courses position, so the insights card is shown.
        coursePosLiveData.postValue(0)
        clearAnalysisPrvsData()
        // On first creation the clearAnalysisPrvsData call above runs before the lists exist, and
        // initializeList then creates them empty.
        initializeList()
        // Both requests go out before the observers below are attached. LiveData hands its latest
        // value to an observer when the observer becomes active, so a result set before then is
        // still delivered.
        observeDataForCourseListOfAttemptedTest()
        observeGetUserAnalyticCount()

        try {
            if (isFromMyAnalysis == null || isFromMyAnalysis == false) {
                (activity as BaseFragActivity).dayClicks.observe(viewLifecycleOwner, Observer {
                    pref!!.edit().putBoolean(Constants.KEY_APP_OPEN_FROM_NOTIFICATION, true).apply()
                    coursePosLiveData.postValue(0)
                    clearAnalysisPrvsData()

                    onItemClickOfDays(it)

                })
                (activity as BaseFragActivity).filterClicks.observe(viewLifecycleOwner, Observer {
                    pref!!.edit().putBoolean(Constants.KEY_APP_OPEN_FROM_NOTIFICATION, true).apply()
                    coursePosLiveData.postValue(0)
                    clearAnalysisPrvsData()

                    CommonUtil.openNewCategoryScreen(requireActivity(),category, subCategory, true,pref)
                })

            } else {
                // Hosted by RecommendedTestActivity
                binding.toolbarSection.rootLayout.setVisibility(android.view.View.GONE)
                binding.appBar.setVisibility(android.view.View.GONE)
                (activity as RecommendedTestActivity).dayLiveData.observe(viewLifecycleOwner, Observer {
                    onItemClickOfDays(it)
                })
                (activity as RecommendedTestActivity).categoryLiveData.observe(viewLifecycleOwner, Observer {
                    CommonUtil.openNewCategoryScreen(requireActivity(),category, subCategory, true,pref)
                })
            }
        }catch (ex:ClassCastException){
            // A host of another type throws ClassCastException here, and the screen then runs
            // without host filter events.
            ex.printStackTrace()
            Log.d("AnalysisActivity", "onStart: /.")

        }
        catch (e:Exception){
            e.printStackTrace()

        }
        binding.footerSubText.setVisibility(android.view.View.GONE)

        // Each LiveData feeds one handler. The one-argument observeDataResponse and onInitResponse
        // are the member handlers for course stats and counts; the two-argument forms resolve to
        // the companion's weak-topic and enrolled-course handlers.
        mViewModel.getCourseListOfAttemptedTestLiveData.observe(viewLifecycleOwner) { handleAttemptedCoursesResponse(this, it) }
        mViewModel.getAnalysisNewLiveData.observe(viewLifecycleOwner) { handleResponseUpdate(this, it) }

        try {
            mViewModel.getAnalyticCountLiveData.observe(viewLifecycleOwner) { onInitResponse(it) }
        } catch (e: Exception) {
            Log.d("AnalysisActivity", "onStart: " + e.message)
        }

        // Stats run observeCourseResponse first, so the header tiles are filled before
        // observeDataResponse fills the stats sections and charts.
        mViewModel.getCourseStatsLiveData.observe(viewLifecycleOwner) { observeCourseResponse(this, it); observeDataResponse(it) }

        mViewModel.getCourseStatsByCategoryLiveData.observe(viewLifecycleOwner) { observeCourseResponse(this, it); observeDataResponse(it) }
        // With two arguments this call is the companion's weak-topic handler, not the member
        // handler for course stats.
        mViewModel.getWeakTopicsLiveData.observe(viewLifecycleOwner) { observeDataResponse(this, it) }
        mViewModel.getAttemptesTestLiveData.observe(viewLifecycleOwner) { observeTestResponse(this, it) }
        mViewModel.getEnrolledCourseLiveData.removeObservers(this)
        // With two arguments this call is the companion's CourseDictionary handler, not the counts
        // handler onInitResponse(response).
        mViewModel.getEnrolledCourseLiveData.observe(viewLifecycleOwner) { onInitResponse(this, it) }
        coursePosLiveData.removeObservers(this)
        // Shows the insights card for position 0 and hides it for any other position.
        coursePosLiveData.observe(viewLifecycleOwner) { observeCoursePosition(this, it) }

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each stop resets the stored time and category filters to 0. From API 23 the values go to
     * EncryptedSharePref, below that to the default preferences.
     */
    override fun onStop() {
        super.onStop()
        Log.d("AnalysisActivity", "onStop: ....")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EncryptedSharePref.putInt(0, "selctedtime")
            EncryptedSharePref.putInt(0, "selectedCategory")
        } else {
            defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()
        }
    }

    /**
     * Releases the static dialog and binding held by CommonUtil, then resets the course position
     * and empties the lists.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("AnalysisActivity", "onDestroy: .....DESTROY")
        CommonUtil.dialog = null
        CommonUtil.binding = null
        coursePosLiveData.postValue(0)

        clearAnalysisPrvsData()

    }

    /**
     * Resets paging, so a new attach starts the weak topics at page 0.
     */
    override fun onDetach() {
        mViewModel.page = 0
        mViewModel.getCourseListOfAttemptedTestLiveData.removeObservers(this)
        mViewModel.getAnalysisLiveData.removeObservers(this)
        mViewModel.getAnalyticCountLiveData.removeObservers(this)
        mViewModel.getAnalysisNewLiveData.removeObservers(this)
        mViewModel.getRecentStudyActLiveData.removeObservers(this)
        mViewModel.getCourseStatsLiveData.removeObservers(this)
        mViewModel.getCourseStatsByCategoryLiveData.removeObservers(
            this
        )
        mViewModel.getWeakTopicsLiveData.removeObservers(this)
        mViewModel.getRecentlyViewedContentLiveData.removeObservers(
            this
        )
        mViewModel.getAttemptesTestLiveData.removeObservers(this)
        mViewModel.getOtherProfileBasicCountsLiveData.removeObservers(
            this
        )
        mViewModel.getEnrolledCourseLiveData.removeObservers(this)
        mViewModel.getViewContetLiveData.removeObservers(this)
        mViewModel.getBannersListLiveData.removeObservers(this)
        mViewModel.getStudyContentLiveData.removeObservers(this)

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Marker for the grouped bar chart. It is an inner class so it can call getTitle on the
     * fragment's test list, and its layout provides tvMainTitle and tvSubTitle.
     */
    inner class AccuracyMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
        val titleView = findViewById<TextView>(R.id.tvMainTitle)
        val subtitleView = findViewById<TextView>(R.id.tvSubTitle)

        override fun refreshContent(e: Entry, highlight: Highlight?) {
            e.x

            // Throws if highlight is null. A data set index of 0 uses title mode 1; any other value uses mode
            // 2.
            var title = if (highlight!!.dataSetIndex == 0) {
                getTitle(e.y?.plus(0F)!!, 1)
            } else {
                getTitle(e.y?.plus(0F)!!, 2)
            }

            // Titles longer than 30 characters are split at half their length, and the second half
            // is prefixed with "-". A 40-character title becomes two lines of 20 characters, the
            // second starting with the hyphen.
            val half = title?.length?.div(2)
            if(title!= null && title.length > 30){
               title =  "\n" +
                       "                        "+ title?.substring(0, half!!)+"\n"+
                        "                        -"+ title?.substring(half!!, title.length)+"\n"+
                       "                        "
                // Drop the common indentation and the surrounding blank lines
                title = title.trimIndent()

            }
            titleView.text = title
            // Only data set index 1 shows "Percentile"; every other value shows "Accuracy".
            if(highlight!!.dataSetIndex == 1) {
                subtitleView.text = String.format("Percentile: %s", e.y)
            }else {
                subtitleView.text = String.format("Accuracy: %s", e.y)
            }
            super.refreshContent(e, highlight)
        }


        /**
         * Centers the marker above the point with a 30 px gap: a 200 × 80 marker is drawn at
         * (-100, -110) from the point.
         */
        override fun getOffset(): MPPointF {
            return MPPointF(-(width / 2).toFloat(), (-(height + 30)).toFloat())
        }
    }

    /**
     * Marker for the line chart. It shows the title and the percentage of the test at the touched
     * point.
     */
    inner class LineChartMarkerView(context: Context?, layoutResource: Int) :
        MarkerView(context, layoutResource) {
        val titleView: TextView = findViewById(R.id.tvMainTitle)
        val subtitleView: TextView = findViewById(R.id.tvSubTitle)

        /**
         * An x beyond the list size makes get() throw IndexOutOfBoundsException, so
         * testArrayListReversed must hold the tests last drawn.
         */
        override fun refreshContent(e: Entry, highlight: Highlight?) {
            // Uses e.x minus one as the index, so 1 selects the first element. A null list gives
            // an empty title.
            var title = testArrayListReversed?.get((e.x - 1).toInt())?.title ?: ""
            // The same split as in the bar marker: a 34-character title becomes two lines of 17
            // characters, the second starting with "-".
            val half = title?.length?.div(2)
            if(title!= null && title.length > 30){
                title =  "\n" +
                        "                "+ title.substring(0, half!!)+"\n"+
                        "                -"+ title.substring(half!!, title.length)+"\n"+
                        "                "
                // Drop the common indentation and the surrounding blank lines
                title = title.trimIndent()


            }
            titleView.text=title
            subtitleView.text = String.format("Percentage: %s", e.y)
            super.refreshContent(e, highlight)
        }


        /**
         * The same offset as the bar marker: centered, 30 px above the point.
         */
        override fun getOffset(): MPPointF {
            return MPPointF(-(width / 2).toFloat(), (-(height + 30)).toFloat())
        }
    }

    /**
     * Static entry points and response handlers. Each takes the fragment explicitly and reads its
     * private state.
     */
    companion object {
        // Entry points of the observer classes that dispatch by number.
        internal fun handleAttemptedCoursesResponse(fragment: AnalysisFragNewKot, response: Response<*>?) = fragment.handleAttemptedCoursesResponse(fragment, response)
        /**
         * Forwards to the member method, with the fragment as both the receiver and the argument.
         */
        internal fun handleResponseUpdate(fragment: AnalysisFragNewKot, response: Response<*>?) = fragment.handleResponseUpdate(fragment, response)
        internal fun handleCourseStatsResponse(fragment: AnalysisFragNewKot, response: Response<*>?) = observeCourseResponse(fragment, response)
        internal fun updateFilterResp(fragment: AnalysisFragNewKot, filterCat: FilterCat?) = fragment.handleInitFilterCategory(fragment, filterCat)
        /** The time filter's chosen position (the sheet's selection observed). */
        internal fun observeSelectedDuration(fragment: AnalysisFragNewKot, position: Int?) = fragment.onItemClickOfDays(position)
        /** The toolbar's back button (the first click set up with the view): closes the host screen. */
        internal fun handleOnCreateViewClick1(fragment: AnalysisFragNewKot, view: View?) = (fragment.activity as BaseFragActivity).finish()
        /**
         * Log tag shared by most of the log calls in this class.
         */
        const val TAG = "AnalysisActivity"

        /**
         * Draws the line and bar charts from the list of attempted tests. When there are more than
         * ten tests, only the first ten are kept; they are reversed and drawn at x = 1..n. Here
         * the second bar set is average accuracy, where observeDataResponse uses percentile. An
         * empty list or a non-200 code hides both chart cards, and a null body changes nothing.
         */
        private fun observeTestResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            if (response != null) {
                if (response.code() == 200) {
                    val tests = response.body() as ArrayList<Test>?
                    if (tests != null) {
                        if (tests.size != 0) {
                            analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.VISIBLE)
                            analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.VISIBLE)
                            val currentTests = analysisFragNewKot.testArrayList
                            if (currentTests != null) {
                                currentTests.clear()
                            }
                            // For 12 tests T1..T12, testArrayList keeps T1..T10 and the reversed
                            // list is T10..T1, so T10 sits at x = 1.
                            if (tests.size > 10) {
                                val firstTests = analysisFragNewKot.testArrayList
                                if (firstTests != null) {
                                    firstTests.addAll(tests.take(10))
                                }
                            } else {
                                val allTests = analysisFragNewKot.testArrayList
                                if (allTests != null) {
                                    allTests.addAll(tests)
                                }
                            }
                            val waveEntries = ArrayList<Entry>()
                            val accuracyEntries = ArrayList<BarEntry>()
                            val avgAccuracyEntries = ArrayList<BarEntry>()
                            analysisFragNewKot.testArrayListReversed = ArrayList()
                            val storedTests = analysisFragNewKot.testArrayList
                            if (storedTests != null) {
                                val size = storedTests.size
                                val min = Math.min(size, 10)
                                var i = 0
                                while (i < size) {
                                    val testList = analysisFragNewKot.testArrayList
                                    val storedTest = testList?.get(i)
                                    if (storedTest != null) {
                                        val reversedList = analysisFragNewKot.testArrayListReversed
                                        if (reversedList != null) {
                                            reversedList.add(storedTest)
                                        }
                                    }
                                    i++
                                }
                            }
                            val reversedTests = analysisFragNewKot.testArrayListReversed
                            if (reversedTests != null) {
                                Collections.reverse(reversedTests)
                            }
                            val checkedReversedTests = analysisFragNewKot.testArrayListReversed!!
                            val reversedSize = checkedReversedTests.size
                            var index = 0
                            while (index < reversedSize) {
                                val reversedList = analysisFragNewKot.testArrayListReversed
                                val test = reversedList?.get(index)
                                // Each value is only parsed when it is a valid floating point literal
                                val avgAccuracyText = test?.getAvgAccuracy()
                                val avgAccuracy = if (TextUtils.isEmpty(avgAccuracyText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (avgAccuracyText == null) "" else avgAccuracyText)) avgAccuracyText?.toDouble()?.toFloat() else 0.0f
                                }
                                val percentageText = test?.getPercentage()
                                val percentage = if (TextUtils.isEmpty(percentageText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (percentageText == null) "" else percentageText)) percentageText?.toDouble()?.toFloat() else 0.0f
                                }
                                val accuracyText = test?.getAccuracy()
                                val accuracy = if (TextUtils.isEmpty(accuracyText)) 0.0f else {
                                    if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", if (accuracyText == null) "" else accuracyText)) accuracyText?.toDouble()?.toFloat() else 0.0f
                                }
                                // The !! holds because a non-empty text that matched the pattern
                                // always parses to a number.
                                waveEntries.add(Entry(index + 1.0f, Math.max(0.0f, percentage!!)))
                                val next = index + 1
                                val x = next.toFloat()
                                accuracyEntries.add(BarEntry(x, Math.max(0.0f, accuracy!!)))
                                avgAccuracyEntries.add(BarEntry(x, Math.max(0.0f, avgAccuracy!!)))
                                index = next
                            }
                            analysisFragNewKot.setupWaveChart(waveEntries)
                            analysisFragNewKot.setupBarChart(accuracyEntries, avgAccuracyEntries)
                            return
                        }
                        analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.GONE)
                        analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.GONE)
                        return
                    }
                    return
                }
                analysisFragNewKot.binding.cvAccuracyChartParent.setVisibility(android.view.View.GONE)
                analysisFragNewKot.binding.cvPercentageChartParent.setVisibility(android.view.View.GONE)
            }
        }

        /**
         * Fills the tiles from a course stats report and is called before observeDataResponse for
         * the same report. Empty results show the empty state with daysType 2, which gets the
         * generic message. A non-200 code stops the shimmer and shows the list.
         */
        fun observeCourseResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            if (response != null) {
                if (response.code() != 200) {
                    analysisFragNewKot.stopShimmerAndShowView()
                } else {
                    val performanceReport = response.body() as PerformanceReport?
                    if (performanceReport != null) {
                        val results = performanceReport.getResults()
                        if (results.isEmpty()) {
                            analysisFragNewKot.stopShimmerAndHideVIews()
                            analysisFragNewKot.showNoDataView(true, 2)
                        } else {
                            if (performanceReport.getTestAttempted() != 0 && performanceReport.getTotalTest() != 0) {
                                analysisFragNewKot.binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                                // Integer percentage: 3 of 8 tests gives 300 / 8 = 37, shown as
                                // "37%". The check above skips this when either count is 0, which
                                // also keeps the divisor from being zero.
                                analysisFragNewKot.binding.tvAttemptPercent.setText("${performanceReport.getTestAttempted() * 100 / performanceReport.getTotalTest()}%")
                                analysisFragNewKot.binding.tvQuestionsAttempted.setText("${performanceReport.getQuestionAttempted()}/${performanceReport.getQuestions()}")
                            }
                            // Only the exact text "0 s" hides the time section; "0s" or "0 sec"
                            // still shows it.
                            if (performanceReport.getAvTimePerQue() == "0 s") {
                                analysisFragNewKot.binding.timeAnaParent.setVisibility(android.view.View.GONE)
                            } else {
                                analysisFragNewKot.binding.timeAnaParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAvTimePerQue.setText(performanceReport.getAvTimePerQue())
                                analysisFragNewKot.binding.tvTimeTaken.setText(performanceReport.getTimeTaken())
                                analysisFragNewKot.binding.tvTimePerQuestion.setText(performanceReport.getAvTimePerQue())
                            }
                            // Only the exact text "0" hides the accuracy section; "0.0" still
                            // shows it.
                            if (performanceReport.getAvAccuracy() == "0") {
                                analysisFragNewKot.binding.accAnalysisParent.setVisibility(android.view.View.GONE)
                            } else {
                                analysisFragNewKot.binding.accAnalysisParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAccuracy.setText("${performanceReport.getAvAccuracy()}% ")
                                analysisFragNewKot.binding.tvAccuracyDetail.setText("You answered " + performanceReport.getCorrect() + " questions correctly out of " + performanceReport.getQuestionAttempted() + "\ntaking your accuracy to " + performanceReport.getAvAccuracy())
                                analysisFragNewKot.binding.tvIncorrect.setText(performanceReport.getIncorrect().toString())
                            }
                            analysisFragNewKot.binding.tvTotalTest.setText(performanceReport.getTotalTest().toString())
                            analysisFragNewKot.binding.tvTestAttempted.setText(performanceReport.getTestAttempted().toString())
                            analysisFragNewKot.binding.tvTotalDocs.setText(performanceReport.getTotalDocs().toString())
                            analysisFragNewKot.binding.tvVideosWatched.setText(performanceReport.getWatchedvideocount().toString())
                            if (performanceReport.getDocRead() == 1) {
                                analysisFragNewKot.binding.tvDocLabel.setText("Doc\nviewed")
                            }
                            if (performanceReport.getTestAttempted() == 1) {
                                analysisFragNewKot.binding.tvTestLabel.setText("Test\nattempted")
                            }

                            analysisFragNewKot.binding.tvAvPercentile.setText(performanceReport.getAvPercentile())
                            analysisFragNewKot.binding.tvAvRank.setText(performanceReport.getAvRank().toString())
                            analysisFragNewKot.binding.tvPercentile.setText(performanceReport.getAvPercentile().toString())
                            analysisFragNewKot.binding.tvTotalTime.setText("${performanceReport.getTotalTime()} ")
                            analysisFragNewKot.binding.tvCorrect.setText(performanceReport.getCorrect())
                            performanceReport.getAvPercentile()?.toFloat()
                            val hundred = 100.0f
                            performanceReport.getAvPercentile().toFloat()
                            // The same totals as in observeDataResponse: avRank 15 and
                            // avPercentile 85 give 100 students, 85 of them below.
                            val totalNumOfStudent = performanceReport.getAvRank().toFloat() / (100.0f - performanceReport.getAvPercentile().toFloat()) * hundred
                            Log.d("AnalysisActivity", "onCreate: -totalNumOfStudent--$totalNumOfStudent")
                            val studentsBelow =
                                (performanceReport.getAvPercentile()?.toFloat() ?: 0.0f) * totalNumOfStudent / hundred
                            analysisFragNewKot.binding.tvStudentsBelow.setText("${studentsBelow.toInt()} students (out of ${totalNumOfStudent.toInt()}) are scoring less than you")
                            // equals compares text, so "00" counts as non-zero and the pie is
                            // drawn.
                            if (performanceReport.getCorrect().equals("0") && performanceReport.getIncorrect().equals("0")) {
                                analysisFragNewKot.binding.cvPieChartParent.setVisibility(android.view.View.GONE)
                                analysisFragNewKot.binding.viewTestSeparator.setVisibility(android.view.View.GONE)
                                analysisFragNewKot.binding.tvAccuracyChart.setVisibility(android.view.View.GONE)
                            } else {
                                val correct = performanceReport.getCorrect().toInt()
                                val incorrect = performanceReport.getIncorrect().toInt()
                                analysisFragNewKot.setupAnanlysisChart(
                                    correct,
                                    incorrect,
                                    performanceReport.getQuestionAttempted() - (performanceReport.getCorrect()
                                        .toInt() + performanceReport.getIncorrect()
                                        .toInt())
                                )
                                analysisFragNewKot.binding.cvPieChartParent.setVisibility(android.view.View.VISIBLE)
                                analysisFragNewKot.binding.tvAccuracyChart.setVisibility(android.view.View.VISIBLE)
                            }
                            analysisFragNewKot.binding.tvTimeSpent.setText(performanceReport.getTotalTime().toString())
                            analysisFragNewKot.stopShimmerAndShowView()
                        }
                    }
                }
            }
        }

        /**
         * Handles one weak-topic page. Page numbers above 0 append the whole page. Page 0 clears
         * the list and keeps at most five topics, so 8 topics show 5. A null topic list hides the
         * section and finalLayout; an empty list hides only the section.
         */
        private fun observeDataResponse(
            analysisFragNewKot: AnalysisFragNewKot,
            response: Response<*>?
        ) {
            analysisFragNewKot.binding.pbLoading.setVisibility(android.view.View.GONE)
            analysisFragNewKot.binding.tvViewMoreWeak.setVisibility(android.view.View.VISIBLE)
            // Apart from the paging controls, non-200 and null responses leave every view untouched.
            if (response == null || response.code() != 200) {
                return
            }
            val topicAnalysis = response.body() as TopicAnalysis?
            if (topicAnalysis != null) {
                // isAnalysisAvailable only toggles the heading; the loader is hidden in both
                // cases.
                if (topicAnalysis.isAnalysisAvailable()) {
                    analysisFragNewKot.binding.weakTopicLoader.setVisibility(android.view.View.GONE)
                    analysisFragNewKot.binding.tvWeakTopics.setVisibility(android.view.View.VISIBLE)
                } else {
                    analysisFragNewKot.binding.weakTopicLoader.setVisibility(android.view.View.GONE)
                    analysisFragNewKot.binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                }
                val topics = topicAnalysis.getTopics()
                if (topics != null) {
                    if (!topics.isEmpty()) {
                        Log.d("AnalysisActivity", "onCreate: mViewModel---" + analysisFragNewKot.mViewModel.page + "..")
                        val binding = analysisFragNewKot.binding
                        binding.recyclerThree.setVisibility(View.VISIBLE)
                        if (analysisFragNewKot.mViewModel.page > 0) {
                            val weakTopics = analysisFragNewKot.weakTopic
                            if (weakTopics != null) {
                                weakTopics.addAll(topicAnalysis.getTopics())
                            }
                            // The adapter receives the whole accumulated list and then redraws
                            // every row.
                            analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                            analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                        } else {
                            Log.d("AnalysisActivity", "onCreate: ..else..")
                            val weakTopics = analysisFragNewKot.weakTopic
                            if (weakTopics != null) {
                                weakTopics.clear()
                            }
                            val date = Date(System.currentTimeMillis())
                            SimpleDateFormat("MMM/dd/yyyy hh:mm:ss a", Locale.getDefault()).format(date)
                            if (topicAnalysis.getTopics().size > 5) {
                                Log.d("AnalysisActivity", "onCreate: ...>5")
                                val firstTopics = analysisFragNewKot.weakTopic
                                if (firstTopics != null) {
                                    firstTopics.addAll(topicAnalysis.getTopics().take(5))
                                }
                                analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                                analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                            } else {
                                Log.d("AnalysisActivity", "onCreate: ...else>5")
                                val allTopics = analysisFragNewKot.weakTopic
                                if (allTopics != null) {
                                    allTopics.addAll(topicAnalysis.getTopics())
                                }
                                analysisFragNewKot.mWeakTopicAdapter.updateTopics(analysisFragNewKot.weakTopic)
                                analysisFragNewKot.mWeakTopicAdapter.notifyDataSetChanged()
                            }
                        }
                        binding.viewTestSeparator.setVisibility(View.VISIBLE)
                        binding.weakTopicContainer.setVisibility(View.VISIBLE)
                    }
                    else
                    {
                        val binding = analysisFragNewKot.binding
                        binding.viewTestSeparator.setVisibility(View.GONE)
                        binding.weakTopicContainer.setVisibility(View.GONE)
                        binding.recyclerThree.setVisibility(View.GONE)
                        binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                    }
                } else {
                    val binding = analysisFragNewKot.binding
                    binding.viewTestSeparator.setVisibility(View.GONE)
                    binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                    binding.weakTopicContainer.setVisibility(View.GONE)
                    binding.recyclerThree.setVisibility(View.GONE)
                    binding.finalLayout.setVisibility(android.view.View.GONE)
                    binding.tvWeakTopics.setVisibility(android.view.View.GONE)
                }
            }
        }

        /**
         * Stores the enrolled CourseDictionary, passes it to the host's LiveData and sets up the
         * category title and filter. A single user category shows its name with the white arrow;
         * any other count keeps the title text and shows the plain arrow. The filter button shows
         * for more than one category and is hidden otherwise, and a null list leaves it unchanged.
         */
        private fun onInitResponse(analysisFragNewKot: AnalysisFragNewKot, response: Response<*>?) {
            if (response != null && response.code() == 200) {
                val courseDictionary = response.body() as CourseDictionary?
                if (courseDictionary != null) {
                    analysisFragNewKot.enrolledCategory = courseDictionary
                    try {
                        // If the host cast fails, the exception is printed and the title and
                        // filter below are still updated.
                        if (analysisFragNewKot.isFromMyAnalysis != null && analysisFragNewKot.isFromMyAnalysis != false) {
                            val activity: RecommendedTestActivity = analysisFragNewKot.getActivity() as RecommendedTestActivity
                            activity.courseDictionaryLiveData.postValue(courseDictionary)
                        } else {
                            val baseActivity: BaseFragActivity = analysisFragNewKot.getActivity() as BaseFragActivity
                            baseActivity.dictionaryData.postValue(courseDictionary)
                        }
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                        Log.d("AnalysisActivity", "onStart: /." + e.message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val enrolledCategory = analysisFragNewKot.enrolledCategory
                    if (enrolledCategory?.getUserCategories() != null && enrolledCategory.getUserCategories().size == 1) {
                        analysisFragNewKot.binding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            DrawableIds.arrow_selector_white,
                            0
                        )
                        analysisFragNewKot.binding.listTitle.setText(
                            courseDictionary.getUserCategories().get(0).getName()
                        )
                    } else {
                        analysisFragNewKot.binding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            DrawableIds.arrow_selector,
                            0
                        )
                    }
                    val categories = analysisFragNewKot.enrolledCategory?.getUserCategories()
                    if (categories != null) {
                        if (categories.size > 1) {
                            analysisFragNewKot.binding.filterCourse.setVisibility(android.view.View.VISIBLE)
                        } else {
                            analysisFragNewKot.binding.filterCourse.setVisibility(android.view.View.GONE)
                        }
                    }
                }
            }
        }

        /**
         * A null position is ignored.
         */
        private fun observeCoursePosition(analysisFragNewKot: AnalysisFragNewKot, num: Int?) {
            if (num != null) {
                val intValue = num.toInt()
                if (intValue == 0) {
                    Log.d("AnalysisActivity", "onCreate: /////$intValue")
                    analysisFragNewKot.binding.cvInsights.setVisibility(android.view.View.VISIBLE)
                } else {
                    analysisFragNewKot.binding.cvInsights.setVisibility(android.view.View.GONE)
                }
            }
        }

        /**
         * Logs the click and plays the tutorial video through CommonUtil. The two helpers below
         * play the same video and both log the same event, which differs from the one logged here.
         */
        @JvmStatic
        private fun openTopTutorial(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_top_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        @JvmStatic
        private fun openTutorialVideo(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        @JvmStatic
        private fun openTutorialVideoAgain(fragment: AnalysisFragNewKot, view: View) {
            fragment.firebaseAnalytics.logEvent("Analysis_vid_tutorial_click",null)
            CommonUtil.playYoutubeVideo(fragment.requireActivity(), "iaKySstDrx0")
        }

        /**
         * Opens the unattempted tests screen from the fragment's activity.
         */
        @JvmStatic
        internal fun openUnAttemptedTests(fragment: AnalysisFragNewKot, view: View?) {
            fragment.startActivity(Intent(fragment.activity, UnAttemptedTestActivity::class.java))
        }

        /** A tap in the level popup (Course DialogDismissClickListener type 3): the sheet closes, as its close icon does. */
        @JvmStatic
        fun onLevelPopupClick(dialog: BottomSheetDialog, view: View) = dialog.dismiss()

        /**
         * Starts the level request. The sheet opens when the result arrives, provided the fragment
         * is still added.
         */
        @JvmStatic
        fun reloadUserLevel(fragment: AnalysisFragNewKot, view: View) {
            fragment.apiCallForUserLevelDetails()
        }

        /**
         * Fill boundary taken from the left axis minimum of binding.lineChart, so a fill that uses
         * it reaches the bottom of that axis.
         */
        private fun getWaveChartFillLinePosition(
            fragment: AnalysisFragNewKot,
            dataSet: ILineDataSet,
            dataProvider: LineDataProvider
        ): Float {
            return fragment.binding.lineChart.axisLeft.axisMinimum
        }

    }
}
