package com.valmerix.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseAdapter
import com.valmerix.adapter.CourseCategoryAdapter
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.databinding.ClassInviteBinding
import com.valmerix.databinding.CourseInfoBinding
import com.valmerix.databinding.PaymentFailureBinding
import com.valmerix.databinding.PlanDialogBinding
import com.valmerix.databinding.PlanExpiryBinding
import com.valmerix.databinding.ReferAndEarnBinding
import com.valmerix.databinding.StreakCardBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.databinding.TimerItemBinding
import com.valmerix.databinding.TruecallerErrorDialogBinding
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.GridViewCourse
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.viewPagerLooping.scroller.AutoScroller
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.HomeViewModel
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Learn tab fragment; it also handles view clicks and receives PayU payment-detail callbacks.
 */
class LearnFragmentNew : HiltFragmentBase2(),
    View.OnClickListener,
    PaymentRelatedDetailsListener {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var preferences: SharedPreferences
    private lateinit var mainRepository: MainRepository
    private lateinit var discussTabViewModel: DiscussTabViewModel
    private lateinit var binding: StubsLayoutBinding
    private lateinit var mainBinding: StreakCardBinding
    private lateinit var bannerBinding: ReferAndEarnBinding
    private lateinit var contentBinding: AnswerSubscriptionBinding
    private lateinit var binding3: ClassInviteBinding
    private lateinit var dialogHelper: ExamCountDownTimer
    private lateinit var bindingGift: TimerItemBinding
    private lateinit var bindingPromo: PlanDialogBinding
    private lateinit var binding2: PaymentFailureBinding
    private lateinit var blockBinding: PlanExpiryBinding
    private lateinit var courseListBinding: TruecallerErrorDialogBinding
    private lateinit var enrolledBinding: CourseInfoBinding
    private lateinit var context: Context
    private lateinit var offlineNotificationPrefs: SharedPreferences
    private var calendar: Calendar? = null
    private var currentPage: Int = 1
    private var pendingCatId: String = ""
    private var pendingCatName: String = ""
    private var pendingPaymentType: String = ""
    private var pendingOption: String = ""
    private var searchQuery: String = ""
    private var cachedCatId: String? = null
    private var lastCatName: String? = null
    private var bannerIndex = 0
    private var categoryIndex = 0
    private var infiniteScroller: AutoScroller? = null
    private val contentList = ArrayList<Content>()
    private var courses: ArrayList<Course>? = null
    private var hasPendingRefresh = false
    private var isBannerVisible = false
    private var isBannerShown = false
    private var isCardShown = false
    private var isInfinityBannerShown = false
    private var isCoursesExpanded = false
    private var isDataLoaded = false
    private var isNetworkAvailable = false
    private var isEnrolledLoaded = false
    private var isActivationComplete = false
    private var isBannerLooping = false
    private var hasBannerLoaded = false
    private var lastHowToImproveClickTime: Long = 0
    private var selectedPosition: Int = 0
    private var bannerList: List<CourseItem>? = null
    private var handler: Handler? = null
    private var priceTimer: BannerOfferTimer? = null
    private var bannerTimer: OfferCountDownTimer? = null
    private var infinityTimeSeconds: Long = 0
    private var isCoursesFetched: Boolean = false
    private var isEnrolledEmpty: Boolean = false
    private var hasCategoryData: Boolean = false
    private var hasSegregatedCategories: Boolean = false
    private var isCategoriesShown: Boolean = false
    private var isAllCoursesMode: Boolean = false
    private var adTimer: CountDownTimer? = null
    private var activationStatusMap: LinkedHashMap<String, Boolean>? = null
    private var courseCount: Int = 0
    private var pendingBannerCount: Int = 0
    private val pendingItems = ArrayList<Any>()
    private var categorySegments = ArrayList<CourseDictionary.CatSegrationData>()
    private var userCategories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = ArrayList()
    private var courseAdapter: CourseListAdapter2? = null
    private var categoriesAdapter: CourseCategoryAdapter2? = null
    private var categoryAdapter: CourseAdapter? = null
    private var categoryAdapter2: CategoryAdapter3? = null
    private var adapter: GetStartedAdapter? = null
    private var emoneyAdapter: PurchasedCourseAdapter? = null
    private var infinityAdapter: CourseCategoryAdapter? = null
    private var bannerAdapter: WeakTopicAdapter? = null
    private var fragmentHelper: LearnTaskRunnable? = null
    private val courseIdMap = HashMap<String, Int>()
    private val activationItems = ArrayList<BlockDataResponse.GetStartedItem>()
    private val enrolledCourses = ArrayList<Any>()
    private var isPaymentDialogShown = false

    /**
     * Formats with at most two decimals and no trailing zeros, e.g. 3.5 gives "3.5" and 3.456
     * gives "3.46".
     */
    private val df = DecimalFormat("#.##")
    /**
     * Any broadcast on this receiver reloads all learn data, whatever the intent carries.
     */
    private val enrolledCourseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadLearnData()
        }
    }
    private val allCoursesList = ArrayList<Course>()
    private val userInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // isAdded is tested first so requireActivity() is never reached while detached, where
            // it would throw.
            if (isAdded && CommonUtil.isNetworkAvailable(requireActivity())) {
                // CommonParams.Builder.add takes the value first and the key second.
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(getViewModel().userCacheManager!!.userId, "userid")
                builder.add(getViewModel().userCacheManager!!.token, "token")
                val params = CommonParams(builder)
                getViewModel()
                getViewModel().getUserInfo(params.map)
            }
        }
    }
    /**
     * After a purchase, hides every offer and banner stub and drops the cached banner and infinity
     * preferences, so they are not shown again from stale data.
     */
    private val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The stubs below are reached through getBinding(), so nothing runs once the fragment
            // is detached.
            if (!isAdded) return
            hideBanner()
            hideInfyAd2()
            getBinding().stubTen.visibility = View.GONE
            getViewModel().bindInfinityOption = null
            getViewModel().bindEmoney = null
            getBinding().stubOne.visibility = View.GONE
            getBinding().stubThirteen.visibility = View.GONE
            bannerTimer?.cancel()
            // Each removal is applied on its own, and apply() writes asynchronously.
            getViewModel().defaultPreferences.edit().remove("infinity_end_date").apply()
            getViewModel().defaultPreferences.edit().remove("banner_list_api_hit").apply()
            hideInfyAd1()
            getViewModel().defaultPreferences.edit().remove("banner_data").apply()
            getBinding().stubTwenty.visibility = View.GONE
        }
    }
    private val activationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val option = intent.getStringExtra("option")
            // activationStatusMap must already be set when this broadcast arrives. Only options
            // already in the map are flipped to true; unknown options are ignored, so the key set
            // stays as first built.
            if (activationStatusMap!!.containsKey(option)) {
                activationStatusMap!![option!!] = true
            }
        }
    }
    private var pageIndex = 0
    private var isEnrolledCoursesFetched: Boolean = false
    private var isActivationDataFetched: Boolean = false

    companion object {
        /**
         * Rebuilds the grouped course list in three modes. All-courses mode gives "All" plus one
         * group per user category. A nonzero categoryIndex gives the selected category plus its
         * segregated sub-categories. Index 0 gives "All" plus the segregated categories.
         */
        fun refreshGridCourses(lfnb: LearnFragmentNew) {
            if (!lfnb.isAdded) return
            lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.VISIBLE
            lfnb.getViewModel().gridCourseList.clear()
            if (lfnb.isAllCoursesMode) {
                lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.GONE
                lfnb.getViewModel().gridCourseList.add(
                    GridViewCourse(
                        "All",
                        lfnb.getCoursesBySubject("all")
                    )
                )
                // userCategories must be non-null here; an empty list adds only the "All" group.
                for (cat in lfnb.userCategories!!) {
                    lfnb.getViewModel().gridCourseList!!.add(
                        GridViewCourse(
                            cat.name, lfnb.getCoursesBySubjectAndTopic("all", cat.name)
                        )
                    )
                }
                lfnb.getBinding().includeHeader.tvCoursesTitle.text = "All Courses"
            } else if (lfnb.categoryIndex != 0) {
                // categoryIndex must be a valid index into userCategories; get() throws when it is
                // out of range, even through the ?. call.
                lfnb.getViewModel().gridCourseList.add(
                    GridViewCourse(
                        lfnb.userCategories?.get(lfnb.categoryIndex)?.name ?: "",
                        lfnb.getCoursesBySubject(lfnb.userCategories!![lfnb.categoryIndex].name)
                    )
                )
                lfnb.getViewModel().seggregateCategories.value?.forEach { cat ->
                    lfnb.getViewModel().gridCourseList.add(
                        GridViewCourse(
                            cat.name, lfnb.getCoursesBySubjectAndTopic(
                                lfnb.userCategories?.get(lfnb.categoryIndex)?.name ?: "",
                                cat.name
                            )
                        )
                    )
                }
            } else {
                lfnb.getViewModel().gridCourseList?.add(
                    GridViewCourse(
                        "All",
                        lfnb.getCoursesBySubject("all")
                    )
                )
                lfnb.getViewModel().seggregateCategories.value?.forEach { cat ->
                    lfnb.getViewModel().gridCourseList?.add(
                        GridViewCourse(
                            cat.name, lfnb.getCoursesBySubjectAndTopic(
                                "all", cat.name
                            )
                        )
                    )
                }
            }
            // Filters a copy, then clears and refills the same list, so the list instance keeps
            // its identity. Groups with no courses are dropped.
            val gridCourseList =
                (ArrayList(
                    lfnb.getViewModel().gridCourseList
                ).filter { it.course.size > 0 }
                    .toCollection(ArrayList()))
            lfnb.getViewModel().gridCourseList!!.clear()
            lfnb.getViewModel().gridCourseList!!.addAll(gridCourseList)
            lfnb.getBinding().includeHeader.viewToggleLayout.visibility = View.GONE
            lfnb.getBinding().includeHeader.viewToggleDivider.visibility = View.GONE
            // A single grid is shown only when there are no categories of interest
            if (lfnb.userCategories!!.isNotEmpty() || lfnb.getViewModel().gridCourseList!!.isEmpty()) {
                // Groups are shown five at a time. With 8 groups, 5 are visible and the label
                // reads "View 3 more"; with 5 or fewer, all show and the view-all button appears
                // instead.
                lfnb.categoryAdapter2 = CategoryAdapter3(
                    lfnb.requireActivity(), lfnb.requireActivity(),
                    lfnb.getViewModel().gridCourseList as ArrayList<GridViewCourse>,
                    lfnb.userCategories!!,
                    lfnb.hasSegregatedCategories
                )
                lfnb.getBinding().includeHeader.rvCourses.layoutManager =
                    LinearLayoutManager(lfnb.requireContext())
                lfnb.getBinding().includeHeader.rvCourses.adapter = lfnb.categoryAdapter2
                if (lfnb.getViewModel().gridCourseList!!.size <= 5) {
                    lfnb.pendingBannerCount = lfnb.getViewModel().gridCourseList!!.size
                    lfnb.getBinding().includeHeader.viewAllCoursesButton.visibility = View.VISIBLE
                    lfnb.getBinding().includeHeader.viewMoreLayout.visibility = View.GONE
                } else {
                    lfnb.pendingBannerCount = 5
                    lfnb.getBinding().includeHeader.viewAllCoursesButton.visibility = View.GONE
                    val additional = lfnb.getViewModel().gridCourseList!!.size - 5
                    lfnb.getBinding().includeHeader.viewMoreLayout.visibility = View.VISIBLE
                    lfnb.getBinding().includeHeader.tvViewMore.text = "View $additional more"
                }
                lfnb.categoryAdapter2?.visibleCount = lfnb.pendingBannerCount
                lfnb.categoryAdapter2?.refreshItems()
            } else {
                // The grid button is clicked before courseAdapter is read below. If it is still
                // null, the RecyclerView gets no adapter and the ?. calls do nothing.
                if (lfnb.courseAdapter == null) lfnb.getBinding().includeHeader.gridViewButton.performClick()
                lfnb.getBinding().includeHeader.rvCourses.layoutManager =
                    GridLayoutManager(lfnb.requireContext(), 3)
                lfnb.getBinding().includeHeader.rvCourses.adapter = lfnb.courseAdapter
                lfnb.courseAdapter?.visibleCount = lfnb.pendingBannerCount
                val grids = lfnb.getCoursesBySubject("all")
                // keys and courseHAshList are cleared together and keys is rebuilt from the map,
                // so both hold the same ids. Courses sharing a courseIdString collapse to the last
                // one seen.
                lfnb.getViewModel().keys.clear()
                lfnb.getViewModel().courseHAshList.clear()
                for (item in grids) {
                    lfnb.getViewModel().courseHAshList[item.courseIdString] = item
                }
                val keyList = ArrayList(
                    lfnb.getViewModel().courseHAshList.keys
                )
                lfnb.getViewModel().keys.addAll(keyList)
                lfnb.pendingBannerCount = lfnb.pendingBannerCount
                lfnb.courseAdapter?.visibleCount = lfnb.pendingBannerCount
                lfnb.courseAdapter?.gridMode = true
                lfnb.courseAdapter?.refreshItems()
            }
            // The preferred view is saved as 2 on both branches.
            lfnb.getViewModel().defaultPreferences.edit()
                .putInt("prefferedView", 2).apply()
        }

        /**
         * Shows enrolled courses as a linear list, nine at a time. With 12 courses, 9 are visible
         * and the label reads "View 3 more".
         */
        fun showMyCoursesList(lfnb: LearnFragmentNew) {
            lfnb.getBinding().includeHeader.tvCoursesTitle.text = "My Courses"
            lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.VISIBLE
            val list = lfnb.getViewModel().enrolledFilterCourse.value
            // With no enrolled list yet, the category filter is reset to index 0, and
            // pendingBannerCount keeps its previous value for the adapter below.
            if (list == null) {
                lfnb.applyCategoryFilter(0)
            } else {
                val size = list.size
                if (size <= 9) {
                    lfnb.pendingBannerCount = list.size
                    // Logged only when every enrolled course fits without "View more".
                    lfnb.getViewModel().firebaseAnalytics.logEvent(
                        "LearnScr_view_all_courses_btn_visible",
                        null
                    )
                    lfnb.getBinding().includeHeader.viewAllCoursesButton.visibility = View.VISIBLE
                    lfnb.getBinding().includeHeader.viewMoreLayout.visibility = View.GONE
                } else {
                    lfnb.pendingBannerCount = 9
                    lfnb.getBinding().includeHeader.viewAllCoursesButton.visibility = View.GONE
                    val additional = list.size - 9
                    lfnb.getBinding().includeHeader.viewMoreLayout.visibility = View.VISIBLE
                    lfnb.getBinding().includeHeader.tvViewMore.text = "View $additional more"
                }
            }
            lfnb.getBinding().includeHeader.rvCourses.layoutManager =
                LinearLayoutManager(lfnb.requireContext())
            lfnb.getBinding().includeHeader.rvCourses.adapter = lfnb.courseAdapter
            lfnb.courseAdapter?.gridMode = false
            lfnb.courseAdapter?.visibleCount = lfnb.pendingBannerCount
            lfnb.courseAdapter?.refreshItems()
            // The view toggle is shown only when category data exists.
            if (lfnb.hasCategoryData) {
                lfnb.getBinding().includeHeader.viewToggleLayout.visibility = View.VISIBLE
                lfnb.getBinding().includeHeader.viewToggleDivider.visibility = View.VISIBLE
            }
            if (!lfnb.hasCategoryData) {
                lfnb.getBinding().includeHeader.viewToggleLayout.visibility = View.GONE
            }
        }

        /**
         * Cancels any running price timer before replacing it, so only one timer counts down on
         * this binding. millis is the countdown length.
         */
        fun startPriceTimer(
            millis: Long, binding: TruecallerErrorDialogBinding,
            lfnb: LearnFragmentNew
        ) {
            lfnb.priceTimer?.cancel()
            lfnb.priceTimer = BannerOfferTimer(millis, binding, lfnb)
            lfnb.priceTimer?.start()
            binding.retryNumberText.visibility = View.VISIBLE
            lfnb.getViewModel().firebaseAnalytics?.logEvent(
                "LearnTab_top_banner_price_timer_visible",
                null
            )
        }

        /**
         * Requests PayU Biz data for the enrolled category. The course, content, bundle and
         * referral fields are zero or empty, and PurchasedType is 2 with Netbanking as the payment
         * method.
         */
        fun fetchPayUBizData(lfnb: LearnFragmentNew) {
            val builder = CommonParams.Builder()
            builder.add(lfnb.getViewModel().userCacheManager!!.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add("0", "CourseId")
            builder.add("", "contentType")
            builder.add("", "ContentId")
            builder.add(lfnb.getViewModel().catIdEnrolled, "CatId")
            builder.add(lfnb.getViewModel().catNameEnrolled, "CatName")
            builder.add(2, "PurchasedType")
            builder.add("", "ReferralCode")
            builder.add("Netbanking", "PaymentThrough")
            builder.add(0, "bundleid")
            val params = CommonParams(builder)
            lfnb.getViewModel().getPayUBizData(params.map)
        }
    }
}
