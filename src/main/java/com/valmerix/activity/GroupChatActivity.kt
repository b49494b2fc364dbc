/*
 * Shows a study group screen with two tabs, Top Doubts and Recent Discussions, in a ViewPager,
 * under a toolbar and beside a floating button that opens AskValmerixAi for the group. onCreate
 * inflates the layout by hand and checks each required view before building the binding. It then
 * reads the group and author extras, bumps two visit counters in the default preferences and
 * builds the pager. onClick routes the button and toolbar clicks, and its menu either requests a
 * share link from the server or shows a rules bottom sheet. Screenshot detection starts in
 * onResume, and its job is cancelled in onStop.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.ActivityGroupChatBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.fragment.TopDoubtsFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.DimenUtil
import com.valmerix.util.LocaleHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.truecaller.android.sdk.oAuth.TcSdk
import java.text.SimpleDateFormat
import java.util.Locale

open class GroupChatActivity : InjectableActivity(), View.OnClickListener, ScreenshotDetectionDelegate.ScreenshotHost {

    /**
     * Assigned in onCreate only after every required view is found. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGroupChatBinding

    /**
     * Comes from the chat_group_id extra. onCreate replaces it with the saved catId when it is
     * null or not made only of digits and dots. It is sent with the share request and to
     * AskValmerixAi.
     */
    var chatGroupId: String? = null

    @JvmField
    var chatGroupName: String? = null

    /**
     * The author fields and othersJoined and sourceUrl below are copied from intent extras in
     * onCreate and forwarded to RecentDiscussionFragment.
     */
    var authorName: String? = null

    var authorId: String? = null

    var authorProfile: String? = null

    var othersJoined: String? = null

    var sourceUrl: String? = null

    /**
     * Visit count kept under group_chat_view_count. onCreate loads it, adds one and writes it
     * back, so the first visit stores 1.
     */
    var viewCount = 0L

    /**
     * Set in onCreate just after the binding. The !! uses in the click handlers rely on that
     * having happened.
     */
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Default shared preferences holding catId, catName and the two visit counters. The menu
     * handler reads catId and catName from here.
     */
    var preferences: SharedPreferences? = null
    /**
     * The show_demo preferences file. The rules sheet sets demo_forum_rules to true here each time
     * it is shown.
     */
    var demoPrefs: SharedPreferences? = null
    /**
     * Supplies the token and user id sent with the share request. It is created in onCreate.
     */
    var userCacheManager: UserCacheManager? = null

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches STARTED. Results of AskValmerixAi come back here, not to onActivityResult.
     */
    val activityLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data // Get the Intent from the result
            val key = data!!.getBooleanExtra("result_key", true)

            if(key){
                javaClass
            }
        }
    }

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    /**
     * Built with this activity as both context and host. onResume sets its KEY and starts
     * detection, and onStop cancels its detectionJob.
     */
    val linkHelper: ScreenshotDetectionDelegate = ScreenshotDetectionDelegate(this, this)

    /**
     * Time of the last accepted floating-button click, in epoch milliseconds. It starts at 0, so
     * the first click is always accepted.
     */
    var lastClickTime: Long = 0

    /**
     * The base context is replaced by the one LocaleHelper returns, so resources resolve through
     * that context for the whole activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(newBase))
    }

    /**
     * onCreate registers this listener on fabAdd and on the toolbar's more and back buttons. Each
     * if compares the clicked view's id independently.
     */
    override fun onClick(v: View) {
        if (v.id == IdRes.ivBackButton) super.onBackPressed()
        if (v.id == IdRes.tvSearchPrompt) throw NullPointerException()
        if (v.id == IdRes.trans_overlay) throw NullPointerException()
        if (v.id == IdRes.fabAdd) {
            // Every click is logged, including ones the debounce below drops.
            firebaseAnalytics!!.logEvent("StudyGrp_floatingBtn_click", null)
            // For example, if a click was accepted at 4,500 ms, a click at 5,000 ms is ignored
            // because 500 is not more than 1000. A click at 5,600 ms is accepted and becomes the
            // new lastClickTime.
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis()
                val intent = Intent(this, AskValmerixAi::class.java)
                intent.putExtra("chat_group_id", chatGroupId)
                intent.putExtra("chat_name", chatGroupName)
                // Launched through activityLauncher, so its callback receives the result.
                activityLauncher.launch(intent)
            }
        }
        if (v.id == IdRes.ivMore) {
            // Popup anchored to the clicked view. The listener returns true for the share and info
            // items and false for any other item.
            val popup = PopupMenu(this, v)
            popup.menuInflater.inflate(MenuRes.menu_group_chat, popup.menu)
            popup.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == IdRes.action_share) {
                    // Request parameters are added as value first, then key. type 16 and linkType
                    // 24 are fixed, and catId and catName fall back to "0" when nothing is saved.
                    val r = CommonParams.Builder()
                    r.add("YOUR_API_KEY", "apiKey")
                    r.add(userCacheManager!!.getToken(), "token")
                    r.add(chatGroupId, "Id")
                    r.add(16, "type")
                    r.add(userCacheManager!!.getUserId(), "userId")
                    r.add(preferences!!.getString("catId", "0"), "catId")
                    r.add(preferences!!.getString("catName", "0"), "catName")
                    r.add(24, "linkType")
                    val creator = CommonParams(r)
                    // The call is enqueued and runs asynchronously. ShareGroupLinkResolver gets
                    // this activity twice plus the params' string form to handle the response.
                    RestClient.getApiInterface()
                        .createWebUrl(creator.getMap())
                        .enqueue(ShareGroupLinkResolver(this@GroupChatActivity, this@GroupChatActivity, creator.toString()))
                    true
                } else if (item.itemId == IdRes.action_info) {
                    val bottomSheetDialog = BottomSheetDialog(this@GroupChatActivity, StyleRes.TransparentBottomSheetDialog)
                    val view = layoutInflater.inflate(LayoutRes.bottom_sheet_group_rule, null, false)
                    // All seventeen views are looked up before anything is shown, so a layout
                    // missing any of them fails at once.
                    val ivGroupRules = ViewBindings.findChildViewById<ImageView>(view, IdRes.ivGroupRules)
                    val tvAnswer = ViewBindings.findChildViewById<TextView>(view, IdRes.tvAnswer)
                    val tvAnswerPB = ViewBindings.findChildViewById<TextView>(view, IdRes.tvAnswerPB)
                    val tvEdit = ViewBindings.findChildViewById<TextView>(view, IdRes.tvEdit)
                    val tvEditBP = ViewBindings.findChildViewById<TextView>(view, IdRes.tvEditBP)
                    val tvGroupDes = ViewBindings.findChildViewById<TextView>(view, IdRes.tvGroupDes)
                    val tvGroupRule = ViewBindings.findChildViewById<TextView>(view, IdRes.tvGroupRule)
                    val tvLeave = ViewBindings.findChildViewById<TextView>(view, IdRes.tvLeave)
                    val tvLeaveBP = ViewBindings.findChildViewById<TextView>(view, IdRes.tvLeaveBP)
                    val tvNote = ViewBindings.findChildViewById<TextView>(view, IdRes.tvNote)
                    val tvOk = ViewBindings.findChildViewById<TextView>(view, IdRes.tvOk)
                    val tvQuestion = ViewBindings.findChildViewById<TextView>(view, IdRes.tvQuestion)
                    val tvQuestionBP = ViewBindings.findChildViewById<TextView>(view, IdRes.tvQuestionBP)
                    val tvReport = ViewBindings.findChildViewById<TextView>(view, IdRes.tvReport)
                    val tvReportBP = ViewBindings.findChildViewById<TextView>(view, IdRes.tvReportBP)
                    val tvUpvote = ViewBindings.findChildViewById<TextView>(view, IdRes.tvUpvote)
                    val tvUpvoteBP = ViewBindings.findChildViewById<TextView>(view, IdRes.tvUpvoteBP)
                    // Id of the first required view missing from the layout, 0 if all are present
                    val missingId = when {
                        ivGroupRules == null -> IdRes.ivGroupRules
                        tvAnswer == null -> IdRes.tvAnswer
                        tvAnswerPB == null -> IdRes.tvAnswerPB
                        tvEdit == null -> IdRes.tvEdit
                        tvEditBP == null -> IdRes.tvEditBP
                        tvGroupDes == null -> IdRes.tvGroupDes
                        tvGroupRule == null -> IdRes.tvGroupRule
                        tvLeave == null -> IdRes.tvLeave
                        tvLeaveBP == null -> IdRes.tvLeaveBP
                        tvNote == null -> IdRes.tvNote
                        tvOk == null -> IdRes.tvOk
                        tvQuestion == null -> IdRes.tvQuestion
                        tvQuestionBP == null -> IdRes.tvQuestionBP
                        tvReport == null -> IdRes.tvReport
                        tvReportBP == null -> IdRes.tvReportBP
                        tvUpvote == null -> IdRes.tvUpvote
                        tvUpvoteBP == null -> IdRes.tvUpvoteBP
                        else -> 0
                    }
                    // Throws before the dialog gets any content. getResourceName gives a name of
                    // the form package:id/entry for the first missing view in the when order.
                    if (missingId != 0) {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                    }
                    bottomSheetDialog.setContentView(view)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setCanceledOnTouchOutside(true)
                    // Opens fully expanded instead of at the peek height.
                    val myBottomSheet = bottomSheetDialog.behavior
                    myBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED

                    firebaseAnalytics!!.logEvent("DiscussScr_info_view", null)
                    // tvOk cannot be null here, because a missing tvOk would have thrown above.
                    tvOk!!.setOnClickListener { bottomSheetDialog.dismiss() }
                    // The sheet is shown only while the activity is not finishing.
                    // demo_forum_rules is set only when the sheet is actually shown.
                    if (!isFinishing) {
                        bottomSheetDialog.show()
                        demoPrefs!!.edit().putBoolean("demo_forum_rules", true).apply()
                    }
                    true
                } else false
            }
            popup.show()
        }
    }

    /**
     * Looks up fabAdd, ivStar, tabs, toolbar and viewPager in that order. Each step first sets
     * missingId to the id it looks up. The first failed lookup skips the rest of the nesting and
     * reaches the throw at the end. If all are found, the method returns after full setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        val rootView: View = layoutInflater.inflate(LayoutRes.activity_group_chat, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = IdRes.fabAdd
        // fabAdd is only checked for here and is not part of the binding. It is fetched again with
        // findViewById after setContentView.
        val fabAdd = ViewBindings.findChildViewById<CardView>(rootView, missingId)
        if (fabAdd != null) {
            missingId = IdRes.ivStar
            val ivStar = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
            if (ivStar != null) {
                missingId = IdRes.tabs
                val tabs = ViewBindings.findChildViewById<CustomTabLayout>(rootView, missingId)
                if (tabs != null) {
                    missingId = IdRes.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(rootView, missingId)
                    if (toolbarView != null) {
                        // The included toolbar gets its own binding, which is handed to the
                        // activity binding.
                        val toolbar = ToolbarBinding.bind(toolbarView)
                        missingId = IdRes.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, missingId)
                        if (viewPager != null) {
                            binding = ActivityGroupChatBinding(
                                rootView as RelativeLayout,
                                ivStar,
                                tabs,
                                toolbar,
                                viewPager,
                            )
                            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                            // Must run before the findViewById calls below, which search the
                            // content set here.
                            setContentView(binding.root)

                            // Each getString returns an empty string when its key is missing. With
                            // no extras at all, the fields stay null.
                            if (intent.extras != null) {
                                chatGroupId = intent.extras!!.getString("chat_group_id", "")
                                chatGroupName = intent.extras!!.getString("chat_group_name", "")
                                authorName = intent.extras!!.getString("auName", "")
                                authorId = intent.extras!!.getString("auId", "")
                                authorProfile = intent.extras!!.getString("auProfile", "")
                                val groupBundleId = intent.extras!!.getInt("group_bundle_id", 0)
                                othersJoined = intent.extras!!.getString("othersJoined", "")
                                sourceUrl = intent.extras!!.getString("sourceUrl", "")
                            }

                            // On API 24 and up, ivStar shows ic_ask_ai_star; below that it keeps
                            // the image from the layout.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.ivStar.setImageResource(DrawableIds.ic_ask_ai_star)
                            }

                            demoPrefs = getSharedPreferences("show_demo", Context.MODE_PRIVATE)
                            preferences = PreferenceManager.getDefaultSharedPreferences(this)
                            // Read, add one, write back. For example, a stored 4 becomes 5, and a
                            // missing value becomes 1. apply writes in the background.
                            preferences!!.edit().putInt(
                                "RecentDiscussionActivityCount",
                                preferences!!.getInt("RecentDiscussionActivityCount", 0) + 1
                            ).apply()
                            preferences!!.getString("catName", "0")

                            // More and back are shown and share is hidden. Share still gets an
                            // icon, 5 px padding on each side and a handler that logs the click
                            // and shows ReferEarnDialogFragment.
                            binding.toolbar.moreButton.visibility = View.VISIBLE
                            binding.toolbar.moreButton.setImageResource(DrawableIds.ic_more_black)
                            binding.toolbar.backButton.visibility = View.VISIBLE
                            binding.toolbar.shareButton.visibility = View.GONE
                            binding.toolbar.shareButton.setImageResource(DrawableIds.ic_share_earn_new)
                            binding.toolbar.shareButton.setPadding(5, 5, 5, 5)
                            binding.toolbar.shareButton.setOnClickListener { v: View? ->
                                firebaseAnalytics!!.logEvent("StudyGrp_ShareEarn_click", null)
                                ReferEarnDialogFragment()
                                    .show(supportFragmentManager, "ReferEarn")
                            }
                            binding.toolbar.titleText.gravity = Gravity.START
                            CommonUtil.Companion.setScreenName(this, "Study Group: $chatGroupName")
                            // The group name comes first, then the localized group string. A null
                            // chatGroupName prints as "null" through %s.
                            binding.toolbar.titleText.text = String.format("%s " + getString(StringRes.group), chatGroupName)


                            val pref = getSharedPreferences("user_level", Context.MODE_PRIVATE)
                            val level = pref.getInt("test", 0)

                            // Created here, before any click can reach the share request that
                            // needs it.
                            userCacheManager = UserCacheManager(this)
                            if (userCacheManager!!.getUserData() != null) {
                                userCacheManager!!.getUserData()!!.isSubscribed()
                            }

                            val tvSearchPrompt = findViewById<TextView>(IdRes.tvSearchPrompt)
                            val fabAdd = findViewById<CardView>(IdRes.fabAdd)

                            // Same read, add one and write pattern as the counter above, also kept
                            // in viewCount.
                            viewCount = preferences!!.getLong("group_chat_view_count", 0)
                            viewCount++
                            preferences!!.edit().putLong("group_chat_view_count", viewCount)
                                .apply()
                            // One listener serves all three views, and onClick tells them apart by
                            // id.
                            fabAdd.setOnClickListener(this)
                            binding.toolbar.moreButton.setOnClickListener(this)
                            binding.toolbar.backButton.setOnClickListener(this)
                            // Builds the tabs only while the pager has no adapter yet.
                            if (binding.viewPager.adapter == null) {
                                val viewPager = binding.viewPager
                                (chatGroupId != null && chatGroupId!!.matches(Regex("[0-9.]+"))).toString()
                                // matches needs the whole id to fit the pattern. "123" and "12.5"
                                // are kept, while null, "" and "abc" are replaced by the saved
                                // catId, or by "0" if none is saved.
                                if (chatGroupId == null || !chatGroupId!!.matches(Regex("[0-9.]+")))
                                    chatGroupId = preferences!!.getString("catId", "0")

                                val bundle = Bundle()
                                bundle.putString("chat_group_id", chatGroupId)
                                bundle.putString("chat_group_name", chatGroupName)
                                bundle.putString("auName", authorName)
                                bundle.putString("auId", authorId)
                                bundle.putString("auProfile", authorProfile)
                                bundle.putString("othersJoined", othersJoined)
                                bundle.putString("sourceUrl", sourceUrl)
                                // The addFragment calls fix the tab order: Top Doubts at index 0,
                                // Recent Discussions at index 1.
                                val adapter = TabPagerAdapter(supportFragmentManager)
                                val nId = chatGroupId
                                val topDoubtsFragment = TopDoubtsFragment()
                                val topDoubtsBundle = Bundle()
                                topDoubtsBundle.putString("chat_group_id", nId)
                                topDoubtsFragment.categoryId = nId!!
                                // When the fragment reports a change, the pager adapter refreshes
                                // its pages.
                                topDoubtsFragment.onDataChanged = { adapter.notifyDataSetChanged() }
                                // Made anew (a rotation, a new process), the screen shows the tab restored from its arguments instead: it is told the same.
                                supportFragmentManager.fragments.filterIsInstance<TopDoubtsFragment>().forEach { it.onDataChanged = topDoubtsFragment.onDataChanged }
                                topDoubtsFragment.arguments = topDoubtsBundle
                                adapter.addFragment(topDoubtsFragment, "Top Doubts")
                                val recentDiscussionFragment = RecentDiscussionFragment()
                                val recentBundle = Bundle()
                                recentBundle.putAll(bundle)
                                // Fields are read back from the bundle with "" defaults, so a null
                                // activity field becomes "" on the fragment. The copied arguments
                                // still hold the null.
                                recentDiscussionFragment.chatGroupId =
                                    bundle.getString("chat_group_id", "")
                                bundle.getString("chat_group_name", "")
                                recentDiscussionFragment.authorName = bundle.getString("auName", "")
                                recentDiscussionFragment.authorId = bundle.getString("auId", "")
                                recentDiscussionFragment.authorProfile =
                                    bundle.getString("auProfile", "")
                                recentDiscussionFragment.othersJoined =
                                    bundle.getString("othersJoined", "")
                                recentDiscussionFragment.sourceUrl = bundle.getString("sourceUrl", "")
                                recentDiscussionFragment.arguments = recentBundle
                                adapter.addFragment(recentDiscussionFragment, "Recent Discussions")
                                // An offscreen limit of 5 is above the two pages, so both tab
                                // fragments stay alive once created.
                                viewPager!!.adapter = adapter
                                viewPager.offscreenPageLimit = 5
                                // Page changes go to GroupChatTabListener together with this
                                // activity.
                                viewPager.addOnPageChangeListener(GroupChatTabListener(this))
                                // setupWithViewPager makes one tab per page. The loop then swaps
                                // each tab's view for custom_tab_textview with the same title and
                                // sets 5 dp left and right margins.
                                binding.tabs.setupWithViewPager(binding.viewPager)
                                val pagerAdapter = binding.viewPager.adapter
                                if (pagerAdapter != null) {
                                    for (i in 0 until binding.tabs.tabCount) {
                                        val tab: TabLayout.Tab? = binding.tabs.getTabAt(i)
                                        if (tab != null) {
                                            val tv = LayoutInflater.from(this).inflate(LayoutRes.custom_tab_textview, null) as TextView

                                            tv.text = pagerAdapter.getPageTitle(i)
                                            tab.setCustomView(tv)
                                            val tabView: View? = tab.view
                                            if (tabView != null) {
                                                val params = tabView
                                                val tabLayoutParams = params.layoutParams as ViewGroup.MarginLayoutParams
                                                tabLayoutParams.leftMargin = DimenUtil.dpToPixels(this, 5)
                                                tabLayoutParams.rightMargin = DimenUtil.dpToPixels(this, 5)
                                                params.layoutParams = tabLayoutParams
                                            }
                                        }
                                    }
                                }
                            }
                            // End of the success path. Every failed lookup reaches the throw below
                            // instead.
                            return
                        }
                    }
                }

            }
        }
        // missingId still holds the id of the lookup that returned null. For example, if fabAdd
        // and ivStar were found but tabs was not, it names tabs.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(
            missingId
        )))

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is forwarded to TcSdk. Other codes go only to super.
        if (requestCode == 100) {
            // Pass onActivityResult data to the TcSdk
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
        if (requestCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
            val key =  data!!.getBooleanExtra("result_key", true)
            if(key){
                throw java.lang.NullPointerException()
            }
        }
    }

    override fun onResume() {
        // KEY is set again before detection starts on every resume.
        linkHelper.KEY = "https://play.google.com/store/apps/details?id=com.valmerix"
        linkHelper.startScreenshotDetection()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // The ?. skips the cancel when detectionJob is null, for example if detection never
        // started a job.
        linkHelper.detectionJob?.cancel(null)
    }

    companion object {
        const val NO_VALUE:Int = 0
    }


}
