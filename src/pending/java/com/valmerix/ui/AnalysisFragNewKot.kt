package com.valmerix.ui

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
import com.valmerix.datamodels.WeakTopicAndTest
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.model.FilterCat
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.TimeFilterDialog
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.AnalysisViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * Keeps the class from being removed by code shrinking.
 */
@Keep
class AnalysisFragNewKot : BaseFragment() {

    companion object {
        const val TAG = "AnalysisActivity"
    }

    private var allTimeTist: ArrayList<String>? = null
    private var analysesArr: ArrayList<Any>? = null
    private var badInsightAdapter: BulletListAdapter? = null
    lateinit var binding: DashboardBinding
    private var bottomSheetDialogFrag: TimeFilterDialog? = null
    private var catName: String? = null
    private var contents: ArrayList<Any>? = null
    private var correct: Int? = null
    private var courseId: String? = null
    private var courseName: String? = null
    private var coursesNames: ArrayList<String>? = null
    private var defaultPreferences: SharedPreferences? = null
    private var enrolledCategory: CourseDictionary? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var goodInsightAdapter: BulletListAdapter? = null
    private var iAvgAccuracy: String? = null
    private var iCorrect: String? = null
    private var iQuestion: String? = null
    private var incorrect: Int? = null
    private var insightBadNew: ArrayList<String>? = null
    private var insightGoodNew: ArrayList<String>? = null
    private var insightView = false
    private var isFromMyAnalysis: Boolean? = null
    private var isHitOtherThanAll: Boolean? = null
    private var mResponseList: ArrayList<CoursesListForStatsFilterData>? = null
    private var sdfAPI: SimpleDateFormat? = null
    private var sdfItem: SimpleDateFormat? = null
    private var shouldCallboth: Boolean? = null
    private var test: ArrayList<Any>? = null
    private var testArrayList: ArrayList<Test>? = null
    private var testArrayListReversed: ArrayList<Test>? = null
    private var timelineList: ArrayList<Content>? = null
    private var timelineListViewedContent: ArrayList<ViewedContent>? = null
    private var totalAttmptedQest: String? = null
    private lateinit var userCacheManager: UserCacheManager
    private var weakTopic: ArrayList<WeakTopicAndTest.Topic>? = null
    /**
     * Holds the chosen range in days: 0, 1, 7 or 30.
     */
    private var selectedDuration: Int? = 0
    private val mViewModel by viewModels<AnalysisViewModel>()
    private val mHeaderAdapter = AnalysisHeaderAdapter(::onCourseItemClicked)
    /**
     * Whole numbers only, for example 12.6 is shown as "13".
     */
    private val df = DecimalFormat("#")
    /**
     * At most one decimal, for example 12.34 is shown as "12.3" and 5.0 as "5".
     */
    private val df2 = DecimalFormat("#.#")
    private var unAttempted: Int? = 0
    private val mWeakTopicAdapter = WeakTopicAdapter(::onItemPracticeClicked, ::onItemLearnClicked)
    private val coursePosLiveData = MutableLiveData<Int>()

