/*
 * Builds and runs the Learn tab. It inflates one large layout, binds its required child views by
 * hand, and fills My Courses, banners, offer blocks, get-started steps and the streak card from
 * the activity-scoped HomeViewModel, its preferences and direct REST calls. onCreate fetches the
 * view model and registers the broadcast receivers; onCreateView builds fragmentBinding and passes
 * it to initViews, which wires listeners and observers. When courseEnrolled delivers a
 * CourseDictionary, showEnrolledCourses fills courses, userCategories and categorySegments, which
 * the filters and list/grid renderers read. Adapters hold the shared view-model lists, so those
 * lists are cleared and refilled in place rather than replaced.
 */
package com.valmerix.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.wonderslate.appinapp.views.MultiActionClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.PayuResponse
import com.valmerix.Course.ActionClickListener2
import com.valmerix.Course.ActionClickListener5
import com.valmerix.Course.ActionClickListener7
import com.valmerix.Course.CourseActionClickListener
import com.valmerix.Course.CourseClickListener
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.R
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.activity.StudyActivity
import com.valmerix.activity.SubscriptionInfinityScreen
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseAdapter
import com.valmerix.adapter.CourseCategoryAdapter
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.LearnCourseAdapter
import com.valmerix.adapter.PackageAdapter2
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.adapter.WeakTopicAdapter
import com.valmerix.asynctask.SaveActivityCount
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.ActivationCompleteBinding
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.databinding.BuyClassBannerBinding
import com.valmerix.databinding.CardTextBinding
import com.valmerix.databinding.ClassInviteBinding
import com.valmerix.databinding.CourseInfoBinding
import com.valmerix.databinding.EnrolledCoursesBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.FloatingPromoBinding
import com.valmerix.databinding.IconTextBinding
import com.valmerix.databinding.LayoutOtherOptionsBinding
import com.valmerix.databinding.LearnCardBinding
import com.valmerix.databinding.LearnItemBinding
import com.valmerix.databinding.LearnListBinding
import com.valmerix.databinding.LearnRowBinding
import com.valmerix.databinding.LearnSectionBinding
import com.valmerix.databinding.MixedLayoutBinding
import com.valmerix.databinding.NpsBannerBinding
import com.valmerix.databinding.PaymentFailureBinding
import com.valmerix.databinding.PlanDialogBinding
import com.valmerix.databinding.PlanExpiryBinding
import com.valmerix.databinding.PlanListBinding
import com.valmerix.databinding.ReferAndEarnBinding
import com.valmerix.databinding.ReferralCodeBinding
import com.valmerix.databinding.StreakCardBinding
import com.valmerix.databinding.EditTextLayoutBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.databinding.TimerItemBinding
import com.valmerix.databinding.TruecallerErrorDialogBinding
import com.valmerix.databinding.WhatToDoBinding
import com.valmerix.datamodels.AnalyticsLogger
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentDateComparator
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.CourseItem
import com.valmerix.datamodels.GridViewCourse
import com.valmerix.datamodels.PackageItem
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.datamodels.StreakData
import com.valmerix.home.HomeActivity
import com.valmerix.model.ShowFutureAdCat
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingDialogHelper
import com.valmerix.utilsk.ToastHelper
import com.valmerix.viewPagerLooping.scroller.AutoScroller
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.HomeViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing View.OnClickListener lets every view that registers this fragment route its taps
 * into the single onClick dispatcher, which branches on the view id. PaymentRelatedDetailsListener
 * adds the PayU payment-details callback, which is handled only by setting a preference flag.
 */
