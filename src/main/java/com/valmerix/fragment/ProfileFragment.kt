/*
 * Shows the cached user's profile header above a tabbed pager, and reacts to app bar scrolling,
 * membership broadcasts and taps. onCreateView checks that each required child view exists and
 * builds the binding by hand. It then caches views, wires the scroll, page and click listeners,
 * registers four broadcast receivers and asks the activity-scoped MyActivityViewModel to load the
 * profile. onResume rereads catId and catName from the default shared preferences, refreshes the
 * header from UserCacheManager, and builds the pager and its custom tabs once per view.
 * refreshUserInfo and two of the receivers set the footer text, and onClick compares that text
 * with the upgrade string to pick the payment path or LeaveCategoryActivity. onDestroyView removes
 * the receivers that onCreateView registered.
 */
package com.valmerix.fragment

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.Drawables
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.LeaveCategoryActivity
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.RequestCancelBinding
import com.valmerix.databinding.FragmentMyProfileBinding
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.DateUtil
import com.valmerix.util.DimenUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import kotlin.math.abs

/**
 * Implements View.OnClickListener so that one onClick serves every view given this fragment as its
 * listener in onCreateView; onClick tells the views apart by id.
 */
class ProfileFragment : Fragment(), View.OnClickListener {
    /**
     * Built in onCreateView from views that were each checked to exist. Several of its members are
     * read elsewhere through casts to concrete types (AppBarLayout, ViewPager, CustomTabLayout,
     * RoundedImageView, RequestCancelBinding), so those casts must match what the binding holds or
     * they throw ClassCastException.
     */
    lateinit var binding: FragmentMyProfileBinding
    /**
     * Default shared preferences of the host activity. Set in onCreateView and again on every
     * onResume, and read for catName, catId, the bundle id and the coupon amounts.
     */
    lateinit var prefs: SharedPreferences
    lateinit var userNameView: TextView
    lateinit var designationView: TextView
    lateinit var instituteView: TextView
    lateinit var aboutView: TextView
    lateinit var infinityView: TextView
    lateinit var seeMoreView: TextView
    lateinit var viewPager: ViewPager
    lateinit var appBarLayout: AppBarLayout
    lateinit var userCache: UserCacheManager
    lateinit var analytics: FirebaseAnalytics
    lateinit var viewModel: MyActivityViewModel
    lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Taken from the "data" argument in onCreateView, which gives an empty string when the key is
     * absent and leaves null when there are no arguments at all; it is passed to the analysis page
     * under "userId".
     */
    var profileUserId: String? = null
    /**
     * Assigned only in onResume, from the "catId" preference with "0" as the default. onClick
     * reads it, so it depends on onResume having run before any tap is handled.
     */
    lateinit var catId: String
    /**
     * Read from the "catName" preference with "0" as the default, in both onCreateView and
     * onResume. refreshUserInfo treats "0" as no category, and onClick searches it for "Class" or
     * "class".
     */
    lateinit var catName: String
    lateinit var vibrator: Vibrator
    @JvmField
    var isFirstLoad = true
    /**
     * True once the app bar has reached its full scroll range. The offset listener uses it so that
     * the partial-offset branches act only when the state changes, not on every offset callback.
     */
    var isCollapsed = false
    /**
     * Set from the fragment's context in onCreateView. The app bar listener casts it to
     * HomeActivity, so the fragment must be hosted by HomeActivity for that cast to succeed.
     */
    var hostContext: Context? = null
    /**
     * One instance per fragment. It is registered and unregistered together with the three
     * anonymous receivers below.
     */
    private val correctAnswerReceiver = CorrectAnswerReceiver()
    var isDataLoaded = false

    /**
     * Scrolls the visible pager page back to its top. It does nothing before onCreateView has set
     * viewPager, or while the pager has no adapter. The page index decides the cast: page 0 must
     * hold an AnalysisFragment and page 1 a MyActivityFragment, or the cast throws. Any other
     * index is ignored.
     */
    fun scrollToTop() {
        if (this::viewPager.isInitialized) {
            val currentItem = viewPager.getCurrentItem()
            val adapter = viewPager.adapter as TabPagerAdapter?
            if (adapter != null) {
                var fragment: Fragment? = null
                when (currentItem) {
                    0 -> {
                        fragment = adapter.getItem(currentItem) as AnalysisFragment
                        val scrollView = fragment.scrollView
                        // The page's scroll view is nullable, and a null one leaves the page where
                        // it is.
                        scrollView?.scrollTo(0, 0)
                    }

                    1 -> {
                        fragment = adapter.getItem(currentItem) as MyActivityFragment
                        val scrollView: NestedScrollView? = fragment.scrollView
                        scrollView?.scrollTo(0, 0)
                    }
                }
            }
        }
    }

