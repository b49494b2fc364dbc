package com.valmerix.ui

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import androidx.compose.ui.text.font.H
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.StringRes
import com.valmerix.adapterk.AnalysisHeaderAdapter
import com.valmerix.adapterk.WeakTopicAdapter
import com.valmerix.databinding.DashboardBinding
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.ui.fragments.CategoryFilterDialog
import com.valmerix.ui.fragments.TimeFilterDialog
import com.valmerix.util.UserCacheManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Keeps the class from being removed or renamed when the app is shrunk.
 */
@Keep
class AnalysisFragNewKot : BaseFragment() {
    lateinit var binding: DashboardBinding
    private var shouldCallboth: Boolean? = false
    private var coursesNames: ArrayList<String>? = null
    private var allTimeTist: ArrayList<String>? = null
    private var testArrayList: ArrayList<Test>? = null
    private var timelineList: ArrayList<Content>? = ArrayList()
    private var analysesArr: ArrayList<Any>? = null
    private var test: ArrayList<Any>? = null
    private var insightGoodNew: ArrayList<String>? = null
    private var insightBadNew: ArrayList<String>? = null
    private var contents: ArrayList<Any>? = null
    private var selectedDuration: Int? = null
    private var bottomSheetDialogFrag: TimeFilterDialog? = null
    private var enrolledCategory: CourseDictionary? = null
    private var catName: String? = null
    private var courseId: String? = null
    private var mResponseList: java.util.ArrayList<CoursesListForStatsFilterData>? = null
    private var sdfAPI: SimpleDateFormat? = null
    private var sdfItem: SimpleDateFormat? = null
    private val mHeaderAdapter: AnalysisHeaderAdapter = AnalysisHeaderAdapter()
    private val mWeakTopicAdapter: WeakTopicAdapter = WeakTopicAdapter()
    private var weakTopic: ArrayList<TopicAnalysis.WeakTopic>? = ArrayList()
    private var defaultPreferences: SharedPreferences? = null
    private lateinit var userCacheManager: UserCacheManager

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.toolbar.ivBack.setVisibility(android.view.View.VISIBLE)
        binding.toolbar.ivBack.setOnClickListener { view: View? ->
            val baseFragActivity = (activity as BaseFragActivity)
            baseFragActivity.finish()
        }
        val name: String = userCacheManager.userIdentifier
        // Only the first space-separated word of userIdentifier goes into the title. Splitting an
        // empty string still yields one element, so ss[0] exists.
        val ss: Array<String> = name.split(" ").toTypedArray()
        // A null catName takes this branch, so only a name containing "Class" or "class" switches
        // the screen to the report-card titles.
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
        mHeaderAdapter.selectedPosition = 0
        binding.timeFilter.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_time_filter_click", null)
            bottomSheetDialogFrag?.show(childFragmentManager, bottomSheetDialogFrag?.tag)
        }
        binding.filterCourse.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_category_filter_click", null)
            // The category dialog opens only when there are at least two categories of interest.
            // With zero or one, the click only logs the event.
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

        binding.tvViewMoreWeak.setOnClickListener {
            firebaseAnalytics.logEvent("Analysis_weakness_view_more_click", null)
            binding.pbLoading.setVisibility(android.view.View.VISIBLE)
            binding.tvViewMoreWeak.setVisibility(android.view.View.GONE)
            val viewModel = mViewModel
            // The page counter is advanced before the request, so each click loads the next page
            // and mViewModel.page keeps the last page asked for.
            val page: Int = viewModel.page + 1
            viewModel.page = page
            observeWeakTopic(
                courseId ?: "0", selectedDuration, mViewModel.page
            )
        }
    }

    private fun initializeList() {
        userCacheManager = UserCacheManager(requireContext())
        allTimeTist = ArrayList()
        testArrayList = ArrayList()
        // The order of these labels matches the positions handled by onDaysItemClick: 0 All Time,
        // 1 Yesterday, 2 7 days, 3 30 days.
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
        // Both formats use the same yyyy-MM-dd pattern in the device's default locale. Four-digit
        // years and month numbers, e.g. 2024-03-07, rest on that pattern.
        sdfAPI = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdfItem = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        mResponseList = ArrayList()
    }

    private fun observeCourseState(courseId: String?, days: Int?) {
        // Course stats are not requested at all while no user name is cached.
        if (TextUtils.isEmpty(userCacheManager.getUserName())) return
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseId")
        // A null days is sent as the text "null", because Kotlin's toString on a null value
        // returns "null".
        builder.add(days.toString(), "days")
        commonParams =
            CommonParams(builder)
        mViewModel.getCourseStatsViewModel(commonParams.map)
    }

    private fun observeCourseStateByCategory(courseId: String?, days: Int?, catId: String?) {
        startShimmerHideView()
        val commonParams: CommonParams
        val builder =
            CommonParams.Builder()
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseId")
        builder.add(catId, "catId")
        // Unlike observeCourseState, days is passed as an Int? here rather than as a string.
        builder.add(days, "days")
        commonParams =
            CommonParams(builder)
        mViewModel.getCourseStatsByCategoryViewModel(commonParams.map)
    }

    private fun observeDataForCourseListOfAttemptedTest() {
        // This replaces the manager built in initializeList with a new one for the same context.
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
        // A null position is ignored, so no views change.
        if (position != null) {
            val itemClickOfDays: Int = position
            android.util.Log.d("AnalysisActivity", "onItemClickOfDays: ..." + itemClickOfDays)
            shouldCallboth = false
            showNoDataView(false, 10)
            startShimmerHideView()
            // The stored duration is in days, not the position: 1 gives 1, 2 gives 7, 3 gives 30,
            // and 0 means all time.
            when (itemClickOfDays) {
                0 -> {
                    binding.attemptAnaParent.setVisibility(android.view.View.VISIBLE)
                    // Choosing "All Time" resets weak-topic paging and shows "All Exams" before
                    // the earlier analysis data is cleared and the counts are fetched again.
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
                        // With no usable course, earlier analyses are dropped so they are not
                        // shown for course "0".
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

            // The filter shows as selected for any choice other than "All Time". Both checks are
            // false only for position 0, where selectedDuration is also 0.
            binding.timeFilter
                .setSelected(itemClickOfDays != 0 || selectedDuration != 0)
            // Only positions 1 to 3 set shouldCallboth, so only they reset the stored
            // "selectedCategory" to 0 and reload course stats and weak topics. Position 0 takes
            // the analytic-count path instead.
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
                // The real courseId is sent only while the time filter is not visible; otherwise
                // course stats are requested for "0".
                observeCourseState(
                    if (binding.timeFilter.visibility != View.VISIBLE) courseId else "0",
                    selectedDuration
                )
                // Weak topics restart at page 0 here, while the "view more" click in initViews
                // asks for later pages.
                observeWeakTopic(courseId, selectedDuration, 0)
            }
        }
    }

    companion object
}