class LearnFragmentNew : HiltFragmentBase2(),
    View.OnClickListener,
    PaymentRelatedDetailsListener {

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so it is the same instance the
     * hosting activity sees. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: HomeViewModel
    /**
     * commonViewModel, viewModel, learnViewModel and getViewModel() all return this one instance,
     * so a value written through any of them is read back through the others.
     */
    val commonViewModel: HomeViewModel get() = homeViewModel
    /** Seven-day challenge: whether all seven days have a score, and the dates its pop-up keeps. */
    var isSevenDayComplete = false
    /**
     * Formatted once, when the fragment object is built, with an English locale as a four-digit
     * year, two-digit month and two-digit day. It does not change if the same instance is still
     * alive after midnight.
     */
    val todayDate: String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(java.util.Date())
    /**
     * All three dates start at todayDate, so until something replaces them they equal the current
     * day's string.
     */
    var popShownDate = todayDate; var startMonthShowDate = todayDate; var latestPopShownDate = todayDate

    /**
     * Opened in initViews from the separate user_level preferences file, not from the view model's
     * defaultPreferences.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Read in onPause and passed to SaveActivityCount when the six-hourly sync is due. As a
     * lateinit, reading it before it is assigned throws.
     */
    lateinit var mainRepository: MainRepository

    /**
     * Created in initViews directly from the application rather than through ViewModelProvider, so
     * each view creation gets a fresh instance. observeEnrolledCourses and the activation
     * observers use it, so none of them can run before initViews.
     */
    lateinit var discussTabViewModel: DiscussTabViewModel

    /** The fragment_learn_new binding that onCreateView builds. */
    val binding: StubsLayoutBinding
        /**
         * Unwraps fragmentBinding with !!, so any access before onCreateView assigns it throws a
         * NullPointerException.
         */
        @JvmName("binding") get() = fragmentBinding!!

    fun getBinding(): StubsLayoutBinding = fragmentBinding!!

    /** The activity's HomeViewModel, shared with HomeActivity; set in onCreate. */
    val viewModel: HomeViewModel
        @JvmName("viewModel") get() = homeViewModel

    fun getViewModel(): HomeViewModel = homeViewModel

    /**
     * Streak card binding. It is inflated from stubFifteen on the first updateStudyStreak call and
     * reused afterwards, because a ViewStub can be inflated only once.
     */
    var mainBinding: StreakCardBinding? = null

    /** Once-only flags of the scroll milestones and section views that colorspace.y (kind 7) logs. */
    var isHeaderPending = false
    var isSubjectOffersPending = false
    var isRecyclerPending = false
    var isSubjectsPending = false
    var isTabsPending = false
    var isFilterSelected = false
    var isPaymentPending = false
    var isEmoneyShown = false
    var isDocsScoreShown = false

    var bannerBinding: ReferAndEarnBinding? = null

    /** The banner pager (llBannerAd stub) that ExamBannerCallback inflates once. */
    var bannerPagerBinding: TruecallerErrorDialogBinding? = null

    var bannerRunnable: Runnable? = null

    /**
     * Bound to the main looper when the fragment object is constructed, so banner work posted to
     * it runs on the UI thread whichever thread posts it.
     */
    val bannerHandler: Handler? = Handler(android.os.Looper.getMainLooper())

    var bannerAutoScroll: AutoScroller? = null

    /** Cleared when the exam-date sheet is cancelled. */
    var showExamDateBanner = true

    /**
     * Inflated from stubTwentyThree on the first onResume. The null check in onResume keeps later
     * resumes from calling inflate again; a ViewStub that has already replaced itself has no
     * parent, and inflating it again throws IllegalStateException.
     */
    var contentBinding: AnswerSubscriptionBinding? = null

    var binding3: ClassInviteBinding? = null

    lateinit var dialogHelper: ExamCountDownTimer
    var examCountDownTimer: ExamCountDownTimer? = null

    var bindingGift: TimerItemBinding? = null

    var bindingPromo: PlanDialogBinding? = null

    lateinit var binding2: PaymentFailureBinding

    /**
     * Shared by showOfferBlock and startRenewAdTimer. Whichever runs first inflates stubTwenty,
     * and both then switch between renewLayout and subscribeLayout on this same binding.
     */
    var blockBinding: PlanExpiryBinding? = null

    lateinit var courseListBinding: TruecallerErrorDialogBinding

    var enrolledBinding: CourseInfoBinding? = null

    /**
     * Set in onAttach to the attaching context. The website-promo dialog builder and onDestroy's
     * receiver cleanup read it.
     */
    private lateinit var context: Context

    /**
     * Opened in initViews from the offline_notifications preferences file.
     */
    lateinit var offlineNotificationPrefs: SharedPreferences

    var calendar: Calendar? = null

    var currentPage: Int = 1

    var pendingCatId: String = ""

    var pendingCatName: String = ""

    var pendingPaymentType: String = ""

    var pendingOption: String = ""

    var searchQuery: String = ""

    var cachedCatId: String? = null

    var lastCatName: String? = null

    var bannerIndex = 0

    /**
     * Index into userCategories of the chosen filter chip. After showEnrolledCourses, index 0 is
     * the default entry, and refreshGridCourses treats 0 as the unfiltered case.
     */
    var categoryIndex = 0

    var infiniteScroller: AutoScroller? = null

    val contentList = ArrayList<Content>()

    /**
     * Null until initViews sets an empty list; showEnrolledCourses then replaces it.
     * getCoursesBySubject and getCoursesBySubjectAndTopic use courses!!, so they throw if they are
     * called before initViews.
     */
    var courses: ArrayList<Course>? = null

    var hasPendingRefresh = false

    var isBannerVisible = false

    var isBannerShown = false

    var isCardShown = false

    var isInfinityBannerShown = false

    var isCoursesExpanded = false

    var isDataLoaded = false

    var isNetworkAvailable = false

    var isEnrolledLoaded = false

    var isActivationComplete = false

    /**
     * Loaded in initViews from the is_signup preference, so it is true only on the first view
     * creation after signup. While it is true, the welcome toast shows, the onPause activity sync
     * is held back, and the daily DB fetch is skipped when offline.
     */
    var isBannerLooping = false

    var hasBannerLoaded = false

    /**
     * Time of the last accepted How to improve tap. A tap less than 1000 ms after it is ignored.
     */
    var lastHowToImproveClickTime: Long = 0

    var selectedPosition: Int = 0

    var bannerList: List<CourseItem>? = null

    var handler: Handler? = null

    /**
     * Replaced by startPriceTimer, which cancels the old timer first so only one price countdown
     * ticks. onPause also cancels it.
     */
    var priceTimer: BannerOfferTimer? = null

    /**
     * Started in initViews for the infinity offer countdown. onPause, onDestroy and the purchase
     * receiver cancel it, so it stops once the user has bought.
     */
    var bannerTimer: OfferCountDownTimer? = null

    /**
     * Remaining offer time in seconds. onPause saves it as infinity_time_long while
     * infinity_tIMER_show is set. initViews multiplies the saved value by 1000 and resets it to
     * 172800 seconds when it is zero or more than two days.
     */
    var infinityTimeSeconds: Long = 0

    var isCoursesFetched: Boolean = false

    var isEnrolledEmpty: Boolean = false

    var hasCategoryData: Boolean = false

    var hasSegregatedCategories: Boolean = false

    var isCategoriesShown: Boolean = false

    var isAllCoursesMode: Boolean = false

    /**
     * Renewal countdown started by startRenewAdTimer; onPause and onDestroy cancel it.
     */
    var adTimer: CountDownTimer? = null

    /**
     * Created empty in initViews and filled by fillActivationStatus. activationReceiver
     * dereferences it with !!, so a user_activated broadcast must not arrive before initViews has
     * run.
     */
    var activationStatusMap: LinkedHashMap<String, Boolean>? = null

    var courseCount: Int = 0

    /**
     * How many rows the My Courses adapters show before View more expands them: up to 5 sections
     * in the grouped view and up to 9 courses in the list.
     */
    var pendingBannerCount: Int = 0

    val pendingItems = ArrayList<Any>()

    /**
     * Segments from the last CourseDictionary. onCategoryFilterClick builds the filter chips from
     * them and looks up the Revision segment by its exact name.
     */
    var categorySegments = ArrayList<CourseDictionary.CatSegrationData>()

    /**
     * Categories of interest for the filter strip and the grid. After showEnrolledCourses, index 0
     * is always a default entry and the real categories follow, so a filter position is also an
     * index into this list.
     */
    var userCategories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = ArrayList()

    var courseAdapter: CourseListAdapter2? = null

    var categoriesAdapter: CourseCategoryAdapter2? = null

    var categoryAdapter: CourseAdapter? = null

    var categoryAdapter2: CategoryAdapter3? = null

    var adapter: GetStartedAdapter? = null

    var emoneyAdapter: PurchasedCourseAdapter? = null
    /** A tap on an included course of the infinity options opens it (as the horizontal list does). */
    fun onAdapterClick(position: Int, subPos: Int, freeSubPos: Int, courses: List<Course>) = SubCourseClickListener(courses, this).onItemClick(position, null)

    var infinityAdapter: CourseCategoryAdapter? = null

    var bannerAdapter: WeakTopicAdapter? = null

    var fragmentHelper: LearnTaskRunnable? = null

    val courseIdMap = HashMap<String, Int>()

    /**
     * Get-started steps. checkUserActivations ticks each step whose flag is stored in the
     * preferences and re-sorts the list; updateActivityProgress counts the steps that are done.
     */
    val activationItems = ArrayList<BlockDataResponse.GetStartedItem>()

    val enrolledCourses = ArrayList<Any>()

    var isPaymentDialogShown = false

    /**
     * Formats a number with at most two fraction digits and drops trailing zeros, so 3.456 becomes
     * 3.46 and 2.0 becomes 2.
     */
    val df = DecimalFormat("#.##")

    /**
     * Registered in onCreate for the enrolled_course action. Each broadcast re-runs loadLearnData,
     * which re-subscribes to the enrolled courses and may refetch them.
     */
    val enrolledCourseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadLearnData()
        }
    }

    val allCoursesList = ArrayList<Course>()

    /** The course list the practice-and-revise sheet picks from. */
    val allCourses: ArrayList<Course>
        get() = allCoursesList

    /**
     * Does nothing unless the fragment is added and the network is up. It sends the cached user id
     * and token to getUserInfo so that the view model refreshes the user details.
     */
    val userInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isAdded && CommonUtil.isNetworkAvailable(requireActivity())) {
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(getViewModel().userCacheManager!!.getUserId(), "userid")
                builder.add(getViewModel().userCacheManager!!.getToken(), "token")
                val params = CommonParams(builder)
                getViewModel()
                getViewModel().getUserInfo(params.map)
            }
        }
    }

    /**
     * Registered for content_purchased. After a purchase it hides every upsell block, drops the
     * infinity option and money bindings, stops the banner countdown, and removes the cached
     * banner data and the banner hit time. Once banner_list_api_hit is gone, the next initViews
     * measures the gap from zero. That gap is more than a day, so initViews takes the fresh-fetch
     * path instead of the cache.
     */
    val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isAdded) return
            hideBanner()
            hideInfyAd2()
            getBinding().stubTen.visibility = View.GONE
            getViewModel().bindInfinityOption = null
            getViewModel().bindEmoney = null
            getBinding().stubOne.visibility = View.GONE
            getBinding().stubThirteen.visibility = View.GONE
            bannerTimer?.cancel()
            getViewModel().defaultPreferences.edit().remove("infinity_end_date").apply()
            getViewModel().defaultPreferences.edit().remove("banner_list_api_hit").apply()
            hideInfyAd1()
            getViewModel().defaultPreferences.edit().remove("banner_data").apply()
            getBinding().stubTwenty.visibility = View.GONE
        }
    }

    /**
     * Marks a get-started step done only if its key is already in the map, so unknown keys are
     * ignored. A missing option extra gives null, which containsKey rejects unless a null key was
     * put in.
     */
    val activationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val option = intent.getStringExtra("option")
            if (activationStatusMap!!.containsKey(option)) {
                activationStatusMap!![option!!] = true
            }
        }
    }

    var pageIndex = 0

    var isEnrolledCoursesFetched: Boolean = false

    var isActivationDataFetched: Boolean = false

    /**
     * Helpers that take the fragment as a parameter, so listener classes outside it can drive the
     * My Courses section.
     */
    companion object {
        /** Shows the chosen view mode ("Grid view" or "List view") as a short message. */
        fun bannerTextWithHighlight(lfnb: LearnFragmentNew, text: String) {
            if (lfnb.isAdded) ToastHelper.showToast(lfnb.requireContext(), text)
        }

        /**
         * Rebuilds the grouped My Courses view. gridCourseList is refilled with an "All" or
         * chosen-category section, followed by one section per category or segment. Sections
         * without courses are dropped. Then either a grouped list capped at five sections or a
         * flat three-column grid is attached to rvCourses, and preferred view 2 is saved.
         */
        fun refreshGridCourses(lfnb: LearnFragmentNew) {
            if (!lfnb.isAdded) return
            lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.VISIBLE
            lfnb.getViewModel().gridCourseList.clear()
            // All-courses mode hides the filter strip and adds one section per category of
            // interest. Each category's name is matched as a topic under any subject.
            if (lfnb.isAllCoursesMode) {
                lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.GONE
                lfnb.getViewModel().gridCourseList.add(
                    GridViewCourse(
                        "All",
                        lfnb.getCoursesBySubject("all")
                    )
                )
                // The loop includes index 0, the default entry, whose name is matched like any
                // other.
                for (cat in lfnb.userCategories!!) {
                    lfnb.getViewModel().gridCourseList!!.add(
                        GridViewCourse(
                            cat.name, lfnb.getCoursesBySubjectAndTopic("all", cat.name)
                        )
                    )
                }
                lfnb.getBinding().includeHeader.tvCoursesTitle.text = "All Courses"
            } else if (lfnb.categoryIndex != 0) {
                lfnb.getViewModel().gridCourseList.add(
                    GridViewCourse(
                        lfnb.userCategories?.get(lfnb.categoryIndex)?.name ?: "",
                        lfnb.getCoursesBySubject(lfnb.userCategories!![lfnb.categoryIndex].name)
                    )
                )
                // onCategoryFilterClick fills seggregateCategories. While it is null, no segment
                // sections are added.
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
                // Unfiltered case: an "All" section holding the whole course list, then one
                // section per segment matched under any subject.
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
            // Copies the list and keeps only sections with at least one course. The shared list is
            // then cleared and refilled, so it stays the same object the adapters hold.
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
                lfnb.categoryAdapter2 = CategoryAdapter3(
                    lfnb.requireActivity(), lfnb.requireActivity(),
                    lfnb.getViewModel().gridCourseList,
                    lfnb.userCategories!!,
                    lfnb.hasSegregatedCategories
                )
                lfnb.getBinding().includeHeader.rvCourses.layoutManager =
                    LinearLayoutManager(lfnb.requireContext())
                lfnb.getBinding().includeHeader.rvCourses.adapter = lfnb.categoryAdapter2
                // Caps the grouped view at five sections. With 8 sections, five are shown, View
                // all is hidden and the footer reads "View 3 more". With 4 sections, all are shown
                // and the View all button appears.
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
                // itemCount limits how many rows the adapter shows without shortening
                // gridCourseList, so View more only needs to raise it.
                lfnb.categoryAdapter2?.itemCount = lfnb.pendingBannerCount
                lfnb.categoryAdapter2?.notifyDataSetChanged()
            } else {
                // When there is no course adapter yet, a tap on the grid button is simulated
                // first, so that button's listener runs before rvCourses gets its adapter.
                if (lfnb.courseAdapter == null) lfnb.getBinding().includeHeader.gridViewButton.performClick()
                lfnb.getBinding().includeHeader.rvCourses.layoutManager =
                    GridLayoutManager(lfnb.requireContext(), 3)
                lfnb.getBinding().includeHeader.rvCourses.adapter = lfnb.courseAdapter
                lfnb.courseAdapter?.itemCount = lfnb.pendingBannerCount
                // The flat grid is keyed by course id string. keys and courseHAshList are rebuilt
                // from every course, and a repeated id keeps only the last course stored under it.
                val grids = lfnb.getCoursesBySubject("all")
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
                lfnb.courseAdapter?.itemCount = lfnb.pendingBannerCount
                lfnb.courseAdapter?.gridMode = true
                lfnb.courseAdapter?.notifyDataSetChanged()
            }
            // Saving 2 makes initViews restore grid mode the next time the view is created.
            lfnb.getViewModel().defaultPreferences.edit()
                .putInt("prefferedView", 2).apply()
        }

        /**
         * Shows My Courses as a list from enrolledFilterCourse, capped at nine rows. When there is
         * no filtered list yet, it runs the filter for position 0. In list mode that filter fills
         * enrolledFilterCourse and calls this method again from its coroutine; meanwhile the
         * current call keeps the previous row count.
         */
        fun showMyCoursesList(lfnb: LearnFragmentNew) {
            lfnb.getBinding().includeHeader.tvCoursesTitle.text = "My Courses"
            lfnb.getBinding().includeHeader.categoryFilterLayout.visibility = View.VISIBLE
            val list = lfnb.getViewModel().enrolledFilterCourse.value
            if (list == null) {
                lfnb.onCategoryFilterClick(0)
            } else {
                val size = list.size
                // Example: 12 courses show 9 rows and "View 3 more". 7 courses show all 7 rows and
                // the View all button, and only this case logs the visibility event.
                if (size <= 9) {
                    lfnb.pendingBannerCount = list.size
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
            lfnb.courseAdapter?.itemCount = lfnb.pendingBannerCount
            lfnb.courseAdapter?.notifyDataSetChanged()
            // The view toggle appears only when the last filter produced segment chips.
            if (lfnb.hasCategoryData) {
                lfnb.getBinding().includeHeader.viewToggleLayout.visibility = View.VISIBLE
                lfnb.getBinding().includeHeader.viewToggleDivider.visibility = View.VISIBLE
            }
            if (!lfnb.hasCategoryData) {
                lfnb.getBinding().includeHeader.viewToggleLayout.visibility = View.GONE
            }
        }

        /**
         * Cancels any running price timer before starting the new one, so two countdowns never
         * write to the same banner.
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
         * Requests PayU payment details for a net-banking purchase of type 2 in the enrolled
         * category, with course id 0, no content and no referral code. The view model makes the
         * call.
         */
        fun fetchPayUBizData(lfnb: LearnFragmentNew) {
            val builder = CommonParams.Builder()
            builder.add(lfnb.getViewModel().userCacheManager!!.getToken(), "token")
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

    val learnViewModel: HomeViewModel
        get() = homeViewModel

    var preferenceFlags: LinkedHashMap<String, Boolean>? = null

    var courseListAdapter: CourseListAdapter2? = null

    var fragmentContext: Context? = null

    var purchasedCourseAdapter: PurchasedCourseAdapter? = null

    var isScreenLoaded = false

    /**
     * Greets the user by title-cased first name. The second line names the enrolled category
     * whenever catNameEnrolled is not empty.
     */
    fun setGreeting() {
        // Greeting logic
        binding.layoutGreeting.tvHi.text = String.format("Hi %s!", CommonUtil.toTitleCase(CommonUtil.getUserFirstName(requireActivity())))

        val hasCategory = learnViewModel.catNameEnrolled.isNotEmpty()
        if (hasCategory) {
            val helloTxt = "Let's get started for %s with Brightpath"
            binding.layoutGreeting.tvGetStarted.text = String.format(helloTxt, learnViewModel.catNameEnrolled)
        } else {
            binding.layoutGreeting.tvGetStarted.text = "Let's get started"
        }
    }

    /**
     * Builds the event name from the banner name, so "Gift" logs Bnr_Gift_view. The "custom"
     * banner instead puts the stored category name after the DrkBlu prefix.
     */
    fun logBannerView(name: String) {
        when (name) {
            "custom" -> {
                val catName = learnViewModel.defaultPreferences.getString("catName", "")
                learnViewModel.firebaseAnalytics.logEvent("Bnr_DrkBlu${catName}_view", null)
            }
            else -> learnViewModel.firebaseAnalytics.logEvent("Bnr_${name}_view", null)
        }
    }

    /**
     * Mirror of logBannerView for taps, with the same naming rule and a _click suffix.
     */
    fun logBannerClick(name: String) {
        when (name) {
            "custom" -> {
                val catName = learnViewModel.defaultPreferences.getString("catName", "")
                learnViewModel.firebaseAnalytics.logEvent("Bnr_DrkBlu${catName}_click", null)
            }
            else -> learnViewModel.firebaseAnalytics.logEvent("Bnr_${name}_click", null)
        }
    }

    /**
     * Always re-subscribes to the enrolled courses. The stub inflation and the server fetch run
     * only when CommonUtil.isLargeScreen returns true.
     */
    fun loadLearnData() {
        observeEnrolledCourses()
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())) {
            return
        }
        // A ViewStub loses its parent once it has inflated, so the parent check limits this to one
        // inflation.
        if (binding.layoutContent.stubCourses.getParent() != null) {
            binding.layoutContent.stubCourses.inflate()
        }
        // Runs on the view model's scope, so the fetch follows the activity-scoped view model's
        // lifetime, not this fragment's view.
        learnViewModel.viewModelScope.launch {
            learnViewModel.getEnrolledCourses()
        }
    }

    /**
     * Asks the view model for offline notifications, with the cached user name as token and
     * category 0. Nothing is requested when CommonUtil.isLargeScreen returns false.
     */
    fun fetchOfflineNotifications() {
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.getUserName(), "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key("0", "catId")
        val params = CommonParams(builder)
        learnViewModel.getOfflineNotifications(params.map)
    }

    /**
     * The analytics event is logged before the screen check, so it is recorded even when no rating
     * is sent. The request carries the score, the message, feedback type 1 and a fixed app version
     * string.
     */
    fun submitRating(rating: Int, feedback: String) {
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_NPS_bnr_feedback", null)
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.getUserName(), "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key(rating, "rating")
        builder.key(feedback, "message")
        builder.key(1, "feedbacktype")
        builder.key("5.5.7_bcom", "appversion")
        val params = CommonParams(builder)
        learnViewModel.saveUserRating(params.map)
        // The observer body is empty, so the save response never reaches the user.
        learnViewModel.saveRatingResponse
            ?.observe(getViewLifecycleOwner()) {}
    }

    /**
     * Asks the server directly for the unattempted tests of one course. The call runs on the IO
     * scheduler and its result arrives on the main thread. A success response opens the dialog;
     * any other response shows the server message as a toast.
     */
    fun fetchUnattemptedTests(courseId: String?) {
        val builder = CommonParams.Builder()
        builder.key("YOUR_API_KEY", "apiKey")
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.getUserName(), "token")
        builder.key(courseId, "courseId")
        val params = CommonParams(builder)

        Objects.toString(params.map)

        val bundle = Bundle()
        bundle.putString("apiname", "getUnAttemptedTestWithCourseId")
        bundle.putString("userid", "" + learnViewModel.userCacheManager!!.getUserId())
        learnViewModel.firebaseAnalytics.logEvent("UnAttemptedTestFragment", bundle)

        // onErrorResumeNext re-emits the same error, so failures reach onError. Its body is empty,
        // so a network error shows nothing to the user.
        val responseObservable =
            RestClient.getApiService().getUnAttemptedTestWithCourseId(params.map)
                .doOnError { }
                .onErrorResumeNext { throwable: Throwable ->
                    Observable.error<PracticeChaptersResponse>(throwable)
                }

        responseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PracticeChaptersResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: PracticeChaptersResponse){
                    // The response can arrive after the fragment is detached, so the UI is touched
                    // only while the fragment is still added.
                    if (isAdded) {
                        if (response.success) {
                            // data is unwrapped with !!, so a success response without data throws
                            // here.
                            showUTGuageDialog(response.data!!, courseId)
                        } else {
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests streak data for the given date range, with the cached user name as token. Nothing
     * is requested when CommonUtil.isLargeScreen returns false.
     */
    fun fetchStreakData(startDate: String?, endDate: String) {
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.getUserName(), "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key(startDate, "startDate")
        builder.key(endDate, "endDate")
        val params = CommonParams(builder)
        learnViewModel.getStreakDataForDates(params.map)
    }

    // Shows the class renewal card for the category still to be purchased
    fun showRenewCard() {
        // Sets hasBannerLoaded before the ad block is swapped for the renewal card.
        hasBannerLoaded = true
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_classRenew", null)
        (binding.layoutContent.layoutAd.clAdRoot as ConstraintLayout).visibility = View.GONE
        (binding.layoutContent.layoutClassRenew.cvClassRenew as CardView).visibility = View.VISIBLE
        (binding.layoutContent.layoutClassRenew.tvRenewCategory as TextView).text = learnViewModel.userData
            ?.getShowFutureAdCat()?.toBePurchaseCategoryName

        (binding.layoutContent.layoutClassRenew.tvRenewMessage as TextView).text = "Unlock your path to\n" + learnViewModel.userData?.getShowFutureAdCat()
            ?.toBePurchaseCategoryName + " success now!"
        (binding.layoutContent.layoutClassRenew.cvClassRenew as CardView).setOnClickListener { v: View? -> dismissClassRenewalCard() }
    }

    // Shows the renewal timer or offer for the course whose end date is near
    fun updateRenewBanner() {
        // Sorts the course items in place with ContentDateComparator, so the loops below, and any
        // other reader of userData, see that order.
        if (learnViewModel.userData?.getCourseItems() != null) {
            Collections.sort(learnViewModel.userData?.getCourseItems(), ContentDateComparator())
        }

        // Logic to determine the correct category for the banner
        val userData = learnViewModel.userData!!
        val searchCatId = learnViewModel.catIdEnrolled

        // Find the end date of the active course that matches the enrolled category
        var endDate: String? = null
        // Takes the end date of the first active course whose category id string equals
        // catIdEnrolled, ignoring case.
        for (course in userData.getCourseItems()) {
            if (course.isActive() && course.getCatId().toString().equals(searchCatId, ignoreCase = true)) {
                endDate = course.getEndDate()
                break
            }
        }

        // When no active course matches, only the first course whose end date parses decides.
        // Within 21 days it starts the countdown, within 60 days it shows the offer, and otherwise
        // it hides the block. Dates that do not parse are skipped.
        if (endDate == null) {
            // Use the first course whose end date can be parsed
            val courseItems = learnViewModel.userData?.getCourseItems()!!
            for (course in courseItems) {
                val expiryInfo = AppUtils2.parseTimeWindow(course.getEndDate()) ?: continue
                // isIn21Days is tested before isIn60Days, so a date 10 days away starts the timer
                // even though it is also within 60 days.
                if (expiryInfo.isIn21Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    startRenewAdTimer(expiryInfo.timeDiff)
                    return
                }
                if (expiryInfo.isIn60Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    showOfferBlock()
                    return
                }
                binding.layoutRenewOffer.visibility = View.GONE
                return
            }
            // Reached when no course end date parses; the renew block is left as it was.
            return
        }

        // When the matched course's date does not parse, the block is hidden.
        val expiryInfo = AppUtils2.parseTimeWindow(endDate)
        if (expiryInfo == null) {
            binding.layoutRenewOffer.visibility = View.GONE
            return
        }
        if (expiryInfo.isIn21Days) {
            startRenewAdTimer(expiryInfo.timeDiff)
            return
        }
        if (expiryInfo.isIn60Days) {
            showOfferBlock()
            return
        }
        // The matched date is more than 60 days away, so the block is hidden. Then the first
        // course with a parseable date is checked the same way and may show the block again.
        binding.layoutRenewOffer.visibility = View.GONE
        val courseItems = learnViewModel.userData?.getCourseItems()!!
        for (course in courseItems) {
            val courseExpiryInfo = AppUtils2.parseTimeWindow(course.getEndDate())
            if (courseExpiryInfo != null) {
                if (courseExpiryInfo.isIn21Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    startRenewAdTimer(courseExpiryInfo.timeDiff)
                    return
                }
                if (courseExpiryInfo.isIn60Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    showOfferBlock()
                    return
                }
                binding.layoutRenewOffer.visibility = View.GONE
                return
            }
        }
    }

    fun showBannerText(str: String?) {

        // Shows the message for three seconds. The coroutine runs on lifecycleScope, so it is
        // cancelled if the fragment is destroyed first.
        binding.layoutContent.tvBannerMessage.text = str
        binding.layoutContent.tvBannerMessage.visibility = View.VISIBLE

        lifecycleScope.launch {
            delay(3000)
            binding.layoutContent.tvBannerMessage.visibility = View.GONE
        }
    }

    /**
     * Returns the courses tagged with the subject, in course order and without repeated course
     * ids. The subject is matched case-insensitively against each category name and each of its
     * subcategory names. For "all" it returns the courses list itself, not a copy, so callers
     * share that list and can change it.
     */
    fun getCoursesBySubject(
        subjectName: String
    ): ArrayList<Course> {
        if (subjectName.equals("all", ignoreCase = true)) {
            return courses!!
        }
        val filteredList = ArrayList<Course>()
        for (course in courses!!) {
            // Check if course.getCategoryIdList() is null or empty, and continue if so
            if (course.getCategoryIdList() == null || course.getCategoryIdList().size == 0) {
                continue
            }
            for (categoryId in course.getCategoryIdList()) {
                // A match on the category name stops checking this course. The break below ends
                // only the subcategory loop, so a course can be added once per matching category;
                // the dedupe pass removes the repeats.
                if (categoryId.getName().equals(subjectName, ignoreCase = true)) {
                    filteredList.add(course)
                    break
                }

                // Check if categoryId.getCategoryId() is null or empty, and continue if so
                if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                    continue
                }
                for (subCategory in categoryId.getCategoryId()) {
                    if (subCategory.getName().equals(subjectName, ignoreCase = true)) {
                        filteredList.add(course)
                        break
                    }
                }
            }
        }

        // Remove duplicates while preserving order
        val uniqueCourses = HashSet<String?>()
        val deduplicatedList = ArrayList<Course>()
        // HashSet.add returns false for an id already seen, so only the first course with each
        // couId is kept. All courses with a null id count as a single id.
        for (course in filteredList) {
            if (uniqueCourses.add(course.getCouId())) {
                deduplicatedList.add(course)
            }
        }

        filteredList.clear()
        filteredList.addAll(deduplicatedList)
        return filteredList
    }

    // Counts the keys whose flag is set in the default preferences
    fun getEnabledPreferenceCount(): Int {
        // Counts only the keys of preferenceFlags, and throws if preferenceFlags is null. A key
        // absent from the preferences counts as unset.
        val keys = preferenceFlags!!.keys
        var count = 0
        for (key in keys) {
            val defaultPreferences: SharedPreferences = learnViewModel.defaultPreferences!!
            if (defaultPreferences.getBoolean(key, false)) {
                count++
            }
        }
        return count
    }

    /**
     * Returns the courses that have a subcategory named topicName. For "all", any category may
     * hold it; otherwise the category itself must be named subjectName. Example: a course under
     * Physics > Optics matches ("all", "Optics") and ("Physics", "Optics") but not ("Maths",
     * "Optics"). The result is always a new, deduplicated list.
     */
    fun getCoursesBySubjectAndTopic(
        subjectName: String, topicName: String
    ): ArrayList<Course> {
        val filteredList = ArrayList<Course>()

        for (course in courses!!) {
            // Check if course.getCategoryIdList() is null or empty, and continue if so
            if (course.getCategoryIdList() == null || course.getCategoryIdList().size == 0) {
                continue
            }
            for (categoryId in course.getCategoryIdList()) {
                // For "all", every category's subcategories are searched, and the loop moves to
                // the next category without checking the category name.
                if (subjectName.equals("all", ignoreCase = true)) {
                    // Check if categoryId.getCategoryId() is null or empty, and continue if so
                    if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                        continue
                    }
                    for (subCategory in categoryId.getCategoryId()) {
                        if (subCategory.getName().equals(topicName, ignoreCase = true)) {
                            filteredList.add(course)
                            break
                        }
                    }
                    // Proceed to the next category after checking all subcategories for "All"
                    continue
                }

                // Check if the subject matches
                if (categoryId.getName().equals(subjectName, ignoreCase = true)) {
                    // Check if categoryId.getCategoryId() is null or empty, and continue if so
                    if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                        continue
                    }
                    for (subCategory in categoryId.getCategoryId()) {
                        if (subCategory.getName().equals(topicName, ignoreCase = true)) {
                            filteredList.add(course)
                            break
                        }
                    }
                }
            }
        }

        // Remove duplicate courses while preserving order
        val uniqueCourses = HashSet<String?>()
        val deduplicatedList = ArrayList<Course>()
        for (course in filteredList) {
            if (uniqueCourses.add(course.getCouId())) {
                deduplicatedList.add(course)
            }
        }

        filteredList.clear()
        filteredList.addAll(deduplicatedList)
        return filteredList
    }

    /**
     * Persists the hidden state under BANNER_VISIBLE_ON_LEARN, then hides the banner and its
     * divider.
     */
    fun hideBanner() {
        learnViewModel.defaultPreferences.edit().putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply()
        binding.cvLearnBanner.visibility = View.GONE
        binding.viewBannerDivider.visibility = View.GONE
    }

    /**
     * Hides the first infinity ad and clears the view model's binding for it, so code that checks
     * that binding for null treats the ad as gone.
     */
    fun hideInfyAd1() {
        binding.layoutInfyAd1.visibility = View.GONE
        learnViewModel.bindInfyAd_1 = null
    }

    fun hideInfyAd2() {
        binding.layoutInfyAd2.visibility = View.GONE
        learnViewModel.bindInfyAd_2 = null
    }

    /**
     * Shares an invite message through the system chooser. Without a stored coupon code it asks
     * the server for an install link and shares the link when the response arrives. With a stored
     * code it shares the code at once.
     */
    fun inviteFriend() {
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_invite_friend_click", null)

        if (TextUtils.isEmpty(
                learnViewModel.defaultPreferences.getString("user_coupon_code", "")
            )
        ) {
            // When CommonUtil.isLargeScreen returns false nothing is requested, so the tap has no
            // visible effect.
            if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
                return
            }
            val builder = CommonParams.Builder()
            val userCacheManager = learnViewModel.userCacheManager!!
            builder.key(userCacheManager.getUserName(), "token")
            builder.key("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder)
            learnViewModel.getUserSpecificCouponInstallLink(params.map)

            // The share starts inside the observer, when a non-null response is delivered while
            // this view's lifecycle is active.
            learnViewModel.couponInstallLinkResponse?.observe(getViewLifecycleOwner()) { response ->
                if (response != null) {
                    val msg = "Hey, I am using the Brightpath app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:${response.data}"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(Intent.createChooser(intent, "Share using"))
                }
            }
        } else {
            if (isAdded) {
                val couponCode = learnViewModel.defaultPreferences.getString("user_coupon_code", "")
                if (!TextUtils.isEmpty(couponCode)) {
                    val msg =
                        "Hey, I am using the Brightpath app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:$couponCode"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(Intent.createChooser(intent, "Share using"))
                } else {
                    // The stored code read here is empty, so an error toast is shown instead of
                    // sharing.
                    Toast.makeText(
                        activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * True while My Courses is in grid mode. The grid toggle sets it, switching to list mode
     * clears it, and initViews sets it when the saved preferred view is 2.
     */
    var isFilterActive: Boolean = false // Track filter state

    /**
     * Cleared on every onResume.
     */
    var isRefreshPending = false

    /**
     * Applies the filter chip at position. It fades the course list out, waits 120 ms on the main
     * thread, and rebuilds the segment chips and the filtered courses in grid or list form. It
     * then saves the Revision list and fades the list back in.
     */
    fun onCategoryFilterClick(position: Int) {
        if (!isAdded) return

        val fadeOut = AnimatorSet()

        // The fade-out runs only up to Android 13; on newer versions only the fade-in below plays.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            val fadeOutHeader = ObjectAnimator.ofFloat(
                binding.includeHeader.rvEnrolledCourses, "alpha", 1f, 0f
            ).apply {
                duration = 100L
                interpolator = AccelerateDecelerateInterpolator()
            }
            fadeOut.play(fadeOutHeader)
            fadeOut.start()
        }

        lifecycleScope.launch {
            delay(120)

            // Filter and deduplicate logic based on selection
            var filteredCourses: MutableList<Course> = arrayListOf()
            val catRespData = ArrayList<CourseDictionary.UserCategoriesOfInterest>()

            // Segment chips are rebuilt only when segments exist. Otherwise seggregateCategories
            // and hasCategoryData keep their last values.
            if (hasSegregatedCategories) {
                if (categorySegments.isNotEmpty()) {

                    for (cat in categorySegments) {
                        // Position 0 adds every segment. The matching check below can add one of
                        // them a second time, and distinctBy on the name removes that repeat.
                        if (position == 0) {
                            val catD = CourseDictionary.UserCategoriesOfInterest().apply {
                                initDefaults()
                                setCategoryId(cat.catid.toInt())
                                name = cat.name
                            }
                            catRespData.add(catD)
                        }
                        // For any position, segments whose catid string equals the selected
                        // category's id are added. position must be a valid index of
                        // userCategories, or this throws.
                        if (userCategories!![position].catId.toString() == cat.catid) {
                            val catD = CourseDictionary.UserCategoriesOfInterest().apply {
                                initDefaults()
                                setCategoryId(cat.catid.toInt())
                                name = cat.name
                            }
                            catRespData.add(catD)
                        }
                    }
                    catRespData.size.toString()
                    if (catRespData.size > 0) {
                        binding.includeHeader.ivFilter.visibility = View.VISIBLE
                        binding.includeHeader.rvSegregatedData.visibility = View.VISIBLE
                        hasCategoryData = true
                    } else {
                        binding.includeHeader.ivFilter.visibility = View.GONE
                        binding.includeHeader.rvSegregatedData.visibility = View.GONE
                        hasCategoryData = false
                    }
                    val uniqueCates = catRespData.distinctBy { it.name }
                    viewModel.seggregateCategories.value = ArrayList(uniqueCates)
                }
            }
            // The View all row is shown again after every filter tap, whatever the mode.
            binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
            // Grid mode rebuilds the grouped view. List mode filters by the chosen subject,
            // records it as the adapter's selected filter and stores the result in
            // enrolledFilterCourse, which showMyCoursesList then reads to size the list.
            if (isFilterActive) {
                refreshGridCourses(this@LearnFragmentNew)
            } else {
            val subject = if (position == 0) "all" else userCategories!![position].name
            // The "all" path returns the courses unfiltered, so distinctBy on couId removes
            // repeats there too, keeping the first course with each id.
            filteredCourses =
                getCoursesBySubject(subject).distinctBy { it.couId }.toMutableList()
            // Ensure list mode
            courseAdapter?.gridMode = false
            courseAdapter?.selectedFilter =
                if (position == 0) "all" else userCategories!![position].name
            viewModel.enrolledFilterCourse.value = ArrayList(filteredCourses)
            binding.includeHeader.rvCourseCategoryFilter.visibility = View.VISIBLE
            binding.includeHeader.rvEnrolledCourses.visibility = View.VISIBLE
            showMyCoursesList(this@LearnFragmentNew)
            }

            // Rebuild the saved Revision list from the Revision category and segment ids
            val revisionSeg = categorySegments
                .firstOrNull { it.name == "Revision" }
            if (revisionSeg != null) {
                val spEdit = androidx.compose.animation.a.c(this@LearnFragmentNew)
                val gson   = com.google.gson.Gson()
                val revCatId  = revisionSeg.catid
                val revSegId  = revisionSeg.segid
                val recalced  = ArrayList<Course>()
                // A course counts for Revision when one of its categories has the Revision
                // segment's catid and holds a subcategory whose catid equals the segment's segid.
                // The break ends only the subcategory loop, so repeats are removed below.
                for (c in courses!!) {
                    if (c.categoryIdList == null || c.categoryIdList.size == 0) continue
                    for (cat in c.categoryIdList) {
                        if (cat.catid != revCatId) continue
                        if (cat.subCategories == null || cat.subCategories.size == 0) continue
                        for (scat in cat.subCategories) {
                            if (scat.catid == revSegId) {
                                recalced.add(c)
                                break
                            }
                        }
                    }
                }
                // Deduplicate
                val deduped = recalced.distinctBy { it.couId }
                recalced.clear()
                recalced.addAll(deduped)
                recalced.size.toString()
                // Saved as JSON under revisionlist on every filter tap, replacing the previous
                // list.
                spEdit.putString("revisionlist", gson.toJson(recalced)).apply()
            }

            // Only taps on a real category are logged; the chip at position 0 is not.
            if (position != 0) this@LearnFragmentNew.viewModel.firebaseAnalytics.logEvent("LearnScr_MyCourse_filter_click", null)
        }

        // Fade in
        val fadeIn = ObjectAnimator.ofFloat(
            binding.includeHeader.rvEnrolledCourses,
            "alpha",
            0f,
            1f
        ).apply {
            startDelay = 120
            duration = 150L
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The fade-in is added to the same AnimatorSet and the set is started again. The fade-in's
        // 120 ms start delay matches the coroutine's 120 ms wait before it refills the list.
        fadeOut.play(fadeIn)
        fadeOut.start()
    }

    /**
     * Asks the discuss view model to load the enrolled courses and observes the result with the
     * view's lifecycle. getViewLifecycleOwner throws when the fragment has no view, so this must
     * run while the view exists.
     */
    fun observeEnrolledCourses() {
        discussTabViewModel.loadData("enrolled_courses")

        discussTabViewModel.enrolledCourses?.observe(viewLifecycleOwner) {
            LearnFragmentCallback(this, 0).invoke(it)
        }
    }

    /**
     * Moves recently opened courses to the front of viewModel.keys. The saved ids are walked in
     * order and each one found is moved to index 0, so the last saved id ends up first. Example:
     * keys [a,b,c,d] with saved {c,a} become [c,a,b,d] after c and [a,c,b,d] after a.
     */
    fun repositionCourseOnClick() {
        // Resets the pending-click mark so that onResume does not save the order a second time.
        viewModel.lastClickedCourse = -1
        // Get the saved list of accessed course ids
        val jsonArray = viewModel.defaultPreferences.getString(AppConstants.lastAccessedCoursesIdsKey, "")
        val gson = Gson()
        val accessedIds =
            if (!TextUtils.isEmpty(jsonArray)) gson.fromJson<LinkedHashSet<String>>(
                jsonArray, object : TypeToken<LinkedHashSet<String>>() {}.type
            ) else LinkedHashSet()

        // Gson returns null for a stored JSON null; only in that case is nothing reordered or
        // saved.
        if (accessedIds != null) {
            // Move each accessed course to the front
            for (courseId in accessedIds) {
                if (viewModel.keys.contains(courseId)) {
                    // Remove and re-add to put it at index 0
                    viewModel.keys.remove(courseId)
                    viewModel.keys.add(0, courseId)
                }
            }

            // Save the first 10 ids
            val top10Ids = viewModel.keys.take(10)
            // Only the first ten ids are saved, under top10_courseIds_json; a shorter list is
            // saved whole.
            val top10Json = Gson().toJson(top10Ids)
            viewModel.defaultPreferences?.edit()?.putString("top10_courseIds_json", top10Json)
                ?.apply()

            // Refresh the adapter
            courseAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the context in the private non-null field and in attachedContext, which onCreate
     * checks before registering the receivers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        attachedContext = context
    }

    var attachedContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Without an attached context, onCreate returns before registering any receiver.
        val fragmentContext = attachedContext ?: return
        val localBroadcastManager = LocalBroadcastManager.getInstance(fragmentContext)
        val enrolledCourseReceiverObj: BroadcastReceiver = enrolledCourseReceiver
        val activationReceiverObj: BroadcastReceiver = activationReceiver
        val purchaseReceiverObj: BroadcastReceiver = purchaseReceiver

        // From Android 13 the three receivers are registered on the activity as not exported, so
        // broadcasts from other apps cannot reach them. Earlier versions use
        // LocalBroadcastManager, which delivers only broadcasts sent through it inside this
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                requireActivity(),
                purchaseReceiverObj,
                IntentFilter("content_purchased"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                requireActivity(),
                activationReceiverObj,
                IntentFilter("user_activated"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                requireActivity(),
                enrolledCourseReceiverObj,
                IntentFilter("enrolled_course"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            localBroadcastManager.registerReceiver(
                purchaseReceiverObj,
                IntentFilter("content_purchased")
            )
            localBroadcastManager.registerReceiver(
                activationReceiverObj,
                IntentFilter("user_activated")
            )
            localBroadcastManager.registerReceiver(
                enrolledCourseReceiverObj,
                IntentFilter("enrolled_course")
            )
        }

    }

    /**
     * Single dispatcher for every view that registered this fragment as its listener. Each branch
     * handles one view id. Branches that open network-backed screens first show the no-internet
     * dialog and return when the device is offline.
     */
    override fun onClick(view: View?) {
        // view is unwrapped with !!, so a null view throws.
        val id = view!!.id
            // The filter icon re-runs the filter for the current category index.
            if (id == IdRes.ivFilter) {
                viewModel.firebaseAnalytics?.logEvent("learnScr_sub_filter_icon_click", null)
                onCategoryFilterClick(categoryIndex)
            } else if (id == IdRes.tvNightModeYes) {
                // Answering yes replaces the question with a thank-you, centres it, and hides the
                // whole prompt after 1.2 seconds.
                binding.includeHeader.tvNightModeYes.visibility = View.GONE
                binding.includeHeader.tvNightModeNo.visibility = View.GONE
                binding.includeHeader.tvNightModeTitle.text = getString(StringRes.thankyou_for_feedback)
                val params = binding.includeHeader.tvNightModeTitle.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                binding.includeHeader.tvNightModeTitle.layoutParams = params
                lifecycleScope.launch {
                    delay(1200)
                    binding.includeHeader.llNightMode.visibility = View.GONE
                }
            } else if (id == IdRes.tvNightModeNo) {
                val dayModeView =
                    layoutInflater.inflate(LayoutRes.bottom_sheet_switch_day_mode, null, false)
                // Each required child view is looked up; a missing one ends in the exception below
                var missingId = IdRes.ivSwitchDayMode
                // The sheet is built only when all five required views exist. missingId holds the
                // id being looked up, so the exception below names the first absent view.
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(dayModeView, missingId) as ImageView?) != null) {
                    missingId = IdRes.tvCancel
                    val tvCancel =
                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(dayModeView, missingId) as TextView?
                    if (tvCancel != null) {
                        missingId = IdRes.tvChangeMode
                        val tvChangeMode =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(dayModeView, missingId) as TextView?
                        if (tvChangeMode != null) {
                            missingId = IdRes.tvSwitchDayMode
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(dayModeView, missingId) as TextView?) != null) {
                                missingId = IdRes.tvSwitchModeMessage
                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(dayModeView, missingId) as TextView?) != null) {
                                    val dialog =
                                        BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme3)
                                    dialog.setContentView(dayModeView as ConstraintLayout)
                                    tvChangeMode.setOnClickListener(ActionClickListener7(this, 10))
                                    tvCancel.setOnClickListener {
                                        dialog.dismiss() // Dismiss the dialog
                                    }

                                    // Show the bottom sheet dialog
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + dayModeView.resources.getResourceName(missingId)
                )
            } else if (id == IdRes.tvCopyCode) {
                viewModel.firebaseAnalytics.logEvent("LearnScr_referEarn_copy_click", null)
                val text = StringBuilder()
                    .append("Hey, I am using the ValmeRix app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:")
                    .append(
                        viewModel.defaultPreferences.getString(
                            "user_coupon_code",
                            ""
                        )
                    )
                    .toString()
                val clipboardManager = ContextCompat.getSystemService(
                    requireActivity(),
                    ClipboardManager::class.java
                )
                val clip = ClipData.newPlainText("label", text)
                clipboardManager?.setPrimaryClip(clip)
                ToastHelper.showToast(requireActivity(), "Copied")
            } else if (id == IdRes.tvShareCode) {
                viewModel.firebaseAnalytics.logEvent("LearnScr_referEarn_share_code_click", null)
                inviteFriend()
            } else if (id == IdRes.tvDocVid) {
                // Before starting the learn-and-practice screen, the categories are saved as JSON
                // under CAT_ARRAYLIST, but only when segregated categories exist.
                if (isAdded) {
                    if (!CommonUtil.isNetworkAvailable(this.requireActivity()))
                    {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }

                    viewModel.firebaseAnalytics?.logEvent("LearnScr_header_LearnPrac_click", null)
                    val intent = Intent(activity, RecommendedDocActivity::class.java)

                    val catArrayList = userCategories
                    if (catArrayList != null && hasSegregatedCategories) {
                        val sharedPreferencesEditor: SharedPreferences.Editor? =
                            viewModel.defaultPreferences?.edit()
                        sharedPreferencesEditor?.putString(
                            "CAT_ARRAYLIST",
                            Gson().toJson(catArrayList)
                        )?.apply()
                    }
                    startActivity(intent)
                }
            } else if (id == IdRes.tvCourse) {
                if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                this.viewModel.firebaseAnalytics.logEvent("LearnScr_header_courses_click", null)
                // The categories are written on an IO coroutine that is not awaited, so the write
                // is not ordered before the activity starts.
                if (hasSegregatedCategories) {
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.defaultPreferences?.edit()?.putString(
                            "CAT_ARRAYLIST",
                            Gson().toJson(
                                userCategories
                            )
                        )?.apply()
                    }
                }
                val intent = Intent(activity, RecommendedCourseActivity::class.java)
                startActivity(intent)
            } else if (id == IdRes.cvViewMore1) {
                // View more removes the row cap. In grid mode with no categories it expands the
                // flat list; with categories it shows every grouped section. In list mode it shows
                // every filtered course.
                if (isFilterActive) {
                    val categories = userCategories
                    if (categories != null && categories.isEmpty()) {
                        // The course at index 8 is the last of the nine shown before expanding; it
                        // gets isRowEnabled set.
                        if ((viewModel.enrolledFilterCourse.value?.size ?: 0) > 8) viewModel.enrolledFilterCourse.value?.get(8)?.isRowEnabled =
                            true
                        binding.includeHeader.cvViewMore1.visibility = View.GONE
                        binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
                        if (this.courseAdapter != null) {
                            courseAdapter!!.itemCount = viewModel.enrolledFilterCourse.value?.size ?: 0
                        }
                        courseAdapter?.notifyDataSetChanged()
                    } else {
                        if (categoryAdapter2 != null) {
                            if (viewModel.gridCourseList!!.size > 0) {
                                binding.includeHeader.cvViewMore1.visibility = View.GONE
                                binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
                                if (this.categoryAdapter2 != null) {
                                    categoryAdapter2!!.itemCount = viewModel.gridCourseList!!.size
                                }
                                if (categoryAdapter2 != null) {
                                    categoryAdapter2!!.notifyItemRangeInserted(
                                        viewModel.gridCourseList!!.size - 5,
                                        viewModel.gridCourseList!!.size
                                    )
                                }
                            }
                        }
                    }
                } else {
                    val courses = viewModel.enrolledFilterCourse.value
                    if (courses != null) {
                        if (courses.size > 8) {
                            courses[8].isRowEnabled = true
                        }
                        binding.includeHeader.cvViewMore1.visibility = View.GONE
                        binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
                        courseAdapter!!.itemCount = courses.size
                        courseAdapter!!.notifyDataSetChanged()
                    }
                }
                this.viewModel.firebaseAnalytics.logEvent("LearnScr_view_more_courses", null)
            } else if (id == IdRes.ivGridToggle) {
                // Switches My Courses between list and grid. The container fades out (only up to
                // Android 13), the switch happens 120 ms later on the main thread, and the
                // container fades back in. refreshGridCourses saves grid mode as preferred view 2,
                // and this branch saves list mode as 1.
                if (isAdded) {
                    val set = AnimatorSet()
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        val heightAnimCollapse =
                            ObjectAnimator.ofFloat(binding.includeHeader.myCoursesContainer, "alpha", 1f, 0f)
                        heightAnimCollapse.setDuration(100L)
                        heightAnimCollapse.interpolator = AccelerateDecelerateInterpolator()
                        set.play(heightAnimCollapse)
                        set.start()
                    }
                    lifecycleScope.launch {
                        delay(120)
                        if (!isFilterActive) {
                            bannerTextWithHighlight(this@LearnFragmentNew, getString(StringRes.grid_view))
                            viewModel.firebaseAnalytics.logEvent(
                                "LearnScr_myCourses_grid_view",
                                null
                            )
                            binding.includeHeader.ivGridToggle.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireActivity(),
                                    DrawableIds.ic_list_icon
                                )
                            )
                            refreshGridCourses(this@LearnFragmentNew)
                            isFilterActive = true
                        } else {
                            if (!isAdded) return@launch
                            bannerTextWithHighlight(this@LearnFragmentNew, getString(StringRes.list_view))
                            viewModel.firebaseAnalytics.logEvent(
                                "LearnScr_myCourses_list_view",
                                null
                            )
                            val params =
                                binding.includeHeader.cvViewMore1.layoutParams as ViewGroup.MarginLayoutParams
                            // The margins are raw pixels, not dp. The params object is changed in
                            // place, so the margins apply on the next layout pass.
                            params.setMargins(40, 30, 40, 0)
                            binding.includeHeader.ivGridToggle.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireActivity(),
                                    DrawableIds.ic_grid_icon
                                )
                            )
                            isFilterActive = false
                            showMyCoursesList(this@LearnFragmentNew)
                            viewModel.defaultPreferences.edit()
                                .putInt("prefferedView", 1).apply()
                        }
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        val heightAnim =
                            ObjectAnimator.ofFloat(binding.includeHeader.myCoursesContainer, "alpha", 0f, 1f)
                        heightAnim.startDelay = 100L
                        heightAnim.setDuration(150)
                        heightAnim.interpolator = AccelerateDecelerateInterpolator()
                        set.play(heightAnim)
                        set.start()
                    }
                }
            } else if (id == IdRes.tvViewAllRecent) {
                viewModel.firebaseAnalytics.logEvent("Learn_Screen_RecentViewed_viewAll", null)
                startActivity(Intent(requireActivity(), StudyActivity::class.java))
            } else if (id == IdRes.tvViewAllRecent1) {
                viewModel.firebaseAnalytics.logEvent("Learn_Screen_RecentViewed_viewAll", null)
                startActivity(Intent(requireActivity(), StudyActivity::class.java))
            } else if (id == IdRes.cvShareWithFriends) {
                if (isAdded) {
                    viewModel.firebaseAnalytics.logEvent(
                        "LearnScr_share_and_earn_otheroption",
                        null
                    )
                    // Shown through the child fragment manager under the tag ReferEarn, so the
                    // dialog belongs to this fragment.
                    val dialogFragment = ReferEarnDialogFragment()
                    dialogFragment.show(
                        childFragmentManager,
                        "ReferEarn"
                    )
                }
            } else if (id == IdRes.cvStartSurvey) {
                if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                logBannerClick(getString(StringRes.start_survey))
                // Sends the survey request with the user name as token, the cached email and the
                // subscription state. getUserData() is unwrapped with !!, so a missing cached user
                // throws. FeedbackLinkResolver handles the asynchronous response.
                val obj = CommonParams.Builder()
                obj.add("YOUR_API_KEY", "apiKey")
                obj.add(viewModel.userCacheManager!!.getUserName(), "token")
                obj.add(viewModel.userCacheManager!!.getUserData()!!.email, "emailId")
                obj.add(viewModel.userData?.isSubscribed, "isSubscribed")
                val params = CommonParams(obj)
                RestClient.getInstance().getFeedBackLink(params.build()).enqueue(
                    FeedbackLinkResolver(
                        this@LearnFragmentNew, activity, params.toString()
                    )
                )
            } else if (id == IdRes.cvSpeakToExperts) {

                viewModel.firebaseAnalytics.logEvent(
                    "LearnScr_schedule_call_banner",
                    null
                )
                // Speak to experts opens the same support sheet as Schedule call.
                showReferralDialog()
            } else if (id == IdRes.llGiftBanner) {
                if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                logBannerClick(getString(StringRes.gift_valmerix_infinity))
                viewModel.firebaseAnalytics.logEvent(
                    "LearnScr_gift_bnr_click",
                    null
                )
                // A Bundle keeps the last value written for each key. The receiving screen
                // therefore gets "source" = "ValmeRix Pricing Learn Tab" and "courseId" = "0".
                val bundle = Bundle()
                // Opens the offer screen with the enrolled category, the gift dialog flag, bundle
                // id 0 and the current subscription state.
                bundle.putString("catId", viewModel.catIdEnrolled)
                bundle.putString("catName", viewModel.catNameEnrolled)
                bundle.putString("courseId", "0")
                bundle.putBoolean("shouldOpenGiftDialog", true)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Test limit popup")
                bundle.putString("ad_text", "Maximum test attempt limit reached")
                bundle.putInt("bundleId", 0)
                bundle.putBoolean("isInfinity", viewModel.userData?.isSubscribed ?: false)
                bundle.putString("source", "ValmeRix Pricing Learn Tab")
                val intent = Intent(activity, SubscriptionInfinityScreen::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                // The website promo shows its dialog with a 70 px transparent inset around it,
                // then returns so that none of the checks below run.
                if (id == IdRes.lWebsitePromo) {
                    if (isAdded) {
                        val dialogBinding = PlanListBinding.bind(
                            LayoutInflater.from(
                                requireActivity()
                            ).inflate(LayoutRes.website_dialog, null, false)
                        )
                        val builder =
                            AlertDialog.Builder(context).setView(dialogBinding.rootLayout)
                        val dialog = builder.create()
                        if (isAdded) {
                            if (dialog.window != null) {
                                val backgroundDrawable: Drawable =
                                    InsetDrawable(ColorDrawable(Color.TRANSPARENT), 70)
                                dialog.window!!.setBackgroundDrawable(backgroundDrawable)
                            }
                            viewModel.firebaseAnalytics.logEvent(
                                "LearnScr_websitebnr_popup_view",
                                null
                            )
                            dialog.show()
                        }
                        this.viewModel.firebaseAnalytics.logEvent("LearnScr_website_pr_click", null)
                    }
                    return
                }
                if (id == IdRes.cvHowToImprove) {

                    // A tap closer than 1000 ms to the last accepted one is dropped. Taps at t and
                    // t+600 ms open one dialog; the next tap counts only after t+1000 ms.
                    val currentTime = System.currentTimeMillis()
                    if (currentTime- lastHowToImproveClickTime > 1000) {
                        lastHowToImproveClickTime = currentTime
                        viewModel.firebaseAnalytics.logEvent(
                            "LearnScr_otherOpt_howImprove",
                            null
                        )
                        if (isAdded) {
                            val views: View = layoutInflater.inflate(
                                LayoutRes.dialog_how_to_improve,
                                null,
                                false
                            )
                            // Each required child view is looked up; a missing one ends in the exception below
                            var missingId = IdRes.etUserInput
                            // missingId follows each lookup, so the exception names the first
                            // absent view. The dialog needs all four views.
                            val etUserInput =
                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as EditText?
                            if (etUserInput != null) {
                                missingId = IdRes.llTitle
                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as LinearLayout?) != null) {
                                    missingId = IdRes.llbuttons
                                    val buttonsView =
                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as View?
                                    if (buttonsView != null) {
                                        val rBind = PlanDialogBinding.bindDialog(buttonsView)
                                        missingId = IdRes.tvContentTitle
                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as TextView?) != null) {
                                            val layout = views as RelativeLayout
                                            val cubs = EditTextLayoutBinding(layout, etUserInput, rBind)
                                            val alertDialog1 =
                                                AlertDialog.Builder(activity).setView(layout).setCancelable(true)
                                                    .create()

                                            // The dialog is shown only while the activity is
                                            // neither finishing nor destroyed. Any exception while
                                            // showing or sizing it is swallowed, and the button
                                            // listeners below are attached either way.
                                            try {
                                                if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                                                    alertDialog1.show()

                                                    // Convert 20dp to pixels
                                                    val marginPx = TypedValue.applyDimension(
                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                        20f,
                                                        resources.displayMetrics
                                                    ).toInt()

                                                    // Set custom layout params to the window
                                                    if (alertDialog1.window != null) {
                                                        val params = WindowManager.LayoutParams().apply {
                                                            copyFrom(alertDialog1.window!!.attributes)
                                                            width = WindowManager.LayoutParams.MATCH_PARENT
                                                        }

                                                        alertDialog1.window!!.attributes = params
                                                        // The width is the screen width minus 20 dp on each
                                                        // side. On a 1080 px screen at density 3, that is
                                                        // 1080 − 2 × 60 = 960 px.
                                                        alertDialog1.window!!.setLayout(
                                                            resources.displayMetrics.widthPixels - marginPx * 2,
                                                            WindowManager.LayoutParams.WRAP_CONTENT
                                                        )

                                                        // Set inset to whole dialog
                                                        val backgroundDrawable: Drawable =
                                                            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
                                                        alertDialog1.window!!.setBackgroundDrawable(
                                                            backgroundDrawable
                                                        )
                                                    }
                                                }
                                            } catch (exception: Exception) {
                                            }
                                            cubs.paymentInclude.secondaryText
                                                .setOnClickListener(CourseClickListener(cubs, this, alertDialog1, 4))
                                            cubs.paymentInclude.primaryText
                                                .setOnClickListener(MultiActionClickListener(6, this, alertDialog1))
                                            return
                                        }
                                    }
                                }
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + views.resources.getResourceName(missingId)
                            )
                        }
                    }
                } else if (id == IdRes.cvUnAttemptedTest) {
                    // Explore opens the course-joining screen with every course list shown and no
                    // default selection.
                    if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }

                    viewModel.firebaseAnalytics.logEvent("LearnScr_otherOpt_explore", null)
                    val bundle = Bundle()
                    bundle.putBoolean("isOpenedFromExplore", true)
                    bundle.putBoolean("default_selection", false)
                    bundle.putBoolean("show_all_courses", true)
                    bundle.putBoolean("show_category_courses", true)
                    attachedContext!!.startActivity(
                        Intent(
                            attachedContext,
                            JoinNewCourseActivity::class.java
                        ).putExtras(bundle)
                    )
                } else if (id == IdRes.cvScheduleCall) {
                    viewModel.firebaseAnalytics.logEvent("ScheduleCall_Learn", null)
                    showReferralDialog()
                } else if (id == IdRes.lldropDownsMainTitle || id == IdRes.tvUpgrade1 || id == IdRes.llUpgrade2 || id == IdRes.tv1 || id == IdRes.tv2 || id == IdRes.tv3 || id == IdRes.tv4 || id == IdRes.tv5 || id == IdRes.tv6 || id == IdRes.tv7 || id == IdRes.tv8 || id == IdRes.tv9) {
                    if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }
                    viewModel.firebaseAnalytics.logEvent(
                        "LearnScr_about_infinity_section_view",
                        null
                    )
                    val bundle = Bundle()
                    bundle.putString("catId", viewModel.catIdEnrolled)
                    bundle.putString("catName", viewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "ValmeRix Pricing Learn Tab")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (id == IdRes.llApplyCoupon) {
                    this.viewModel.firebaseAnalytics.logEvent("LearnScr_AbtInf_applyCoupon", null)
                    // When this check fails, the no-internet dialog is shown and the payment
                    // screen is not opened.
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("catId", viewModel.catIdEnrolled)
                    bundle.putString("catName", viewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    bundle.putBoolean("shouldOpenApplyCouponDialog", true)
                    bundle.putString("source", "ValmeRix Pricing Learn Tab")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (id == IdRes.cvViewAll1) {
                    // When the list filter is "all", View all opens the full catalogue. With
                    // segregated categories it saves them as JSON and opens the recommended
                    // screen. Otherwise it opens the category screen with the stored category,
                    // defaulting to "0".
                    if (this.courseAdapter != null && courseAdapter!!.selectedFilter.equals(
                            "all",
                            ignoreCase = true
                        )
                    ) {
                        this.viewModel.firebaseAnalytics.logEvent("LearnScr_explore_all_click", null)
                        if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                            return
                        }
                        if (hasSegregatedCategories) {
                            val intent = Intent(
                                activity,
                                RecommendedCourseActivity::class.java
                            )
                            val catArrayList = userCategories
                            val sharedPreferencesEditor: SharedPreferences.Editor? =
                                viewModel.defaultPreferences?.edit()
                            sharedPreferencesEditor?.putString(
                                "CAT_ARRAYLIST",
                                Gson().toJson(catArrayList)
                            )?.apply()
                            startActivity(intent)
                            return
                        }
                        val bundle1 = Bundle()
                        bundle1.putString(
                            "catId",
                            viewModel.defaultPreferences.getString("catId", "0")
                        )
                        bundle1.putString(
                            "catName",
                            viewModel.defaultPreferences.getString("catName", "0")
                        )
                        val moveIntent1 = Intent(
                            activity,
                            CategoryCourseActivity::class.java
                        )
                        moveIntent1.putExtras(bundle1)
                        startActivity(moveIntent1)
                        return
                    }
                    // Otherwise the selected chip decides, and categoriesAdapter is unwrapped with
                    // !!. Without segregated categories the stored category is passed. In grid
                    // mode an "All Courses" chip opens the recommended screen. Otherwise the
                    // chip's own id and name are passed when the index is in range, and an empty
                    // bundle when it is not.
                    val selectedIndex =
                        categoriesAdapter?.selectedIndex!!
                    val bundle = Bundle()
                    if (!hasSegregatedCategories) {
                        bundle.putString("catId", viewModel.defaultPreferences.getString("catId", "0"))
                        bundle.putString(
                            "catName",
                            viewModel.defaultPreferences.getString("catName", "0")
                        )
                    } else if (userCategories != null && isFilterActive && userCategories!![selectedIndex].catName.equals("All Courses", ignoreCase = true)) {
                        val intent = Intent(
                            activity,
                            RecommendedCourseActivity::class.java
                        )
                        if (hasSegregatedCategories) {
                            val catArrayList = userCategories
                            val sharedPreferencesEditor: SharedPreferences.Editor? =
                                viewModel.defaultPreferences?.edit()
                            sharedPreferencesEditor?.putString(
                                "CAT_ARRAYLIST",
                                Gson().toJson(catArrayList)
                            )?.apply()
                        }
                        startActivity(intent)
                        return
                    } else {
                        if (userCategories != null && selectedIndex < userCategories!!.size) {
                            bundle.putString(
                                "catId",
                                userCategories!![selectedIndex].catId.toString() + ""
                            )
                            bundle.putString(
                                "catName",
                                userCategories!![selectedIndex].catName
                            )
                        }
                    }
                    val moveIntent = Intent(activity, CategoryCourseActivity::class.java)
                    moveIntent.putExtras(bundle)
                    startActivity(moveIntent)
                } else if (id == IdRes.llGiftBanner) {
                    viewModel.firebaseAnalytics.logEvent("LearnScr_gift_bnr_click", null)
                    val bundle = Bundle()
                    bundle.putString("catId", viewModel.catIdEnrolled)
                    bundle.putString("catName", viewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    bundle.putBoolean("shouldOpenGiftDialog", true)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Test limit popup")
                    bundle.putString("ad_text", "Maximum test attempt limit reached")
                    bundle.putInt("bundleId", 0)
                    bundle.putBoolean("isInfinity", viewModel.userData?.isSubscribed ?: false)
                    bundle.putString("source", "ValmeRix Pricing Learn Tab")
                    val intent = Intent(activity, SubscriptionInfinityScreen::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (id == IdRes.tvRefer) {
                    inviteFriend()
                } else if (id == IdRes.streakActivation) {
                    if (!CommonUtil.isNetworkAvailable(this.requireActivity())) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }
                    viewModel.firebaseAnalytics.logEvent(
                        "Act_streaks_click", null
                    )
                    val intent = Intent(
                        activity,
                        StreakDetailActivityNew::class.java
                    )
                    startActivity(intent)
                } else if (id == IdRes.viewPlans) {
                    // View plans opens the payment screen with money applied, the first plan
                    // selected and the invite code read from payment_invite_token; lastCatName
                    // holds that code.
                    lastCatName = viewModel.defaultPreferences.getString("payment_invite_token", "")
                    val bundle1 = Bundle()
                    bundle1.putString("catId", viewModel.catIdEnrolled)
                    bundle1.putString("catName", viewModel.catNameEnrolled)
                    bundle1.putString("courseId", "0")
                    bundle1.putString("source", "Learn Tab ValmeRix Money")
                    bundle1.putString("ad_text", viewModel.bindEmoney?.tvAdText?.text?.toString())
                    bundle1.putBoolean("apply_emoney", true)
                    bundle1.putString("inviteCode", lastCatName)
                    bundle1.putInt("selectedPlan", 0)
                    bundle1.putBoolean("banner", true)

                    viewModel.firebaseAnalytics.logEvent("LearnScr_PW_bnr_plans_click", null)
                    Log.d("coupon_applied", "onClick: " + lastCatName)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle1)
                    startActivity(intent)
                } else if (id == IdRes.apply_text) {
                    // Same as View plans, but passes a fixed invite code while the log line still
                    // prints the stored one.
                    lastCatName = viewModel.defaultPreferences.getString("payment_invite_token", "")
                    val bundle1 = Bundle()
                    bundle1.putString("catId", viewModel.catIdEnrolled)
                    bundle1.putString("catName", viewModel.catNameEnrolled)
                    bundle1.putString("courseId", "0")
                    bundle1.putString("source", "Learn Tab ValmeRix Money")
                    bundle1.putString("ad_text", viewModel.bindEmoney?.tvAdText?.text?.toString())
                    bundle1.putBoolean("apply_emoney", true)
                    bundle1.putString("inviteCode", "VALMERIX200")
                    bundle1.putInt("selectedPlan", 0)
                    bundle1.putBoolean("banner", true)
                    Log.d("coupon_applied", "onClick: " + lastCatName)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle1)
                    startActivity(intent)
                } else if (id == IdRes.buyNow) {
                    // Buy now passes the stored invite code like View plans, but without the
                    // banner flag.
                    lastCatName = viewModel.defaultPreferences.getString("payment_invite_token", "")
                    val bundle1 = Bundle()
                    bundle1.putString("catId", viewModel.catIdEnrolled)
                    bundle1.putString("catName", viewModel.catNameEnrolled)
                    bundle1.putString("courseId", "0")
                    bundle1.putString("source", "Learn Tab ValmeRix Money")
                    bundle1.putString("ad_text", viewModel.bindEmoney?.tvAdText?.text?.toString())
                    bundle1.putBoolean("apply_emoney", true)
                    bundle1.putString("inviteCode", lastCatName)
                    bundle1.putInt("selectedPlan", 0)
                    Log.d("coupon_applied", "onClick: " + lastCatName)
                    viewModel.firebaseAnalytics.logEvent("LearnScr_PW_bnr_buy_click", null)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle1)
                    startActivity(intent)
                }
            }
    }

    /**
     * Assigned once onCreateView has found every required view; binding and getBinding() unwrap it
     * with !!.
     */
    @JvmField
    var fragmentBinding: StubsLayoutBinding? = null

    @JvmField
    var sectionBinding: LearnSectionBinding? = null

    // Looks up every required child view and builds the bindings; a missing view aborts with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns Nothing, so it can stand on the right of ?: while the left side keeps its
        // non-null view type.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container.
        val root = layoutInflater.inflate(LayoutRes.fragment_learn_new, null, false)
        val valmerixMoney = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.valmerixMoney) as ViewStub? ?: missingView(root, IdRes.valmerixMoney)
        // Some lookups keep no result. They only make view creation fail early when that view is
        // absent from the layout.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.examDateTimer) as ViewStub? ?: missingView(root, IdRes.examDateTimer)
        val floatingPromo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.floatingPromo) ?: missingView(root, IdRes.floatingPromo)
        val floatingPromoBinding = FloatingPromoBinding.bind(floatingPromo)
        val infinityAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.infinityAd) as ViewStub? ?: missingView(root, IdRes.infinityAd)
        val infinityOldAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.infinityOldAd) as ViewStub? ?: missingView(root, IdRes.infinityOldAd)
        val lLearnEarnBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.lLearnEarnBanner) as ViewStub? ?: missingView(root, IdRes.lLearnEarnBanner)
        val lWebsitePromo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.lWebsitePromo) as ViewStub? ?: missingView(root, IdRes.lWebsitePromo)
        val llAddExamDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llAddExamDate) as ViewStub? ?: missingView(root, IdRes.llAddExamDate)
        val llBannerAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llBannerAd) as ViewStub? ?: missingView(root, IdRes.llBannerAd)
        val llContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llContainer) as LinearLayout? ?: missingView(root, IdRes.llContainer)
        val llCvOtherOption = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llCvOtherOption) as ViewStub? ?: missingView(root, IdRes.llCvOtherOption)
        val llEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llEnrolledCourses) ?: missingView(root, IdRes.llEnrolledCourses)

        // The nested bindings are built from the inside out: views inside llEnrolledCourses are
        // searched there, and each sub-card's views inside that card, before
        // EnrolledCoursesBinding wraps them.
        val addMoreCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.addMoreCourses)
            ?: missingView(llEnrolledCourses, IdRes.addMoreCourses)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(addMoreCourses, IdRes.tv1) as TextView? ?: missingView(addMoreCourses, IdRes.tv1)
        val tvJoinMoreCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(addMoreCourses, IdRes.tvJoinMoreCourses) as TextView?
            ?: missingView(addMoreCourses, IdRes.tvJoinMoreCourses)
        val addMoreCoursesBinding = CardTextBinding(addMoreCourses as CardView, tvJoinMoreCourses, 3)

        val bannerBuyClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.bannerBuyClass)
            ?: missingView(llEnrolledCourses, IdRes.bannerBuyClass)
        val bannerBuyClassCard = bannerBuyClass as CardView
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvBuyPlan) as TextView? ?: missingView(bannerBuyClass, IdRes.tvBuyPlan)
        val tvGetAccess = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvGetAccess) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvGetAccess)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvMovingUp) as TextView? ?: missingView(bannerBuyClass, IdRes.tvMovingUp)
        val tvToClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvToClass) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvToClass)
        val buyClassBinding = BuyClassBannerBinding(bannerBuyClassCard, tvGetAccess, tvToClass)

        val bannerUpgradeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.bannerUpgradeClass)
            ?: missingView(llEnrolledCourses, IdRes.bannerUpgradeClass)
        val upgradeClassLayout = bannerUpgradeClass as ConstraintLayout
        val ivLogo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.ivLogo) as ImageView?
            ?: missingView(bannerUpgradeClass, IdRes.ivLogo)
        val tvChangeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvChangeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvChangeClass)
        val tvUpgradeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvUpgradeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeClass)
        val tvUpgradeDes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvUpgradeDes) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeDes)
        val upgradeClassBinding = IconTextBinding(upgradeClassLayout, ivLogo, tvChangeClass, tvUpgradeClass, tvUpgradeDes, 2)

        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.barrier) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.barrier2) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier2)
        val cvViewAll1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.cvViewAll1) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewAll1)
        val cvViewMore1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.cvViewMore1) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewMore1)
        val ivFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.ivFilter) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivFilter)
        val ivGridToggle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.ivGridToggle) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivGridToggle)
        val rlLikeNightMode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rlLikeNightMode) as RelativeLayout?
            ?: missingView(llEnrolledCourses, IdRes.rlLikeNightMode)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rlList) as RelativeLayout? ?: missingView(llEnrolledCourses, IdRes.rlList)
        val rvCourseCategoryFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvCourseCategoryFilter) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvCourseCategoryFilter)
        val rvEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvEnrolledCourses) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvEnrolledCourses)
        val rvSegregatedData = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvSegregatedData) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvSegregatedData)
        val tvCoursesJoined = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvCoursesJoined) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvCoursesJoined)
        val tvLikeAppNightmode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvLikeAppNightmode) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvLikeAppNightmode)
        val tvNightModeNo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvNightModeNo) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeNo)
        val tvNightModeYes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvNightModeYes) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeYes)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvViewAll1) as TextView? ?: missingView(llEnrolledCourses, IdRes.tvViewAll1)
        val tvViewMore1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvViewMore1) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvViewMore1)
        val tvmarked = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvmarked) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvmarked)
        val vsCourseLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.vsCourseLoading) as ViewStub?
            ?: missingView(llEnrolledCourses, IdRes.vsCourseLoading)
        val enrolledCoursesBinding = EnrolledCoursesBinding(
            llEnrolledCourses as ConstraintLayout,
            addMoreCoursesBinding, buyClassBinding, upgradeClassBinding, cvViewAll1, cvViewMore1, ivFilter,
            ivGridToggle, rlLikeNightMode, rvCourseCategoryFilter, rvEnrolledCourses, rvSegregatedData,
            tvCoursesJoined, tvLikeAppNightmode, tvNightModeNo, tvNightModeYes, tvViewMore1,
            tvmarked, vsCourseLoading
        )

        val llGiftValmerixBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llGiftValmerixBanner) as ViewStub? ?: missingView(root, IdRes.llGiftValmerixBanner)
        val llInfinityOptions = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llInfinityOptions) as ViewStub? ?: missingView(root, IdRes.llInfinityOptions)
        val llPackages = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPackages) as ViewStub? ?: missingView(root, IdRes.llPackages)
        val llPartnerCatCourse = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPartnerCatCourse) as ViewStub? ?: missingView(root, IdRes.llPartnerCatCourse)
        val llPerMonthBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPerMonthBanner) as ViewStub? ?: missingView(root, IdRes.llPerMonthBanner)
        val llRecentlyViewed = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llRecentlyViewed) as ViewStub? ?: missingView(root, IdRes.llRecentlyViewed)
        val llStreakProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llStreakProgress) as ViewStub? ?: missingView(root, IdRes.llStreakProgress)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llUpNext) as ViewStub? ?: missingView(root, IdRes.llUpNext)
        val llWeakTestWise = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llWeakTestWise) as ViewStub? ?: missingView(root, IdRes.llWeakTestWise)
        val llWhatToDo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llWhatToDo) ?: missingView(root, IdRes.llWhatToDo)
        val whatToDoBinding = WhatToDoBinding.bind(llWhatToDo)
        val mScroll = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.mScroll) as NestedScrollView? ?: missingView(root, IdRes.mScroll)
        val otherOptionV = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.otherOptionV) ?: missingView(root, IdRes.otherOptionV)
        val recommendScale = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.recommendScale) as ViewStub? ?: missingView(root, IdRes.recommendScale)
        val referral = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.referral) as ViewStub? ?: missingView(root, IdRes.referral)
        val removeCategory = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.removeCategory) as ViewStub? ?: missingView(root, IdRes.removeCategory)
        val renew = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.renew) as ViewStub? ?: missingView(root, IdRes.renew)
        val streakProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.streakProgress) as ViewStub? ?: missingView(root, IdRes.streakProgress)
        val userActivationNew = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.userActivationNew) ?: missingView(root, IdRes.userActivationNew)

        // The activation card's views are searched inside userActivationNew, not the root, so only
        // its descendants can match.
        val cvActivationComplete = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.cvActivationComplete) as CardView?
            ?: missingView(userActivationNew, IdRes.cvActivationComplete)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.guideline) as Guideline? ?: missingView(userActivationNew, IdRes.guideline)
        val activationLayout = userActivationNew as ConstraintLayout
        val pbGetStarted = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.pbGetStarted) as CircularProgressIndicator?
            ?: missingView(userActivationNew, IdRes.pbGetStarted)
        val rlProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.rlProgress) as RelativeLayout?
            ?: missingView(userActivationNew, IdRes.rlProgress)
        val rvGetStartedBlock = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.rvGetStartedBlock) as RecyclerView?
            ?: missingView(userActivationNew, IdRes.rvGetStartedBlock)
        val tvGetStartedRatio = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvGetStartedRatio) as TextView?
            ?: missingView(userActivationNew, IdRes.tvGetStartedRatio)
        val tvSubText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvSubText) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubText)
        val tvSubTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvSubTitle) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubTitle)
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvTitle) as TextView?
            ?: missingView(userActivationNew, IdRes.tvTitle)
        val tvUserName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvUserName) as TextView?
            ?: missingView(userActivationNew, IdRes.tvUserName)
        val activationBinding = ActivationCompleteBinding(
            activationLayout, cvActivationComplete, pbGetStarted, rlProgress, rvGetStartedBlock,
            tvGetStartedRatio, tvSubText, tvSubTitle, tvTitle, tvUserName
        )

        val vTop1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.vTop1) ?: missingView(root, IdRes.vTop1)
        val view1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.view1) ?: missingView(root, IdRes.view1)
        val vsBannerLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.vsBannerLoading) as ViewStub? ?: missingView(root, IdRes.vsBannerLoading)
        val waterMark = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.waterMark) as ViewStub? ?: missingView(root, IdRes.waterMark)

        // Every lookup above has succeeded by this point; any absent view has already thrown with
        // its resource name.
        fragmentBinding = StubsLayoutBinding(
            root as RelativeLayout,
            valmerixMoney, floatingPromoBinding, infinityAd, infinityOldAd, lLearnEarnBanner, lWebsitePromo,
            llAddExamDate, llBannerAd, llContainer, llCvOtherOption, enrolledCoursesBinding, llGiftValmerixBanner,
            llInfinityOptions, llPackages, llPartnerCatCourse, llPerMonthBanner, llRecentlyViewed,
            llStreakProgress, llWeakTestWise, whatToDoBinding, mScroll, otherOptionV,
            recommendScale, referral, removeCategory, renew, streakProgress,
            activationBinding, vTop1, view1, vsBannerLoading, waterMark
        )
        // initViews runs before the view is returned, so listeners, adapters and observers are set
        // up as part of view creation.
        initViews(getBinding())
        return getBinding().rootView
    }

    var courseCategoryAdapter: CourseCategoryAdapter2? = null

    val listActivation = ArrayList<BlockDataResponse.GetStartedItem>()


    /**
     * Stops both countdowns and the auto-scroller, and unregisters the activation and
     * enrolled-course receivers from LocalBroadcastManager.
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
        infiniteScroller?.apply {
            autoScrollEnabled = false
            stopAutoScroll()
        }
    }

    /**
     * Saves state and starts any background syncs that are due. The activity-count sync runs at
     * most every six hours and the course percentages at most once a day. The infinity timer's
     * remaining seconds are saved before all timers are stopped.
     */
    override fun onPause() {
        super.onPause()
        if (!isAdded) return
        val firebaseAnalytics = AnalyticsLogger(getContext())
        val savedTime =
            viewModel.defaultPreferences.getString("SAVESHAREDPREF_API_CALL_DATE", "")
        // An empty stored time counts as due, because no sync has been recorded.
        val syncDue = if (TextUtils.isEmpty(savedTime)) {
            true
        } else {
            val lastCallTime = viewModel.defaultPreferences?.getString("SAVESHAREDPREF_API_CALL_DATE", "").toString()
            if (lastCallTime.isEmpty()) {
                false
            } else {
                // The stored time must match yyyy-MM-dd HH:mm; any other text makes parse throw
                // ParseException. Example: with 09:00 stored, 14:59 is 5 hours later and not due,
                // while 15:00 is 6 hours later and due.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                val savedDate = sdf.parse(lastCallTime)

                val currentDate = Date()
                val diffInMillis = currentDate.time - savedDate.time
                val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
                // run only if 6 hours have passed
                hours >= 6
            }
        }
        if (syncDue && isAdded && CommonUtil.isNetworkAvailable(requireActivity()) && !isBannerLooping) {
            val repository = mainRepository
            val userCacheManager = viewModel.userCacheManager!!
            val preferences = viewModel.defaultPreferences
            // The new CoroutineScope is not tied to the fragment, so the sync keeps running after
            // the fragment is paused or destroyed.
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
        // Due when nothing is stored, or when AppUtils2.isBeforeToday reports the stored date as
        // before today.
        if (savedTime2.isNullOrEmpty() || AppUtils2.isBeforeToday(
                viewModel.defaultPreferences?.getString("COURSEPERCENTAGE_API_CALL_DATE", "").toString()
            )
        ) {
            if (isAdded && CommonUtil.isNetworkAvailable(requireActivity())) {
                CoroutineScope(Dispatchers.IO).launch {
                    CoursePercentagesCoroutine(
                        this@LearnFragmentNew
                    ).invoke()
                }
            }
        }
        // Saved only while the timer flag is set, so that initViews can resume the countdown from
        // infinityTimeSeconds.
        if(viewModel.defaultPreferences.getBoolean("infinity_tIMER_show", false)){
            viewModel.defaultPreferences.edit()?.putLong("infinity_time_long", infinityTimeSeconds)?.apply()
        }

        // timers
        bannerTimer?.cancel()
        priceTimer?.cancel()
        adTimer?.cancel()
    }

    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        // Only records that payment details were fetched; the response itself is not read.
        viewModel.defaultPreferences.edit()
            .putBoolean("payu_date_fetched", true)
            .apply()
    }

    /**
     * Refreshes the screen on each resume: the saved course order, activation progress and
     * greeting, the weak-topic request when its flag is consumed, the category from preferences,
     * the renewal banner, premium plans, offer notifications, activation ticks, recent items and
     * the tips card.
     */
    override fun onResume() {
        super.onResume()
        isRefreshPending = false
        // The enrolled courses are fetched once (courseEnrolled then fills My Courses).
        if (!isEnrolledCoursesFetched) { isEnrolledCoursesFetched = true; EnrolledCoursesCoroutine(this).run() }
        if (viewModel.lastClickedCourse != -1) {
            viewModel.enrolledFilterCourse.value!!
            // A course was opened since the last save, so the first ten ids of the current order
            // are saved.
            saveTop10CourseIds()
        }
        adapter?.submitList(listActivation)
        // Progress and greeting are updated only when there are activation steps.
        if (listActivation.size != 0) {
            updateActivityProgress()
            setGreeting()
        }
        // Make API call if first test flag is enabled
        if (CommonUtil.consumeFirstTestFlag(viewModel.defaultPreferences)) {
            if (CommonUtil.isNetworkAvailable(requireActivity())) {
                val cachedUser = viewModel.userCacheManager!!.getUserData()
                // The weak-topic request is sent when there is no cached user or the user id is
                // non-zero, and the hit time is stored before the request.
                if (cachedUser == null || cachedUser.getUserId() != 0L) {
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
        // catIdEnrolled is always reloaded from preferences, defaulting to "0". catNameEnrolled is
        // reloaded only while it still holds "0".
        viewModel.catIdEnrolled =
            viewModel.defaultPreferences.getString("catId", "0") ?: "0"
        if (viewModel.catNameEnrolled.equals("0", ignoreCase = true)) {
            viewModel.catNameEnrolled =
                viewModel.defaultPreferences.getString("catName", "0") ?: "0"
        }
        viewModel.userData?.let {
            // The renewal banner is recomputed only for users with at least one subscription.
            if (it.subscriptions?.isNotEmpty() == true) {
                updateRenewBanner()
            }
        }
        // The daily DB fetch is skipped only when the device is offline while isBannerLooping is
        // set.
        if (CommonUtil.isNetworkAvailable(requireContext()) || !isBannerLooping) {
            viewModel.fetchDailyDataFromDB(requireActivity().contentResolver)
        }
        if (activity != null) {
            (activity as HomeActivity?)?.titleView?.visibility = View.VISIBLE
        }

        val count = viewModel.defaultPreferences?.getInt("my_course_list_click_count", 0)
        // Click counts 1 and 2 both refresh the course list; any other count leaves the list
        // alone.
        if (count == 1) {
            courseAdapter?.notifyDataSetChanged()
        } else if (count == 2) {
            courseAdapter?.notifyDataSetChanged()
        }

        viewModel.defaultPreferences.getInt("message_index", 0)
        viewModel.userData?.let {
            if(!it.isSubscribed) {
                // loadPremiumPlans is a suspend function, so it runs in the view model's scope and
                // only for users who are not subscribed.
                viewModel.viewModelScope.launch {
                    loadPremiumPlans()
                }
            }
        }
        // Offer notifications are scheduled only for non-subscribers with no stored
        // infinity_back_pressed time and no infinity_notifications_set flag.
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
                // Subscribers load recently viewed items unless the is_signup_seven_daychallenge
                // flag is set. The course id list loads for every subscriber while the fragment is
                // added.
                if(!viewModel.defaultPreferences!!.getBoolean("is_signup_seven_daychallenge", false))
                    viewModel.loadRecentlyViewed(requireActivity().contentResolver, "recently_viewed")
                if (isAdded) {
                    viewModel.loadFromDB(requireActivity().contentResolver, "courseId_list")
                }
            }
        }

        // The tips card is inflated on the first resume only; later resumes reuse the binding.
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
            // Example: a stored 3 gives index 2, so textThird shows tip array item 2 and textFirst
            // shows the unattempted-tests prompt.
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
            // The index is read again on each tap, so the action follows the value stored at tap
            // time, not the value used when the text was set.
            contentBinding?.textFirst?.setOnClickListener{
                when(viewModel.defaultPreferences.getInt("valmerix_tips", 1) - 1) {
                    0 -> CommonUtil.findBottomNavController(this)?.navigate(R.id.plannerFragment2)
                    1 -> startActivity(Intent(requireContext(), com.valmerix.activity.WebViewActivity::class.java).apply {
                        putExtra("url", "https://web.example/app/notification_preference")
                    })
                    2 -> (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                    3 -> (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                    4 -> (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_DOUBT)
                    5 -> (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_LEARN)
                    6 -> (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_PRACTICE)
                }
            }
        } else {
            contentBinding?.textSecond?.visibility = View.GONE
            contentBinding?.textThird?.visibility = View.GONE
            contentBinding?.textFifth?.visibility = View.VISIBLE
            contentBinding?.textFourth?.visibility = View.VISIBLE
            // When neither preference is stored, this reads "Premium Plans starting at", then
            // "₹99/month" on the next line.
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

    fun fillActivationStatus() {
        // For each step type in listActivation, records whether that step's preference flag is
        // set. Types 1, 2, 3, 4, 5, 6 and 9 each map to one fixed key; other types are skipped.
        // activationStatusMap is unwrapped with !!, so initViews must have run first.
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

    /**
     * Shows the package list once. It runs only while stubEleven is still uninflated and the
     * enrolled category is known not to be purchased; a null purchase state skips it.
     */
    fun showStudyPackages(packages: ArrayList<PackageItem>) {
        packages.size
        Objects.toString(binding.stubEleven.parent)
        // After inflating, the stub's parent is null, so a second call does not inflate again.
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
                        infinityPackage.setDefaultId()
                        infinityPackage.setDefaultTitle()
                        infinityPackage.setDefaultType()
                        // A default package is inserted at index 0 of the caller's list, which is
                        // changed in place. With no other packages the list has one item and the
                        // adapter shows the infinity card. With 3 packages passed in there are 4
                        // items and the flag stays off.
                        packages.add(0, infinityPackage)
                        val purchased = viewModel.isCatEnrolledPurchased().value ?: false
                        val packageAdapter = PackageAdapter2(
                            "LearnScr", activity, packages, purchased
                        )
                        recycler.adapter = packageAdapter
                        if (packages.size == 1) {
                            packageAdapter.showInfinityCard = true
                        }
                        return
                    }
                }
            }
            // Reached when a required view is absent; viewId names the first missing one.
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(viewId))
        }
    }

  var listBinding: LearnListBinding? = null

  var rowBinding: LearnRowBinding? = null

  var itemBinding: LearnItemBinding? = null

  var extraText: String? = null

  var learnItems: List<ContentItem>? = null

  var learnCourseAdapter: LearnCourseAdapter? = null

  var isFirstLoad = false

  var categoryName: String? = null

  // Sets up the learn screen: its recycler views, promo and banner blocks,
  // signup toast, and the live-data observers.
  fun initViews(binding: StubsLayoutBinding) {
    // Creates a handler on the calling thread's looper. myLooper()!! throws on a thread without a
    // looper; this method runs from onCreateView on the main thread.
    handler = Handler(Looper.myLooper()!!)
    val sharedPreferences = requireActivity().getSharedPreferences("apprater", Context.MODE_PRIVATE)
    // The launch count from the apprater file decides, by its size and parity, which of the option
    // and banner blocks below are shown.
    getViewModel().launchCount = sharedPreferences.getLong("launch_count", 0L)
    discussTabViewModel = DiscussTabViewModel(requireActivity().application)
    isActivationComplete = getViewModel().defaultPreferences.getBoolean(
      "USER_ACTIVATION_COMPLETE_NEW", false)
    offlineNotificationPrefs = requireActivity().getSharedPreferences("offline_notifications", Context.MODE_PRIVATE)
    preferences = requireActivity().getSharedPreferences("user_level", Context.MODE_PRIVATE)
    getViewModel().defaultPreferences.getInt("prefferedView", 1)

    // Read before the signup block below clears is_signup, so it stays true for the rest of this
    // view's life.
    isBannerLooping = getViewModel().defaultPreferences.getBoolean("is_signup", false)
    val activity = (activity as HomeActivity?)!!
    // The cast and !! throw unless the host is a HomeActivity. The activity keeps a reference to
    // this fragment.
    activity.learnFragment = this

    // Fresh collections on each view creation; showEnrolledCourses replaces courses and
    // userCategories when data arrives.
    activationStatusMap = LinkedHashMap()
    courses = ArrayList()
    this.userCategories = ArrayList()
    this.categoriesAdapter = CourseCategoryAdapter2(userCategories, 0) { i, v -> androidx.credentials.playservices.MixedSelectionCallback(this, 5).onItemSelected(i, v) }
    getBinding().includeHeader.rvCategories.isNestedScrollingEnabled=false

    getBinding().includeHeader.rvCategories.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    getBinding().includeHeader.rvCategories.adapter = categoriesAdapter

    getBinding().includeHeader.rvHorizontalList.isNestedScrollingEnabled=false
    getBinding().includeHeader.rvHorizontalList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

    getBinding().includeHeader.rvVerticalList.isNestedScrollingEnabled=false
    getBinding().includeHeader.rvVerticalList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

    if (!CommonUtil.isNetworkAvailable(requireActivity())) {
      observeEnrolledCourses()
    }
    // IsAddRemove is a one-shot flag. It is cleared at once, and only the observer is re-attached
    // instead of running the full reload.
    if (getViewModel().defaultPreferences.getBoolean("IsAddRemove", false)) {
      getViewModel().defaultPreferences.edit().putBoolean("IsAddRemove", false).apply()
      observeEnrolledCourses()
    } else {
      loadLearnData()
    }

    // catIdEnrolled is parsed as an integer, so a non-numeric id throws NumberFormatException
    // here. Ids 18 to 27 inclusive can show the promo.
    if (Integer.parseInt(getViewModel().catIdEnrolled) >= 18 && Integer.parseInt(
        getViewModel().catIdEnrolled
      ) <= 27
    ) {
      val userData = getViewModel().userData
      // The promo needs a pro user, a PROMO_VISIBLE_COUNT under 5 and a stub that is not yet
      // inflated.
      if (userData != null && userData.isProUser() && getViewModel().defaultPreferences.getInt(
          "PROMO_VISIBLE_COUNT", 0
        ) < 5 && getBinding().promoStub.parent != null
      ) {
        getBinding().promoStub.inflate()
        getViewModel().defaultPreferences.edit()
          .putInt(
            "PROMO_VISIBLE_COUNT",
            getViewModel().defaultPreferences.getInt("PROMO_COUNT", 0) + 1
          )
          .apply()
        getBinding().promoStub.rootView.setOnClickListener(this)
        getViewModel().firebaseAnalytics?.logEvent("LearnScr_website_pr_view", null)
      }
    }
    // Restores grid mode when the saved preferred view is 2.
    if (getViewModel().defaultPreferences.getInt("prefferedView", 1) == 2) {
      isFilterActive = true
      getBinding().includeHeader.ivViewToggle.setImageDrawable(
        AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_list_icon)
      )
    }
    activationItems.size
    adapter = GetStartedAdapter(activity, androidx.compose.ui.graphics.colorspace.u(this, 4))
    // PagerSnapHelper makes the get-started carousel settle on one card per swipe.
    androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(getBinding().includeFooter.rvGetStarted)
    getBinding().includeFooter.rvGetStarted.isNestedScrollingEnabled=false
    getBinding().includeFooter.rvGetStarted.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

    getBinding().includeFooter.rvGetStarted.adapter = adapter
    getBinding().includeHeader.firstHeaderAction.setOnClickListener(this)
    getBinding().includeHeader.ivViewToggle.setOnClickListener(this)
    (getBinding().includeBody.firstBodyLink as TextView).setOnClickListener(this)
    (getBinding().includeBody.secondBodyLink as TextView).setOnClickListener(this)
    getBinding().includeHeader.secondHeaderAction.setOnClickListener(this)
    getBinding().includeHeader.thirdHeaderAction.setOnClickListener(this)
    getBinding().includeHeader.fourthHeaderAction.setOnClickListener(this)
    getBinding().includeHeader.fifthHeaderAction.setOnClickListener(this)
    getBinding().scrollView.setOnScrollChangeListener(androidx.compose.ui.graphics.colorspace.y(this, 7))

    // Category ids 31, 136 and 137 each trigger one extra call with their own pair of names.
    if (!TextUtils.isEmpty(getViewModel().catIdEnrolled) && getViewModel().catIdEnrolled
        .equals("31", ignoreCase = true)
    ) {
      androidx.compose.animation.core.f.q(this, "LearnScr_Humanities", "Humanities_Learn", null)
    }
    if (!TextUtils.isEmpty(getViewModel().catIdEnrolled) && getViewModel().catIdEnrolled
        .equals("136", ignoreCase = true)
    ) {
      androidx.compose.animation.core.f.q(this, "JAM_Phy_Learn", "JAM_Phy_Learn", null)
    }

    if (!TextUtils.isEmpty(getViewModel().catIdEnrolled) && getViewModel().catIdEnrolled
        .equals("137", ignoreCase = true)
    ) {
      androidx.compose.animation.core.f.q(this, "JAM_Maths_Learn", "JAM_Maths_Learn", null)
    }

    if (CommonUtil.getDarkMode(
        requireActivity()
      ) == "dark_mode_yes"
    ) {
      androidx.compose.animation.a.c(this).putInt(
        "drak_mode_launch_count",
        getViewModel().defaultPreferences.getInt("drak_mode_launch_count", 0) + 1
      ).apply()
      // The dark-mode tip appears only when the stored count equals exactly 3.
      if (getViewModel().defaultPreferences.getInt("drak_mode_launch_count", 0) == 3) {
        getBinding().includeHeader.darkModeTip.visibility = View.VISIBLE
      }
    }
    searchQuery = CommonUtil.getUserFirstName(activity)
    // An empty first name falls back to "You" for the welcome toast.
    if (TextUtils.isEmpty(searchQuery)) {
      searchQuery = "You"
    }
    // Right after signup: stores the signup time, clears is_signup so the toast shows only once,
    // and shows a long custom toast across the top, 200 px down.
    if (isBannerLooping) {
      androidx.compose.animation.a.c(this).putLong("SIGNUP_DATE_TIME", System.currentTimeMillis()).apply()
      getViewModel().defaultPreferences.edit().putBoolean("is_signup", false).apply()
      val view =
        LayoutInflater.from(requireActivity())
          .inflate(R.layout.toast_signup_success, null)
      val toast = Toast(requireActivity())
      toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, 200)
      toast.setDuration(Toast.LENGTH_LONG)
      toast.setView(view)
      val tvTitle: TextView = view.findViewById<TextView>(R.id.tvMessage)
      tvTitle.text =
        searchQuery + ", Welcome to ValmeRix"
      toast.show()
    }

    val startDate: Long = getViewModel().defaultPreferences.getLong("LOGIN_DATE_TIME", 0)
    val signupDate: Long = getViewModel().defaultPreferences.getLong("SIGNUP_DATE_TIME", 0)
    if (startDate != 0L && (System.currentTimeMillis() - startDate) >= 1000 * 60 * 60 * 24 || (signupDate !=0L && System.currentTimeMillis() -
          signupDate >= 1000 * 60 * 60 * 24 * 6)
      ) {
        CoroutineScope(Dispatchers.Default).launch {
        }
      }
    CoroutineScope(Dispatchers.IO).launch {
    }
    if (getBinding().stubTwentyTwo.parent != null) getBinding().stubTwentyTwo.inflate()
    // BannerUpdate is set only once. On that first run the stored banner hit time is removed, so
    // the gap below is measured from zero.
    if (!getViewModel().defaultPreferences.getBoolean("BannerUpdate", false)) {
      getViewModel().defaultPreferences.edit().remove("banner_list_api_hit").apply()
      getViewModel().defaultPreferences.edit().putBoolean("BannerUpdate", true).apply()
    }

    // Milliseconds since the last banner hit, rounded from a float. Math.round on a float
    // saturates at Int.MAX_VALUE, about 24.8 days, so a removed hit time of 0 gives that maximum.
    val t = (System.currentTimeMillis() -getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0)).toFloat()
    val dif: Int = Math.round(t)
    getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0).toString()
    // Cached banners are used offline, right after a hit, or when the last hit was today.
    var loadCachedBanners = true
    // A gap of 0 means a hit in this same millisecond, which keeps the cache.
    if (CommonUtil.isNetworkAvailable(requireActivity()) && dif != 0) {
      var hitToday = false
      if (dif < 1000 * 60 * 60 * 24) {
        val lastHit = getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0)
        val lastHitCalendar = Calendar.getInstance()
        lastHitCalendar.timeInMillis = lastHit
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        // A hit earlier the same day gives equal year and day, so the result is true. A hit on an
        // earlier day gives a larger day of year now, so the result is false and fresh data is
        // wanted.
        hitToday = nowCalendar[Calendar.YEAR] <= lastHitCalendar[Calendar.YEAR] &&
          nowCalendar[Calendar.DAY_OF_YEAR] <= lastHitCalendar[Calendar.DAY_OF_YEAR]
      }
      // No hit today: the stored exam banner values are cleared and the cache is not loaded.
      if (!hitToday) {
        loadCachedBanners = false
        getViewModel().defaultPreferences.edit().remove("EXAMNAME").apply()
        getViewModel().defaultPreferences.edit().remove("EXAMDATE").apply()
        getViewModel().defaultPreferences.edit().remove("EXAMIMAGE").apply()
        getViewModel().defaultPreferences.edit().remove("SHOW_EXAM_BANNER").apply()
        if (CommonUtil.isNetworkAvailable(
            requireActivity()
          )
        ) {
          getViewModel().viewModelScope.launch {
          }
        }
      }
    }
    if (loadCachedBanners) {
      // Cached banners come from the local learn_banner_cache table through the view model.
      getViewModel().loadFromDB(
        requireActivity()
          .contentResolver, "learn_banner_cache"
      )
    }

    CoroutineScope(Dispatchers.Default).launch {
    }
    getViewModel().paymentDataResponse?.observe(viewLifecycleOwner) {
    }

    val userData = getViewModel().userData
    // For non-pro users with the timer flag set, the stored seconds are turned into milliseconds.
    // A value of zero, or more than two days, is reset to 2 × 24 × 60 × 60 = 172800 seconds, with
    // an end date formatted MM/dd/yyyy hh:mm:ss a in the US locale.
    if (userData != null && !userData.isProUser() && getViewModel().defaultPreferences !=null  && getViewModel().defaultPreferences!!.getBoolean("infinity_tIMER_show", false)) {
      val timeLong = Ref.LongRef().apply {
        element = getViewModel().defaultPreferences.getLong("infinity_time_long", 0) * 1000
      }
      if (timeLong.element > 2 * 24 * 60 * 60 * 1000 || timeLong.element == 0L) {
        val calender = Calendar.getInstance()
        calender.time = Date()
        calender.add(Calendar.DAY_OF_MONTH, 2)
        val dateValue = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a",
          Locale.US).format(calender.time)
        infinityTimeSeconds = 2 * 24 * 60 * 60L
        androidx.compose.animation.a.c(this).putLong("infinity_time_long", infinityTimeSeconds).apply()
        getViewModel().defaultPreferences.edit().putString("infinity_time_date", dateValue).apply()
      }
      // Read again after the possible reset, so the countdown starts from the value now stored.
      timeLong.element = getViewModel().defaultPreferences.getLong("infinity_time_long", 0) * 1000

      // The countdown starts only when time remains and the first infinity ad is bound; otherwise
      // that ad's timer container is hidden.
      if (timeLong.element > 0 && getViewModel().bindInfyAd1!=null) {
        getViewModel().bindInfyAd1!!.also {
          it.timerContainer.visibility = View.VISIBLE
        }
        this.bannerTimer?.cancel()
        this.bannerTimer =
          OfferCountDownTimer(timeLong.element, this)
        this.bannerTimer!!.start()
      } else {
        getViewModel().bindInfyAd1?.also {
          it.timerContainer.visibility = View.GONE
        }
      }
    }
    if (getBinding().otherOptionStub.parent != null) {
      val view = getBinding().otherOptionStub.inflate()
      val model = getViewModel()
      // Binds the inflated options layout, failing on the first missing view.
      var missingId = R.id.cvValmeRixPricing
      // The run block returns null at the first absent view, and the elvis after it throws with
      // the name of that view.
      val otherOptionBinding = run bind@{
        val cvValmeRixPricing = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvHowToImprove
        val cvHowToImprove = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        val root = view as LinearLayout
        missingId = R.id.cvScheduleCall
        val cvScheduleCall = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvShareWithFriends
        val cvShareWithFriends = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvSpeakToExperts
        val cvSpeakToExperts = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvTelegram
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvTestUnattempted
        val cvTestUnattempted = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.cvUnAttemptedTest
        val cvUnAttemptedTest = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
          ?: return@bind null
        missingId = R.id.ivHowToImprove
        val ivHowToImprove = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?
          ?: return@bind null
        missingId = R.id.ivShareWithFriends
        val ivShareWithFriends = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?
          ?: return@bind null
        missingId = R.id.ivSpeakToExperts
        val ivSpeakToExperts = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?
          ?: return@bind null
        missingId = R.id.tvValmeRixPricing
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
          ?: return@bind null
        missingId = R.id.tvHowToImprove
        val tvHowToImprove = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
          ?: return@bind null
        missingId = R.id.tvShareWithFriends
        val tvShareWithFriends = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
          ?: return@bind null
        missingId = R.id.tvSpeakToExperts
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
          ?: return@bind null
        LayoutOtherOptionsBinding(
          root, cvValmeRixPricing, cvHowToImprove, cvScheduleCall, cvShareWithFriends,
          cvSpeakToExperts, cvTestUnattempted, cvUnAttemptedTest, ivHowToImprove, ivShareWithFriends,
          ivSpeakToExperts, tvHowToImprove, tvShareWithFriends
        )
      } ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(missingId)
      )
      // Stored on the view model, so other code that reads bindOtherOption reaches these same
      // views.
      model.bindOtherOption = otherOptionBinding

      getViewModel().bindOtherOption?.also {
        val list =
          arrayOf("How can we improve?", "Share your feedback", "Report a problem")
        // The improve prompt rotates on each view creation. A stored 2 shows the third text and
        // saves 0; a stored 0 shows the first text and saves 1.
        bannerIndex = getViewModel().defaultPreferences.getInt("improveTextIndex", 0)
        if (bannerIndex < 3)
          // The guard keeps an out-of-range stored index from reading past the three texts; the
          // index then wraps back to 0 after the increment.
          it.tvHowToImprove.text = list[bannerIndex]
        bannerIndex++
        if (bannerIndex > 2) bannerIndex = 0
        androidx.compose.animation.a.c(this).putInt("improveTextIndex", bannerIndex).apply()
        val userData1 = getViewModel().userData
        val btnContinueRetrylayout1 = it.cvSpeakToExperts
        val btnUpdateScore = it.cvHowToImprove
        val btnBuymonth = it.cvScheduleCall
        val btnSubscribe = it.cvTestUnattempted
        val btnStartLearning = it.cvValmeRixPricing
        // Pro users see the test, improve and expert options; everyone else sees pricing and the
        // schedule-call option.
        if (userData1 != null && userData1.isProUser()) {
          btnStartLearning.visibility = View.GONE
          btnSubscribe.visibility = View.VISIBLE

          btnBuymonth.visibility = View.GONE
          btnUpdateScore.visibility = View.VISIBLE
          btnContinueRetrylayout1.visibility = View.VISIBLE
        } else {
          btnStartLearning.visibility = View.VISIBLE
          btnSubscribe.visibility = View.GONE

          btnUpdateScore.visibility = View.GONE
          btnContinueRetrylayout1.visibility = View.GONE
          btnBuymonth.visibility = View.VISIBLE
        }
        it.cvShareWithFriends.setOnClickListener(this)
        btnUpdateScore.setOnClickListener(this)
        btnContinueRetrylayout1.setOnClickListener(this)
        it.cvUnAttemptedTest.setOnClickListener(this)
        btnBuymonth.setOnClickListener(this)
        // Even launch counts, 0 included, change the share text by pro state; every other count
        // shows the plain share text.
        if ((getViewModel().launchCount != 1L) && (getViewModel().launchCount % 2 == 0L)) {
          val userData2 = getViewModel().userData
          if (userData2 != null && userData2.isProUser()) {
            it.tvShareWithFriends.setText(R.string.share_app)
          } else {
            val textEarnMoney = getViewModel().defaultPreferences.getString("converted_earn_emoney", "")
            // Uses the converted amount when stored. Otherwise the text falls back to the default
            // preference value "200", e.g. "Earn 200 ValmeRix Money".
            if (!TextUtils.isEmpty(textEarnMoney)) androidx.compose.ui.graphics.colorspace.e.n(
              arrayOf<Any?>(textEarnMoney),
              1,
              "Earn %s ValmeRix Money",
              it.tvShareWithFriends
            ) else it.tvShareWithFriends.text = ("Earn " + getViewModel().defaultPreferences.getString(
              "converted_earn_emoney",
              "200"
            ) + " ValmeRix Money")
          }
        } else it.tvShareWithFriends.text = "Share App with a Friend"
        it.cvValmeRixPricing.setOnClickListener(LearnActionClickListener(this, 1))
        it.cvTestUnattempted.setOnClickListener(androidx.media3.ui.e(this, 14))
      }
    }

    val userData1 = getViewModel().userData
    // Non-pro users with an even launch count above 7 get the share-code block; all other non-pro
    // counts only log the survey banner view. Example: a count of 8 shows the share block, and 9
    // logs the survey view.
    if (userData1 != null && !userData1.isProUser()) {
      if ((getViewModel().launchCount > 7) && (getViewModel().launchCount != 1L) && (getViewModel()
          .launchCount % 2 == 0L)
      ) {
        showShareCodeBlock()
      } else {
        logBannerView(getString(R.string.start_survey))
      }
    } else {
      // This branch covers pro users and also the case with no user data. From 7 launches, a user
      // who has not rated sees the NPS banner once; its listeners are empty.
      if (getViewModel().launchCount >= 7 && !getViewModel().defaultPreferences.getBoolean(
          "recommend_rating_given", false
        )
      ) {
        getViewModel().firebaseAnalytics.logEvent("LearnScr_NPS_bnr_view", null)
        if (getBinding().npsStub.parent != null) {
          val view = getBinding().npsStub.inflate()
          val nps = NpsBannerBinding.bind(view)
          nps.ivNps.setOnClickListener { }
          nps.npsAction.setOnClickListener { }
          nps.rgNpsRating.setOnCheckedChangeListener { _, _ -> }
        }
      }
      // A launch count of 1, or any odd count, shows the share block only after a rating. Even
      // counts inflate the gift banner once.
      if (getViewModel().launchCount == 1L || getViewModel().launchCount % 2 != 0L) {
        if (getViewModel().defaultPreferences.getBoolean("recommend_rating_given", false)) {
          showShareCodeBlock()
        }
      } else {
        if (getBinding().giftStub.parent != null) {
          val inflate = getBinding().giftStub.inflate()
          val labelBinding = MixedLayoutBinding.bindItem(inflate)
          logBannerView(getString(R.string.gift_valmerix_infinity))
          getViewModel().firebaseAnalytics.logEvent("LearnScr_gift_bnr_view", null)
          labelBinding.giftBannerLayout.setOnClickListener(this)
          // From Android 7 the gradient background is used; below it, the flat one.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) labelBinding.giftBannerLayout.background =
            ContextCompat.getDrawable(
              requireActivity(),
              R.drawable.ic_orange_gradient_without_curve
            )
          else labelBinding.giftBannerLayout.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.ic_orange_bg_no_gradient
          )
        }
      }
    }
    Gson().toJson(getViewModel().userData?.getShowFutureAdCat())
    if (getViewModel().userData?.getShowFutureAdCat() != null) {
      val cat:ShowFutureAdCat? = getViewModel().userData?.getShowFutureAdCat()
      Gson().toJson(cat)
      // Both branches require a non-zero catId and do the same thing, so show does not change the
      // outcome.
      if (cat!!.show!=0 &&cat.catId!=0) {
        showRenewCard()
      } else if (cat.show==0 &&cat.catId!=0) {
        showRenewCard()
      }
    }
    getViewModel().isCatEnrolledPurchased?.observe(viewLifecycleOwner) {
    }

    getViewModel().offlineNotificationResponse?.observe(viewLifecycleOwner) {
    }
    lifecycleScope.launch {
    }

    // While activation is incomplete, the get-started block status is loaded; once activation is
    // complete, the block is hidden.
    if (!isActivationComplete) {
      discussTabViewModel!!.loadBlockStatus("get_started_block")
      discussTabViewModel!!.activationStatusData?.observe(viewLifecycleOwner) {
      }
    } else {
      updateGetStartedBlock(false)
    }
    discussTabViewModel?.activationItemsData?.observe(viewLifecycleOwner) {
    }
    getViewModel().startedBlockResponse?.observe(viewLifecycleOwner) { androidx.navigation.internal.ApiResponseHandler(this, 1)(it) }

    getViewModel().includedCourses?.observe(viewLifecycleOwner) {
      FragmentCallbackHandler(this, 1)(it)
    }

    getViewModel().streakDataForDatesResponse?.observe(viewLifecycleOwner) {
    }

    getViewModel().enrolledFilterCourse?.observe(viewLifecycleOwner) {
    }
    getViewModel().chainException?.observe(viewLifecycleOwner) {
    }

    // Only a CourseDictionary value reaches showEnrolledCourses; any other value is ignored.
    getViewModel().courseEnrolled?.observe(viewLifecycleOwner) { (it as? CourseDictionary)?.let { d -> showEnrolledCourses(d) } }
    getViewModel().showRemCat?.observe(viewLifecycleOwner) {
    }
    getViewModel().categoriesCoursesList?.observe(viewLifecycleOwner) {
    }

    getViewModel().bannerList?.observe(viewLifecycleOwner) {
    }

    getViewModel().lastStreakData?.observe(viewLifecycleOwner) {
      LearnResponseCallback(this, 0)(it)
    }
    getViewModel().weakTestList?.observe(viewLifecycleOwner, androidx.navigation.fragment.ContentListObserver(this, 3))
    getViewModel().seggregateCategories?.observe(viewLifecycleOwner) {
    }
    getViewModel().userDataO?.observe(viewLifecycleOwner) { androidx.navigation.internal.LoadedDataHandler(this, 3)(it) }
    getViewModel().catName_?.observe(viewLifecycleOwner) {
    }

    // The content block is hidden when both the header and message blocks are gone and no class
    // invite is bound.
    if ((binding.headerBlock.visibility == View.GONE) && (binding.includeMessage.visibility == View.GONE) && binding3 == null) binding.contentBlock.visibility =
      View.GONE
    getViewModel().recentlyViewedList?.observe(viewLifecycleOwner) {}
    getViewModel().weakTopics
  }

    var tutorIndex = 0

    var userItems: ArrayList<Course>? = null

    var blockMap: LinkedHashMap<String, Boolean>? = null


    /**
     * Shows the subscribe side of the plan-expiry block. The tap handler gets the first course of
     * a sorted copy of the user's course items, or null when there are none.
     */
    fun showOfferBlock(){
        if (blockBinding == null) {
            blockBinding = PlanExpiryBinding.bind(binding.stubTwenty.inflate())
        }
        blockBinding!!.renewLayout.visibility = View.GONE
        blockBinding!!.subscribeLayout.visibility = View.VISIBLE
        val course = viewModel.userData?.let { user ->
            user.courseItems?.sortedWith(ContentDateComparator())?.firstOrNull()
        }
        blockBinding!!.subscribeLayout.setOnClickListener(
            ActionClickListener2(
                13,
                this,
                course
            )
        )
    }

    /**
     * Shows the renew side with a countdown of timeMillis. CountDownTimer.start() returns the
     * timer itself, and adTimer keeps it so that onPause and onDestroy can cancel it.
     */
    fun startRenewAdTimer(timeMillis: Long) {
        if (blockBinding == null) {
            blockBinding = PlanExpiryBinding.bind(binding.stubTwenty.inflate())
        }
        blockBinding!!.renewLayout.visibility = View.VISIBLE
        blockBinding!!.subscribeLayout.visibility = View.GONE
        val course = viewModel.userData?.let { user ->
            user.courseItems?.sortedWith(ContentDateComparator())?.firstOrNull()
        }
        blockBinding!!.renewLayout.setOnClickListener(
            CourseActionClickListener(3, this, course)
        )
        viewModel.firebaseAnalytics.logEvent("LearnScr_renew_ad_view", null)
        adTimer = SubscriptionCountDownTimer(timeMillis, this).start()
    }



    fun showGetStartedBlock(isUserActivated : Boolean){


        // Activated users see the footer; for everyone else it is hidden after one second.
        if (isUserActivated){
            binding.includeFooter.root.visibility = View.VISIBLE
        }else{
            lifecycleScope.launch {
                delay(1000)
                binding.includeFooter.root.visibility=View.GONE
                // Re-inserts the stub at position 3 of the main layout when the user has cached items
                binding.run {
                    // The stub must be removed before it is added back, because addView throws
                    // while the view still has a parent. This happens only while stubSeven is not
                    // visible.
                    if (viewModel.userCacheManager!!.hasItems()) {
                        if(stubSeven.visibility != View.VISIBLE) {
                            layoutMain.removeView(stubFourteen)
                            binding3?.titleText?.visibility = View.GONE
                            dividerBottom.visibility = View.GONE
                            layoutMain.addView(stubFourteen, 3)
                        }
                    }
                }
            }
        }
    }



    fun showShareCodeBlock() {
        // Returns when the stub is already inflated, so the block is set up at most once.
        if (binding.stubFour.parent==null){
            return
        }
        val shareCodeBinding = ReferralCodeBinding.bind(binding.stubFour.inflate());
        shareCodeBinding.run {
            codeText.setOnClickListener(this@LearnFragmentNew)
            shareButton.setOnClickListener(this@LearnFragmentNew)
        }
        // The amount is wrapped in bold tags and parsed as HTML, so a stored "200" appears in bold
        // between the two strings.
        var referText = getString(StringRes.share_your_code) + " <b>" + viewModel.defaultPreferences.getString("converted_earn_emoney", "") + "</b>" + " ${getString(StringRes.for_every_friend)}";
        shareCodeBinding.run {
            descriptionText.text = referText.parseAsHtml()
        }
    }



    fun updateStudyStreak(streakData: StreakData,progress : Float) {
        if (mainBinding == null) {
            mainBinding =
                StreakCardBinding.bindStreak(binding.stubFifteen.inflate())

        }
        // The progress card's tap handler is attached again on every update, replacing the earlier
        // one.
        mainBinding?.progressLayout?.setOnClickListener(
            LearnFragmentClickListener2(
                this,
                0
            )
        )
        // Even launch counts show the ten-minute prompt; odd counts show the encouragement line.
        if (RatingDialogHelper.launchCount%2==0L){
            mainBinding!!.studyMinutesText.text = getString(StringRes.study_10_minutes)
        }else{
            mainBinding!!.studyMinutesText.text = "Little progress every day adds up to big results"
        }
        mainBinding!!.progressBar.progress = progress.toInt()
        mainBinding!!.timeLeftText.visibility=View.VISIBLE
        // Minutes are whole numbers: (time spent + bonus) / 60 with integer division, so 90 + 45 =
        // 135 s shows "2 mins" and 59 s shows "0 mins". The "0" fallback covers only null; empty
        // or non-numeric text makes toInt throw.
        val spentMinutes = (streakData.timeSpentSeconds()?:"0").toInt()
        val spentHours = (streakData.bonusSeconds()?:"0").toInt()
        val totalMinutes = (spentMinutes + spentHours)/60
        if (totalMinutes == 0) {
            // No minutes studied yet
            mainBinding!!.timeLeftText.visibility=View.VISIBLE
            mainBinding!!.timeLeftText.text="0 mins"
        } else if (totalMinutes == 1) {
            // One minute, display without plural "s"
            mainBinding!!.timeLeftText.text = "${totalMinutes} min"
        } else {
            // More than one minute, display with plural "s"
            mainBinding!!.timeLeftText.text = "${totalMinutes} mins"
        }
        // selectedPosition keeps the total minutes just shown.
        selectedPosition=totalMinutes

        val sharedPreferences = viewModel.streakPreferences!!
        val editor = sharedPreferences.edit()

        // Save the streak values in SharedPreferences
        editor.putString("streak_date", streakData.date()) // Save date

        // Convert timeSpent to long
        val timeSpent = streakData.timeSpentSeconds()
        // Unlike the parsing above, empty or invalid text is stored here as 0.
        val timeSpentLong = timeSpent?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: 0L
        editor.putLong("streak_duration", timeSpentLong) // Save timeSpent
        // A missing or non-numeric streak count is stored as 0.
        editor.putInt("CurrentStreakCount", streakData.streakCount()?.toIntOrNull() ?: 0)
        editor.apply()
    }

    /**
     * Opens the support bottom sheet already expanded. show is skipped if the fragment was removed
     * while the sheet was being built.
     */
    fun showReferralDialog() {
        if (isAdded) {
            val supportBinding = FeedbackDialogBinding.inflateSupportFeedback(
                requireActivity().layoutInflater
            )
            val dialog = BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme3)
            dialog.setContentView(supportBinding.root)
            val clickListener = IndexedClickListener(0)
            supportBinding.editText.setOnClickListener(clickListener);
            supportBinding.faqText.setOnClickListener(
                ExamDialogClickListener(
                    0,
                    this,
                    dialog
                )
            )
            supportBinding.submitText.setOnClickListener(
                ActionClickListener5(
                    supportBinding,
                    this,
                    dialog,
                    4
                )
            )
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (isAdded) dialog.show()
        }
    }

    fun checkUserActivations() {
        // Ticks each get-started step whose flag is set. Types 1 to 6 use fixed keys, and types 7
        // and 9 use the item's own key. The list is re-sorted only when a tick changed, then
        // handed to the adapter, which must already exist.
        if (activationItems.size == 0) {
            return
        }
        val count = activationItems.size
        var isUpdated = false
        for (i in 0 until count) {
            val type = activationItems[i]!!.type
            if (type != null && type == 1 && viewModel.defaultPreferences.getBoolean("user_activation_read_doc", false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 3 && viewModel.defaultPreferences.getBoolean("user_activation_watch_video", false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 2 && viewModel.defaultPreferences.getBoolean("user_activation_attempt_test", false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 4 && viewModel.defaultPreferences.getBoolean("user_activation_course", false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 5 && viewModel.defaultPreferences.getBoolean("user_activation_dynamic_test", false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 6 && viewModel.defaultPreferences.getBoolean("user_activation_explore_course",false)) {
                activationItems[i]!!.isChecked = true
                isUpdated = true
            }
            if (type != null && type == 7) {
                if (viewModel.defaultPreferences.getBoolean(activationItems[i]!!.key, false)) {
                    activationItems[i]!!.isChecked = true
                    isUpdated = true
                }
            }
            if (type != null && type == 9) {
                if (viewModel.defaultPreferences.getBoolean(activationItems[i]!!.key, false)) {
                    activationItems[i]!!.isChecked = true
                    isUpdated = true
                }
            }
        }
        if (isUpdated) {
            // sortedWith returns a new list, which is copied back so the field keeps its original
            // object.
            val sortedList = activationItems.sortedWith(ChainedComparator(BooleanComparator()))
            activationItems.clear()
            activationItems.addAll(sortedList)
        }
        adapter!!.setItems(activationItems)
        adapter!!.refresh()
    }

    fun updateActivityProgress() {
        // Nothing is counted while the fragment is detached or before the adapter exists.
        if (!isAdded || adapter == null) return
        val count = activationItems.size
        val successCount = intArrayOf(0)
        val finalSuccessCount = intArrayOf(0)
        val prefCount = countCheckedPrefs()
        if (activationItems.size != 0) {
            for (item in activationItems) {
                // && binds tighter than ||, so an item counts when it is completed, or when its link is
                // non-empty and its preference flag is set.
                if (item!!.isCompleted || !TextUtils.isEmpty(item.link) && viewModel.defaultPreferences.getBoolean(
                        item.key,
                        false
                    )
                ) {
                    successCount[0]++
                }
            }
            // Example: 2 items done by the rule above plus 3 stored step flags give 5, which is
            // kept on the first item as doneCount.
            finalSuccessCount[0] = successCount[0] + prefCount
            activationItems[0]?.doneCount = finalSuccessCount[0]
            // The job gets a copy of the list, so later changes to activationItems do not reach
            // it.
            val list: ArrayList<BlockDataResponse.GetStartedItem> = ArrayList(activationItems)
            CoroutineScope(Dispatchers.IO).launch {
                UpdateGetStartedCountJob(this@LearnFragmentNew, list, finalSuccessCount, count)
            }
        }
    }

    /** Shows the get-started steps while some are left (openDialog), else hides the block. */
    fun updateGetStartedBlock(openDialog: Boolean) {
        if (!isAdded) return
        getBinding().includeFooter.root.visibility =
            if (openDialog && activationItems.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** How many of the fixed get-started steps are marked done in the preferences. */
    fun countCheckedPrefs(): Int = listOf(
        "user_activation_read_doc", "user_activation_watch_video", "user_activation_attempt_test",
        "user_activation_course", "user_activation_dynamic_test", "user_activation_explore_course",
        "user_activation_explore_offer"
    ).count { viewModel.defaultPreferences.getBoolean(it, false) }

    /** Saves the first ten course ids of the current order, as repositionCourseOnClick does. */
    fun saveTop10CourseIds() {
        viewModel.defaultPreferences.edit()
            .putString("top10_courseIds_json", Gson().toJson(viewModel.keys.take(10))).apply()
    }

    /**
     * Runs PremiumPlansLoader; onResume calls it on the view model's scope for users who are not
     * subscribed.
     */
    suspend fun loadPremiumPlans() = PremiumPlansLoader(this).run()

    /** Hides the class renewal card and shows the ad block again. */
    fun dismissClassRenewalCard() {
        (binding.layoutContent.layoutClassRenew.cvClassRenew as CardView).visibility = View.GONE
        (binding.layoutContent.layoutAd.clAdRoot as ConstraintLayout).visibility = View.VISIBLE
    }

    /** Opens the tapped course of My Courses, whose rows follow the order of viewModel.keys. */
    fun courseOnClick(position: Int, courses: List<Course>) {
        // A position outside keys, or an id with no course, returns without recording a click.
        val course = viewModel.keys.getOrNull(position)?.let { viewModel.courseHAshList[it] } ?: return
        // onResume treats this as a pending click and saves the first ten ids;
        // repositionCourseOnClick resets it to -1.
        viewModel.lastClickedCourse = position
        // The course screen, with the extras the Learn tab's other course cards give it.
        CourseDetailsCallback2(this, course, position).invoke(null)
    }

    /** No categories of interest are known yet. */
    val isCategoriesEmpty: Boolean
        get() = userCategories.isNullOrEmpty()

    /** The category chosen in the filter strip; the grid reads it as categoryIndex. */
    var selectedCategoryIndex: Int
        get() = categoryIndex
        set(value) {
            categoryIndex = value
        }

    fun applyCategoryFilter(position: Int) = onCategoryFilterClick(position)

    /**
     * The course's unattempted tests were found: Attempt opens the practice tab, Cancel closes.
     */
    fun showUTGuageDialog(data: String, courseId: String?) {
        val view = layoutInflater.inflate(LayoutRes.dialog_unattempted_test, null, false)
        // The server text becomes the dialog message, with the layout's buttons below it.
        val dialog = AlertDialog.Builder(requireActivity()).setMessage(data).setView(view).create()
        view.findViewById<TextView>(R.id.tvAttempt).setOnClickListener {
            dialog.dismiss()
            (activity as HomeActivity?)?.launchHomeTab(HomeActivity.TAB_PRACTICE)
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        if (isAdded) dialog.show()
    }

    /** The attached context, or null once detached. */
    val mContext: Context?
        get() = getContext()

    /**
     * Shows what courseEnrolled delivers: the enrolled courses in My Courses, and the categories of
     * interest (after the "All courses" entry at position 0) and segments the filters read.
     */
    fun showEnrolledCourses(dictionary: CourseDictionary) {
        // A dictionary without enrolled courses gives an empty list, so the filters never see
        // null.
        courses = dictionary.enrolledCourses ?: ArrayList()
        userCategories = ArrayList<CourseDictionary.UserCategoriesOfInterest>().apply {
            // The default entry at index 0 keeps filter position p aligned with userCategories[p].
            add(CourseDictionary.UserCategoriesOfInterest().apply { initDefaults() })
            dictionary.categoriesOfInterest?.let { addAll(it) }
        }
        categorySegments = dictionary.catSegData ?: ArrayList()
        // Segregated categories exist exactly when the dictionary has at least one segment.
        hasSegregatedCategories = categorySegments.isNotEmpty()
        CourseListUpdater(this, binding)(courses)
    }
}