    /**
     * Bound to the "profile_updated" action in onCreateView. On receipt it reads the header again
     * from the user cache through refreshUserInfo, which itself returns early when the fragment is
     * detached.
     */
    private val profileUpdatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshUserInfo()
        }
    }

    /**
     * Bound to "content_purchased". It shows the infinity label, puts the infinity icon at the end
     * of the user name and sets footerText to the infinity string. Because footerText then no
     * longer reads the upgrade string, the next tvUpgrade click takes the change-category branch
     * of onClick instead of the payment branch.
     */
    private val contentPurchasedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            infinityView.visibility = View.VISIBLE
            userNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, DrawableIds.ic_infinity_user_18dp, 0
            )
            binding.footerText.setText(StringRes.infinity)
        }
    }
    /**
     * Bound to "subscription_expired". It hides the infinity label and puts the upgrade string
     * back on footerText, which sends the next tvUpgrade click down the payment branch of onClick.
     */
    private val subscriptionExpiredReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            infinityView.visibility = View.GONE
            binding.footerText.setText(StringRes.upgrade)
        }
    }


    /**
     * Registered in a field initializer so that the registration happens while the fragment is
     * being constructed, as registerForActivityResult requires. onClick launches the edit screen
     * through it.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result refreshes the header; a cancelled edit leaves the values already on
        // screen.
        if (it.resultCode == Activity.RESULT_OK) {
            refreshUserInfo()
        }
    }

    /** The page the profile's pager shows. */
    val currentSelection: Int get() = if (this::viewPager.isInitialized) viewPager.currentItem else 0

    /** After a change made on a launched screen: the header is read again and the pager stays on [selection]. */
    fun reload(selection: Int) {
        refreshUserInfo()
        // ViewPager clamps the index to the existing pages, so an index past the last page selects
        // the last page. Before onCreateView has set viewPager, the selection is dropped while the
        // header refresh above still runs.
        if (this::viewPager.isInitialized) viewPager.currentItem = selection
    }

    /**
     * Fills the header from the cached user model. It returns at once when the fragment is not
     * attached or the cache holds no user, so receivers and onResume can call it without checks of
     * their own. Besides the header views it also sets footerText's text, colour and background,
     * and that text later decides which branch onClick takes.
     */
    fun refreshUserInfo() {
        // Needed because getString and requireActivity below throw when the fragment is not
        // attached.
        if (!isAdded) return

        val userModel = userCache.getUserData() ?: return

        userNameView.text = userModel.fullName

        // With an empty image URL no load is started, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(userModel.userImage)) {
            val userImage = userModel.userImage.replace("http:", "https:")
            val requestCreator = Picasso.get().load(userImage.replace(" ", "+"))
            // fit() sizes the image to the target view and waits until that view has been
            // measured; centerInside keeps the whole image visible, and the placeholder shows
            // while the request is pending.
            requestCreator.fit()
            requestCreator.centerInside()
            requestCreator.placeholder(Drawables.user_icon_placeholder)
            requestCreator.transform(CircleTransform(0))
            // The target is binding.searchInput cast to RoundedImageView. The null callback means
            // no success or error handling is attached.
            requestCreator.into(binding.searchInput as RoundedImageView, null)
        }
        // designationView is shown when there is a designation and hidden otherwise.
        if (!TextUtils.isEmpty(userModel.designation)) {
            designationView.text = userModel.designation
            designationView.visibility = View.VISIBLE
        } else {
            designationView.visibility = View.GONE
        }
        // Made visible first so that a view hidden by an earlier refresh can show again. There are
        // four cases: institute "A" with city "B" gives "A, B"; only city "B" gives "B"; only
        // institute "A" gives "A"; and when both are empty the view is hidden.
        instituteView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(userModel.institute)) {
            if (!TextUtils.isEmpty(userModel.city)) {
                instituteView.text = userModel.institute + ", " + userModel.city
            } else {
                instituteView.text = userModel.institute
            }
        } else {
            if (!TextUtils.isEmpty(userModel.city)) {
                instituteView.text = userModel.city
            } else {
                instituteView.visibility = View.GONE
            }
        }

        // Refresh User Infinity Membership
        if (userCache.getUserData()!!.isInfinityMember) {
            infinityView.text = getString(StringRes.valmerix_infinity_member)
            infinityView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), ColorRes.goldeb_text
                )
            )
            userNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, DrawableIds.ic_infinity_user_18dp, 0
            )
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), ColorRes.textColorDarkGrey
                )
            )
            binding.footerText.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(), DrawableIds.selector_grey_blue_round_rect
                )
            )
            binding.footerText.setText(getString(StringRes.change_exam))
        } else {
            // Non-member branch: the footer is forced visible and the label turns grey. The footer
            // then turns blue with the upgrade text, which is exactly the text onClick matches to
            // start the purchase checks.
            binding.footerText.visibility = View.VISIBLE
            infinityView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), ColorRes.gray_text2
                )
            )
            // "0" is the default used when catName is not stored, so with no stored category the
            // label keeps its previous text. With catName "X", the label reads the valmerix
            // string, a space, then "X".
            if (!catName.equals("0", ignoreCase = true)) {
                infinityView.text = getString(StringRes.valmerix) + " " + catName
            }
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), ColorRes.colorPrimary
                )
            )
            binding.footerText.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(), DrawableIds.selector_blue_white_rounded_rect
                )
            )
            binding.footerText.setText(getString(StringRes.upgrade))
        }

        // The about section shows only when the about text is non-empty. The layout listener and
        // the see-more click listener are each handed this fragment; an empty about hides the
        // whole section.
        if (!TextUtils.isEmpty(userModel.about)) {
            binding.llLayout.visibility = View.VISIBLE
            aboutView.text = userModel.about
            aboutView.viewTreeObserver
                .addOnGlobalLayoutListener(ExpandTextLayoutListener(this))
            seeMoreView.setOnClickListener(ExpandTextClickListener(this))
        } else binding.llLayout.visibility = View.GONE
    }

    /**
     * Gives the pager an adapter holding one AnalysisFragment. Its arguments come from the cached
     * user, with each missing or empty field turned into "". The adapter is built on
     * childFragmentManager, so the page fragments are children of this fragment.
     */
    fun setupPagerAdapter(pager: ViewPager) {
        val userModel = userCache.getUserData()
        var about = ""
        if (userModel != null && !TextUtils.isEmpty(userModel.about)) {
            about = userModel.about
        }

        var joiningDate = ""
        if (userModel != null && !TextUtils.isEmpty(userModel.joiningDate)) {
            joiningDate = userModel.joiningDate
        }

        var userImage = ""
        if (userModel != null && !TextUtils.isEmpty(userModel.userImage)) {
            userImage = userModel.userImage
        }
        userImage = userImage.replace("http:", "https:")

        var fullName = ""
        if (userModel != null && !TextUtils.isEmpty(userModel.fullName)) {
            fullName = userModel.fullName
        }

        val bundle = Bundle()
        // profileUserId may be null when the fragment had no arguments; isFromNewActivity is
        // always false from this screen.
        bundle.putString("userId", profileUserId)
        bundle.putString("about", about)
        bundle.putString("joining_date", joiningDate)
        bundle.putString("user_image", userImage)
        bundle.putString("user_name", fullName)
        bundle.putBoolean("isFromNewActivity", false)

        val adapter = TabPagerAdapter(childFragmentManager)
        val analysisFragment: Fragment = AnalysisFragment()
        analysisFragment.arguments = bundle
        adapter.addFragment(analysisFragment, "Analysis")
        pager.adapter = adapter
        // reverseDrawingOrder is false. offscreenPageLimit 1 keeps one page on each side of the
        // current one alive.
        pager.setPageTransformer(false, ScalePageTransformer())
        pager.offscreenPageLimit = 1
    }

    /**
     * Three independent if blocks, one per view id, rather than an else-if chain. Each block first
     * checks the network through CommonUtil and shows the no-internet dialog when offline, so
     * nothing is opened without a connection.
     */
    override fun onClick(view: View) {
        if (view.id == IdRes.tvEditProfile) {
            val context = requireActivity()
            if (CommonUtil.isNetworkAvailable(context)) {
                // Logs the event and gives a 70 ms vibration before launching. The result comes
                // back through editProfileLauncher, which refreshes the header on RESULT_OK.
                analytics.logEvent("MyProfile_Edit_Profile", null)
                vibrator.vibrate(70L)
                val changePic = Intent(context, EditProfileActivityKot::class.java)
                editProfileLauncher.launch(changePic)
            } else {
                com.valmerix.util.CommonUtil.showNoInternetDialog(context)
            }
        }

        if (view.id == IdRes.tvInfinity) {
            val context = requireActivity()
            if (CommonUtil.isNetworkAvailable(context)) {
                // Opens the payment screen with the current catId and catName, courseId "0", a
                // source label, and the infinity member string as ad_text.
                CommonUtil.logInfinityScreenView(context, "My Profile Infinity Text")
                val bundle = Bundle()
                bundle.putString("catId", catId)
                bundle.putString("catName", catName)
                bundle.putString("courseId", "0")
                bundle.putString("source", "My Profile Screen")
                bundle.putString("ad_text", getString(StringRes.valmerix_infinity_member))
                val playVideoIntent = Intent(context, PaymentBaseActivity::class.java)
                playVideoIntent.putExtras(bundle)
                startActivity(playVideoIntent)
            } else {
                com.valmerix.util.CommonUtil.showNoInternetDialog(context)
            }
        }

        if (view.id == IdRes.tvUpgrade) {
            val context = requireActivity()
            if (CommonUtil.isNetworkAvailable(context)) {
                // footerText is set by refreshUserInfo and by the two membership receivers. The
                // upgrade string leads to the purchase checks below; any other text, such as
                // change_exam or infinity, leads to the change-category screen in the else branch.
                if (binding.footerText.text.equals(getString(StringRes.upgrade))) {
                    androidx.activity.SharedCallbacks.appendAndLogDebug(
                        StringBuilder("onClick: catId--").append(catId),
                        catName,
                        "My_PROFILE"
                    )
                    // The purchases screen opens, skipping the payment screen, only when the
                    // course for catId is active and the user either has cached items or is an
                    // infinity member. Both conditions must hold; otherwise the code goes on to
                    // the payment screen.
                    val isPaidUserSceme = CommonUtil.isCourseActive(userCache, catId)
                    if ((userCache.hasItems() || (userCache.getUserData() != null && userCache.getUserData()!!.isInfinityMember)) && isPaidUserSceme) {
                        val intent = Intent(context, MyPurchasesActivityK::class.java)
                        startActivity(intent)
                        return
                    }
                    if (!CommonUtil.isNetworkAvailable(context)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(context)
                        return
                    }
                    // The stored bundle id is a string with "0" as its default. "12" becomes 12
                    // and an empty value becomes 0, while a non-numeric value makes toInt throw
                    // NumberFormatException.
                    val bundleId_primary_cat = prefs.getString("bundleId_primary_cat", "0")
                    val int_bundleId =
                        if (!TextUtils.isEmpty(bundleId_primary_cat)) bundleId_primary_cat!!.toInt() else 0
                    CommonUtil.logInfinityScreenView(context, "My Profile Upgrade Button")
                    val bundle = Bundle()
                    bundle.putString("catId", catId)
                    bundle.putString("catName", catName)
                    bundle.putInt("bundleId", int_bundleId)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "My Profile Screen")
                    bundle.putString("ad_text", "Upgrade")
                    val playVideoIntent = Intent(context, PaymentBaseActivity::class.java)
                    playVideoIntent.putExtras(bundle)
                    // Starts the payment screen with a scene transition built from the activity.
                    // The analytics event is logged only after the start call.
                    startActivity(
                        playVideoIntent,
                        ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
                    )
                    analytics.logEvent("MyProfile_upgrade_btn", null)
                } else {

                    // Both branches open LeaveCategoryActivity; only the analytics event differs.
                    // A catName such as "Class 9" logs MyProfile_Change_class. "0", or any name
                    // without "Class" or "class", logs MyProfile_Change_exam.
                    if (catName.contains("Class") || catName.contains("class")) {
                        analytics.logEvent("MyProfile_Change_class", null)
                        startActivity(Intent(context, LeaveCategoryActivity::class.java))
                    } else {
                        analytics.logEvent("MyProfile_Change_exam", null)
                        startActivity(Intent(context, LeaveCategoryActivity::class.java))
                    }
                }
            } else {
                com.valmerix.util.CommonUtil.showNoInternetDialog(context)
            }
        }
    }

    /**
     * Inflates the layout without a parent, then looks up each required child in a fixed order.
     * When all are found, it builds the binding, runs the remaining setup and returns the root.
     * When any is missing, control falls through the nested ifs to the throw at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes.fragment_my_profile, null, false)
        // Each required child is looked up in turn; id holds the one that was missing
        var id = IdRes.appBarLayout
        val appBar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppBarLayout?
        if (appBar != null) {
            id = IdRes.floatingPromo
            val promoView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as View?
            if (promoView != null) {
                // The banner view gets its own binding from RequestCancelBinding.bindPromo, which
                // is passed into FragmentMyProfileBinding with the other views.
                val promo = RequestCancelBinding.bindPromo(promoView)
                id = IdRes.ivUserImage
                val userImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RoundedImageView?
                if (userImage != null) {
                    id = IdRes.llAbout
                    val llAbout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?
                    if (llAbout != null) {
                        id = IdRes.llUserInfo
                        // From here on, several children are only checked for presence and not
                        // kept. A missing one still stops the build and is reported by its own id.
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?) != null) {
                            id = IdRes.rlUserInfo
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ConstraintLayout?) != null) {
                                id = IdRes.tabs
                                val tabs = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as CustomTabLayout?
                                if (tabs != null) {
                                    id = IdRes.tvAbout
                                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                        id = IdRes.tvCity
                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                            id = IdRes.tvDesignation
                                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                                id = IdRes.tvEditProfile
                                                val tvEditProfile = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                                if (tvEditProfile != null) {
                                                    id = IdRes.tvInfinity
                                                    val tvInfinity = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                                    if (tvInfinity != null) {
                                                        id = IdRes.tvInstitute
                                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                                            id = IdRes.tvLabelAbout
                                                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                                                id = IdRes.tvSeeMore
                                                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                                                    id = IdRes.tvUpgrade
                                                                    val tvUpgrade = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                                                    if (tvUpgrade != null) {
                                                                        id = IdRes.tvUserName
                                                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                                                                            id = IdRes.viewPager
                                                                            val pager = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ViewPager?
                                                                            if (pager != null) {
                                                                                // The argument order must follow
                                                                                // FragmentMyProfileBinding's constructor, since
                                                                                // several of its parameters share the same view
                                                                                // types.
                                                                                this.binding = FragmentMyProfileBinding(
                                                                                    view as CoordinatorLayout,
                                                                                    appBar,
                                                                                    promo,
                                                                                    userImage,
                                                                                    llAbout,
                                                                                    tabs,
                                                                                    tvEditProfile,
                                                                                    tvInfinity,
                                                                                    tvUpgrade,
                                                                                    pager
                                                                                )
                                                                                if (activity != null) {
                                                                                    // prefs is assigned only when an activity is
                                                                                    // attached, and catName is read from it right after.
                                                                                    // catName becomes "0" when the preference is not
                                                                                    // stored.
                                                                                    prefs =
                                                                                        androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
                                                                                }
                                                                                catName =
                                                                                    prefs.getString("catName", "0")!!
                                                                                hostContext = context
                                                                                val root =
                                                                                    binding.rootView as CoordinatorLayout
                                                                                // The appBarLayout field is looked up from the root,
                                                                                // while the offset listener below is attached
                                                                                // through binding.listView cast to AppBarLayout.
                                                                                appBarLayout =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.appBarLayout
                                                                                    ) as AppBarLayout
                                                                                userCache =
                                                                                    UserCacheManager(
                                                                                        requireActivity()
                                                                                    )
                                                                                requireActivity().getSharedPreferences(
                                                                                    "apprater",
                                                                                    Context.MODE_PRIVATE
                                                                                )
                                                                                    .getLong(
                                                                                        "launch_count",
                                                                                        0
                                                                                    )
                                                                                // Scoped to the activity, so this fragment shares
                                                                                // the model with any other fragment that asks the
                                                                                // same activity for MyActivityViewModel, and the
                                                                                // model outlives a recreated view.
                                                                                viewModel = ViewModelProvider(
                                                                                    requireActivity()
                                                                                )[MyActivityViewModel::class.java]
                                                                                if (activity != null) {
                                                                                    analytics =
                                                                                        FirebaseAnalytics.getInstance(
                                                                                            requireActivity()
                                                                                        )
                                                                                }
                                                                                if (arguments != null) {
                                                                                    // Missing key gives "", missing arguments leave
                                                                                    // profileUserId null; either value flows into
                                                                                    // setupPagerAdapter's bundle.
                                                                                    profileUserId =
                                                                                        requireArguments().getString(
                                                                                            "data",
                                                                                            ""
                                                                                        )
                                                                                }
                                                                                userNameView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvUserName
                                                                                    ) as TextView
                                                                                // The city view is always hidden here;
                                                                                // refreshUserInfo shows the city inside
                                                                                // instituteView instead.
                                                                                root.findViewById<View>(
                                                                                    IdRes.tvCity
                                                                                ).visibility = View.GONE
                                                                                designationView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvDesignation
                                                                                    ) as TextView
                                                                                instituteView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvInstitute
                                                                                    ) as TextView
                                                                                aboutView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvAbout
                                                                                    ) as TextView
                                                                                infinityView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvInfinity
                                                                                    ) as TextView
                                                                                (binding.listView as AppBarLayout).addOnOffsetChangedListener(
                                                                                    object :
                                                                                        AppBarLayout.OnOffsetChangedListener {
                                                                                        // The offset i is 0 when the app bar is fully
                                                                                        // expanded and goes negative as it collapses, down
                                                                                        // to minus totalScrollRange. Nothing here runs once
                                                                                        // the user cache has items. Example with
                                                                                        // totalScrollRange 300: i = -300 marks the bar
                                                                                        // collapsed and shows the banner; a following i =
                                                                                        // -150 clears isCollapsed and shows it again; a
                                                                                        // further i = -150 matches no branch; i = 0 hides
                                                                                        // the banner.
                                                                                        override fun onOffsetChanged(
                                                                                            appBarLayout: AppBarLayout,
                                                                                            i: Int
                                                                                        ) {
                                                                                            if (!userCache.hasItems()) {

                                                                                                // The title is toggled only while HomeActivity's
                                                                                                // retryCount is exactly 1. At -300 the activity's
                                                                                                // titleView shows the user name; from -280 up to 0
                                                                                                // it is hidden.
                                                                                                if ((hostContext as HomeActivity).retryCount == 1) {

                                                                                                    if (i < -280) {
                                                                                                        (hostContext as HomeActivity).titleView.visibility =
                                                                                                            View.VISIBLE

                                                                                                        (hostContext as HomeActivity).titleView.text =
                                                                                                            "" + userNameView.text
                                                                                                    } else {
                                                                                                        (hostContext as HomeActivity).titleView.visibility =
                                                                                                            View.GONE
                                                                                                    }
                                                                                                }
                                                                                                // Fully expanded always hides the banner and resets
                                                                                                // the collapsed flag, whatever state came before.
                                                                                                if (i == 0) {
                                                                                                    isCollapsed =
                                                                                                        false
                                                                                                    (binding.commentInput as RequestCancelBinding).root.visibility =
                                                                                                        View.GONE
                                                                                                } else if (abs(i) >= (binding.listView as AppBarLayout).totalScrollRange) {
                                                                                                    isCollapsed =
                                                                                                        true
                                                                                                    updateCouponBanner(
                                                                                                        this@ProfileFragment
                                                                                                    )
                                                                                                } else if (i < 0 && isCollapsed) {
                                                                                                    // Leaving the collapsed state clears the flag before
                                                                                                    // the banner is updated, so later partial offsets
                                                                                                    // match no branch until the bar collapses again.
                                                                                                    isCollapsed =
                                                                                                        false
                                                                                                    updateCouponBanner(
                                                                                                        this@ProfileFragment
                                                                                                    )
                                                                                                } else if (i > 0 && !isCollapsed) {
                                                                                                    isCollapsed =
                                                                                                        true
                                                                                                    // Collapsed: hide coupon banner
                                                                                                    (binding.commentInput as RequestCancelBinding).root.visibility =
                                                                                                        View.GONE
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    })
                                                                                seeMoreView =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.tvSeeMore
                                                                                    ) as TextView
                                                                                viewPager =
                                                                                    root.findViewById<View>(
                                                                                        IdRes.viewPager
                                                                                    ) as ViewPager
                                                                                // Logs only page selections made after this point;
                                                                                // the page already showing when the adapter is set
                                                                                // fires no event here.
                                                                                viewPager.addOnPageChangeListener(object :
                                                                                    ViewPager.SimpleOnPageChangeListener() {
                                                                                    override fun onPageSelected(
                                                                                        i: Int
                                                                                    ) {
                                                                                        // Position 0 logs the Analysis event and position 1
                                                                                        // logs the MyActivity event. Any other position logs
                                                                                        // nothing.
                                                                                        when (i) {
                                                                                            0 -> analytics.logEvent(
                                                                                                "My_Profile_Analysis_Click",
                                                                                                null
                                                                                            )

                                                                                            1 -> analytics.logEvent(
                                                                                                "My_Profile_MyActivity_Click",
                                                                                                null
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                })
                                                                                localBroadcastManager =
                                                                                    LocalBroadcastManager.getInstance(
                                                                                        requireActivity()
                                                                                    )
                                                                                // Register BroadcastReceiver to refresh profile on update
                                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                    // On API 33 and above, the four receivers are
                                                                                    // registered on the activity as not exported, so
                                                                                    // broadcasts from other apps do not reach them.
                                                                                    // Below API 33 they are registered with
                                                                                    // LocalBroadcastManager and receive only intents
                                                                                    // sent through that manager. A sender must use the
                                                                                    // route that matches the device's API level.
                                                                                    ContextCompat.registerReceiver(requireActivity(),
                                                                                        profileUpdatedReceiver,
                                                                                        IntentFilter("profile_updated"),
                                                                                        ContextCompat.RECEIVER_NOT_EXPORTED
                                                                                    )

                                                                                    ContextCompat.registerReceiver(requireActivity(),
                                                                                        contentPurchasedReceiver,
                                                                                        IntentFilter("content_purchased"),
                                                                                        ContextCompat.RECEIVER_NOT_EXPORTED
                                                                                    )

                                                                                    ContextCompat.registerReceiver(requireActivity(),
                                                                                        subscriptionExpiredReceiver,
                                                                                        IntentFilter("subscription_expired"),
                                                                                        ContextCompat.RECEIVER_NOT_EXPORTED
                                                                                    )

                                                                                    ContextCompat.registerReceiver(requireActivity(),
                                                                                        correctAnswerReceiver,
                                                                                        IntentFilter("correct_answer"),
                                                                                        ContextCompat.RECEIVER_NOT_EXPORTED
                                                                                    )
                                                                                } else {
                                                                                    localBroadcastManager =
                                                                                        LocalBroadcastManager.getInstance(
                                                                                            requireActivity()
                                                                                        )
                                                                                    localBroadcastManager.registerReceiver(
                                                                                        profileUpdatedReceiver,
                                                                                        IntentFilter("profile_updated")
                                                                                    )

                                                                                    localBroadcastManager.registerReceiver(
                                                                                        contentPurchasedReceiver,
                                                                                        IntentFilter("content_purchased")
                                                                                    )

                                                                                    localBroadcastManager.registerReceiver(
                                                                                        subscriptionExpiredReceiver,
                                                                                        IntentFilter("subscription_expired")
                                                                                    )

                                                                                    localBroadcastManager.registerReceiver(
                                                                                        correctAnswerReceiver,
                                                                                        IntentFilter("correct_answer")
                                                                                    )
                                                                                }
                                                                                // All three views route to onClick, which tells them
                                                                                // apart by view id.
                                                                                binding.titleText.setOnClickListener(
                                                                                    this
                                                                                )
                                                                                binding.subtitleText.setOnClickListener(
                                                                                    this
                                                                                )
                                                                                binding.footerText.setOnClickListener(
                                                                                    this
                                                                                )
                                                                                // Used only in onClick, for the 70 ms pulse given
                                                                                // when opening the edit screen.
                                                                                vibrator =
                                                                                    requireActivity().getSystemService(
                                                                                        "vibrator"
                                                                                    ) as Vibrator
                                                                                val context =
                                                                                    requireActivity()
                                                                                // The profile is requested only with a network
                                                                                // connection. Offline, nothing is requested and no
                                                                                // retry is set up here.
                                                                                if (CommonUtil.isNetworkAvailable(
                                                                                        context
                                                                                    )
                                                                                ) {
                                                                                    val builder =
                                                                                        com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                                                                                    builder.add(
                                                                                        userCache.getUserName(),
                                                                                        "token"
                                                                                    )
                                                                                    builder.add(
                                                                                        userCache.getUserId(),
                                                                                        "userid"
                                                                                    )
                                                                                    val commonParams =
                                                                                        CommonParams(builder)
                                                                                    // The request parameters are built from the cached
                                                                                    // user and passed as a map, together with the
                                                                                    // activity, to the shared view model.
                                                                                    viewModel.loadProfile(
                                                                                        requireActivity(),
                                                                                        commonParams.map
                                                                                    )
                                                                                }
                                                                                // This is the only path that returns a view; every
                                                                                // other path ends at the throw below.
                                                                                return root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned, which is the first view that was missing. Its full
        // resource name goes into the exception message, so a missing tvCity is reported by the
        // resource name of IdRes.tvCity.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Mirrors the registration done in onCreateView: on API 33 and above it unregisters from the
     * activity, and it then unregisters from LocalBroadcastManager. Any receiver added in
     * onCreateView must also be removed here, since both happen once per view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister BroadcastReceivers to prevent memory leaks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let {
                it.unregisterReceiver(profileUpdatedReceiver)
                it.unregisterReceiver(contentPurchasedReceiver)
                it.unregisterReceiver(subscriptionExpiredReceiver)
                it.unregisterReceiver(correctAnswerReceiver)
            }
        }
        localBroadcastManager.unregisterReceiver(profileUpdatedReceiver)
        localBroadcastManager.unregisterReceiver(contentPurchasedReceiver)
        localBroadcastManager.unregisterReceiver(subscriptionExpiredReceiver)
        localBroadcastManager.unregisterReceiver(correctAnswerReceiver)
    }

    override fun onResume() {
        super.onResume()
        // When HomeActivity's analysisType is 0, the pager (binding.actionText cast to ViewPager)
        // jumps to its first page. analysisType is then set to 1, so the jump happens once until
        // something sets it back to 0.
        val homeActivity = activity as HomeActivity?
        if (homeActivity != null && homeActivity.analysisType == 0) {
            (binding.actionText as ViewPager).currentItem = 0
            homeActivity.analysisType = 1
        }

        if (activity != null) {
            // refreshUserInfo runs before catId and catName are reread, so the header uses catName
            // from the previous read; the new values apply to the next refresh and to clicks.
            refreshUserInfo()
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
            catId = prefs.getString("catId", "0")!!
            catName = prefs.getString("catName", "0")!!
        }

        // Setup ViewPager only once
        if (view != null && viewPager.adapter == null && isAdded) {
            setupPagerAdapter(viewPager)

            (binding.ivImage as CustomTabLayout).setupWithViewPager(viewPager)

            val adapter = viewPager.adapter
            if (adapter != null) {
                for (i in 0 until (binding.ivImage as CustomTabLayout).tabCount) {
                    val tab: TabLayout.Tab? = (binding.ivImage as CustomTabLayout).getTabAt(i)
                    if (tab != null) {
                        // Each tab's custom view is an inflated TextView holding the adapter's
                        // page title for that index.
                        val tabTextView = LayoutInflater.from(requireActivity())
                            .inflate(LayoutRes.custom_tab_textview, null) as TextView
                        tabTextView.text = adapter.getPageTitle(i)
                        tab.setCustomView(tabTextView)

                        // Add spacing between tabs
                        val tabView = tab.customView
                        if (tabView != null) {
                            // The margin goes on the tab's parent view, whose layout params must
                            // be MarginLayoutParams for the cast. With 5 dp on both sides,
                            // neighbouring tabs sit 10 dp apart.
                            val tabParent = tabView.parent as View
                            val layoutParams = tabParent.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = DimenUtil.dpToPixels(requireActivity(), 5)
                            layoutParams.rightMargin = DimenUtil.dpToPixels(requireActivity(), 5)
                            tabParent.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the fragment. The
     * fragment keeps one instance of it in correctAnswerReceiver, registered for "correct_answer".
     */
    class CorrectAnswerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getIntExtra("CorrectAnswer", -1)
        }
    }

    /**
     * Static holder for updateCouponBanner, which the app bar listener calls with the fragment
     * instance.
     */
    companion object {
        /** Shows or hides the coupon banner and wires its click handlers. */
        @JvmStatic
        fun updateCouponBanner(fragment: ProfileFragment) {
            // The banner shows only when the user cache has no items; otherwise it is hidden and
            // no click handlers are set.
            if (!fragment.userCache.hasItems()) {
                (fragment.binding.commentInput as RequestCancelBinding).root.visibility = View.VISIBLE

                // The amount comes from PERCENTAGE_OFF, falling back to converted_coupon_amount
                // when the first is empty. For example, PERCENTAGE_OFF "20%" gives "FLAT 20% off
                // valid till " followed by the date from DateUtil.getTomorrowDate().
                var couponAmount = fragment.prefs.getString("PERCENTAGE_OFF", "")
                // The non-null assertion relies on getString returning the "" default when the key
                // is not stored.
                if (couponAmount!!.isEmpty()) {
                    couponAmount = fragment.prefs.getString("converted_coupon_amount", "")
                }

                (fragment.binding.commentInput as RequestCancelBinding).promoText.text =
                    "FLAT $couponAmount off valid till ${DateUtil.getTomorrowDate()}"

                (fragment.binding.commentInput as RequestCancelBinding).buyNowText.setOnClickListener(BuyNowClickListener2(fragment))
                (fragment.binding.commentInput as RequestCancelBinding).promoLayout.setOnClickListener(EmptyClickListener2())
            } else {
                (fragment.binding.commentInput as RequestCancelBinding).root.visibility = View.GONE
            }
        }
    }
}
