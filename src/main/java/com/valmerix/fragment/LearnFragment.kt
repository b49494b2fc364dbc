/*
 * Drives the learning home screen. It reads cached user data and many preference keys to show or
 * hide blocks such as contact links, the renewal banner and timer, the offer timer, the coupon
 * banner and the per-month price banner. It also reacts to local and global broadcasts and starts
 * the enrolled-course, user-info and streak requests. The work depends on lifecycle order:
 * onAttach stores the context, onCreate registers local receivers with it, and onCreateView builds
 * the binding, preferences, date format and calendar that later methods dereference with !!.
 * onResume refreshes user data and starts timers, requests and banner scrolling, while onPause
 * saves state and stops them. The companion functions schedule alarm-driven course notifications
 * and fill an up-next row.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.ViewClickListener
import com.valmerix.Course.HolderClickListener
import com.valmerix.R
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.activity.StudyActivity
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.FeaturedContentAdapter
import com.valmerix.adapter.RecentlyViewedAdapter
import com.valmerix.adapter.UpNextAdapter
import com.valmerix.callback.ActivityCallback
import com.valmerix.callback.ItemClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.FragmentLearnBinding
import com.valmerix.databinding.GetNotificationDialogBinding
import com.valmerix.datamodels.BannerData as Banner
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.ExpiryInfo
import com.valmerix.datamodels.SubscriptionComparator
import com.valmerix.datamodels.UserData
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.utilsk.NotificationHelper
import com.valmerix.viewPagerLooping.scroller.AutoScroller
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.PayuResponse
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@SuppressLint("ApplySharedPref,ClickableViewAccessibility")
class LearnFragment : Fragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, Serializable,
    PaymentRelatedDetailsListener, com.payu.india.Interfaces.ValueAddedServiceApiListener {
    /**
     * Created empty in onCreateView; onPause writes it as JSON under the list name
     * "get_started_block" through saveListData.
     */
    var getStartedList: ArrayList<Any>? = null
    var referralView: View? = null
    @JvmField
    var courseAdapter: CourseAdapter? = null
    var recommendScaleView: View? = null
    @JvmField
    var courseList: List<Course>? = null
    /** The plan's course count that LearnCoursesObserver stores and titles the plan block with. */
    @JvmField
    var selectedIndex = 0
    var infinityView: View? = null
    /**
     * Master list of enrolled courses. fetchEnrolledCourses shows the loading placeholder only
     * while it is empty, and the category filter builds its subsets from it.
     */
    var enrolledCourses: ArrayList<Course>? = null
    /**
     * Starts as the same list object as enrolledCourses, so both names see the same items until a
     * category click replaces it with a new filtered list.
     */
    var filteredCourses: ArrayList<Course>? = null
    /**
     * Supplies the user id and token put into every request's params here; onResume creates it
     * again if it is still null.
     */
    var userCacheManager: UserCacheManager? = null
    var defaultPreferences: SharedPreferences? = null
    var offlineNotificationPreferences: SharedPreferences? = null
    /**
     * Opened from the "user_level" file; contentLevel and testLevel are read from it with -1 when
     * a key is missing.
     */
    var userLevelPreferences: SharedPreferences? = null
    var streakCachePreferences: SharedPreferences? = null
    var isSignup = false
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    var telegramLink: String? = null
    var instagramLink: String? = null
    var youtubeLink: String? = null
    /**
     * -1 when "content" is absent from the user_level preferences.
     */
    var contentLevel = 0
    var testLevel = 0
    var featuredContentList: ArrayList<FeedItem>? = null
    var activityCallback: ActivityCallback? = null
    @JvmField
    var catName: String? = null
    var catId: String? = null
    var categoryAdapter: CourseCategoryAdapter2? = null
    /**
     * Set by checkSubscriptionRenewal to the category of a subscription found through the fallback
     * scan that is not auto-renewed; otherwise it stays an empty string.
     */
    var renewalCatId: String? = null
    /**
     * Filled together with renewalCatId and under the same rule; an empty string when no such
     * subscription was picked.
     */
    var renewalBundleId: String? = null
    var appEventsLogger: com.facebook.appevents.AppEventsLogger? = null
    var recentContents: ArrayList<com.valmerix.datamodels.CourseSummary>? = null
    var gson: Gson? = null
    var recentlyViewedAdapter: RecentlyViewedAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach. Receiver registration and unregistration, and the
     * timer's expiry broadcast, all check it before use.
     */
    var mContext: Context? = null
    /**
     * Built with the no-argument Handler in onCreateView, so it posts to the thread that created
     * the view, which is the main thread here.
     */
    var bannerHandler: Handler? = null
    @JvmField
    var infinityTimer: OfferCountDownTimer? = null
    /**
     * One smooth scroller reused by the banner loop; its target position is reset before each
     * startSmoothScroll call.
     */
    var bannerScroller: RecyclerView.SmoothScroller? = null
    /**
     * The renewal countdown; onPause and onDestroy cancel it.
     */
    var renewTimer: CountDownTimer? = null
    var zoomOutAnimation: Animation? = null
    /**
     * Offer time left in seconds. onPause writes it to "infinity_time_long", and onResume sets it
     * to two days (172800 s) when it resets the offer.
     */
    var infinityTimeLeft: Long = 0
    var mActivity: FragmentActivity? = null

    /** Seconds left on the offer timer (OfferCountDownTimer); 0 once it ends. */
    var infinityTimeSeconds: Long = 0
    var categoriesOfInterest: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    @JvmField
    var isSubscribed = false
    var hasActivePlan = false
    var hasRecommendedScrolled = false
    var userData: UserData? = null
    var inviteToken: String? = null
    var couponAmount: String? = null
    /**
     * Read from PAYMENT_AMOUNT in onResume; 0 hides the coupon tab.
     */
    var paymentAmount = 0
    /**
     * Each user_activated broadcast marks its "option" extra as true. A missing extra is stored
     * under a null key, which the String? key type allows.
     */
    var activationOptions: LinkedHashMap<String?, Boolean>? = null
    /**
     * One Calendar shared by getRenewalStatus, which overwrites its time and adds days on each
     * call for a past end date.
     */
    var calendar: Calendar? = null
    @JvmField
    var binding: FragmentLearnBinding? = null
    /** Once-only flags of the scroll milestones and section views that colorspace.y (kind 6) logs. */
    var isCallInitiated = false
    var isBatchShown = false
    var isEnquiryShown = false
    var isCallActivated = false
    var isOffersLoaded = false
    var isRefreshPending = false
    var isFooterShown = false
    var isWebsiteClicked = false
    var hasMoved = false
    var isWatermarkShown = false
    var isExamShown = false
    var isCriticalCondition = false
    var isDialogShown = false
    var isFooterView = false
    var isHeaderPending8 = false
    var tryPromoView: View? = null
    var discussTabViewModel: DiscussTabViewModel? = null
    /**
     * Parses subscription end dates in the "yyyy-MM-dd HH:mm" pattern; a date in another shape
     * fails to parse and getRenewalStatus then returns null.
     */
    var dateFormat: SimpleDateFormat? = null
    /**
     * Course id to course, in the order of filteredCourses. With duplicate ids the later course
     * wins, but the key keeps the position where it was first inserted.
     */
    val courseMap = LinkedHashMap<String, Course>()
    /**
     * The keys of courseMap with pinned course ids moved to the front; updateCourseList rebuilds
     * it.
     */
    val sortedCourseIds = ArrayList<String>()
    /** The up-next course ids FragmentDataObserver loads the three up-next rows from. */
    @JvmField val pendingIds = ArrayList<String>()
    var currentPage = 1
    var userName: String? = ""
    var bannerList: ArrayList<Banner>? = ArrayList()
    val isListMode = true

    /**
     * On "content_purchased" it marks the user as subscribed, hides every renewal, pricing, offer,
     * wallet and banner block, stops the offer timer and removes the offer and banner preference
     * keys, so a later resume does not bring those blocks back.
     */
    val contentPurchasedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isSubscribed = true
            hasActivePlan = true
            binding!!.renew.llRenewNow.visibility = View.GONE
            binding!!.cvValmeRixPricing.visibility = View.GONE
            binding!!.infinity.root.visibility = View.GONE
            binding!!.infinityOld.root.visibility = View.GONE
            binding!!.llInfinityOptions.root.visibility = View.GONE
            binding!!.valmerixMoney.cvWallet.visibility = View.GONE
            binding!!.renew.root.visibility = View.GONE
            if (infinityTimer != null) infinityTimer!!.cancel()
            defaultPreferences!!.edit().remove("infinity_end_date").apply()
            defaultPreferences!!.edit().remove("banner_list_api_hit").apply()
            binding!!.llBannerAd.visibility = View.GONE
            defaultPreferences!!.edit().putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply()
            defaultPreferences!!.edit().remove("banner_data").apply()
            binding!!.llPerMonthBanner.cvPerMonthBanner.visibility = View.GONE
        }
    }
    val profileUpdatedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skips the update when no view has been inflated yet, since the greeting lives in the
            // binding.
            if (binding != null) {
                userName = CommonUtil.getUserName(requireActivity())
                binding!!.llWhatToDo.tvToday.text = "$userName, what do you want to do today?"
            }
        }
    }
    val userActivatedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val option = intent.getStringExtra("option")
            activationOptions!![option] = true
        }
    }
    /**
     * Registered on the activity for "purchased_broadcast" in onResume and unregistered in
     * onPause. It asks the server for fresh user info and hands the result to UserInfoResolver
     * with the fragment, activity and params text.
     */
    val purchasedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(userCacheManager!!.getUserId(), "userid")
            builder.add(userCacheManager!!.getToken(), "token")
            val params = CommonParams(builder)
            RestClient.getApi().getUserInfo(params.map)
                .enqueue(UserInfoResolver(this@LearnFragment, requireActivity(), params.toString()))
        }
    }
    /**
     * An "enrolled_course" local broadcast reloads the enrolled courses from the server.
     */
    val enrolledCourseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchEnrolledCourses()
        }
    }
    val firstTimeCategoryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("catName")
            binding!!.userActivationNew.tvUserName.text = "Hi $userName!"
            // "0" is the default written when no category is stored, so the name is read again
            // from preferences before it is shown.
            if (catName!!.equals("0", ignoreCase = true)) catName =
                defaultPreferences!!.getString("catName", "0")
            binding!!.userActivationNew.tvSubTitle.text = "Lets get started for $catName with Learnova"
        }
    }

    // Moves the banner list to the next page and repeats every 6 seconds
    val bannerScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                val lm = binding!!.rvBannerAd.layoutManager as LinearLayoutManager?
                if (lm != null) {
                    // Index of the last banner. With 3 banners, end is 2: a first visible item of
                    // 1 targets 2, and a first visible item of 2 wraps the target to 0.
                    val end = bannerList!!.size - 1
                    var position = lm.findFirstVisibleItemPosition()
                    if (position < end) {
                        bannerScroller!!.targetPosition = ++position
                    } else {
                        bannerScroller!!.targetPosition = 0
                    }
                    lm.startSmoothScroll(bannerScroller)
                    // Reposts itself only after a scroll has started. An exception before this
                    // point ends the cycle until onResume posts the runnable again.
                    bannerHandler!!.postDelayed(this, 6000)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the spinner placeholder only when no courses are listed yet, so a refresh keeps
     * existing rows on screen. It then queues the v2 enrolled-courses call with progress requested
     * (ShowCourseProgress 1) and lets EnrolledCoursesCallback handle the reply.
     */
    fun fetchEnrolledCourses() {
        if (enrolledCourses!!.size == 0) {
            binding!!.placeholder.rlPlaceholder.visibility = View.VISIBLE
            binding!!.placeholder.tvPlaceholder.text = CommonUtil.getLoadingText(activity)
            binding!!.placeholder.progressWheel.spin()
            binding!!.placeholder.progressWheel.visibility = View.VISIBLE
            binding!!.placeholder.btnRetry.visibility = View.GONE
        }
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getUserId(), "UserId")
        builder.add(1, "ShowCourseProgress")
        builder.add(userCacheManager!!.getToken(), "token")
        val commonParams = CommonParams(builder)

        val mEnrolledCourses = RestClient.getApiV2().getEnrolledCourses(commonParams.map)
        mEnrolledCourses.enqueue(EnrolledCoursesCallback(this, activity, commonParams.toString()))
    }

    /**
     * Chooses which subscription drives the renewal block. It first looks for the subscription of
     * the current catId. If there is none, the first subscription in comparator order that has a
     * renewal status decides: fewer than 21 days left starts the countdown, and expiry within the
     * last 60 days shows the plain renew banner. If the current category's own subscription exists
     * but is not expiring, the block is hidden and no other subscription is checked.
     */
    fun checkSubscriptionRenewal() {
        renewalCatId = ""
        renewalBundleId = ""
        userData!!.getSubscriptions().toTypedArray().toString()
        // Sorting first makes both loops below visit subscriptions in SubscriptionComparator order
        // and stop at the first one that qualifies.
        if (userData!!.getSubscriptions() != null) Collections.sort(userData!!.getSubscriptions(), SubscriptionComparator())
        var endDate: String? = null
        for (subscription in userData!!.getSubscriptions()) if (subscription.getCatId().toString().equals(catId, ignoreCase = true)) {
            endDate = subscription.getEndDate()
            break
        }
        if (endDate == null) for (subscription in userData!!.getSubscriptions()) {
            // Subscriptions with a missing, unparseable or distant end date give a null status and
            // are skipped.
            val status = getRenewalStatus(subscription.getEndDate()) ?: continue
            if (status.isIn21Days) {
                // The ids are recorded only for plans that do not renew on their own; auto-renewed
                // plans still get the countdown, but the ids stay empty.
                if (!subscription.isAutoRenewed()) {
                    renewalBundleId = subscription.getBundleId().toString()
                    renewalCatId = subscription.getCatId().toString()
                }
                startRenewTimer(status.timeDiff)
                return
            } else if (status.isIn60Days) {
                if (!subscription.isAutoRenewed()) {
                    renewalBundleId = subscription.getBundleId().toString()
                    renewalCatId = subscription.getCatId().toString()
                }
                showRenewBanner()
                return
            } else {
                binding!!.renew.root.visibility = View.GONE
                return
            }
        } else {
            // The current category's own plan is handled here, and renewalCatId and
            // renewalBundleId stay empty in this branch.
            val status = getRenewalStatus(endDate)
            if (status == null) {
                binding!!.renew.root.visibility = View.GONE
            } else if (status.isIn21Days) {
                startRenewTimer(status.timeDiff)
            } else if (status.isIn60Days) {
                showRenewBanner()
            } else {
                binding!!.renew.root.visibility = View.GONE
                for (subscription in userData!!.getSubscriptions()) {
                    val otherStatus = getRenewalStatus(subscription.getEndDate()) ?: continue
                    if (otherStatus.isIn21Days) {
                        if (!subscription.isAutoRenewed()) {
                            renewalBundleId = subscription.getBundleId().toString()
                            renewalCatId = subscription.getCatId().toString()
                        }
                        startRenewTimer(otherStatus.timeDiff)
                        return
                    } else if (otherStatus.isIn60Days) {
                        if (!subscription.isAutoRenewed()) {
                            renewalBundleId = subscription.getBundleId().toString()
                            renewalCatId = subscription.getCatId().toString()
                        }
                        showRenewBanner()
                        return
                    } else {
                        binding!!.renew.root.visibility = View.GONE
                        return
                    }
                }
            }
        }
    }

    /**
     * Inserts or updates one row of the DiscussOffline provider keyed by list name. It queries the
     * URI with the name appended, updates the row there when one exists, and otherwise inserts at
     * the base URI. Nothing is written while the fragment has no activity, and any exception is
     * printed and dropped.
     */
    fun saveListData(name: String, data: String) {
        try {
            val contentValues = ContentValues()
            contentValues.put("list_name", name)
            contentValues.put("list_data", data)
            val projection = arrayOf("list_name")
            val contentUri = ContentPageContract.DiscussOffline.CONTENT_URI
            val mUriPlaylist = Uri.withAppendedPath(contentUri, name)
            var cursor: Cursor? = null
            if (activity != null) cursor = activity!!.contentResolver.query(
                mUriPlaylist,
                projection,
                null,
                null,
                null
            )
            // A row for this name already exists, so it is updated in place and no second row is
            // inserted.
            if (cursor != null && cursor.count != 0) {
                cursor.close()
                activity!!.contentResolver.update(
                    mUriPlaylist,
                    contentValues,
                    null,
                    null
                )
                return
            }
            cursor?.close()
            if (activity != null) activity!!.contentResolver.insert(
                contentUri,
                contentValues
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateCourseList() {
        // Up to 9 courses are shown before a "View N more" card. With 12 courses the card reads
        // "View 3 more", and the course at index 8, the last visible one, loses its divider; the
        // category filter restores it.
        if (filteredCourses!!.size <= 9) {
            filteredCourses!!.size
            binding!!.cvViewMore1.visibility = View.GONE
            binding!!.cvViewAll1.visibility = View.VISIBLE
        } else {
            val count: Int = filteredCourses!!.size - 9
            binding!!.cvViewMore1.visibility = View.VISIBLE
            binding!!.tvViewMore1.text = "View $count more"
            filteredCourses!![8].setShowDivider(false)
            binding!!.cvViewAll1.visibility = View.GONE
        }
        courseMap.clear()
        sortedCourseIds.clear()
        // Pinned ids are stored as a JSON LinkedHashSet under PINNED_COURSE_LIST; when nothing is
        // stored, an empty set is used.
        val jsonStr = defaultPreferences!!.getString(AppConstants.PINNED_COURSE_LIST, "")
        val gson = Gson()
        val emptySet = LinkedHashSet<String>()
        val pinCList: LinkedHashSet<String> = if (!TextUtils.isEmpty(jsonStr)) {
            val listType = object : TypeToken<LinkedHashSet<String>>() {
            }.type
            gson.fromJson(jsonStr, listType)
        } else emptySet
        val list = ArrayList(pinCList)
        for (course in filteredCourses!!) courseMap[course.getCourseId()] = course
        val keys = ArrayList(courseMap.keys)
        sortedCourseIds.addAll(keys)
        // Each pinned id that is present is moved to index 0, so the last pinned id ends up first.
        // With keys [a, b, c, d] and pins [c, a], c gives [c, a, b, d] and then a gives [a, c, b,
        // d]. Pinned ids with no matching course are ignored.
        for (cid in list) if (keys.contains(cid)) {
            sortedCourseIds.remove(cid)
            sortedCourseIds.add(0, cid)
        }
        throw NullPointerException()
    }

    /**
     * Returns null for a null or unparseable date, and for any date that falls in neither window.
     * For a past end date, isIn60Days is set when expiry was at most 60 days ago, and timeDiff is
     * 0. For a future date, isIn21Days is set when fewer than 21 whole days remain, and timeDiff
     * holds the milliseconds left. A future date 21 or more days away gives null.
     */
    fun getRenewalStatus(endDate: String?): ExpiryInfo? {
        val status = ExpiryInfo()
        if (endDate != null) {
            var date: Date? = null
            try {
                date = dateFormat!!.parse(endDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (date != null) {
                val diff: Long
                var days60 = false
                val days21: Boolean
                val time = date.time
                if (time < System.currentTimeMillis()) {
                    try {
                        // Parses the date again into the shared calendar, because the 60-day
                        // window is computed by adding days to it.
                        calendar!!.time = dateFormat!!.parse(endDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    calendar!!.add(Calendar.DAY_OF_MONTH, 60)
                    // An end date 10 days in the past plus 60 days lands 50 days ahead, so it
                    // counts; an end date 61 days in the past does not.
                    days60 = calendar!!.timeInMillis >= System.currentTimeMillis()
                    days21 = false
                    diff = 0
                } else {
                    diff = time - System.currentTimeMillis()
                    // Whole days are truncated, so 20 days 23 hours counts as 20 and qualifies,
                    // while 21 days 1 hour counts as 21 and gives no status.
                    days21 = ((diff / (24 * 60 * 60 * 1000L)).toInt() < 21)
                }
                if (days60 || days21) {
                    status.isIn60Days = days60
                    status.isIn21Days = days21
                    status.timeDiff = diff
                    return status
                }
            }
        }
        return null
    }

    /**
     * Shows the renew call to action without the countdown; it is used for plans that expired
     * within the last 60 days.
     */
    fun showRenewBanner() {
        binding!!.renew.root.visibility = View.VISIBLE
        binding!!.renew.llRenewNow.visibility = View.VISIBLE
        binding!!.renew.llTimer.visibility = View.GONE
    }

    /**
     * Counts down timeDiff milliseconds, the time left before a plan ends in fewer than 21 days.
     * Each tick hides the renew button and shows the timer digits.
     */
    fun startRenewTimer(timeDiff: Long) {
        binding!!.renew.root.visibility = View.VISIBLE

        firebaseAnalytics!!.logEvent("LearnScr_renew_ad_view", null)
        // Ticks once per second. Hours are the hours left minus the whole days left, minutes are
        // the minutes left minus the whole hours, and seconds likewise.
        // For a start of 3 d 5 h, days show "03", and two hours later 75 h − 72 h shows "03"
        // hours. Values under 10 get a leading zero.
        renewTimer = object : CountDownTimer(timeDiff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding!!.renew.llRenewNow.visibility = View.GONE
                binding!!.renew.llTimer.visibility = View.VISIBLE
                // The day count is taken from the time left
                if ((TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) < 10) {
                    binding!!.renew.tvDays.text =
                        CommonUtil.fromHtml("<b>0" + TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + "</b>")
                } else {
                    binding!!.renew.tvDays.text =
                        CommonUtil.fromHtml("<b>" + TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + "</b>")
                }
                if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)) < 10
                ) {
                    binding!!.renew.tvHours.text = CommonUtil.fromHtml(
                        "<b>" + "0" + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))) + "</b>"
                    )
                } else {
                    binding!!.renew.tvHours.text = CommonUtil.fromHtml(
                        "<b>" + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))) + "</b>"
                    )
                }
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) < 10
                ) {
                    binding!!.renew.tvMinutes.text = CommonUtil.fromHtml(
                        "<b>" + "0" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "</b>"
                    )
                } else {
                    binding!!.renew.tvMinutes.text = CommonUtil.fromHtml(
                        "<b>" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) + "</b>"
                    )
                }
                // For 125 seconds left, 125 − 120 gives 5 seconds, which is shown as "05".
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) < 10
                ) {
                    binding!!.renew.tvSeconds.text = CommonUtil.fromHtml(
                        "<b>" + "0" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "</b>"
                    )
                } else {
                    binding!!.renew.tvSeconds.text = CommonUtil.fromHtml(
                        "<b>" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "</b>"
                    )
                }
            }

            // At zero it sends a local "subscription_expired" broadcast, but only while attached.
            // It logs the expiry to both analytics loggers and switches the block back to the
            // renew button.
            override fun onFinish() {
                if (mContext != null) {
                    val intent = Intent("subscription_expired")
                    LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(intent)
                }
                appEventsLogger!!.logEvent("LearnScr_Sub_plan_expired")
                firebaseAnalytics!!.logEvent("Sub_plan_expired", null)
                binding!!.renew.llRenewNow.visibility = View.VISIBLE
                binding!!.renew.llTimer.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Records in IS_SHOW_NOTIF_PERMISSION that the prompt has been shown, which moves
     * onViewCreated to its counting branch. The sheet cannot be cancelled, so only its two buttons
     * close it. Showing and dismissing happen only while the host activity is neither finishing
     * nor destroyed.
     */
    fun showNotificationPermissionDialog() {
        firebaseAnalytics!!.logEvent("Popup_TurnOn_Notifs_view", null)
        defaultPreferences!!.edit().putBoolean("IS_SHOW_NOTIF_PERMISSION", true).apply()
        val dialogBinding = GetNotificationDialogBinding.inflate(layoutInflater)
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme2)
        bottomSheetDialog.setContentView(dialogBinding.root)
        bottomSheetDialog.setCancelable(false)
        dialogBinding.tvLater.setOnClickListener {
            if (!mActivity!!.isFinishing && !mActivity!!.isDestroyed) {
                firebaseAnalytics!!.logEvent("Popup_TurnOn_Notifs_no_click", null)
                bottomSheetDialog.dismiss()
            }
        }
        dialogBinding.btnNotification.setOnClickListener {
            try {
                firebaseAnalytics!!.logEvent("Popup_TurnOn_Notifs_yes_click", null)

                // The per-app notification settings screen exists from API 26; on older versions
                // the button only closes the sheet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Opens the notification settings page of this app
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, (requireActivity() as HomeActivity).packageName)
                    )

                    if (!mActivity!!.isFinishing && !mActivity!!.isDestroyed) {
                        bottomSheetDialog.dismiss()
                    }
                } else {
                    if (!mActivity!!.isFinishing && !mActivity!!.isDestroyed) {
                        bottomSheetDialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!mActivity!!.isFinishing && !mActivity!!.isDestroyed) bottomSheetDialog.show()
    }

    override fun onValueAddedServiceApiResponse(payuResponse: PayuResponse) {
    }

    /**
     * Keeps the context for receiver registration. A host that does not implement ActivityCallback
     * leaves activityCallback null, because the failed cast is swallowed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        try {
            activityCallback = context as ActivityCallback
        } catch (e: Exception) {
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        if (activity != null) {
            v.id
        }
    }

    /**
     * Runs after onAttach, so mContext is set. The five local receivers registered here are
     * unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mContext != null) {
            val lbm = LocalBroadcastManager.getInstance(mContext!!)
            lbm.registerReceiver(contentPurchasedReceiver, IntentFilter("content_purchased"))
            lbm.registerReceiver(userActivatedReceiver, IntentFilter("user_activated"))
            lbm.registerReceiver(profileUpdatedReceiver, IntentFilter("profile_updated"))
            lbm.registerReceiver(enrolledCourseReceiver, IntentFilter("enrolled_course"))
            lbm.registerReceiver(firstTimeCategoryReceiver, IntentFilter("firstTimeCategoryCourse"))
        }
    }

    /**
     * Builds the shared helpers (Gson, handler, lists, calendar, date format and preferences)
     * before any method that dereferences them. It reads the category, links and subscription
     * state from preferences and the user cache, then wires the lists, adapters and listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearnBinding.inflate(inflater, null, false)
        val root = binding!!.root
        mActivity = activity
        gson = Gson()
        bannerHandler = Handler()
        featuredContentList = ArrayList()
        bannerList = ArrayList()
        getStartedList = ArrayList()
        calendar = Calendar.getInstance()
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        zoomOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_out)
        if (activity != null) {
            ContextCompat.getColor(activity!!, R.color.white)
        }
        ContextCompat.getColor(activity!!, R.color.pure_black)
        ContextCompat.getColor(activity!!, R.color.gray_lighter)
        ContextCompat.getColor(activity!!, R.color.colorPrimary)
        if (arguments != null) {
            arguments!!.getBoolean("scrollTo", false)
        }
        bannerScroller = object : LinearSmoothScroller(activity) {}
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding!!.rvRecommendedContent)
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding!!.rvRecentlyViewed)
        userLevelPreferences = activity!!.getSharedPreferences("user_level", Context.MODE_PRIVATE)
        contentLevel = userLevelPreferences!!.getInt("content", -1)
        testLevel = userLevelPreferences!!.getInt("test", -1)
        appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(activity!!)
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
        offlineNotificationPreferences =
            activity!!.getSharedPreferences("offline_notifications", Context.MODE_PRIVATE)
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        streakCachePreferences = activity!!.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE)
        // "0" is stored as the default when no category has been chosen; onResume and the category
        // receiver treat "0" as "not set".
        catId = defaultPreferences!!.getString("catId", "0")
        catName = defaultPreferences!!.getString("catName", "0")
        defaultPreferences!!.getBoolean("USER_ACTIVATION_COMPLETE_NEW", false)
        userCacheManager = UserCacheManager(requireActivity())
        userData = userCacheManager!!.getUserData()
        isSubscribed = userData != null && userData!!.isSubscribed()
        hasActivePlan = userData != null && userData!!.hasActivePlan()
        if (arguments != null) {
            isSubscribed = arguments!!.getBoolean("isSubscribed")
        }
        defaultPreferences!!.getString("valmerixAppLink", "")
        telegramLink = defaultPreferences!!.getString("telegramLink", "")
        instagramLink = defaultPreferences!!.getString("instagramLink", "")
        youtubeLink = defaultPreferences!!.getString("youtubeLink", "")
        isSignup = defaultPreferences!!.getBoolean("is_signup", false)
        // The contact block is shown when at least one of the three links is non-empty. For
        // example, an empty first link with a non-empty second link still ends with hasLink true.
        var hasLink: Boolean
        if (!TextUtils.isEmpty(telegramLink)) {
            binding!!.llContactUS.ivTelegram.visibility = View.VISIBLE
            hasLink = true
        } else {
            binding!!.llContactUS.ivTelegram.visibility = View.GONE
            hasLink = false
        }
        if (!TextUtils.isEmpty(youtubeLink)) {
            binding!!.llContactUS.ivYoutube.visibility = View.VISIBLE
            hasLink = true
        } else {
            binding!!.llContactUS.ivYoutube.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(instagramLink)) {
            binding!!.llContactUS.ivInstagram.visibility = View.VISIBLE
            hasLink = true
        } else {
            binding!!.llContactUS.ivInstagram.visibility = View.GONE
        }
        if (hasLink) {
            binding!!.llContactUS.root.visibility = View.VISIBLE
        } else {
            binding!!.llContactUS.root.visibility = View.GONE
        }
        categoriesOfInterest = ArrayList()
        enrolledCourses = ArrayList()
        recentContents = ArrayList()
        activationOptions = LinkedHashMap()
        root.findViewById<NestedScrollView>(R.id.mScroll)
        binding!!.ivGridToggle.setOnClickListener(LearnGridToggleListener(this))
        AutoScroller(binding!!.vpBanner, lifecycle, 5000L)
        binding!!.swipeRefresh.setOnRefreshListener(androidx.compose.ui.graphics.colorspace.w(this, 7))
        recommendScaleView = root.findViewById(R.id.recommend_scale)
        tryPromoView = root.findViewById(R.id.tryValmeRix)
        referralView = root.findViewById(R.id.referral)
        infinityView = root.findViewById(R.id.infinity)
        binding!!.renew.root.setOnClickListener(ViewClickListener(this, 11))
        // A one-element array lets the anonymous scroll listener add to a local value; it adds up
        // the vertical scroll distance of the enrolled list.
        val scrolledDistance = IntArray(1)
        binding!!.rvEnrolledCourses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledDistance[0] += dy
            }
        })
        binding!!.streakProgress.root.setOnClickListener {
            firebaseAnalytics!!.logEvent("LearnScr_streak_progress_click", null)
            startActivity(Intent(activity, StreakDetailActivityNew::class.java))
        }
        binding!!.mScroll.setOnScrollChangeListener(androidx.compose.ui.graphics.colorspace.y(this, 6))
        binding!!.recommendScale.rgScale.setOnCheckedChangeListener(this)
        filteredCourses = enrolledCourses
        binding!!.rvEnrolledCourses.isNestedScrollingEnabled = false
        binding!!.rvEnrolledCourses.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding!!.rvEnrolledCourses.adapter = null
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding!!.llWeakTopics.rvWeakTopics)
        binding!!.llWeakTopics.rvWeakTopics.adapter = null
        binding!!.llWeakTopics.rvWeakTopics.isNestedScrollingEnabled = false
        recentlyViewedAdapter = RecentlyViewedAdapter(
            recentContents,
            activity,
            androidx.credentials.playservices.MixedListenerAdapter(this, 8)
        )
        binding!!.streakProgress.rlStreakProgress.setOnClickListener(this)
        binding!!.streakProgress.tvViewStreak.setOnClickListener(this)
        binding!!.streakProgress.root.setOnClickListener(this)
        binding!!.streakActivation.rlStreakActivation.setOnClickListener(this)
        binding!!.tvViewAllRecent.setOnClickListener {
            firebaseAnalytics!!.logEvent("Learn_Screen_RecentViewed_viewAll", null)
            startActivity(Intent(mActivity, StudyActivity::class.java))
        }
        binding!!.rvRecentlyViewed.isNestedScrollingEnabled = false
        binding!!.rvRecentlyViewed.adapter = recentlyViewedAdapter
        // Position 0 always means all enrolled courses, whatever that chip's name is. Other
        // positions keep courses that have a category with the chip's name, compared
        // case-insensitively. A course matching several categories is added only once, because of
        // the break.
        categoryAdapter = CourseCategoryAdapter2(categoriesOfInterest, 1, object : com.valmerix.callback.ItemClickCallback {
            override fun onItemClick(position: Int, view: View?) {
                // Undoes what updateCourseList did for a long list: the divider on index 8 comes
                // back and the "View more" card is hidden in favour of "View all".
                if (binding!!.cvViewMore1.visibility == View.VISIBLE) {
                    if (filteredCourses!!.size > 8) {
                        filteredCourses!![8].setShowDivider(true)
                    }
                    binding!!.cvViewMore1.visibility = View.GONE
                }
                binding!!.cvViewAll1.visibility = View.VISIBLE
                val categoryName = if (position == 0) {
                    "all"
                } else {
                    categoriesOfInterest!![position].getCategoryName()
                }
                val list: ArrayList<Course>
                if (categoryName!!.equals("all", ignoreCase = true)) {
                    list = enrolledCourses!!
                } else {
                    list = ArrayList()
                    for (course in enrolledCourses!!) {
                        if (course.getCategories() != null && course.getCategories().size != 0) {
                            for (category in course.getCategories()) {
                                if (category.getName().equals(categoryName, ignoreCase = true)) {
                                    list.add(course)
                                    break
                                }
                            }
                        }
                    }
                }
                filteredCourses = list
                Log.d("courses", "onfilterclick $categoriesOfInterest")
                binding!!.rvEnrolledCourses.isNestedScrollingEnabled = false
                if (isListMode) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        })
        binding!!.rvCourseCategories.isNestedScrollingEnabled = false
        binding!!.rvCourseCategories.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding!!.rvCourseCategories.adapter = categoryAdapter
        binding!!.rvFeaturedContent.isNestedScrollingEnabled = false
        binding!!.rvFeaturedContent.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding!!.rvFeaturedContent.adapter = FeaturedContentAdapter(activity, featuredContentList)
        // Records only the first scroll of the recommended list; the flag is never reset here.
        binding!!.rvRecommendedContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!hasRecommendedScrolled) {
                    hasRecommendedScrolled = true
                }
            }
        })
        throw NullPointerException()
    }

    /**
     * Cancels both countdowns and removes the receivers registered in onCreate. The receivers can
     * still be removed here because onDestroy runs before onDetach clears mContext.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (infinityTimer != null) infinityTimer!!.cancel()
        if (renewTimer != null) renewTimer!!.cancel()
        if (mContext != null) {
            val lbm = LocalBroadcastManager.getInstance(mContext!!)
            lbm.unregisterReceiver(contentPurchasedReceiver)
            lbm.unregisterReceiver(userActivatedReceiver)
            lbm.unregisterReceiver(profileUpdatedReceiver)
            lbm.unregisterReceiver(enrolledCourseReceiver)
            lbm.unregisterReceiver(firstTimeCategoryReceiver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Saves the category, the get_started list and the offer seconds left, and records a hidden
     * banner as not visible. It also removes the global receiver added in onResume, cancels the
     * countdowns and stops the banner loop, so each onResume can start them again.
     */
    override fun onPause() {
        super.onPause()
        binding!!.llBannerAd.visibility
        if (binding!!.llBannerAd.visibility == View.GONE) defaultPreferences!!.edit()
            .putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply()
        defaultPreferences!!.edit().putString("catId", catId).apply()
        defaultPreferences!!.edit().putString("catName", catName).apply()
        saveListData("get_started_block", Gson().toJson(getStartedList))
        // Paired with the registration in onResume; each pause removes the receiver that the
        // matching resume added.
        if (activity != null) activity!!.unregisterReceiver(purchasedReceiver)
        if (defaultPreferences!!.getBoolean("infinity_tIMER_show", false)) {
            val currentDate = Date(System.currentTimeMillis())
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(currentDate)
            defaultPreferences!!.edit().putLong("infinity_time_long", infinityTimeLeft).apply()
        }
        if (infinityTimer != null) infinityTimer!!.cancel()
        if (renewTimer != null) renewTimer!!.cancel()
        bannerHandler!!.removeCallbacks(bannerScrollRunnable)
    }

    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        defaultPreferences!!.edit().putBoolean("payu_date_fetched", true).apply()
    }

    /**
     * Reloads and saves the cached user data, then refreshes every block whose state may have
     * changed while the screen was away: links, the learner-count text, renewal, the website
     * promo, streak data, the offer timer, banners and the coupon banner.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        if (userCacheManager != null) {
            userData = userCacheManager!!.getUserData()
            userCacheManager!!.saveUser(userData)
        } else {
            userCacheManager = UserCacheManager(requireActivity())
            userData = userCacheManager!!.getUserData()
            userCacheManager!!.saveUser(userData)
        }
        if (courseMap.size > 0) {
            updateCourseList()
            throw NullPointerException()
        }
        if (!TextUtils.isEmpty(catId)) {
            // Only categories 23 to 27 get the fixed video channel link; any other category clears
            // it. For example, "25" keeps a link and "22" does not.
            if ((catId!!.toInt() > 22) && (catId!!.toInt() < 28)) {
                youtubeLink = "https://www.youtube.com/@example-class6-10"
            } else {
                youtubeLink = null
            }
        }
        if (getStartedList != null) {
            getStartedList!!.size
        }
        // Paired with the unregistration in onPause so that only one registration exists while
        // resumed.
        if (activity != null) activity!!.registerReceiver(
            purchasedReceiver,
            IntentFilter("purchased_broadcast")
        )
        if (defaultPreferences != null && mContext != null) {
            defaultPreferences!!.getStringSet("viewed_test_list", HashSet())?.size
            defaultPreferences!!.getStringSet("viewed_video_list", HashSet())?.size
            defaultPreferences!!.getStringSet("viewed_doc_list", HashSet())?.size
            // A subscription flagged as received offline is turned into one "purchased_broadcast",
            // which the receiver registered just above answers by fetching user info. The flag is
            // then cleared so the broadcast is sent only once.
            if (defaultPreferences != null && defaultPreferences!!.getBoolean(
                    "offline_subscription__recieved",
                    false
                )
            ) {
                contentPurchasedReceiver.toString()
                mActivity!!.sendBroadcast(Intent("purchased_broadcast"))
                defaultPreferences!!.edit().putBoolean("offline_subscription__recieved", false).apply()
            }
            // Rounds the stored learner count down for display. For example, 250,000 gives n = 2
            // and "200,000+", and 45,600 gives "45,000+". Below 1,000 the count is set to 0, which
            // selects the generic sentence.
            var enrolledCount = defaultPreferences!!.getLong("enrolled_student_count", 0)
            val totalLearners: String
            val n = enrolledCount / 100000
            if (n != 0L) {
                totalLearners = "${n}00,000+"
            } else {
                val k = enrolledCount / 1000
                totalLearners = "$k,000+"
                if (k == 0L) {
                    enrolledCount = 0
                }
            }
            if (enrolledCount > 0L) {
                enrolledCount.toString()
            }
            val trustedText = "Learnova stands for Learning Innovation. Trusted by " +
                    "$totalLearners students for $catName exam preparation."
            val text = if (enrolledCount == 0L)
                "Learnova stands for Learning Innovation. Trusted by 1.4 Crore+ students for exam preparation."
            else trustedText
            binding!!.waterMark.tvWaterMark.text = text
            binding!!.waterMark.ivShare.setOnClickListener(androidx.media3.ui.m(this, 11))
            catId = defaultPreferences!!.getString("catId", "0")
            if (catName!!.equals("0", ignoreCase = true)) catName =
                defaultPreferences!!.getString("catName", "0")

            // Renewal is checked only when the cached user has a subscription list.
            if (userData != null && userData!!.getSubscriptions() != null) checkSubscriptionRenewal()
            val catIdNew = catId!!.toInt()
            // Categories 18 to 27 always show the website promo. Other categories show it only to
            // subscribed users: catId 20 shows it, while catId 5 shows it only with a
            // subscription.
            if (catIdNew < 18 || catIdNew > 27) {
                if ((userData == null) || (!userData!!.isSubscribed())) {
                    binding!!.lWebsitePromo.root.visibility = View.GONE
                } else {
                    binding!!.lWebsitePromo.root.visibility = View.VISIBLE
                }
            } else {
                binding!!.lWebsitePromo.root.visibility = View.VISIBLE
            }
        }
        // Fetches the last streak from the server only when the local streak table is empty or
        // cannot be read. The daily streak for today is requested on every resume, with the date
        // in STREAK_DATE_FORMAT, and the display-format date is passed to the callback.
        if (isAdded && activity != null) {
            val projection = arrayOf(
                "date",
                "duration",
                "streak_count",
                "total_learning_days",
            )
            val cursorStatus = activity!!.contentResolver.query(
                StreakContract.StreakEntry.CONTENT_URI, projection, null, null, null
            )
            if (cursorStatus != null && cursorStatus.count > 0) {
                cursorStatus.close()
            } else {
                cursorStatus?.close()
                val builder = CommonParams.Builder()
                builder.add(userCacheManager!!.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                val commonParams = CommonParams(builder)
                RestClient.getApi().getLastStreakData(commonParams.map)
                    .enqueue(LastStreakDataCallback(this, activity, commonParams.toString()))
            }
            val currentDate = Date(System.currentTimeMillis())
            val formatteStartDate = AppConstants.DISPLAY_DATE_FORMAT.format(currentDate)
            val formatteDate = AppConstants.STREAK_DATE_FORMAT.format(currentDate)
            val builder = CommonParams.Builder()
            builder.add(userCacheManager!!.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(formatteDate, "date")
            val commonParams = CommonParams(builder)
            RestClient.getApi().getDailyStreakData(commonParams.map)
                .enqueue(DailyStreakDataCallback(this, activity, commonParams.toString(), formatteStartDate))
        }
        if (defaultPreferences!!.getBoolean("infinity_tIMER_show", false)) {
            // The stored value is in seconds and is multiplied by 1000 to get milliseconds. A
            // value of 0, or one above two days, resets the offer to two days. For example, 200000
            // s is 200,000,000 ms, which is above 172,800,000, so it is reset.
            val infinityOfferEndMillis = defaultPreferences!!.getLong("infinity_time_long", 0) * 1000
            defaultPreferences!!.getString("infinity_time_date", "")
            if ((infinityOfferEndMillis > 1000L * 2 * 24 * 60 * 60) || (infinityOfferEndMillis == 0L)) {
                val c = Calendar.getInstance()
                c.time = Date()
                c.add(Calendar.DATE, 2)
                val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                val output = sdf.format(c.time)
                infinityTimeLeft = 2L * 24 * 60 * 60
                defaultPreferences!!.edit().putLong("infinity_time_long", infinityTimeLeft).apply()
                defaultPreferences!!.edit().putString("infinity_time_date", output).apply()
            }
            val endTime = defaultPreferences!!.getLong("infinity_time_long", 0) * 1000
            defaultPreferences!!.getString("infinity_time_date", "")
            // Only non-subscribers with time left get a running timer; the older timer is
            // cancelled first so two never tick together.
            if (!isSubscribed && (endTime > 0)) {
                binding!!.infinity.tvTimer.visibility = View.VISIBLE
                if (infinityTimer != null) infinityTimer!!.cancel()
                infinityTimer = OfferCountDownTimer(this, endTime)
                infinityTimer!!.start()
            } else {
                binding!!.infinity.tvTimer.visibility = View.GONE
            }
        }
        // Defaults to "99" and "₹" when no price or currency has been saved.
        val per_month_cost = defaultPreferences!!.getString("per_month_cost", "99")
        val currency = defaultPreferences!!.getString("total_emoney_currency", "₹")
        binding!!.llPerMonthBanner.tvPerMonthText.text = "Premium Plans starting at $currency$per_month_cost/month"
        defaultPreferences!!.getInt("my_course_list_click_count", 0)
        // The banner loop runs only with more than one banner; onPause removes the pending post.
        if (bannerList != null && bannerList!!.size > 1) bannerHandler!!.postDelayed(bannerScrollRunnable, 6000)
        val currencySymbol = defaultPreferences!!.getString("total_emoney_currency", "")
        if (discussTabViewModel == null) {
            discussTabViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        }
        discussTabViewModel!!.loadData("courseId_list")
        // The observer is bound to the view lifecycle and hands the up-next course ids to
        // FragmentDataObserver.
        discussTabViewModel!!.courseIdList.observe(viewLifecycleOwner, FragmentDataObserver(this, 0))
        // The coupon banner is filled only while a promo payment is pending. The prices are filled
        // only when the pending payment was for the current category.
        if (defaultPreferences!!.getBoolean(AppConstants.PROMO_PAYMENT_PENDING, false)) {
            paymentAmount = defaultPreferences!!.getInt(AppConstants.PAYMENT_AMOUNT, 0)
            binding!!.llBannerPlan.categorySel.text = "for $catName"
            if (catId == defaultPreferences!!.getString("payment_catid", "")) {
                val originalAmount = currencySymbol + defaultPreferences!!.getString("payment_actual_amount", "")
                val finalAmount = currencySymbol + defaultPreferences!!.getString("payment_final_amount", "")
                // Both prices lose their last two characters before display, and the original
                // price is struck through across its whole remaining length.
                val actual = originalAmount.substring(0, originalAmount.length - 2)
                val span = SpannableStringBuilder(actual)
                span.setSpan(StrikethroughSpan(), 0, actual.length, 0)
                binding!!.llBannerPlan.initialPrice.text = span
                binding!!.llBannerPlan.finalPrice.text = finalAmount.substring(0, finalAmount.length - 2)
            }
            inviteToken = defaultPreferences!!.getString("payment_invite_token", "")
            couponAmount = defaultPreferences!!.getString(AppConstants.PAYMENT_COUPON_AMOUNT, "")
            // An amount of 0 hides the coupon tab. An empty invite token suggests the default code
            // PROMO200 with a "Save upto 200" message. Otherwise the stored token is shown as
            // applied, with the stored coupon amount deducted.
            if ((paymentAmount == 0)) {
                binding!!.llBannerPlan.couponTab.visibility = View.GONE
            } else if (inviteToken == "") {
                binding!!.llBannerPlan.couponTab.visibility = View.VISIBLE
                inviteToken = "PROMO200"
                binding!!.llBannerPlan.couponApplied.text = "'PROMO200'"
                binding!!.llBannerPlan.textView.text = (" Save upto ${currencySymbol}200")
                binding!!.llBannerPlan.amountDeducted.visibility = View.GONE
                binding!!.llBannerPlan.applyText.visibility = View.VISIBLE
            } else {
                binding!!.llBannerPlan.amountDeducted.visibility = View.VISIBLE
                binding!!.llBannerPlan.applyText.visibility = View.GONE
                binding!!.llBannerPlan.couponTab.visibility = View.VISIBLE
                binding!!.llBannerPlan.couponApplied.text = "'$inviteToken'"
                binding!!.llBannerPlan.textView.text = (" coupon applied")
                binding!!.llBannerPlan.amountDeducted.text = "- $currencySymbol$couponAmount"
            }
        }
    }

    /**
     * Decides whether to show the notification prompt when notifications are off. The prompt
     * appears on the first such view, then every fourth view after that: the count goes 1, 2, 3,
     * and the next view sees 3, resets it and shows the prompt. When notifications are on, both
     * the flag and the count are reset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        if (!NotificationHelper.areNotificationsEnabled(NotificationManagerCompat.from(context))) {
            if (!defaultPreferences!!.getBoolean("IS_SHOW_NOTIF_PERMISSION", false)) {
                showNotificationPermissionDialog()
            } else if (defaultPreferences!!.getInt("NOTIF_PERMISSION_COUNT", 0) == 3) {
                defaultPreferences!!.edit().putInt("NOTIF_PERMISSION_COUNT", 0).apply()
                showNotificationPermissionDialog()
            } else {
                defaultPreferences!!.edit()
                    .putInt("NOTIF_PERMISSION_COUNT", defaultPreferences!!.getInt("NOTIF_PERMISSION_COUNT", 0) + 1)
                    .apply()
            }
        } else {
            defaultPreferences!!.edit().putBoolean("IS_SHOW_NOTIF_PERMISSION", false).apply()
            defaultPreferences!!.edit().putInt("NOTIF_PERMISSION_COUNT", 0).apply()
        }
        // The cast requires the host activity to be HomeActivity.
        val showSevenDayChallenge: Boolean = (requireActivity() as HomeActivity).showSevenDayChallenge
        defaultPreferences!!.getBoolean("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", false)
        defaultPreferences!!.getInt("SEVEN_DAY_CHALLENGE_SELECTED_TIME", 0)
        if (isSignup) {
            Log.d("HomeActivity", "onViewCreated: .....isShowPop...")
        }

        Log.d("HomeActivity", "onViewCreated: -----" + false)
        if (!defaultPreferences!!.getBoolean("IS_SEVEN_DAY_POP_SHOWN", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("HomeActivity", "run: ..." + false)
            }, 2000)
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    }

    /**
     * Binds courses into vertical card rows. count is fixed at construction to the list size, so
     * items added to the list later are not shown unless count is changed too.
     */
    inner class CourseAdapter(
        val courses: List<Course>,
        val clickListener: CourseClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count: Int = courses.size

        override fun getItemCount(): Int {
            return count
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val courseHolder = holder as CourseViewHolder
            val course = courses[position]
            // Images load only while the activity is alive and the course has an image URL.
            if (!activity!!.isFinishing && !activity!!.isDestroyed
                && !TextUtils.isEmpty(course.getImage())
            ) {
                CommonUtil.loadImage(
                    activity, courseHolder.ivCourseImage, course.getImage(),
                    course.getImage(), "c", true
                )
            }
            // The ripple foreground is set only from API 23, where views gain the foreground
            // property.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                courseHolder.cardView!!.foreground = resources.getDrawable(R.drawable.ripple_for_cv)
            }
            courseHolder.tvTitle!!.text = course.getTitle()
            courseHolder.cardView!!.setOnClickListener(HolderClickListener(6, this, courseHolder))
        }

        /**
         * The holder's views are looked up once here and reused on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_course_vertical,
                parent,
                false
            )
            val holder = CourseViewHolder(v)
            holder.tvTitle = v.findViewById(R.id.tvContentTitle)
            holder.cardView = v.findViewById(R.id.mCardView)
            holder.ivCourseImage = v.findViewById(R.id.ivCourseImage)
            return holder
        }

        inner class CourseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var tvTitle: TextView? = null
            var ivCourseImage: ImageView? = null
            var cardView: CardView? = null
        }
    }

    companion object {
        /**
         * Schedules a "Recommended Course for You!" broadcast to MyNotificationPublisher 10
         * minutes ahead (600000 ms) for the course. For a next course, a second one is scheduled 1
         * hour ahead (3600000 ms). Each pending intent is cancelled before it is set, so a repeat
         * call replaces the earlier alarm rather than adding another.
         */
        @JvmStatic
        fun scheduleRecommendedCourseNotifications(
            fragment: LearnFragment,
            activity: FragmentActivity,
            course: Course,
            nextCourse: Course?
        ) {
            val courseIntent = Intent(activity, CourseActivity::class.java)
            val notificationIntent = Intent(activity, MyNotificationPublisher::class.java)
            notificationIntent.putExtra("courseId", course.getCourseId())
            notificationIntent.putExtra("intent", courseIntent)
            notificationIntent.putExtra("title", "Recommended Course for You!")
            notificationIntent.putExtra("text", course.getTitle())
            notificationIntent.putExtra("icon", R.drawable.course_noti)
            notificationIntent.putExtra("offlineNotificationTypeID", "3176")
            notificationIntent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")
            // Request code 3464 differs from 3536 below, so the two alarms keep separate pending
            // intents. FLAG_UPDATE_CURRENT makes the newest extras replace older ones.
            val pendingIntent = PendingIntent.getBroadcast(
                activity, 3464, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 600000L,
                        pendingIntent
                    )
                } else {
                    fragment.startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
                }
            } else if (alarmManager != null) {
                try {
                    alarmManager.cancel(pendingIntent)
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 600000L,
                        pendingIntent
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (nextCourse != null) {
                val nextCourseIntent = Intent(activity, CourseActivity::class.java)
                val nextNotificationIntent = Intent(activity, MyNotificationPublisher::class.java)
                nextNotificationIntent.putExtra("courseId", nextCourse.getCourseId())
                nextNotificationIntent.putExtra("intent", nextCourseIntent)
                nextNotificationIntent.putExtra("title", "Recommended Course for You!")
                nextNotificationIntent.putExtra("text", nextCourse.getTitle())
                nextNotificationIntent.putExtra("icon", R.drawable.course_noti)
                nextNotificationIntent.putExtra("offlineNotificationTypeID", "3176")
                nextNotificationIntent.putExtra("offlineNotificationName", "OLN_Recommended_Course_for_You")
                val nextPendingIntent = PendingIntent.getBroadcast(
                    activity, 3536, nextNotificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // On API 31 and later, without exact-alarm permission the next-course alarm is
                // skipped without prompting; scheduling errors are printed and ignored.
                if (alarmManager != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (alarmManager.canScheduleExactAlarms()) {
                                alarmManager.cancel(nextPendingIntent)
                                alarmManager.setExact(
                                    AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis() + 3600000L,
                                    nextPendingIntent
                                )
                            }
                        } else {
                            alarmManager.cancel(nextPendingIntent)
                            alarmManager.setExact(
                                AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + 3600000L,
                                nextPendingIntent
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Shows the up-next section with a horizontal, page-snapping row for the course when its
         * up-next list is non-empty, and hides the row, its divider and the section otherwise.
         * Errors while filling the row are printed and ignored, and the final visibility check
         * still runs.
         */
        @JvmStatic
        fun showUpNextCourse(
            fragment: LearnFragment,
            courseDetails: CourseDetailsObject,
            recyclerView: RecyclerView,
            tvCourseName: TextView,
            tvChapterName: TextView,
            layout: LinearLayout
        ) {
            try {
                if (courseDetails.getUpNextList() != null && courseDetails.getUpNextList().size != 0) {
                    fragment.binding!!.llUpNext.root.visibility = View.VISIBLE
                    fragment.binding!!.view1.visibility = View.VISIBLE
                    layout.visibility = View.VISIBLE
                    val upNextAdapter = UpNextAdapter(
                        courseDetails, fragment.activity,
                        fragment.catId, fragment.catName
                    )
                    tvCourseName.text = courseDetails.getCourse().getTitle()
                    tvChapterName.text = courseDetails.getChapterName()
                    recyclerView.layoutManager =
                        LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                    androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView)
                    recyclerView.adapter = upNextAdapter
                } else {
                    fragment.binding!!.view1.visibility = View.GONE
                    layout.visibility = View.GONE
                    fragment.binding!!.llUpNext.root.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The recommended block is hidden only when all three up-next rows are visible.
            if (fragment.binding!!.llUpNext.ll1.visibility == View.VISIBLE
                && fragment.binding!!.llUpNext.ll2.visibility == View.VISIBLE
                && fragment.binding!!.llUpNext.ll3.visibility == View.VISIBLE
            ) {
                fragment.binding!!.llRecommendedContent.visibility = View.GONE
            }
        }
    }
}
