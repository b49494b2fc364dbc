package com.valmerix.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.LearnCourseAdapter
import com.valmerix.databinding.LayoutOtherOptionsBinding
import com.valmerix.databinding.LearnCardBinding
import com.valmerix.databinding.LearnItemBinding
import com.valmerix.databinding.LearnListBinding
import com.valmerix.databinding.LearnRowBinding
import com.valmerix.databinding.MixedLayoutBinding
import com.valmerix.databinding.NpsBannerBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.datamodels.ActivationData
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.home.HomeActivity
import com.valmerix.model.ShowFutureAdCat
import com.valmerix.remote.repository.MainRepository
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.gson.Gson
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LearnFragmentNew : HiltFragmentBase2(),
    View.OnClickListener,
    PaymentRelatedDetailsListener {
  var infinityTimeSeconds: Long = 0
  var listBinding: LearnListBinding? = null
  var binding3: LearnCardBinding? = null
  var rowBinding: LearnRowBinding? = null
  var itemBinding: LearnItemBinding? = null
  var extraText: String? = null
  var isDataLoaded = false
  var mainRepository: MainRepository? = null
  var learnItems: List<ContentItem>? = null
  var preferences: SharedPreferences? = null
  var discussTabViewModel: DiscussTabViewModel? = null
  var bannerTimer: OfferCountDownTimer? = null
  var handler: Handler? = null
  var isFilterActive = false
  var adapter: GetStartedAdapter? = null
  var isBannerLooping = false
  var isActivationComplete = false
  var activationStatusMap: LinkedHashMap<String, Boolean>? = null
  var isRefreshPending = false
  var courses: ArrayList<Course>? = null
  var bannerIndex = 0
  var categoryIndex = 0
  var offlineNotificationPrefs: SharedPreferences? = null
  var categoriesAdapter: CourseCategoryAdapter2? = null
  var learnCourseAdapter: LearnCourseAdapter? = null
  var selectedPosition = 0
  var isFirstLoad = false
  var categoryName: String? = null
  val activationItems = ArrayList<ActivationData.ActivationItem>()
  var userCategories = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
  var searchQuery: String? = ""

  // Sets up the learn screen: its recycler views, promo and banner blocks,
  // signup toast, and the live-data observers.
  fun initViews(binding: StubsLayoutBinding) {
    // Needs a Looper on the calling thread; on a thread without one the !! throws.
    handler = Handler(Looper.myLooper()!!)
    val sharedPreferences = requireActivity().getSharedPreferences("apprater", Context.MODE_PRIVATE)
    getViewModel().launchCount = sharedPreferences.getLong("launch_count", 0L)
    discussTabViewModel = DiscussTabViewModel(requireActivity().application)
    isActivationComplete = getViewModel().defaultPreferences.getBoolean(
      "USER_ACTIVATION_COMPLETE_NEW", false)
    offlineNotificationPrefs = requireActivity().getSharedPreferences("offline_notifications", Context.MODE_PRIVATE)
    preferences = requireActivity().getSharedPreferences("user_level", Context.MODE_PRIVATE)
    getViewModel().defaultPreferences.getInt("prefferedView", 1)

    isBannerLooping = getViewModel().defaultPreferences.getBoolean("is_signup", false)
    // The host must be a HomeActivity. The fragment registers itself there so the activity can
    // reach it.
    val activity = (activity as HomeActivity?)!!
    activity.learnFragment = this

    activationStatusMap = LinkedHashMap()
    courses = ArrayList()
    this.userCategories = ArrayList()
    this.categoriesAdapter = CourseCategoryAdapter2(userCategories, 0, androidx.credentials.playservices.e(this, 5))
    getBinding().includeHeader.rvCategories.isNestedScrollingEnabled=false

    getBinding().includeHeader.rvCategories.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    getBinding().includeHeader.rvCategories.adapter = categoriesAdapter

    getBinding().includeHeader.rvHorizontalList.isNestedScrollingEnabled=false
    getBinding().includeHeader.rvHorizontalList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

    getBinding().includeHeader.rvVerticalList.isNestedScrollingEnabled=false
    getBinding().includeHeader.rvVerticalList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

    // Offline, the enrolled courses are observed here. They can be observed again just below if
    // the add/remove flag is also set.
    if (!CommonUtil.isNetworkAvailable(requireActivity())) {
      observeEnrolledCourses()
    }
    // The flag is cleared before use, so a course add or remove triggers the enrolled refresh only
    // once. Otherwise the full learn data loads.
    if (getViewModel().defaultPreferences.getBoolean("IsAddRemove", false)) {
      getViewModel().defaultPreferences.edit().putBoolean("IsAddRemove", false).apply()
      observeEnrolledCourses()
    } else {
      loadLearnData()
    }

    // catIdEnrolled must be a numeric string here, or parseInt throws. The range 18..27 is
    // inclusive.
    if (Integer.parseInt(getViewModel().catIdEnrolled) >= 18 && Integer.parseInt(
        getViewModel().catIdEnrolled
      ) <= 27
    ) {
      val userData = getViewModel().userData
      // A non-null parent means the stub has not been inflated yet. ViewStub.inflate throws if
      // called a second time.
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
    // View mode 2 starts with the filter active and the list icon on the toggle. The default 1
    // keeps the layout's own icon.
    if (getViewModel().defaultPreferences.getInt("prefferedView", 1) == 2) {
      isFilterActive = true
      getBinding().includeHeader.ivViewToggle.setImageDrawable(
        AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_list_icon)
      )
    }
    activationItems.size
    adapter = GetStartedAdapter(activity, androidx.compose.ui.graphics.colorspace.u(this, 4))
    androidx.recyclerview.widget.z().a(getBinding().includeFooter.rvGetStarted)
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
      // The tip appears only when the count is exactly 3, so it shows on a single launch and not
      // after.
      if (getViewModel().defaultPreferences.getInt("drak_mode_launch_count", 0) == 3) {
        getBinding().includeHeader.darkModeTip.visibility = View.VISIBLE
      }
    }
    searchQuery = CommonUtil.getUserFirstName(activity)
    // Empty first names fall back to "You" for the welcome text.
    if (TextUtils.isEmpty(searchQuery)) {
      searchQuery = "You"
    }
    // The signup flag is consumed: it is cleared so the toast shows once. The signup time saved
    // here feeds the six-day check below.
    if (isBannerLooping) {
      androidx.compose.animation.a.c(this).putLong("SIGNUP_DATE_TIME", System.currentTimeMillis()).apply()
      getViewModel().defaultPreferences.edit().putBoolean("is_signup", false).apply()
      val view =
        LayoutInflater.from(requireActivity())
          .inflate(R.layout.toast_signup_success, null)
      val toast = Toast(requireActivity())
      // The toast spans the width at the top, 200 px down.
      toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, 200)
      toast.setDuration(Toast.LENGTH_LONG)
      toast.setView(view)
      val tvTitle: TextView = view.findViewById(R.id.tvMessage)
      tvTitle.text =
        searchQuery + ", Welcome to ValmeRix"
      toast.show()
    }

    val startDate: Long = getViewModel().defaultPreferences.getLong("LOGIN_DATE_TIME", 0)
    val signupDate: Long = getViewModel().defaultPreferences.getLong("SIGNUP_DATE_TIME", 0)
    // Login time older than one day (86,400,000 ms) or signup time older than six days
    // (518,400,000 ms). A zero time means the value was never stored, so that side is skipped. &&
    // binds tighter than ||, so each date is checked only against its own limit.
    if (startDate != 0L && (System.currentTimeMillis() - startDate) >= 1000 * 60 * 60 * 24 || (signupDate !=0L && System.currentTimeMillis() -
          signupDate >= 1000 * 60 * 60 * 24 * 6)
      ) {
        CoroutineScope(Dispatchers.Default).launch {
        }
      }
    CoroutineScope(Dispatchers.IO).launch {
    }
    // Same guard: a stub can be inflated only once.
    if (getBinding().stubTwentyTwo.parent != null) getBinding().stubTwentyTwo.inflate()
    // Runs once per install. Removing the last-hit time makes the next check treat the banners as
    // stale. The flag stops this from repeating.
    if (!getViewModel().defaultPreferences.getBoolean("BannerUpdate", false)) {
      getViewModel().defaultPreferences.edit().remove("banner_list_api_hit").apply()
      getViewModel().defaultPreferences.edit().putBoolean("BannerUpdate", true).apply()
    }

    // The float round-trip saturates. With the key missing, the difference is the whole epoch
    // time, about 1.7e12 ms. Math.round then returns Int.MAX_VALUE, which is past one day, so the
    // banners are fetched again.
    val t = (System.currentTimeMillis() -getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0)).toFloat()
    val dif: Int = Math.round(t)
    getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0).toString()
    // Cached banners are used offline, right after a hit, or when the last hit was today.
    var loadCachedBanners = true
    // Offline, or with a zero difference, the DB cache is used and nothing is cleared.
    if (CommonUtil.isNetworkAvailable(requireActivity()) && dif != 0) {
      var hitToday = false
      if (dif < 1000 * 60 * 60 * 24) {
        val lastHit = getViewModel().defaultPreferences.getLong("banner_list_api_hit", 0)
        val lastHitCalendar = Calendar.getInstance()
        lastHitCalendar.timeInMillis = lastHit
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        // Only reached when the last hit is under a day old. Same or earlier year and day-of-year
        // here means the hit happened today.
        hitToday = nowCalendar[Calendar.YEAR] <= lastHitCalendar[Calendar.YEAR] &&
          nowCalendar[Calendar.DAY_OF_YEAR] <= lastHitCalendar[Calendar.DAY_OF_YEAR]
      }
      // The stale exam banner fields are removed before new data arrives, so old exam details are
      // not shown with new banners.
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
    // The banners are read from the "learn_banner_cache" store when no fresh fetch was started
    // above.
    if (loadCachedBanners) {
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
    if (userData != null && !userData.isProUser() && getViewModel().defaultPreferences !=null  && getViewModel().defaultPreferences!!.getBoolean("infinity_tIMER_show", false)) {
      val timeLong = Ref.LongRef().apply {
        element = getViewModel().defaultPreferences.getLong("infinity_time_long", 0) * 1000
      }
      // The stored value is in seconds, and ×1000 turns it into ms. A missing value or one over
      // two days (172,800,000 ms) is reset to 172,800 s, with the matching end date saved.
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
      // Read again so the timer uses the reset value when the branch above ran.
      timeLong.element = getViewModel().defaultPreferences.getLong("infinity_time_long", 0) * 1000

      // The countdown shows only with time left and an ad binding present. Otherwise its container
      // is hidden.
      if (timeLong.element > 0 && getViewModel().bindInfyAd1!=null) {
        getViewModel().bindInfyAd1!!.also {
          it.timerContainer.visibility = View.VISIBLE
        }
        // Any earlier timer is cancelled first, so a second initViews call leaves only one
        // countdown running.
        this.bannerTimer?.cancel()
        this.bannerTimer =
          OfferCountDownTimer(timeLong, this)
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
      // The block returns null at the first missing view. missingId then still holds that view's
      // ID for the exception message.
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
      // The binding is stored on the view model so later code can reach the options views after
      // inflation.
      model.bindOtherOption = otherOptionBinding

      getViewModel().bindOtherOption?.also {
        val list =
          arrayOf("How can we improve?", "Share your feedback", "Report a problem")
        // Cycles the prompt text 0 → 1 → 2 → 0 across launches. The next index is saved for the
        // following launch, and any stored value above 2 wraps to 0.
        bannerIndex = getViewModel().defaultPreferences.getInt("improveTextIndex", 0)
        if (bannerIndex < 3)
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
        // Even launch counts change the share text. Pro users get the share string, and others get
        // an earn-money line.
        if ((getViewModel().launchCount != 1L) && (getViewModel().launchCount % 2 == 0L)) {
          val userData2 = getViewModel().userData
          if (userData2 != null && userData2.isProUser()) {
            it.tvShareWithFriends.setText(R.string.share_app)
          } else {
            val textEarnMoney = androidx.compose.ui.autofill.F.d(this, "converted_earn_emoney", "")
            // Uses the converted amount when stored. Otherwise the text falls back to the default
            // preference value "200", e.g. "Earn 200 ValmeRix Money".
            if (!TextUtils.isEmpty(textEarnMoney)) androidx.compose.ui.graphics.colorspace.e.n(
              arrayOf<Any>(textEarnMoney),
              1,
              "Earn %s ValmeRix Money",
              it.tvShareWithFriends
            ) else it.tvShareWithFriends.text = ("Earn " + getViewModel().defaultPreferences.getString(
              "converted_earn_emoney",
              "200"
            ) + " ValmeRix Money")
          }
        } else it.tvShareWithFriends.text = "Share App with a Friend"
        it.cvValmeRixPricing.setOnClickListener(androidx.media3.ui.m(this, 12))
        it.cvTestUnattempted.setOnClickListener(androidx.media3.ui.e(this, 14))
      }
    }

    val userData1 = getViewModel().userData
    if (userData1 != null && !userData1.isProUser()) {
      // Non-pro users see the share code block on even launches after the 7th, e.g. 8 and 10. On
      // every other launch only the survey banner view is logged.
      if ((getViewModel().launchCount > 7) && (getViewModel().launchCount != 1L) && (getViewModel()
          .launchCount % 2 == 0L)
      ) {
        showShareCodeBlock()
      } else {
        logBannerView(getString(R.string.start_survey))
      }
    } else {
      // From the 7th launch on, the NPS banner is offered until a rating has been recorded.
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
      // Odd launches, including the first, show the share block once a rating exists. Even
      // launches show the gift banner instead.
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
          // API 24 and up gets the gradient drawable; older versions get the flat orange
          // background.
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
      // A non-zero catId shows the renew card whatever the show flag holds. A zero catId never
      // shows it.
      if (cat!!.getShow()!=0 &&cat.getCatId()!=0) {
        showRenewCard()
      } else if (cat.getShow()==0 &&cat.getCatId()!=0) {
        showRenewCard()
      }
    }
    getViewModel().isCatEnrolledPurchased?.observe(viewLifecycleOwner) {
    }

    getViewModel().offlineNotificationResponse?.observe(viewLifecycleOwner) {
    }
    lifecycleScope.launch {
    }

    // The activation status is fetched only while activation is incomplete. Otherwise the
    // get-started block is updated straight away.
    if (!isActivationComplete) {
      discussTabViewModel!!.loadBlockStatus("get_started_block")
      discussTabViewModel!!.activationStatusData?.observe(viewLifecycleOwner) {
      }
    } else {
      updateGetStartedBlock(false)
    }
    discussTabViewModel?.activationItemsData?.observe(viewLifecycleOwner) {
    }
    getViewModel().startedBlockResponse?.observe(viewLifecycleOwner, androidx.navigation.internal.t(this, 1))

    getViewModel().includedCourses?.observe(viewLifecycleOwner) {
    }

    getViewModel().streakDataForDatesResponse?.observe(viewLifecycleOwner) {
    }

    getViewModel().enrolledFilterCourse?.observe(viewLifecycleOwner) {
    }
    getViewModel().chainException?.observe(viewLifecycleOwner) {
    }

    getViewModel().courseEnrolled?.observe(viewLifecycleOwner, androidx.lifecycle.m(1, this, binding))
    getViewModel().showRemCat?.observe(viewLifecycleOwner) {
    }
    getViewModel().categoriesCoursesList?.observe(viewLifecycleOwner) {
    }

    getViewModel().bannerList?.observe(viewLifecycleOwner) {
    }

    getViewModel().lastStreakData?.observe(viewLifecycleOwner) {
    }
    getViewModel().weakTestList?.observe(viewLifecycleOwner, androidx.navigation.fragment.g(this, 3))
    getViewModel().seggregateCategories?.observe(viewLifecycleOwner) {
    }
    getViewModel().userDataO?.observe(viewLifecycleOwner, androidx.navigation.internal.q(this, 3))
    getViewModel().catName_?.observe(viewLifecycleOwner) {
    }

    // The content block is hidden only when the header and message are both gone and no card
    // binding exists.
    if ((binding.headerBlock.visibility == View.GONE) && (binding.includeMessage.visibility == View.GONE) && binding3 == null) binding.contentBlock.visibility =
      View.GONE
    getViewModel().recentlyViewedList?.observe(viewLifecycleOwner) {}
    getViewModel().weakTopics
  }

}