    private fun apiCallForUserLevelDetails() {
        val builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
        builder.add(userCacheManager.getUserName(), "token")
        builder.add(userCacheManager.getUserId(), "UserId")
        val commonParams = CommonParams(builder)
        // Results are observed on the main thread because onNext dismisses a dialog and shows a
        // popup.
        RestClient.getApiInterface().getUserLevelDetails(commonParams.toMap())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<QuizStatsModel> {
                override fun onNext(newLevelDetail: QuizStatsModel) {
                    // Dismissed before the isAdded check so the dialog goes away even when the
                    // fragment has been detached.
                    CustomProgressDialog.dismiss()
                    // The response arrives asynchronously; the popup is shown only while the
                    // fragment is still attached.
                    if (isAdded) {
                        showLevelPopupNew(newLevelDetail)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Lists that are still null are skipped; mResponseList and allTimeTist are left intact.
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
     * Old results are cleared before observers are registered again, so stale items never mix with
     * the new response.
     */
    private fun filterDataFromApiCommon(courseid: String?, duration: Int?, isRefresh: Boolean) {
        startShimmerHideView()
        clearAnalysisPrvsData()
        observerAnalysisNewData()
        observeWeakTopic(courseid, duration, 0)
        observeTestAttempted()
        observerEnrolledCourse()
    }

    private fun onItemClickOfCatogary(filterCat: FilterCat?) {
        // A null selection is ignored and the current view stays as it is.
        if (filterCat == null) return
        Log.d(TAG, "onItemClickOfCatogary: ----#" + filterCat.position)
        startShimmerHideView()
        showNoDataView(false, 11)
        // Position 0 returns to the all-exams, all-time view; any other position loads stats for
        // that category with course "0" and duration 0.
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
                // Key name must match whatever reads the saved time filter.
                defaultPreferences?.edit()?.putInt("selctedtime", 0)?.apply()
                binding.run {
                    attemptAnaParent.setVisibility(android.view.View.GONE)
                    rlAllTimeFilter.setVisibility(android.view.View.GONE)
                }
                binding.listTitle.text = filterCat.title
                binding.filterCourse.isSelected = true
                observeCourseStateByCategory("0", 0, filterCat.catId.toString())
                binding.weakTestParent.setVisibility(android.view.View.GONE)
            }
        }
    }

    private fun onItemClickOfDays(position: Int?) {
        Log.e("eeeeee", "positionFIlterTime  observing")
        if (position == null)
            return
        android.util.Log.d(TAG, "onItemClickOfDays: ..." + position)
        shouldCallboth = false
        showNoDataView(false, 10)
        startShimmerHideView()
        // Positions map to day ranges: 0 to 0 (all time), 1 to 1, 2 to 7 and 3 to 30; that value
        // is what reaches observeCourseState and observeWeakTopic.
        when (position) {
            0 -> {
                binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                // Restarts paging so the all-time list reloads from its first page.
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
                // allTimeTist must hold at least four labels, or get(3) throws for position 3.
                binding.subLabelText.text = allTimeTist?.get(1)
                selectedDuration = 1
                shouldCallboth = true
                // Course entry at the chosen position, if the list has one
                val data = if (position != -1 && position < mResponseList!!.size) mResponseList!![position] else null
                if (data != null && !TextUtils.isEmpty(data.courseId?.toString())) {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    courseId = data.courseId?.toString()
                } else {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    // Falls back to "0" when no list entry exists at this position or its courseId
                    // is blank.
                    courseId = "0"
                }
            }

            2 -> {
                binding.subLabelText.text = allTimeTist?.get(2)
                selectedDuration = 7
                shouldCallboth = true
                val data = if (position != -1 && position < mResponseList!!.size) mResponseList!![position] else null
                if (data != null && !TextUtils.isEmpty(data.courseId?.toString())) {
                    binding.cvInsights.setVisibility(android.view.View.GONE)
                    analysesArr?.clear()
                    courseId = data.courseId.toString()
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
                val data = if (position != -1 && position < mResponseList!!.size) mResponseList!![position] else null
                if (data != null && !TextUtils.isEmpty(data.courseId?.toString())) {
                    analysesArr?.clear()
                    courseId = data.courseId?.toString()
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
        // True for every position but 0, since only position 0 resets selectedDuration to 0.
        binding.rlAllTimeFilter.isSelected = !(position == 0 && selectedDuration == 0)
        // Only positions 1 to 3 set this flag, so any other position besides 0 just resets the
        // label and loads nothing.
        if (shouldCallboth == true) {
            binding.run {
                attemptAnaParent.setVisibility(android.view.View.GONE)
                filterCourse.setVisibility(android.view.View.GONE)
            }
            // Choosing a time range stores category 0, and choosing a category stores time 0, so
            // the two saved filters never both hold non-zero values.
            defaultPreferences?.edit()?.putInt("selectedCategory", 0)?.apply()
            Log.d(TAG, "onItemClickOfDays: -----shouldCallboth-----")
            observeCourseState(courseId, selectedDuration)
            observeWeakTopic(courseId, selectedDuration, 0)
        }
    }
}
