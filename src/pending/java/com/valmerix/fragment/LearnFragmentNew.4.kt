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
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.wonderslate.appinapp.views.MultiActionClickListener
import com.valmerix.Course.ActionClickListener7
import com.valmerix.Course.CourseClickListener
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.DrawableIds
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.activity.StudyActivity
import com.valmerix.activity.SubscriptionInfinityScreen
import com.valmerix.adapter.CategoriesAdapter
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.adapter.GridCourseAdapter
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.databinding.PlanDialogBinding
import com.valmerix.databinding.PlanExpiryBinding
import com.valmerix.databinding.PlanListBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.utilsk.ToastHelper
import com.valmerix.viewmodels.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is the Learn tab screen. It routes every header, banner and course-section click through
 * onClick. It also listens for purchase, activation and enrollment broadcasts.
 */
class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener, PaymentRelatedDetailsListener {
    lateinit var homeViewModel: HomeViewModel
    private var lastHowToImproveClickTime = 0L
    private var attachedContext: Context? = null
    /**
     * True while the my-courses section is in grid mode, and false in list mode. It is flipped
     * only by the grid toggle.
     */
    private var isFilterActive = false
    /**
     * When true, the category list is saved as JSON under CAT_ARRAYLIST before a recommended
     * screen is opened.
     */
    private var hasSegregatedCategories = false
    private var isAllCoursesMode = false
    private var blockBinding: PlanExpiryBinding? = null
    private var bannerIndex = 0
    private var lastCatName: String? = null
    private var categoryIndex = 0
    private var preferences: SharedPreferences? = null
    private var categoriesAdapter: CategoriesAdapter? = null
    private var courseAdapter: EnrolledCourseAdapter? = null
    private var categoryAdapter2: GridCourseAdapter? = null
    /**
     * The list starts empty but stays nullable, so callers check both null and size.
     */
    private var userCategories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // With no attached context, onCreate stops here and none of the three receivers is
        // registered. homeViewModel is already set by this point, so it is assigned on every pass
        // through onCreate.
        val fragmentContext = attachedContext ?: return
        val localBroadcastManager = LocalBroadcastManager.getInstance(fragmentContext)
        val enrolledCourseReceiverObj: BroadcastReceiver = enrolledCourseReceiver
        val activationReceiverObj: BroadcastReceiver = activationReceiver
        val purchaseReceiverObj: BroadcastReceiver = purchaseReceiver

        // From API 33 on, a receiver registered on a context has to declare whether it is
        // exported. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Below 33 the same
        // three actions go through LocalBroadcastManager instead, so a sender reaches these
        // receivers only by using the mechanism that matches the device's API level.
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

