package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.R
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.PackageAdapter2
import com.valmerix.asynctask.SaveActivityCount
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.datamodels.AnalyticsLogger
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.PackageItem
import com.valmerix.home.HomeActivity
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.viewPagerLooping.scroller.AutoScroller
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.PayuResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener, PaymentRelatedDetailsListener {
    @Inject
    lateinit var mainRepository: MainRepository

    var bannerTimer: OfferCountDownTimer? = null
    var priceTimer: BannerOfferTimer? = null

    var adTimer: CountDownTimer? = null

    var adapter: GetStartedAdapter? = null
    var infiniteScroller: AutoScroller? = null

    var isBannerLooping = false
    var isDataLoaded = false
    var isRefreshPending: Boolean = false
    var infinityTimeSeconds: Long = 0

    var activationStatusMap: LinkedHashMap<String, Boolean>? = null
    var contentBinding: AnswerSubscriptionBinding? = null
    var bannerIndex = 0
    var categoryAdapter: CategoryAdapter3? = null
    var courseAdapter: CourseListAdapter2? = null
    var courseCategoryAdapter: CourseCategoryAdapter2? = null
    private var context: Context?=null

    val listActivation = ArrayList<BlockDataResponse.Block>()

    val enrolledCourseReceiver = EnrolledCourseReceiver(this)
    val activationReceiver = ActivationReceiver(this)


    /**
     * Receivers are unregistered only when the context field is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerTimer?.cancel()
        adTimer?.cancel()
        context?.let {
            val bm = LocalBroadcastManager.getInstance(it)
            bm.unregisterReceiver(activationReceiver)
            bm.unregisterReceiver(enrolledCourseReceiver)
        }
        // Auto-scroll is turned off and stopped so the scroller does not keep scrolling after
        // destroy.
        infiniteScroller?.apply {
            autoScrollEnabled = false
            stopAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isAdded) return
        val firebaseAnalytics = AnalyticsLogger(getContext())
        val savedTime =
            viewModel.defaultPreferences.getString("SAVESHAREDPREF_API_CALL_DATE", "")
        // A missing last-call date counts as never synced, so the sync is due.
        val syncDue = if (TextUtils.isEmpty(savedTime)) {
            true
        } else {
            val lastCallTime = viewModel.defaultPreferences?.getString("SAVESHAREDPREF_API_CALL_DATE", "").toString()
            if (lastCallTime.isEmpty()) {
                false
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                val savedDate = sdf.parse(lastCallTime)

                val currentDate = Date()
                val diffInMillis = currentDate.time - savedDate.time
                // toHours truncates, so 5 h 59 min gives 5 and the sync is not yet due.
                val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
                // run only if 6 hours have passed
                hours >= 6
            }
        }
        // The sync is skipped while offline or while the banner is looping, even if 6 hours have
        // passed.
        if (syncDue && isAdded && CommonUtil.isNetworkAvailable(requireActivity()) && !isBannerLooping) {
            // Dependencies are read into locals on the main thread. The IO coroutine is not tied
            // to the fragment's lifecycle and keeps running after the pause.
            val repository = mainRepository
            val userCacheManager = viewModel.userCacheManager!!
            val preferences = viewModel.defaultPreferences
            CoroutineScope(Dispatchers.IO).launch {
                SaveActivityCount(
                    preferences,
                    firebaseAnalytics,
                    userCacheManager,
                    repository
                ).invoke()
            }
        }
        val savedTime2 =
            viewModel.defaultPreferences.getString("COURSEPERCENTAGE_API_CALL_DATE", "")
        // This runs when no date is stored or the stored date is before today, which gives at most
        // one course percentage call per day once the date is saved.
        if (savedTime2.isNullOrEmpty() || AppUtils2.isBeforeToday(
                viewModel.defaultPreferences?.getString("COURSEPERCENTAGE_API_CALL_DATE", "").toString()
            )
        ) {
            if (isAdded && CommonUtil.isNetworkAvailable(requireActivity())) {
                CoroutineScope(Dispatchers.IO).launch {
                    ApiCallForCoursePercentages(
                        this@LearnFragmentNew
                    ).invoke()
                }
            }
        }
        // The remaining infinity timer seconds are persisted only while that timer is flagged as
        // shown.
        if(viewModel.defaultPreferences.getBoolean("infinity_tIMER_show", false)){
            viewModel.defaultPreferences.edit()?.putLong("infinity_time_long", infinityTimeSeconds)?.apply()
        }

        // timers
        bannerTimer?.cancel()
        priceTimer?.cancel()
        adTimer?.cancel()
    }
    /**
     * The PayU response is not read. Only the fact that details were fetched is recorded.
     */
    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        viewModel.defaultPreferences.edit()
            .putBoolean("payu_date_fetched", true)
            .apply()
    }

    override fun onResume() {
        super.onResume()
        // Resuming clears any refresh that was pending.
        isRefreshPending = false
        if (viewModel.lastClickedCourse != -1) {
            viewModel.enrolledFilterCourse.value!!
            saveTop10CourseIds()
        }
        // The same list instance is resubmitted on every resume.
        adapter?.submitList(listActivation)
        if (listActivation.size != 0) {
            updateActivityProgress()
            setGreeting()
        }
        // Make API call if first test flag is enabled
        if (CommonUtil.consumeFirstTestFlag(viewModel.defaultPreferences)) {
            if (CommonUtil.isNetworkAvailable(requireActivity())) {
                val cachedUser = viewModel.userCacheManager!!.getUserData()
                // The request is sent when no user is cached or the cached userId is non-zero. A
                // userId of 0 skips it.
                if (cachedUser == null || cachedUser.userId != 0) {
                    // The hit date is saved before the request is made, whatever the request's
                    // outcome.
                    viewModel.defaultPreferences.edit()
                        .putLong("weak_topic_test_api_hit_date", System.currentTimeMillis())
                        .apply()
                    val builder = CommonParams.Builder()
                    builder.add(viewModel.userCacheManager!!.getToken(), "token")
                    builder.add("<API_KEY>", "apiKey")
                    builder.add("0", "pageNumber")
                    builder.add("0", "days")
                    builder.add("0", "courseId")
                    val params = CommonParams(builder)
                    viewModel.getWeakTopicTest(params.map)
                }
            }
        }
        // "0" stands in for no enrolled category. catName is reloaded only while it still holds
        // that value.
        viewModel.catIdEnrolled =
            viewModel.defaultPreferences.getString("catId", "0") ?: "0"
        if (viewModel.catNameEnrolled.equals("0", ignoreCase = true)) {
            viewModel.catNameEnrolled =
                viewModel.defaultPreferences.getString("catName", "0") ?: "0"
        }
        viewModel.userData?.let {
            if (it.subscriptions?.isNotEmpty() == true) {
                updateRenewBanner()
            }
        }
        if (CommonUtil.isNetworkAvailable(requireContext()) || !isBannerLooping) {
            viewModel.fetchDailyDataFromDB(requireActivity().contentResolver)
        }
        if (activity != null) {
            (activity as HomeActivity?)?.titleView?.visibility = View.VISIBLE
        }

        val count = viewModel.defaultPreferences?.getInt("my_course_list_click_count", 0)
        if (count == 1) {
            courseAdapter?.notifyDataSetChanged()
        } else if (count == 2) {
            courseAdapter?.notifyDataSetChanged()
        }

        viewModel.defaultPreferences.getInt("message_index", 0)
        viewModel.userData?.let {
            if(!it.isSubscribed) {
                viewModel.viewModelScope.launch {
                    loadPremiumPlans()
                }
            }
        }
        // Infinity notifications are scheduled only when "infinity_back_pressed" is unset (0), the
        // user is unsubscribed, and notifications are not already marked as set.
        if(viewModel.defaultPreferences?.getLong("infinity_back_pressed", 0L) == 0L) {
            //schedule notifications
            viewModel.userData?.let{
                if(!it.isSubscribed) {
                    if(viewModel.defaultPreferences?.getBoolean("infinity_notifications_set", false) == false){
                        AppUtils2.scheduleInfinityOfferNotification(requireActivity(), viewModel.catNameEnrolled)
                    }
                }
            }
        }
        checkUserActivations()

        viewModel.userData?.let {
            if(it.isSubscribed) {
                // Users flagged for the seven-day challenge signup do not load recently viewed
                // items.
                if(!viewModel.defaultPreferences!!.getBoolean("is_signup_seven_daychallenge", false))
                    viewModel.loadRecentlyViewed(requireActivity().contentResolver, "recently_viewed")
                // isAdded is checked before requireActivity, which would throw if the fragment is
                // detached.
                if (isAdded) {
                    viewModel.loadFromDB(requireActivity().contentResolver, "courseId_list")
                }
            }
        }

        // A ViewStub can be inflated only once, so the binding is created on the first resume and
        // reused after that.
        if(contentBinding == null)
            contentBinding = AnswerSubscriptionBinding.bind(binding.stubTwentyThree.inflate())
        if (viewModel.userData?.isSubscribed == true) {
            viewModel.defaultPreferences.getInt("valmerix_tips", 1).toString()
            contentBinding?.textSecond?.visibility = View.VISIBLE
            contentBinding?.textThird?.visibility = View.VISIBLE
            contentBinding?.textFifth?.visibility = View.GONE
            contentBinding?.textFourth?.visibility = View.GONE
            // "valmerix_tips" is stored 1-based, so the default 1 selects array index 0. The when
            // below covers indexes 0 to 6; any other value leaves textFirst's text unchanged.
            contentBinding?.textThird?.text = resources.getStringArray(R.array.edurevtips)[viewModel.defaultPreferences.getInt("valmerix_tips", 1) - 1]
            val element = viewModel.defaultPreferences.getInt("valmerix_tips", 1) - 1
            when(element) {
                0 -> contentBinding?.textFirst?.text = getString(R.string.goto_study_planner)
                1 -> contentBinding?.textFirst?.text = getString(R.string.enable_notification_now)
                2 -> contentBinding?.textFirst?.text = getString(R.string.view_unattempted_tests)
                3 -> contentBinding?.textFirst?.text = getString(R.string.check_your_streak_progres)
                4 -> contentBinding?.textFirst?.text = getString(R.string.create_flashcards_now)
                5 -> contentBinding?.textFirst?.text = getString(R.string.learn_with_mindmaps)
                6 -> contentBinding?.textFirst?.text = getString(R.string.start_practice)
            }
            contentBinding?.textFirst?.setOnClickListener{
                // The preference is read again at click time, so the action follows the current
                // tip even if it changed after this resume.
                when(viewModel.defaultPreferences.getInt("valmerix_tips", 1) - 1) {
                    0 -> CommonUtil.findBottomNavController(this)?.navigate(R.id.plannerFragment2)
                    1 -> startActivity(Intent(requireContext(), WebActivity2::class.java).apply {
                        putExtra("url", "https://web.example/app/notification_preference")
                    })
                    2 -> activity?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                    3 -> activity?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                    4 -> activity?.launchHomeTab(HomeActivity.TAB_DOUBT)
                    5 -> activity?.launchHomeTab(HomeActivity.TAB_LEARN)
                    6 -> activity?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                }
            }
        } else {
            contentBinding?.textSecond?.visibility = View.GONE
            contentBinding?.textThird?.visibility = View.GONE
            contentBinding?.textFifth?.visibility = View.VISIBLE
            contentBinding?.textFourth?.visibility = View.VISIBLE
            // With the defaults this shows "Premium Plans starting at\n ₹99/month".
            contentBinding?.textFourth?.text = String.format(
                "Premium Plans starting at\n %s%s/month",
                viewModel.defaultPreferences.getString("total_emoney_currency", "₹"),
                viewModel.defaultPreferences.getString("per_month_cost","99"),
            )
            contentBinding?.layoutTitle?.setOnClickListener{
                CommonUtil.launchFragmentToHome(requireActivity(),getString(R.string.ask_anything))
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Block types 1 to 6 and 9 copy the preference of the same key into activationStatusMap. Other
     * types are ignored, and repeated types overwrite the same key. activationStatusMap must be
     * non-null whenever listActivation is non-empty, or the !! throws.
     */
    fun fillActivationStatus() {
        listActivation.let{
            if(it.size != 0){
                for(i in 0 until it.size){
                    if(it[i].type == 1){
                        activationStatusMap!!.put("user_activation_read_doc", viewModel.defaultPreferences.getBoolean(
                            "user_activation_read_doc", false))
                    }
                    if(it[i].type == 3){
                        activationStatusMap!!.put("user_activation_watch_video", viewModel.defaultPreferences.getBoolean(
                            "user_activation_watch_video", false))
                    }
                    if(it[i].type == 2){
                        activationStatusMap!!.put("user_activation_attempt_test", viewModel.defaultPreferences.getBoolean(
                            "user_activation_attempt_test", false))
                    }
                    if(it[i].type == 4){
                        activationStatusMap!!.put("user_activation_course", viewModel.defaultPreferences.getBoolean(
                            "user_activation_course", false))
                    }
                    if(it[i].type == 5){
                        activationStatusMap!!.put("user_activation_dynamic_test", viewModel.defaultPreferences.getBoolean(
                            "user_activation_dynamic_test", false))
                    }
                    if(it[i].type == 6){
                        activationStatusMap!!.put("user_activation_explore_course", viewModel.defaultPreferences.getBoolean(
                            "user_activation_explore_course", false))
                    }
                    if(it[i].type == 9){
                        activationStatusMap!!.put("user_activation_explore_offer", viewModel.defaultPreferences.getBoolean(
                            "user_activation_explore_offer", false))
                    }
                }
            }
        }
    }
    fun showStudyPackages(packages: ArrayList<PackageItem>) {
        packages.size
        Objects.toString(binding.stubEleven.parent)
        // A ViewStub loses its parent once inflated, so this section is built at most once per
        // view. It is also skipped when the purchase state is true or still null.
        if (binding.stubEleven.parent != null && viewModel.isCatEnrolledPurchased().value == false) {
            val layout = binding.stubEleven.inflate() as LinearLayout
            // Every view of the package section must be present, as with a generated binding
            var viewId = R.id.rvStudyPackages
            val recycler = ViewBindings.findChildViewById<RecyclerView>(layout, viewId)
            if (recycler != null) {
                viewId = R.id.tvPackageLabel
                if (ViewBindings.findChildViewById<TextView>(layout, viewId) != null) {
                    viewId = R.id.vDemoRecommended
                    if (ViewBindings.findChildViewById<View>(layout, viewId) != null) {
                        recycler.layoutManager = LinearLayoutManager(
                            activity, LinearLayoutManager.HORIZONTAL, false
                        )
                        recycler.isNestedScrollingEnabled = true
                        val infinityPackage = PackageItem()
                        infinityPackage.initTitle()
                        infinityPackage.initPrice()
                        infinityPackage.initValidity()
                        // This mutates the caller's list: the infinity card always sits at index 0
                        // and shifts every passed package right by one.
                        packages.add(0, infinityPackage)
                        val purchased = viewModel.isCatEnrolledPurchased().value ?: false
                        val packageAdapter = PackageAdapter2(
                            "LearnScr", activity, packages, purchased
                        )
                        recycler.adapter = packageAdapter
                        // The size is 1 only when the caller passed an empty list. For example, 0
                        // packages plus the inserted card gives 1, and only then is the infinity
                        // card shown on its own.
                        if (packages.size == 1) {
                            packageAdapter.showInfinityCard = true
                        }
                        return
                    }
                }
            }
            // Reached only when a required view is missing. viewId still holds the ID that failed
            // the last check, so the message names the first missing view in the order list,
            // label, demo.
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(viewId))
        }
    }
}