    override fun onClick(view: View?) {
        // A null view fails here with a NullPointerException before any branch runs. Every branch
        // below compares the resource id in turn, and the first match wins.
        val id = view!!.id
            if (id == IdRes.ivFilter) {
                viewModel.firebaseAnalytics?.logEvent("learnScr_sub_filter_icon_click", null)
                applyCategoryFilter(categoryIndex)
            } else if (id == IdRes.tvNightModeYes) {
                binding.includeHeader.tvNightModeYes.visibility = View.GONE
                binding.includeHeader.tvNightModeNo.visibility = View.GONE
                binding.includeHeader.tvNightModeTitle.text = getString(StringRes.thankyou_for_feedback)
                val params = binding.includeHeader.tvNightModeTitle.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                binding.includeHeader.tvNightModeTitle.layoutParams = params
                // 1.2 s after the thank-you text appears, the whole night-mode row is hidden. The
                // job runs in the fragment's lifecycleScope and is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch {
                    delay(1200)
                    binding.includeHeader.llNightMode.visibility = View.GONE
                }
            } else if (id == IdRes.tvNightModeNo) {
                val dayModeView =
                    layoutInflater.inflate(LayoutRes.bottom_sheet_switch_day_mode, null, false)
                // Each required child view is looked up; a missing one ends in the exception below
                var missingId = IdRes.ivSwitchDayMode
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
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws before the sheet is shown.
                                    dialog.setContentView(dayModeView as ConstraintLayout)
                                    tvChangeMode.setOnClickListener(ActionClickListener7(this, 10))
                                    tvCancel.setOnClickListener {
                                        dialog.dismiss() // Dismiss the dialog
                                    }

                                    // Show the bottom sheet dialog
                                    dialog.show()
                                    // Returning here skips the exception, which is reached only if
                                    // a lookup above came back null.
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
                // The coupon code is appended straight after the colon, with no space between
                // them. It is an empty string when no code is stored.
                val clip = ClipData.newPlainText("label", text)
                clipboardManager?.setPrimaryClip(clip)
                ToastHelper.showToast(requireActivity(), "Copied")
            } else if (id == IdRes.tvShareCode) {
                viewModel.firebaseAnalytics.logEvent("LearnScr_referEarn_share_code_click", null)
                inviteFriend()
            } else if (id == IdRes.tvDocVid) {
                // The activity is started only while the fragment is attached, because
                // requireActivity() throws otherwise.
                if (isAdded) {
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion))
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
                if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                androidx.activity.b.j(this, "LearnScr_header_courses_click", null)
                if (hasSegregatedCategories) {
                    // The list is written under the same CAT_ARRAYLIST key used by the other
                    // course and doc entry points.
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
                if (isFilterActive) {
                    val categories = userCategories
                    if (categories != null && categories.isEmpty()) {
                        // In the list case, with more than eight courses the ninth entry (index 8)
                        // is flagged isRowEnabled. The adapter's itemCount then grows to the full
                        // list size, for example 12 courses give 12 rows. View More is hidden and
                        // View All takes its place.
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
                        // This is the same expansion as above, without the category check.
                        // courseAdapter must be non-null here, or the `!!` throws.
                        if (courses.size > 8) {
                            courses[8].isRowEnabled = true
                        }
                        binding.includeHeader.cvViewMore1.visibility = View.GONE
                        binding.includeHeader.cvViewAll1.visibility = View.VISIBLE
                        courseAdapter!!.itemCount = courses.size
                        courseAdapter!!.notifyDataSetChanged()
                    }
                }
                androidx.activity.b.j(
                    this, "LearnScr_view_more_courses", null
                )
            } else if (id == IdRes.ivGridToggle) {
                if (isAdded) {
                    val set = AnimatorSet()
                    // The fade-out runs only on API 33 and below: alpha goes from 1 to 0 over 100
                    // ms. The content swap below waits 120 ms, so it happens just after the
                    // container has gone invisible. On newer APIs the swap still happens after 120
                    // ms, but with no fade.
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
                        // isFilterActive doubles as the grid-mode flag. When it is false this
                        // branch switches to the grid and sets it true. When it is true the branch
                        // returns to the list and sets it false. Only the switch back to the list
                        // persists "prefferedView" = 1.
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
                            // These margins are raw pixels, not dp. On a 2.75 density screen, 40
                            // px is about 14.5 dp, so the visual gap changes with the device.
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
                    // The fade-in is added to the same AnimatorSet after a 100 ms start delay and
                    // runs for 150 ms. Measured from the set's start, the container is fully
                    // visible again at about 250 ms, after the 120 ms swap.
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
                    val dialogFragment = ReferEarnDialogFragment()
                    dialogFragment.show(
                        childFragmentManager,
                        "ReferEarn"
                    )
                }
            } else if (id == IdRes.cvStartSurvey) {
                if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                trackBannerClick(getString(StringRes.start_survey))
                val obj = CommonParams.Builder()
                obj.add("YOUR_API_KEY", "apiKey")
                // Both `!!` calls throw when the user cache or its user data is missing, and no
                // request is sent in that case.
                obj.add(viewModel.userCacheManager!!.userName, "token")
                obj.add(viewModel.userCacheManager!!.userData!!.email, "emailId")
                obj.add(viewModel.userData?.isSubscribed, "isSubscribed")
                val params = CommonParams(obj)
                // The request is asynchronous. FeedbackLinkResolver receives the response after
                // this click handler has returned.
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
                showReferralDialog()
            } else if (id == IdRes.llGiftBanner) {
                if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                    return
                }
                trackBannerClick(getString(StringRes.gift_valmerix_infinity))
                viewModel.firebaseAnalytics.logEvent(
                    "LearnScr_gift_bnr_click",
                    null
                )
                // A Bundle keeps the last value written for each key. The receiving screen
                // therefore gets "source" = "ValmeRix Pricing Learn Tab" and "courseId" = "0".
                val bundle = Bundle()
                bundle.putString("catId", viewModel.catIdEnrolled)
                bundle.putString("catName", viewModel.catNameEnrolled)
                bundle.putString("courseId", "0")
                // This flag asks the subscription screen to open its gift dialog.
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
                        androidx.activity.b.j(
                            this, "LearnScr_website_pr_click", null
                        )
                    }
                    // onClick ends here. The branches below form a separate if chain and are never
                    // tested for this id.
                    return
                }
                if (id == IdRes.cvHowToImprove) {

                    val currentTime = System.currentTimeMillis()
                    // Clicks within one second of the last accepted click are ignored. The
                    // timestamp moves only when a click is accepted. Example: accepted at t=0,
                    // ignored at t=800, accepted at t=1200 because 1200 − 0 > 1000. The field
                    // starts at 0, so the first click always passes.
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
                            val etUserInput =
                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as EditText?
                            if (etUserInput != null) {
                                missingId = IdRes.llTitle
                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as LinearLayout?) != null) {
                                    missingId = IdRes.llbuttons
                                    val buttonsView =
                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as View?
                                    if (buttonsView != null) {
                                        val rBind = PlanDialogBinding.bind(buttonsView)
                                        missingId = IdRes.tvContentTitle
                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(views, missingId) as TextView?) != null) {
                                            // The root of dialog_how_to_improve must be a
                                            // RelativeLayout. Any other root type fails this cast
                                            // with a ClassCastException, not the
                                            // NullPointerException below.
                                            val layout = views as RelativeLayout
                                            val cubs = StubsLayoutBinding(layout, etUserInput, rBind)
                                            val alertDialog1 =
                                                AlertDialog.Builder(activity).setView(layout).setCancelable(true)
                                                    .create()

                                            try {
                                                // The dialog is shown only while the activity is
                                                // present and neither finishing nor destroyed. Any
                                                // exception thrown while showing or sizing the
                                                // window is swallowed. Even so, the click listeners
                                                // below are still attached to the dialog's buttons.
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
                                                        // This call replaces the MATCH_PARENT width just
                                                        // set: the final width is the screen width minus 20
                                                        // dp on each side. Example: 1080 px wide at density
                                                        // 2.75 gives 20 dp = 55 px, so the dialog is 1080 −
                                                        // 110 = 970 px wide.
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
                                            // Returning here skips the exception, which is reached
                                            // only when one of the required views was not found.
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
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }

                    viewModel.firebaseAnalytics.logEvent("LearnScr_otherOpt_explore", null)
                    val bundle = Bundle()
                    bundle.putBoolean("isOpenedFromExplore", true)
                    bundle.putBoolean("default_selection", false)
                    bundle.putBoolean("show_all_courses", true)
                    bundle.putBoolean("show_category_courses", true)
                    // `!!` throws if the fragment holds no context at click time.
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
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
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
                    androidx.activity.b.j(this, "LearnScr_AbtInf_applyCoupon", null)
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("catId", viewModel.catIdEnrolled)
                    bundle.putString("catName", viewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    // This flag asks the payment screen to open its coupon dialog directly.
                    bundle.putBoolean("shouldOpenApplyCouponDialog", true)
                    bundle.putString("source", "ValmeRix Pricing Learn Tab")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (id == IdRes.cvViewAll1) {
                    // The "all" filter (case-insensitive) never reads the selected category.
                    // Segregated users get the recommended list. Everyone else gets the stored
                    // catId and catName, with "0" when either is missing.
                    if (this.courseAdapter != null && courseAdapter!!.selectedFilter.equals(
                            "all",
                            ignoreCase = true
                        )
                    ) {
                        androidx.activity.b.j(
                            this,
                            "LearnScr_explore_all_click",
                            null
                        )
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
                    // The selected category index comes from categoriesAdapter, and the `!!`
                    // throws if that adapter is null.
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
                        // If the index is out of range, the bundle stays empty.
                        // CategoryCourseActivity then starts with no catId or catName extras.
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
                    // The keys here are the same as in the earlier llGiftBanner branch. For
                    // "source", the last value written is the one delivered.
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
                    if (!androidx.compose.ui.text.font.H.q(this, "requireActivity(...)", CommonUtil.Companion)) {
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
                    // lastCatName holds the token read for "payment_invite_token" and is passed on
                    // as inviteCode. An empty string is passed when nothing is stored.
                    lastCatName = androidx.compose.ui.autofill.F.d(this, "payment_invite_token", "")
                    val bundle1 = Bundle()
                    bundle1.putString("catId", viewModel.catIdEnrolled)
                    bundle1.putString("catName", viewModel.catNameEnrolled)
                    bundle1.putString("courseId", "0")
                    bundle1.putString("source", "Learn Tab ValmeRix Money")
                    // ad_text is null when bindEmoney or its text view is absent. The extra is
                    // then stored as null.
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
                    lastCatName = androidx.compose.ui.autofill.F.d(this, "payment_invite_token", "")
                    val bundle1 = Bundle()
                    bundle1.putString("catId", viewModel.catIdEnrolled)
                    bundle1.putString("catName", viewModel.catNameEnrolled)
                    bundle1.putString("courseId", "0")
                    bundle1.putString("source", "Learn Tab ValmeRix Money")
                    bundle1.putString("ad_text", viewModel.bindEmoney?.tvAdText?.text?.toString())
                    bundle1.putBoolean("apply_emoney", true)
                    // This branch sends the fixed code as inviteCode. The token read above only
                    // reaches the log line.
                    bundle1.putString("inviteCode", "VALMERIX200")
                    bundle1.putInt("selectedPlan", 0)
                    bundle1.putBoolean("banner", true)
                    Log.d("coupon_applied", "onClick: " + lastCatName)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle1)
                    startActivity(intent)
                } else if (id == IdRes.buyNow) {
                    // Unlike viewPlans and apply_text, this branch leaves out the "banner" extra.
                    lastCatName = androidx.compose.ui.autofill.F.d(this, "payment_invite_token", "")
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

}
