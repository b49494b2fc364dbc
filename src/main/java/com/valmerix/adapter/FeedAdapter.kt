/*
 * Builds a mixed feed for a RecyclerView. getItemViewType maps each FeedItem's type code to one of
 * several view types, and onCreateViewHolder inflates that layout and checks that its required
 * child views exist. onBindViewHolder then fills the holder: question/answer posts, content,
 * course and test cards, a promo card, and section blocks for people, groups, packages, bundles,
 * recommended tests and a footer. Section blocks fetch their data from the network, or read it
 * back through DiscussTabViewModel's cache when offline, and copy it into adapter-owned lists.
 * Those lists being empty is what makes a later bind load again. The extension properties at the
 * end give feed-specific names to fields of shared binding classes.
 */
package com.valmerix.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.ForumActivity1
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.UploadActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ActivityStudyBinding
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.databinding.CongratulationsDialogBinding
import com.valmerix.databinding.CourseInfoBinding
import com.valmerix.databinding.GenericBinding
import com.valmerix.databinding.GiftActivationBinding
import com.valmerix.databinding.MyClassesBinding
import com.valmerix.databinding.NeedHelpDrawerBinding
import com.valmerix.databinding.PerMonthBannerBinding
import com.valmerix.databinding.PlanListBinding
import com.valmerix.databinding.ReferralCodeBinding
import com.valmerix.databinding.ReminderConfirmationBinding
import com.valmerix.datamodels.BundlesBoughtTogether
import com.valmerix.datamodels.CategoryItem2
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.CategoryItem
import com.valmerix.datamodels.ChatList
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.PackageItem
import com.valmerix.datamodels.Test
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.DiscusQuestionsActivity
import com.valmerix.util.AppUtils
import com.valmerix.util.AppUtils2
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import java.text.DecimalFormat
import java.util.ArrayList
import retrofit2.Call

/**
 * Has two constructors. Only the second one stores a DiscussTabViewModel and a fragment. The
 * offline cache paths call viewModel!!, and the create-group click casts fragment, so holders that
 * reach those paths need an adapter built with the second constructor.
 */
class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A single timestamp shared by the touch listeners on every question and answer WebView.
     * ACTION_DOWN stores the time here, and ACTION_UP compares against it to decide whether the
     * gesture was a tap.
     */
    var lastTouchTime: Long = 0
    /**
     * Assigned by bindBundles. Until then it is null, which is why the view-all click that
     * dereferences it runs inside try/catch.
     */
    var courseAdapter: PackageAdapter? = null
    /**
     * Formats ratings with at most one decimal and no trailing zero. For example, 4.36 prints as
     * "4.4" and 4.0 prints as "4".
     */
    val df = DecimalFormat("#.#")
    var lastItemId: Long? = 0L
    /**
     * Bundles for the buy-together list, filled by bindBundles. When it is empty during a
     * MyClasses bind, the adapter fetches again.
     */
    @JvmField
    val courses = ArrayList<BundleItem>()
    /**
     * Packages for the study-package row, filled by bindStudyPackages. For users who are not
     * subscribed, a promo entry sits first.
     */
    val studyPackages = ArrayList<PackageItem>()
    /**
     * The caller's own list, not a copy. The adapter removes the people-section entry from it when
     * that section has no data, so the caller sees the change.
     */
    val feedItems: ArrayList<FeedItem>
    @JvmField
    val activity: FragmentActivity
    /**
     * Compared case-insensitively against "difficultUnanswered" and "recentUnanswered" when
     * building card headers. It is also compared exactly inside the forum-card click, and passed
     * on to NavigationUtil.openQuestion.
     */
    val feedType: String
    /**
     * Used only to post a RemoveItemRunnable after the offline people lookup returns nothing, so
     * that work runs after the current bind pass.
     */
    val recyclerView: RecyclerView
    /**
     * Non-null only when the adapter comes from the second constructor. The cache fallbacks for
     * people, groups, packages and bundles go through it.
     */
    var viewModel: DiscussTabViewModel? = null
    @JvmField
    val analytics: FirebaseAnalytics
    val userCache: UserCacheManager
    @JvmField
    val groups: ArrayList<CategoryItem>
    /**
     * Stays empty until bindPopularUsers succeeds. A RecommendedPeopleViewHolder only loads or
     * binds while this is empty, so later rebinds keep the list bound earlier.
     */
    val popularUsers: ArrayList<ChatList>
    @JvmField
    val groupAdapter: GroupListAdapter
    @JvmField
    val prefs: SharedPreferences
    /**
     * Set only by the second constructor. The create-group click casts it to GroupCreateListener,
     * so it must implement that interface.
     */
    var fragment: Fragment? = null
    /**
     * Hex colour strings injected into WebView CSS and into the header spans. Masking with
     * 0xffffff drops alpha, and toString(16) drops leading zeros, so opaque pure black becomes
     * "#0" and white becomes "#ffffff".
     */
    val blackHex: String
    val whiteHex: String

    /**
     * Keeps the given feedType and leaves viewModel and fragment null. Offline cache loading and
     * the create-group action are therefore not available through this constructor.
     */
    constructor(
        activity: FragmentActivity,
        feedItems: ArrayList<FeedItem>,
        recyclerView: RecyclerView,
        feedType: String
    ) {
        this.feedItems = feedItems
        this.activity = activity
        this.feedType = feedType
        this.recyclerView = recyclerView
        analytics = FirebaseAnalytics.getInstance(activity)
        userCache = UserCacheManager(activity)
        groups = ArrayList()
        popularUsers = ArrayList()
        // groups is created first so that groupAdapter and the adapter share one list. bindGroups
        // depends on that sharing.
        groupAdapter = GroupListAdapter(activity, groups)
        FeaturedContentAdapter(activity, ArrayList<String>())
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        Typeface.createFromAsset(activity.assets, "fonts/lato_regular.ttf")
        Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
        // Worked example: a colour of 0xFF000000 masked with 0xffffff gives 0, which prints as
        // "#0". The HTML builders later rewrite "#0;" to "#000;" for this case.
        blackHex = ("#" + (ContextCompat.getColor(activity, R.color.pure_black) and 0xffffff).toString(
            16
        ))
        whiteHex =
            ("#" + (ContextCompat.getColor(activity, R.color.screen_bg_white) and 0xffffff).toString(
                16
            ))
    }

    /**
     * Always uses the "topAnswered" feed type. The fragment parameter is typed as
     * GroupCreateListener but stored as a Fragment, so callers pass a Fragment that implements the
     * listener, or null.
     */
    constructor(
        activity: FragmentActivity,
        feedItems: ArrayList<FeedItem>,
        recyclerView: RecyclerView,
        fragment: GroupCreateListener?,
        callback: GroupListAdapter2.GroupActionListener?,
        viewModel: DiscussTabViewModel
    ) {
        this.feedItems = feedItems
        this.activity = activity
        feedType = "topAnswered"
        this.recyclerView = recyclerView
        this.viewModel = viewModel
        analytics = FirebaseAnalytics.getInstance(activity)
        userCache = UserCacheManager(activity)
        groups = ArrayList()
        popularUsers = ArrayList()
        groupAdapter = GroupListAdapter(activity, groups)
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        FeaturedContentAdapter(activity, ArrayList<String>())
        GroupListAdapter2(activity, ArrayList<CategoryItem2>(), callback)
        // The cast accepts null. A non-null value that is not a Fragment fails here, at
        // construction time.
        this.fragment = fragment as Fragment?
        Typeface.createFromAsset(activity.assets, "fonts/lato_regular.ttf")
        Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
        blackHex = ("#" + (ContextCompat.getColor(activity, R.color.pure_black) and 0xffffff).toString(
            16
        ))
        whiteHex =
            ("#" + (ContextCompat.getColor(activity, R.color.screen_bg_white) and 0xffffff).toString(
                16
            ))
    }

    /**
     * Sends a fixed analytics event name with no parameters, for the promo banner's view.
     */
    fun logBannerView() {
        analytics.logEvent("Bnr_Top Doubts: Unlimited Tests, Videos and Notes_view", null)
    }

    /**
     * Counts every entry, including the placeholder items that map to progress and section view
     * types.
     */
    override fun getItemCount(): Int {
        return feedItems.size
    }

    /**
     * Maps item type codes to view types. Out-of-range positions and null entries give 0
     * (progress). 0 gives 4 (post box), 1001 gives 2 (people), 1002 gives 3 (groups), 1003 gives 5
     * (recommended tests), 1006 gives 6 (banner), 1007 gives 7 (my classes) and 1008 gives 8
     * (footer). Every other code, for example 12 or 59, gives 1, the ordinary feed card.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= feedItems.size || feedItems[position] == null) {
            return 0
        }
        return when (feedItems[position].type()) {
            0 -> 4
            1001 -> 2
            1002 -> 3
            1003 -> 5
            1006 -> 6
            1007 -> 7
            1008 -> 8
            else -> 1
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A local val copy lets the first viewModel!! smart-cast later uses to non-null. A mutable
        // property cannot be smart-cast.
        val viewModel = this.viewModel
        val feedItem = feedItems[position]
        // The post box shows the signed-in user's avatar and opens a bottom sheet for choosing
        // what to post.
        if (holder is PostViewHolder) {
            val holder1 = holder
            holder1.binding.llUser.visibility = View.VISIBLE
            var imageUrl = ""
            // If there is no cached user data, imageUrl stays empty and no image request is made.
            if (userCache.getUserData() != null) {
                imageUrl = userCache.getUserData()!!.profileImage()
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Spaces in the URL become "+" before loading; for example, "my pic.jpg" is
                // requested as "my+pic.jpg". CircleTransform, fit and centerCrop shape the avatar.
                val requestCreator =
                    com.squareup.picasso.Picasso.get().load(imageUrl.replace(" ", "+"))
                requestCreator.transform(CircleTransform())
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(holder1.binding.ivUserImage)
            }
            // Opens the signed-in user's own profile, using the id from the user cache rather than
            // anything on the feed item.
            holder1.binding.ivUserImage.setOnClickListener {
                NavigationUtil.openUserProfile(
                    activity,
                    userCache.getUserId().toString()
                )
            }
            // A new bottom sheet is inflated on every click. The question action starts
            // ForumActivity1, the upload action starts UploadActivity, and each dismisses the
            // sheet after starting its activity.
            holder1.binding.llPostType.setOnClickListener {
                val instance = this
                val f1 = activity
                val bottomSheet = BottomSheetDialog(f1)
                @SuppressLint("InflateParams") val dialogView =
                    LayoutInflater.from(f1)
                        .inflate(R.layout.bottom_dialog_post_type, null)
                val btQ: View =
                    dialogView.findViewById<LinearLayout>(R.id.llQuestionButton)
                val btPostAnswerAbout: View =
                    dialogView.findViewById<LinearLayout>(R.id.llUpload)
                val ivClean: View = dialogView.findViewById<ImageView>(R.id.ivClose)

                btQ.setOnClickListener {
                    val p = Intent(instance.activity, ForumActivity1::class.java)
                    instance.activity.startActivity(p)
                    bottomSheet.dismiss()
                }
                btPostAnswerAbout.setOnClickListener {
                    val p = Intent(instance.activity, UploadActivity::class.java)
                    instance.activity.startActivity(p)
                    bottomSheet.dismiss()
                }

                // DialogDismissClickListener receives the sheet it should close.
                ivClean.setOnClickListener(DialogDismissClickListener(bottomSheet))
                // With both cancel options off, back and outside taps leave the sheet open. Only
                // the close icon or one of the two actions closes it.
                bottomSheet.setCancelable(false)
                bottomSheet.setCanceledOnTouchOutside(false)
                bottomSheet.setContentView(dialogView)
                // Showing a dialog on a finishing or destroyed activity fails, so the sheet is
                // shown only while the activity is alive.
                if (!f1.isFinishing && !f1.isDestroyed) {
                    bottomSheet.show()
                }
            }
            return
        }
        // Binds the general feed card. Each visibility is set explicitly on every bind because the
        // holder may be recycled from a card of another type.
        if (holder is FeedItemViewHolder) {
            val viewHolder = holder
            // The top spacer appears only for the first item, and never inside HomeActivity.
            if (activity is HomeActivity) {
                viewHolder.space.visibility = View.GONE
            } else if (position == 0) {
                viewHolder.space.visibility = View.VISIBLE
            } else {
                viewHolder.space.visibility = View.GONE
            }
            if (holder.getAdapterPosition() == 6) {
                viewHolder.viewSeparator.visibility = View.VISIBLE
            } else if (position == feedItems.size - 2) {
                viewHolder.viewSeparator.visibility = View.VISIBLE
            } else {
                viewHolder.viewSeparator.visibility = View.VISIBLE
            }
            // Resets the see-more state for the reused holder. The layout and toggle listeners
            // attached further down read these flags through the alias properties.
            viewHolder.questionCollapsed = true
            viewHolder.questionExpanded = false
            viewHolder.answerCollapsed = true
            viewHolder.answerExpanded = false
            // userImage may hold several comma-separated URLs. Only the first is used, with
            // "http:" rewritten to "https:". For example, "http:…a.png,http:…b.png" loads
            // "https:…a.png".
            if (!TextUtils.isEmpty(feedItem.userImage())) {
                var url: String = feedItem.userImage()
                if (url.contains(",")) {
                    url = url.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0]
                }
                url = url.replace("http:", "https:")
                val requestCreator =
                    com.squareup.picasso.Picasso.get().load(url.replace(" ", "+"))
                requestCreator.placeholder(R.mipmap.user_icon_placeholder)
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(viewHolder.ivUserImage)
                // The same avatar is loaded into the ad header image, so whichever header row is
                // visible has it.
                val requestCreator1 =
                    com.squareup.picasso.Picasso.get().load(url.replace(" ", "+"))
                requestCreator1.placeholder(R.mipmap.user_icon_placeholder)
                requestCreator1.fit()
                requestCreator1.centerCrop()
                requestCreator1.into(viewHolder.ivUserImageOnlyForAd)
            }

            // On the discuss screen the header wording and the answer button follow feedType.
            // Elsewhere they follow the item's answer count.
            val isDiscussActivity = activity is DiscusQuestionsActivity
            val feedName: String
            if (!isDiscussActivity) {
                viewHolder.llAnswer.visibility = View.GONE
                viewHolder.llUserAction.visibility = View.VISIBLE
                viewHolder.llUserActionOnlyForAd.visibility = View.GONE
                // The user name is wrapped in a coloured bold span and rendered later with
                // fromHtmlCompat.
                val str =
                    "<span style='color:" + blackHex + ";'> <b>" + feedItem.userName() + "</b></span>"
                // Type 59 always reads as "joined". Otherwise, answerCount "5" gives "… and 5
                // others answered", "0" gives "asked a question", and "1", empty or null give
                // "answered".
                feedName = if (feedItem.type() == 59) {
                    str + " and " + feedItem.joinedCount() + " others joined Learnly Infinity"
                } else if (!TextUtils.isEmpty(feedItem.answerCount()) && !feedItem.answerCount()
                        .equals("0", true) && !feedItem.answerCount().equals("1", true)
                ) {
                    str + " and " + feedItem.answerCount() + " others answered"
                } else if (feedItem.answerCount() != null && feedItem.answerCount().equals("0", true)) {
                    "$str asked a question"
                } else {
                    "$str answered"
                }
            } else {
                // The answer button appears only on the "difficultUnanswered" feed, compared
                // case-insensitively.
                if (!TextUtils.isEmpty(feedType) && feedType.equals("difficultUnanswered", true)) {
                    viewHolder.llAnswer.visibility = View.VISIBLE
                } else {
                    viewHolder.llAnswer.visibility = View.GONE
                }
                val str =
                    "<span style='color:" + blackHex + ";'> <b>" + feedItem.userName() + "</b></span>"
                // For type 59, the join text goes into the ad-only header row and the normal
                // header row is hidden.
                if (feedItem.type() == 59) {
                    val text = str + " and " + feedItem.joinedCount() + " others joined Learnly Infinity"

                    viewHolder.tvNameAndActionOnlyForAd.text = CommonUtil.fromHtmlCompat(text)
                    viewHolder.llUserActionOnlyForAd.visibility = View.VISIBLE
                    viewHolder.llUserAction.visibility = View.GONE
                }
                // On the discuss screen, "recentUnanswered" (case-insensitive) labels the item
                // "answered". Any other feedType labels it "asked a question".
                feedName = if (!TextUtils.isEmpty(feedType) && feedType.equals(
                        "recentUnanswered",
                        true
                    )
                ) {
                    "<span style='color:" + blackHex + ";'><b> " + feedItem.userName() + "</b></span> <b>answered</b>"
                } else {
                    "<span style='color:" + blackHex + ";'><b> " + feedItem.userName() + "</b></span> <b>asked a question</b>"
                }
                // On the discuss screen the separator is hidden under the last item only.
                if (position == feedItems.size - 1) {
                    viewHolder.viewSeparator.visibility = View.GONE
                } else {
                    viewHolder.viewSeparator.visibility = View.VISIBLE
                }
            }
            // Renders whichever header HTML was chosen above.
            viewHolder.tvNameAndAction.text = CommonUtil.fromHtmlCompat(feedName)
            // This visibility can be overridden further down: the test, type 7 and content
            // branches each set tvUploadedBy again.
            if (!TextUtils.isEmpty(feedItem.uploadedBy()) && feedItem.type() != 7) {
                viewHolder.tvUploadedBy.visibility = View.VISIBLE
                viewHolder.tvUploadedBy.text = "by " + feedItem.uploadedBy()
            } else {
                viewHolder.tvUploadedBy.visibility = View.GONE
            }

            // Chooses the card body by item type. 59 is the promo card. 18–23 and 43 are forum
            // question/answer cards. The two content groups differ only in whether the title comes
            // from groupName or title. Types in no group keep whatever visibilities the recycled
            // holder had.
            when (feedItem.type()) {
                59 -> {
                    if (isDiscussActivity) {
                        viewHolder.llUserActionOnlyForAd.visibility = View.VISIBLE
                    } else {
                        viewHolder.llUserActionOnlyForAd.visibility = View.GONE
                    }
                    // The promo card uses a fixed title and image and hides the forum body, the
                    // test details and the rating row.
                    viewHolder.mCardView.visibility = View.VISIBLE
                    viewHolder.forumCard.visibility = View.GONE
                    viewHolder.llUnAttempted.visibility = View.GONE
                    viewHolder.tvContentTitle.text =
                        "Unlimited Tests, Videos and Notes"
                    viewHolder.ivCourseImage.setImageResource(R.mipmap.ic_infinity_newer)
                    viewHolder.rlRatingCommentLayout.visibility = View.GONE
                }

                18, 19, 20, 21, 22, 23, 43 -> {
                    if (isDiscussActivity && holder.getAdapterPosition() == 3) {
                        if (feedItem.type() == 59) {
                            logBannerView()
                            viewHolder.llUserActionOnlyForAd.visibility = View.VISIBLE
                            viewHolder.tvContentTitle.text = "Unlimited Tests, Videos and Notes"
                            viewHolder.mCardView.visibility = View.VISIBLE
                        }
                    } else {
                        viewHolder.llUserActionOnlyForAd.visibility = View.GONE
                        viewHolder.mCardView.visibility = View.GONE
                    }
                    // Forum types show the question/answer body (forumCard).
                    viewHolder.forumCard.visibility = View.VISIBLE
                    // HTML containing <img, <sub or <sup needs a WebView to render. Anything else,
                    // or any holder without a WebView, uses the plain TextView.
                    if (!TextUtils.isEmpty(feedItem.questionText())) {
                        if (!feedItem.questionText().contains("<img") && !feedItem.questionText()
                                .contains("<sub") && !feedItem.questionText().contains("<sup")
                            || viewHolder.wvQuestion == null
                        ) {
                            viewHolder.tvQuestion.visibility = View.VISIBLE
                            viewHolder.wvQuestion?.visibility = View.GONE
                            // The HTML is converted to plain text and then trimmed by
                            // AppUtils.trimHtmlText, so the TextView shows text without markup.
                            val question = AppUtils.trimHtmlText(
                                CommonUtil.fromHtmlCompat(feedItem.questionText()).toString()
                            )
                            viewHolder.tvQuestion.text = question
                            viewHolder.tvQuestion.movementMethod = LinkMovementMethod.getInstance()
                        } else {
                            // Gives every <img> a max-width of 100%, including images tagged with
                            // class="uploadedImage", so wide images shrink to the card instead of
                            // scrolling sideways.
                            val question = feedItem.questionText()
                                .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                                .replace("<img ", "<img style=\"max-width: 100%\" ")
                                .replace("\"".toRegex(), "\"")
                            viewHolder.wvQuestion!!.isVerticalScrollBarEnabled = false
                            viewHolder.wvQuestion!!.isHorizontalScrollBarEnabled = false
                            viewHolder.tvQuestion.visibility = View.GONE
                            viewHolder.wvQuestion!!.visibility = View.VISIBLE
                            // Loading about:blank first clears the recycled WebView's previous
                            // page before the new question is loaded.
                            viewHolder.wvQuestion!!.loadUrl("about:blank")
                            val html =
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " +
                                        blackHex + "; background-color: " + whiteHex +
                                        ";}</style> <body style='margin: 0; padding: 0'><b>" + question + "</b></body>"
                            // The replace turns the masked black value "#0;" into a valid "#000;"
                            // before the page is loaded.
                            viewHolder.wvQuestion!!.loadDataWithBaseURL(
                                "file:///android_asset/", html.replace("#0;", "#000;"),
                                "text/html; charset=utf-8", "UTF-8", ""
                            )
                            // Returning true consumes every touch, so the WebView neither scrolls
                            // nor selects text. A DOWN followed by an UP within the tap timeout
                            // plus 50 ms counts as a tap and clicks forumCard. With a 100 ms
                            // timeout, an UP at 140 ms clicks and one at 200 ms does not.
                            viewHolder.wvQuestion!!.setOnTouchListener { _, event ->
                                val action = event.action
                                if (action == MotionEvent.ACTION_DOWN) {
                                    lastTouchTime = System.currentTimeMillis()
                                } else if (event.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTouchTime
                                    <= ViewConfiguration.getTapTimeout() + 50
                                ) {
                                    viewHolder.forumCard.performClick()
                                }
                                true
                            }
                        }
                    }
                    // For answers, only <img> triggers the WebView. <sub> and <sup> alone still go
                    // to the TextView.
                    if (!TextUtils.isEmpty(feedItem.answerText())) {
                        if (feedItem.answerText().contains("<img") && viewHolder.wvAnswer != null) {
                            val answer = feedItem.answerText()
                                .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                                .replace("<img ".toRegex(), "<img style=\"max-width: 100%\" ")
                                .replace("\"".toRegex(), "\"")
                            viewHolder.wvAnswer!!.isVerticalScrollBarEnabled = false
                            viewHolder.wvAnswer!!.isHorizontalScrollBarEnabled = false
                            viewHolder.wvAnswer!!.loadUrl("about:blank")
                            // Loads an empty document after about:blank, and only then the real
                            // answer page, so no stale answer shows while it loads.
                            viewHolder.wvAnswer!!.loadDataWithBaseURL(
                                "", null, "text/html; charset=utf-8", "UTF-8", ""
                            )
                            // Unlike the question's body rule, "body *" with !important forces the
                            // colours onto every descendant element, overriding colours set inside
                            // the answer HTML.
                            val html =
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body *{color: " +
                                        blackHex + "!important; background-color: " + whiteHex +
                                        "!important;}</style> <body style='margin: 0; padding: 0'>" + answer + "</body>"
                            viewHolder.wvAnswer!!.loadDataWithBaseURL(
                                "file:///android_asset/", html.replace("#0;", "#000;"),
                                "text/html; charset=utf-8", "UTF-8", ""
                            )
                            viewHolder.wvAnswer!!.visibility = View.VISIBLE
                            viewHolder.tvAnswer.visibility = View.GONE
                            // Uses the same tap detection as the question WebView, so a tap on the
                            // answer also opens the question.
                            viewHolder.wvAnswer!!.setOnTouchListener { _, event ->
                                val action = event.action
                                if (action == MotionEvent.ACTION_DOWN) {
                                    lastTouchTime = System.currentTimeMillis()
                                } else if (event.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTouchTime
                                    <= ViewConfiguration.getTapTimeout() + 50
                                ) {
                                    viewHolder.forumCard.performClick()
                                }
                                true
                            }
                        } else {
                            // Removes <div …> and </div> tags before converting from HTML, then
                            // replaces each "\n\n" with "\n". For example, "a\n\nb" shows as
                            // "a\nb".
                            viewHolder.tvAnswer.text = CommonUtil.fromHtmlCompat(
                                feedItem.answerText().replace("</*div.*?>".toRegex(), "")
                            ).toString().replace("\n\n".toRegex(), "\n")
                            viewHolder.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
                            viewHolder.tvAnswer.visibility = View.VISIBLE
                            viewHolder.wvAnswer?.visibility = View.GONE
                        }
                    } else {
                        // With no answer text, both the answer body and the answer count are
                        // hidden.
                        viewHolder.tvAnswer.visibility = View.GONE
                        viewHolder.tvAnswerCount.visibility = View.GONE
                    }
                }

                // These content types take their title from groupName. The next group takes it
                // from title.
                4, 5, 6, 9, 10, 12, 14, 44 -> {
                    viewHolder.mCardView.visibility = View.VISIBLE
                    viewHolder.forumCard.visibility = View.GONE
                    viewHolder.tvContentTitle.text = feedItem.groupName()
                    viewHolder.tvContentTitle.gravity = Gravity.START
                }

                1, 2, 3, 7, 8, 11, 13, 15, 16, 17, 45 -> {
                    viewHolder.mCardView.visibility = View.VISIBLE
                    viewHolder.forumCard.visibility = View.GONE
                    viewHolder.tvContentTitle.text = feedItem.title()
                    viewHolder.tvContentTitle.gravity = Gravity.START
                }
            }

            // Test-like types 9, 12 and 44 show a test icon, the duration and the question count.
            // Duration "30" shows "30 mins", and the exact string "518400" shows the no-limit
            // label instead.
            if (12 == feedItem.type() || 9 == feedItem.type() || 44 == feedItem.type()) {
                viewHolder.tvView.setText(R.string.attempt)
                viewHolder.ivCourseImage.setImageResource(R.drawable.icon_test_new)
                viewHolder.tvUploadedBy.visibility = View.GONE
                viewHolder.llUnAttempted.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(feedItem.duration())) {
                    viewHolder.tvTotalTime.visibility = View.VISIBLE
                    if (feedItem.duration() == "518400") {
                        viewHolder.tvTotalTime.setText(R.string.no_limit)
                    } else {
                        viewHolder.tvTotalTime.text = feedItem.duration() + " mins"
                    }
                } else {
                    viewHolder.tvTotalTime.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(feedItem.questionCount())) {
                    viewHolder.tvTotalQuestion.text = feedItem.questionCount() + " Ques"
                    viewHolder.tvTotalQuestion.visibility = View.VISIBLE
                } else {
                    viewHolder.tvTotalQuestion.visibility = View.GONE
                }
                viewHolder.llCountLayout.visibility = View.GONE
                viewHolder.rlRatingCommentLayout.visibility = View.GONE
            } else if (TextUtils.isEmpty(feedItem.contentType()) && feedItem.type() != 45) {
                if (feedItem.type() == 7) {
                    viewHolder.tvView.setText(R.string.view)
                    viewHolder.tvUploadedBy.visibility = View.VISIBLE
                    viewHolder.llUnAttempted.visibility = View.GONE
                    viewHolder.llCountLayout.visibility = View.VISIBLE
                    viewHolder.rlRatingCommentLayout.visibility = View.GONE

                    if (!TextUtils.isEmpty(feedItem.courseImage())) {
                        val requestCreator =
                            com.squareup.picasso.Picasso.get().load(feedItem.courseImage())
                        requestCreator.placeholder(R.mipmap.no_image_icon)
                        requestCreator.into(viewHolder.ivCourseImage)
                    }

                    // Counts are parsed with toInt or toLong, so a non-empty count that is not a
                    // number throws here. "0" and empty both hide the view.
                    if (!TextUtils.isEmpty(feedItem.enrolledCount()) && feedItem.enrolledCount()
                            .toInt() > 0
                    ) {
                        viewHolder.tvEnrolledCount.visibility = View.VISIBLE
                        viewHolder.tvEnrolledCount.text =
                            CommonUtil.formatCompact(feedItem.enrolledCount().toLong()) + " users"
                    } else {
                        viewHolder.tvEnrolledCount.visibility = View.GONE
                    }
                    // txt carries the doc label so the video count can be appended. Docs "3" with
                    // videos "2" give "3 docs & 2 videos", videos only give "2 videos", and
                    // neither hides the view.
                    var txt = ""
                    if (!TextUtils.isEmpty(feedItem.docCount()) && feedItem.docCount()
                            .toInt() > 0
                    ) {
                        viewHolder.tvContentCount.visibility = View.VISIBLE
                        txt = feedItem.docCount() + " docs"
                        viewHolder.tvContentCount.text = txt
                    }

                    if (!TextUtils.isEmpty(feedItem.testCount()) && feedItem.testCount()
                            .toInt() > 0
                    ) {
                        viewHolder.tvQuizCount.visibility = View.VISIBLE
                        viewHolder.tvQuizCount.text = feedItem.testCount() + " tests"
                    } else {
                        viewHolder.tvQuizCount.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(feedItem.videoCount()) && feedItem.videoCount().toInt() > 0) {
                        viewHolder.tvContentCount.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(txt)) {
                            viewHolder.tvContentCount.text = txt + " & " + feedItem.videoCount() + " videos"
                        } else {
                            viewHolder.tvContentCount.text = feedItem.videoCount() + " videos"
                        }
                    } else {
                        if (TextUtils.isEmpty(txt)) {
                            viewHolder.tvContentCount.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Items with a contentType, and type 45, show views and rating instead of counts
                // or test details.
                viewHolder.tvView.setText(R.string.view)
                viewHolder.tvUploadedBy.visibility = View.VISIBLE
                viewHolder.llUnAttempted.visibility = View.GONE
                viewHolder.llCountLayout.visibility = View.GONE
                viewHolder.rlRatingCommentLayout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(feedItem.viewCount()) && feedItem.viewCount().toInt() > 0) {
                    viewHolder.tvContentViews.visibility = View.VISIBLE
                    viewHolder.tvContentViews.text = feedItem.viewCount() + " views"
                } else {
                    viewHolder.tvContentViews.visibility = View.GONE
                }
                // A rating must be numeric and above zero to appear. "4.36" shows "4.4 stars"
                // through df.
                if (!TextUtils.isEmpty(feedItem.rating()) && CommonUtil.isNumeric(feedItem.rating()) && feedItem.rating().toDouble() > 0.0) {
                    viewHolder.tvContentRating.visibility = View.VISIBLE
                    viewHolder.tvContentRating.text =
                        df.format(feedItem.rating().toDouble()) + " stars"
                } else {
                    viewHolder.tvContentRating.visibility = View.GONE
                }
                // Picks the thumbnail by contentType: "v" loads a video thumbnail, "p" and "t"
                // show the document icon, and "c" shows the other video icon. Other values set no
                // image here.
                when (feedItem.contentType()) {
                    "v" -> CommonUtil.loadThumbnail(
                        activity,
                        viewHolder.ivCourseImage,
                        feedItem.videoLink(),
                        feedItem.videoThumbnail(),
                        "v",
                        false
                    )

                    "p", "t" -> viewHolder.ivCourseImage.setImageResource(R.drawable.icon_doc_new)
                    "c" -> viewHolder.ivCourseImage.setImageResource(R.drawable.icon_vimeo_video)
                }
            }
            // llDefaultLayout is hidden for the forum and promo types (18–23, 43 and 59) and shown
            // for every other type.
            when (feedItem.type()) {
                43, 59 -> {
                    viewHolder.llDefaultLayout.visibility = View.GONE
                }

                22 -> {
                    val sp = activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE)
                    val isDone = sp.getBoolean("demo_upvote", false)
                    if (isDone) {
                        viewHolder.llDefaultLayout.visibility = View.GONE
                    } else {
                        viewHolder.llDefaultLayout.visibility = View.GONE
                    }
                }

                18 -> {
                    activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE)
                    viewHolder.llDefaultLayout.visibility = View.GONE
                }

                19, 20, 21, 23 -> {
                    viewHolder.llDefaultLayout.visibility = View.GONE
                }

                else -> {
                    viewHolder.llDefaultLayout.visibility = View.VISIBLE
                }
            }
            // Card click order: offline shows the no-internet dialog. A contentType opens a
            // viewer. A non-test item with a courseId opens the course. Type 59 opens payment.
            // Only types 12 and 44 reach openQuiz.
            viewHolder.mCardView.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                if (!TextUtils.isEmpty(feedItem.contentType())) {
                    val noteBundle = Bundle()
                    noteBundle.putLong("conId", feedItem.contentId())
                    noteBundle.putString("contentType", feedItem.contentType())
                    noteBundle.putString("click_src", "Discuss Tab")
                    noteBundle.putString("click_src_name", "Discuss Tab")
                    // Types "t" and "p" (case-insensitive) open DocViewerActivity. Every other
                    // content type opens ContentDisplayActivity. Both receive conId, contentType
                    // and the Discuss Tab click source.
                    val intent: Intent = if (!feedItem.contentType()
                            .equals("t", true) &&
                        !feedItem.contentType().equals("p", true)
                    ) {
                        Intent(activity, ContentDisplayActivity::class.java)
                    } else {
                        Intent(activity, DocViewerActivity::class.java)
                    }
                    intent.putExtras(noteBundle)
                    activity.startActivity(intent)
                    CommonUtil.logDocOrVideoView(activity, "Discuss Tab", feedItem.contentType())
                    return@setOnClickListener
                }
                if (feedItem.type() != 12 && feedItem.type() != 44) {
                    if (!TextUtils.isEmpty(feedItem.courseId()) && feedItem.type() != 12) {
                        NavigationUtil.openCourse(activity, feedItem.courseId())
                        return@setOnClickListener
                    }
                    // The promo opens PaymentBaseActivity with the stored category, courseId "0",
                    // source "Feed Ad" and the item's title, then logs two analytics events.
                    if (feedItem.type() == 59) {
                        CommonUtil.logInfinityScreenView(activity, "Feed Ad")
                        val bundle = Bundle()
                        // Category values default to the string "0" when nothing is stored.
                        bundle.putString("catId", prefs.getString("catId", "0"))
                        bundle.putString("catName", prefs.getString("catName", "0"))
                        bundle.putString("courseId", "0")
                        bundle.putString("source", "Feed Ad")
                        bundle.putString("ad_text", feedItem.title())
                        val intent = Intent(activity, PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        analytics.logEvent(
                            "Bnr_DiscussTab_joined_infinity_feed_ad_click",
                            null
                        )
                        analytics.logEvent("DiscussTab_joined_infinity_feed_ad", null)
                    }
                    return@setOnClickListener
                }
                NavigationUtil.openQuiz(
                    activity,
                    feedItem.quizId(),
                    "",
                    feedItem.courseId()
                )
            }
            // Prefers profileUserId when set and falls back to the poster's userId.
            viewHolder.ivUserImage.setOnClickListener {
                if (!TextUtils.isEmpty(feedItem.profileUserId())) {
                    NavigationUtil.openUserProfile(
                        activity,
                        feedItem.profileUserId()
                    )
                    return@setOnClickListener
                }
                NavigationUtil.openUserProfile(
                    activity,
                    feedItem.userId()
                )
            }
            viewHolder.llUserAction.setOnClickListener(PerformClickOnUserImageListener(holder))
            viewHolder.llView.setOnClickListener(PerformClickOnCardListener(holder))
            // Already-saved items show the saved label and a disabled button, so
            // BookmarkClickListener only fires for unsaved items.
            if (feedItem.isSaved()) {
                viewHolder.tvSave.setText(R.string.saved)
                viewHolder.llSave.isEnabled = false
            } else {
                viewHolder.tvSave.setText(R.string.save)
                viewHolder.llSave.isEnabled = true
            }
            viewHolder.llSave.setOnClickListener(
                BookmarkClickListener(
                    this,
                    feedItem,
                    holder
                )
            )
            // Maps item type to the share request. Content types 1, 2, 3, 13 and 45 send contentId
            // with type 1 and linkType 17. Tests 10, 12, 44 and 55 send quizId with type 3 and
            // linkType 19. Courses 7, 8, 9, 11, 15, 16, 17 and 46 send courseId with type 2 and
            // linkType 18.
            viewHolder.llShare.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        var shareId = ""
                        var type = 0
                        var linkType = 0
                        when (feedItem.type()) {
                            1, 2, 3, 13, 45 -> {
                                shareId = feedItem.contentId().toString()
                                type = 1
                                linkType = 17
                            }

                            10, 12, 44, 55 -> {
                                shareId = feedItem.quizId()
                                type = 3
                                linkType = 19
                            }

                            7, 8, 9, 11, 15, 16, 17, 46 -> {
                                shareId = feedItem.courseId()
                                type = 2
                                linkType = 18
                            }
                        }
                        val shareType = type
                        // The loading text and the share analytics label follow the type chosen
                        // above. For unmatched item types no dialog appears, and the request goes
                        // out with an empty Id and type 0.
                        if (shareType == 1) {
                            CommonUtil.logShareClick(activity, "Feed Content Share")
                            LoadingDialog.show(
                                activity,
                                "Sharing this content..."
                            )
                        } else if (shareType == 2) {
                            CommonUtil.logShareClick(activity, "Feed Course Share")
                            LoadingDialog.show(
                                activity,
                                "Sharing this course..."
                            )
                        } else if (shareType == 3) {
                            CommonUtil.logShareClick(activity, "Feed Test Share")
                            LoadingDialog.show(
                                activity,
                                "Sharing this test..."
                            )
                        }
                        // The request map carries the session token, API key, the chosen Id, type
                        // and linkType, and the user and stored category, for createWebUrl.
                        val builder = CommonParams.Builder()
                        builder.add(userCache.getToken(), "token")
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(shareId, "Id")
                        builder.add(type, "type")
                        builder.add(userCache.getUserId().toString(), "userId")
                        builder.add(prefs.getString("catId", "0"), "catId")
                        builder.add(prefs.getString("catName", "0"), "catName")
                        builder.add(linkType, "linkType")
                        val params = CommonParams(builder)
                        RestClient.apiService().createWebUrl(params.toMap()).enqueue(object : ResponseResolver<FeedbackResponse?>(activity, false, true, "CreateWebUrl", params.toString()) {
                            // On failure the loading dialog is only dismissed. No message is
                            // shown.
                            override fun onError(e1: APIError?) {
                                LoadingDialog.dismiss()
                            }

                            // Shares "<full name> shared <webUrl>" as plain text through a
                            // chooser. Both the cached user data and the response are dereferenced
                            // with !!, so both must be present.
                            override fun success(i: FeedbackResponse?) {
                                LoadingDialog.dismiss()
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    userCache.getUserData()!!.fullName() + " shared " + i!!.webUrl
                                )
                                shareIntent.type = "text/plain"
                                val chooser = Intent.createChooser(shareIntent, "Share using")
                                activity.startActivity(chooser)
                            }
                        })
                    }
                }
            )

            viewHolder.tvUploadedBy.setOnClickListener(PerformClickOnUserImageAltListener(holder))
            // The answer button opens the question with the flag set to true. The forum card below
            // opens the same question with false.
            viewHolder.llAnswer.setOnClickListener {
                NavigationUtil.openQuestion(
                    activity,
                    feedItem.questionId(),
                    true,
                    feedType
                )
            }
            // Logs one of two analytics events depending on feedType, then opens the question.
            // Type 18 items on the topAnswered feed are not logged.
            viewHolder.forumCard.setOnClickListener {
                if (feedType != "recentUnAnswered") {
                    if (feedType == "topAnswered" && feedItem.type() != 18) {
                        analytics.logEvent("feed_answered_ques_click", null)
                    }
                } else {
                    analytics.logEvent("Discuss_HeaderAnswer_recentTab_ques", null)
                }
                NavigationUtil.openQuestion(
                    activity,
                    feedItem.questionId(),
                    false,
                    feedType
                )
            }
            // Taps on the question text go through QuestionClickListener, which receives the
            // holder.
            viewHolder.tvQuestion.setOnClickListener(QuestionClickListener(holder))
            // The see-more handling for the question is attached only when the plain TextView is
            // showing. With the WebView, the toggle is hidden.
            if (viewHolder.tvQuestion.visibility == View.VISIBLE) {
                viewHolder.tvQuestion.getViewTreeObserver()
                    .addOnGlobalLayoutListener(ExpandTextOnLayoutListener(holder))
                viewHolder.tvSeeMore.setOnClickListener(ToggleExpandTextListener(holder))
            } else {
                viewHolder.tvSeeMore.visibility = View.GONE
            }
            // The answer's see-more handling is attached only when there is answer text shown in
            // the TextView. Otherwise tvSeeMore2 is hidden.
            if (!TextUtils.isEmpty(feedItem.answerText()) && viewHolder.tvAnswer.visibility == View.VISIBLE) {
                viewHolder.tvAnswer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(CollapseTextOnLayoutListener(holder))
                viewHolder.tvSeeMore2.setOnClickListener(ToggleExpandTextAltListener(holder))
            } else {
                viewHolder.tvSeeMore2.visibility = View.GONE
            }

            if (position == -1) {
                viewHolder.referral.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                    val text =
                        "or Share Code: " + prefs.getString("user_coupon_code", "") + " | FAQs"
                    val ss = SpannableString(text)
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(activity, FAQActivity::class.java)
                            intent.putExtra("key", "Invite & Earn")
                            activity.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                            ds.setColor(Color.parseColor("#000000"))
                            ds.setTypeface(
                                Typeface.create(
                                    ds.typeface,
                                    Typeface.NORMAL
                                )
                            )
                        }
                    }
                    // The span runs from the first "FAQs" to the end of the text, so only the
                    // trailing word opens FAQActivity with the Invite & Earn key.
                    ss.setSpan(
                        clickableSpan,
                        text.indexOf("FAQs"),
                        text.length,
                        0
                    )
                    viewHolder.tvShareCode.text = ss
                    viewHolder.tvShareCode.setMovementMethod(LinkMovementMethod.getInstance())
                }

                // isPremium is read only when cached user data exists. Otherwise the referral ad
                // is bound as for a non-premium user.
                val isPrimeUser = userCache.getUserData() != null && userCache.getUserData()!!.isPremium()
                CommonUtil.bindReferralAd(
                    activity,
                    viewHolder.tvAlertTitle,
                    viewHolder.tvStatement,
                    viewHolder.tvRefer,
                    viewHolder.ivRefer,
                    isPrimeUser
                )
                // Shares a referral message ending with the stored coupon code. With no code
                // stored, it shows the generic error toast instead.
                viewHolder.tvRefer.setOnClickListener {
                    if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                        val text: String =
                            "Hey, I am using the Learnly app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.learnly&referrer=" +
                                    prefs.getString("user_coupon_code", "")
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.setType("text/plain")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                        activity.startActivity(Intent.createChooser(sendIntent, "Share using"))
                        return@setOnClickListener
                    }
                    Toast.makeText(
                        activity,
                        R.string.something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            // Normal feed cards always hide the referral block.
            viewHolder.referral.visibility = View.GONE
            return
        }
        // The progress row only needs its bar set to indeterminate.
        if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
            return
        }
        // Loads people only while popularUsers is empty. Once it holds data, rebinding this holder
        // matches no branch and leaves the earlier list on screen.
        if (holder is RecommendedPeopleViewHolder && popularUsers.size == 0) {
            // Offline, it reads the "RecomendedFeaturedPeople" cache, the key
            // loadRecommendedPeople writes on success, and observes it for the activity's
            // lifecycle.
            if (!CommonUtil.isNetworkAvailable(activity)) {
                viewModel!!.loadFromCache("RecomendedFeaturedPeople")
                viewModel.recommendedPeople().observe(
                    activity,
                    object : Observer<Any?> {
                        override fun onChanged(value: Any?) {
                            // A null cached list hides the section and removes this entry from
                            // feedItems by layout position. It then posts RemoveItemRunnable so it
                            // runs after the current pass.
                            val list = value as ArrayList<ChatList>?
                            if (list != null) {
                                bindPopularUsers(list, holder)
                                return
                            }
                            holder.binding.llPeople.visibility = View.GONE
                            feedItems.removeAt(holder.getLayoutPosition())
                            val runnable = RemoveItemRunnable(this@FeedAdapter)
                            recyclerView.post(runnable)
                        }
                    }
                )
                return
            }
            // Online, it fetches from the network, which binds or removes the section itself.
            loadRecommendedPeople(holder)
            return
        }
        // Of the three option buttons only Explore All is shown. Its text includes the stored
        // category name, for example "Explore All Science Courses".
        if (holder is GroupsViewHolder) {
            holder.binding.llOptions.tvDocsVideos.visibility = View.GONE
            holder.binding.llOptions.tvExploreCourses.visibility = View.GONE
            holder.binding.llOptions.tvExploreAll.visibility = View.VISIBLE
            holder.binding.llOptions.tvExploreAll.text =
                "Explore All " + prefs.getString("catName", "") + " Courses"
            // Each option button first checks the network, showing the no-internet dialog and
            // stopping when offline, then logs an event and starts its screen.
            holder.binding.llOptions.tvDocsVideos.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                analytics.logEvent("More_DocVid_hdr_click", null)
                activity.startActivity(Intent(activity, RecommendedDocActivity::class.java))
            }
            holder.binding.llOptions.tvExploreCourses.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                analytics.logEvent("More_Explore_hdr_click", null)
                activity.startActivity(Intent(activity, RecommendedCourseActivity::class.java))
            }
            holder.binding.llOptions.tvExploreAll.setOnClickListener(ExploreAllClickListener(holder))
            // Subscribed users see no rewards card. Others see a fixed refer code and either their
            // e-money balance or the alternate rewards layout.
            if (userCache.isSubscribed()) {
                holder.binding.tvRewards.visibility = View.GONE
                holder.binding.llReward.cvReward.visibility = View.GONE
                holder.binding.studyGroupV.visibility = View.GONE
            } else {
                holder.binding.tvRewards.visibility = View.VISIBLE
                holder.binding.llReward.cvReward.visibility = View.VISIBLE
                holder.binding.llReward.tvReferCode.text = "VALMERIX200"
                val emoneyTotal = prefs.getString("total_emoney", "0")
                // A balance shows when the stored total is non-empty and not "0". It is prefixed
                // by the stored currency symbol, so a total of "250" displays as that symbol
                // followed by 250.
                if (!TextUtils.isEmpty(emoneyTotal) && !emoneyTotal.equals("0", true)) {
                    val emoneyImg: Drawable? =
                        ContextCompat.getDrawable(activity, R.drawable.reward_emoney)
                    holder.binding.llReward.tvEmoney.setCompoundDrawablesWithIntrinsicBounds(
                        emoneyImg,
                        null,
                        null,
                        null
                    )
                    holder.binding.llReward.tvEmoney.text =
                        prefs.getString("total_emoney_currency", "\u20b9") + emoneyTotal
                    holder.binding.llReward.tvRewardsLabel.text = activity.getString(R.string.your_valmerix_money)
                } else {
                    holder.binding.llReward.clRewards.visibility = View.GONE
                    holder.binding.llReward.rlRewards.visibility = View.VISIBLE
                }
            }
            holder.binding.llReward.rlRewards.setOnClickListener(RewardsClickListener(holder))
            // The label text decides the action. The balance label, set only when a balance was
            // shown, opens payment. Otherwise it clicks tvShareApp on the activity, which must
            // then be a HomeActivity or the cast throws.
            holder.binding.llReward.tvEmoney.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                analytics.logEvent("More_Rewards_LearnEarn", null)
                if (holder.binding.llReward.tvRewardsLabel.text.equals(activity.getString(R.string.your_valmerix_money))) {
                    val bundle = Bundle()
                    bundle.putString("catId", prefs.getString("catId", "0"))
                    bundle.putString("catName", prefs.getString("catName", "0"))
                    bundle.putString("courseId", "0")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    return@setOnClickListener
                }
                (activity as HomeActivity).findViewById<View>(R.id.tvShareApp).performClick()
            }
            // OverflowMenuClickListener receives the adapter itself.
            holder.binding.ivMore.setOnClickListener(OverflowMenuClickListener(this))
            // Opens payment with the same invite code that the card displays.
            holder.binding.llReward.tvReferCode.setOnClickListener {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return@setOnClickListener
                }
                analytics.logEvent("More_Rewards_Coupon", null)
                val bundle = Bundle()
                bundle.putString("catId", prefs.getString("catId", "0"))
                bundle.putString("catName", prefs.getString("catName", "0"))
                bundle.putString("courseId", "0")
                bundle.putString("inviteCode", "VALMERIX200")
                val intent = Intent(activity, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            // Fetches groups only while none are held. Online goes to loadChatGroups. Offline
            // reads the "Chat_UserGroupList" cache, which that network call writes on success.
            if (groups.size == 0) {
                if (CommonUtil.isNetworkAvailable(activity)) {
                    loadChatGroups(holder)
                    return
                }
                viewModel!!.loadFromCache("Chat_UserGroupList")
                viewModel.chatGroups.observe(activity, FeedListObserver(this, holder))
                return
            }
        } else {
            // Sections in this block each load once: study packages, buy-together bundles,
            // referral and price banners, and the create-group entry.
            if (holder is MyClassesViewHolder) {
                holder.binding.tvTopQuestions.visibility = View.GONE

                if (studyPackages.size == 0) {
                    // This reads the cache when the stored "study_package_api_hit" value is
                    // non-empty and DateUtil.isExpired says it has not expired. A missing or
                    // expired value triggers a network fetch.
                    if (!TextUtils.isEmpty(prefs.getString("study_package_api_hit", "")) && (TextUtils.isEmpty(prefs.getString("study_package_api_hit", "")) || !com.valmerix.util.DateUtil.isExpired(prefs.getString("study_package_api_hit", "")))) {
                        viewModel!!.loadFromCache("StudyPackages")
                        viewModel.studyPackages.observe(
                            activity,
                            object : Observer<Any?> {
                                override fun onChanged(value: Any?) {
                                    // A null cached list hides the packages row. A non-null one
                                    // goes to bindStudyPackages, which also handles an empty list.
                                    val list = value as ArrayList<PackageItem>?
                                    if (list != null) {
                                        bindStudyPackages(holder, this@FeedAdapter, list)
                                        return
                                    }
                                    holder.binding.llPackages.visibility = View.GONE
                                }
                            }
                        )
                    } else {
                        loadStudyPackages(holder)
                    }
                }
                val discussVisit = prefs.getInt("discuss_visit", 0)
                if (discussVisit > 4) {
                    holder.binding.videoTab1.visibility = View.GONE
                } else {
                    holder.binding.videoTab1.visibility = View.GONE
                }
                // Logs a click and plays a fixed YouTube video id through CommonUtil.
                holder.binding.videoTab1.setOnClickListener {
                    analytics.logEvent("Discuss_vid_tutorial_click", null)
                    CommonUtil.playYoutubeVideo(activity, "J1cVqN3Nd-M")
                }
                // Shows every bundle: the visible count rises from 5 to courses.size, the view-all
                // button hides, and the more-categories card appears. The try covers courseAdapter
                // still being null before bindBundles has run.
                holder.binding.tvViewallBuyTogether.setOnClickListener {
                    try {
                        analytics.logEvent("More_alsoPurc_viewAll", null)
                        holder.binding.tvViewallBuyTogether.visibility = View.GONE
                        courseAdapter!!.setVisibleCount(courses.size)
                        holder.binding.cvVIewMoreCategories.visibility = View.VISIBLE
                        courseAdapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Bundles load once. Online uses the Rx fetch. Offline observes the
                // "BundlesBoughtTogether" cache, and bindBundles hides the section if the cached
                // value is null.
                if (courses.size == 0) {
                    if (CommonUtil.isNetworkAvailable(activity)) {
                        loadBuyTogether(holder)
                    } else {
                        viewModel!!.loadFromCache("BundlesBoughtTogether")
                        viewModel.bundlesBoughtTogether.observe(activity, Observer<Any?> { value ->
                            bindBundles(this, value as BundlesBoughtTogether?, holder)
                        })
                    }
                }
                // Builds the copy banner text, with the stored "converted_earn_emoney" value in
                // bold between the two string resources.
                holder.binding.lLearnEarnBanner.tvCopy.text =
                    androidx.core.text.HtmlCompat.fromHtml(activity.getString(R.string.share_your_code) + " <b>" +
                                prefs.getString("converted_earn_emoney", "") + "</b> " + activity.getString(
                            R.string.for_every_friend
                        ), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Copies the referral message with the stored coupon code. getSystemService may
                // return null, so the copy is skipped then, but the "Copied" toast still shows.
                holder.binding.lLearnEarnBanner.ivCopy.setOnClickListener {
                    val referal =
                        "Hey, I am using the Learnly app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.learnly&referrer=" + prefs.getString(
                            "user_coupon_code",
                            ""
                        )
                    val clipboard: ClipboardManager? =
                        ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                    val clip = ClipData.newPlainText("label", referal)
                    clipboard?.setPrimaryClip(clip)

                    Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show()
                }
                // Invite without a stored coupon code fetches one via getUserSpecificCouponCode.
                // CouponShareResolver receives this listener and the activity. With a code, the
                // referral message is shared through a chooser.
                holder.binding.lLearnEarnBanner.tvInvite.setOnClickListener(object : FeedAdapterHolder(this@FeedAdapter), View.OnClickListener {
                    override fun onClick(view: View) {
                        FirebaseAnalytics.getInstance(activity)?.logEvent("LearnScr_invite_friend_click", null)

                        if (TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                            val builder = CommonParams.Builder()
                            builder.add(userCache.getToken(), "token")
                            builder.add("YOUR_API_KEY", "apiKey")
                            val params = CommonParams(builder)
                            RestClient.apiService().getUserSpecificCouponCode(params.toMap()).enqueue(CouponShareResolver(this, activity))
                            return
                        }
                        if (!TextUtils.isEmpty(prefs.getString("user_coupon_code", ""))) {
                            val referal =
                                "Hey, I am using the Learnly app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.learnly&referrer=" + prefs.getString(
                                    "user_coupon_code",
                                    ""
                                )
                            val sendIntent = Intent(Intent.ACTION_SEND)
                            sendIntent.setType("text/plain")
                            sendIntent.putExtra(Intent.EXTRA_TEXT, referal)
                            activity.startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    "Share using"
                                )
                            )
                            return
                        }
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                            .show()
                    }
                })

                // Price defaults are "36" and the stored currency symbol, giving for example
                // "Premium Plans starting at <symbol>36/month". The banner shows only when
                // BANNER_VISIBLE_ON_LEARN is true.
                val perMonth = prefs.getString("per_month_cost", "36")
                val currency = prefs.getString("total_emoney_currency", "\u20b9")
                holder.binding.llPerMonthBanner.tvPlans.text =
                    "Premium Plans starting at $currency$perMonth/month"
                if (!prefs.getBoolean("BANNER_VISIBLE_ON_LEARN", false)) {
                    holder.binding.llPerMonthBanner.llBanner.visibility = View.GONE
                } else {
                    holder.binding.llPerMonthBanner.llBanner.visibility = View.VISIBLE
                }
                // Opens JoinNewCourseActivity with four boolean flags that request the all-courses
                // and category-courses view, with no default selection.
                holder.binding.cvVIewMoreCategories.setOnClickListener {
                    if (!CommonUtil.isNetworkAvailable(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                        return@setOnClickListener
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("isOpenedFromExplore", true)
                    bundle.putBoolean("default_selection", false)
                    bundle.putBoolean("show_all_courses", true)
                    bundle.putBoolean("show_category_courses", true)
                    activity.startActivity(Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle))
                }

                // Opens payment with the stored category (default empty here, not "0"), courseId
                // "0" and a fixed source label, then logs the click.
                holder.binding.llPerMonthBanner.tvPerMonth.setOnClickListener {
                    if (!CommonUtil.isNetworkAvailable(activity)) {
                        com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                        return@setOnClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("catId", prefs.getString("catId", ""))
                    bundle.putString("catName", prefs.getString("catName", ""))
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "ValmeRix Pricing Learn Tab")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    analytics?.logEvent("Learn_PerMonthPricing_click", null)
                }

                // Casts fragment to GroupCreateListener. With the first constructor, fragment is
                // null and this click throws.
                holder.binding.llCreateGroup.setOnClickListener {
                    analytics.logEvent("More_NewGrp_click", null)
                    (fragment as GroupCreateListener).onNewGroupClick()
                }
                return
            }
            // Reads a JSON list of Test from "recommended_tests". The default is the JSON of an
            // empty list, so nothing stored hides the whole section.
            if (holder is RecommendedTestsViewHolder) {
                val gson = Gson()
                val list = gson.fromJson<ArrayList<Test>>(
                    prefs.getString("recommended_tests", gson.toJson(ArrayList<Any>())),
                    object : TypeToken<ArrayList<Test>>() {}.type
                )
                if (list != null && list.size != 0) {
                    val mainParam = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // 9 dp side and bottom margins are applied to the section container, with no
                    // top margin.
                    val paddingSide = AppUtils.dpToPx(9)
                    mainParam.setMargins(paddingSide, 0, paddingSide, paddingSide)
                    holder.binding.llRecommended.layoutParams = mainParam
                    holder.binding.llRecommended.visibility = View.VISIBLE
                    holder.binding.rvRecommended.visibility = View.VISIBLE
                    holder.binding.tvRecommended.visibility = View.VISIBLE
                    // A horizontal LinearLayoutManager gives a single scrolling row of tests.
                    val layoutManager = LinearLayoutManager(activity)
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
                    holder.binding.rvRecommended.layoutManager = layoutManager
                    holder.binding.rvRecommended.adapter =
                        HorizontalTestAdapter(
                            activity,
                            list,
                            object : ItemClickCallback {
                                override fun onItemClick(position: Int, view: View?) {
                                    analytics.logEvent("Learn_Screen_RecommTest_Click", null)
                                    // The clicked position indexes the same list given to
                                    // HorizontalTestAdapter. The local named type holds the
                                    // courseId passed to openQuiz.
                                    val t = list[position]
                                    val id = t.quizId
                                    val type = t.courseId
                                    NavigationUtil.openQuiz(activity, id, "", type)
                                }
                            }
                        )
                    return
                }
                holder.binding.llRecommended.visibility = View.GONE
                holder.binding.rvRecommended.visibility = View.GONE
                holder.binding.tvRecommended.visibility = View.GONE
                return
            }
            // The footer logs its view event on every bind, not once.
            if (holder is FooterViewHolder) {
                analytics.logEvent("DiscussScr_Watermark_Footer", null)
                if (userCache.isSubscribed()) {
                    holder.binding.watermark.ivWatermark.visibility = View.VISIBLE
                    holder.binding.watermark.tvWatermarkTitle.visibility = View.VISIBLE
                    holder.binding.watermark.tvWatermarkHeader.visibility = View.GONE
                    holder.binding.watermark.tvWatermarkSub.visibility = View.GONE
                    // The stored tip number is 1-based. A stored 3 gives index 2, the third tip,
                    // and the action text view_unattempted_tests. The stored value must lie
                    // between 1 and the array length, or tips[random] throws. Indexes beyond 6
                    // keep the previous action text.
                    val random = prefs.getInt("valmerix_tips", 1) - 1
                    val tips = activity.resources.getStringArray(R.array.edurevtips)
                    holder.binding.watermark.tvWatermarkTitle.text = tips[random]
                    when (random) {
                        0 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.goto_study_planner)

                        1 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.enable_notification_now)

                        2 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.view_unattempted_tests)

                        3 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.check_your_streak_progres)

                        4 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.create_flashcards_now)

                        5 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.learn_with_mindmaps)

                        6 -> holder.binding.watermark.tvWatermarkAction.text =
                            activity.getString(R.string.start_practice)
                    }
                    // WatermarkClickListener receives the same index, so the action matches the
                    // tip shown.
                    holder.binding.watermark.tvWatermarkAction.setOnClickListener(
                        WatermarkClickListener(
                            this,
                            random
                        )
                    )
                } else {
                    // Non-subscribed users see a pricing prompt instead of a tip. Its default
                    // price is "99", unlike the "36" default on the classes banner.
                    holder.binding.watermark.ivWatermark.visibility = View.GONE
                    holder.binding.watermark.tvWatermarkTitle.visibility = View.GONE
                    holder.binding.watermark.tvWatermarkHeader.visibility = View.VISIBLE
                    holder.binding.watermark.tvWatermarkSub.visibility = View.VISIBLE
                    val perMonth = prefs.getString("per_month_cost", "99")
                    val currency = prefs.getString("total_emoney_currency", "\u20b9")
                    holder.binding.watermark.tvWatermarkSub.text =
                        "Premium Plans starting at\n $currency$perMonth/month"
                    // Opens payment with bundleId 0, courseId "0" and the stored category.
                    holder.binding.watermark.llWatermark.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("catId", prefs.getString("catId", "0"))
                        bundle.putString("catName", prefs.getString("catName", "0"))
                        bundle.putInt("bundleId", 0)
                        bundle.putString("courseId", "0")
                        val intent = Intent(activity, PaymentBaseActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        analytics.logEvent("DiscussScr_Watermark_Footer_click", null)
                    }
                }
                // The website banner is only for subscribed users. The open variant shows while
                // "website_dialog_view_count" is below 4, and the closed variant shows from 4 on.
                if (userCache.isSubscribed()) {
                    holder.binding.websiteDialog.llWebsite.visibility = View.VISIBLE
                    if (prefs.getInt("website_dialog_view_count", 0) < 4) {
                        holder.binding.websiteDialog.llWebsiteClose.visibility = View.GONE
                        holder.binding.websiteDialog.llWebsiteOpen.visibility = View.VISIBLE
                    } else {
                        holder.binding.websiteDialog.llWebsiteOpen.visibility = View.GONE
                        holder.binding.websiteDialog.llWebsiteClose.visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.websiteDialog.llWebsite.visibility = View.GONE
                }
                // Inflates a fresh website_dialog into a cancelable bottom sheet on each click.
                // The view event is logged only when the activity is alive and the sheet is
                // actually shown.
                holder.binding.websiteDialog.llWebsiteClose.setOnClickListener {
                    val binding =
                        PlanListBinding.bind(
                            LayoutInflater.from(activity)
                                .inflate(R.layout.website_dialog, null, false)
                        )
                    val bottomSheetDialog = BottomSheetDialog(activity)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setCanceledOnTouchOutside(true)
                    bottomSheetDialog.setContentView(binding.llWebsite)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        analytics.logEvent("More_websitebnr_popup_view", null)
                        bottomSheetDialog.show()
                    }
                }
                return
            }
            if (holder is MoreViewHolder) {
                getItemCount()
                feedItems.size
            }
        }
    }

    /**
     * Each branch inflates one layout and looks up its required children in order. missingId
     * tracks the current id, so the thrown NullPointerException names the first child that was
     * absent. An unknown viewType throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // If inflating the WebView layout throws InflateException, the no-WebView layout is
            // used instead. The holder's WebView fields are nullable, and the bind falls back to
            // TextViews whenever they are null.
            return try {
                val itemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_view_feed, parent, false)
                createFeedItemHolder(itemView)
            } catch (ie: InflateException) {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_feed_no_webview, parent, false)
                createFeedItemHolder(itemView)
            }
        }
        if (viewType == 0) {
            val itemView: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_progress_bar, parent, false)
            return ProgressViewHolder(itemView)
        }
        if (viewType == 2) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_people_list, parent, false)
            // The layout root must be a LinearLayout, or this cast throws before any child check.
            val layout = view as LinearLayout
            var missingId = R.id.rvRecommendedPeople
            val rvRecommendedPeople = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?
            if (rvRecommendedPeople != null) {
                missingId = R.id.space
                val space = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                if (space != null) {
                    missingId = R.id.tvLeaderBoard
                    val tvLeaderBoard = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                    if (tvLeaderBoard != null) {
                        // The children are packed into GiftActivationBinding. The extensions at
                        // the end read them back as llPeople, rvPeople and tvLeaderTitle.
                        val binding = GiftActivationBinding(layout, layout, rvRecommendedPeople, space, tvLeaderBoard, 2)
                        val viewHolder = RecommendedPeopleViewHolder(layout)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                }
            }
            // getResourceName gives the package-qualified id name for the error message, for
            // example "…:id/space".
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        if (viewType == 3) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_discuss_list, parent, false)
            // Some ids here, such as llGroups and tvGroupName, are only checked to exist and are
            // not kept in the binding.
            var missingId = R.id.ivMore
            val ivMore = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?
            if (ivMore != null) {
                missingId = R.id.llGroups
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?) != null) {
                    missingId = R.id.llOptions
                    val llOptions = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                    if (llOptions != null) {
                        // The included options and reward layouts get their own bindings, reached
                        // later through llOptions and llReward.
                        val optionsBinding = CourseInfoBinding.bind(llOptions)
                        missingId = R.id.llReward
                        val llReward = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                        if (llReward != null) {
                            val rewardBinding = NeedHelpDrawerBinding.bind(llReward)
                            missingId = R.id.lvGroups
                            val lvGroups = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ListView?
                            if (lvGroups != null) {
                                missingId = R.id.studyGroupV
                                val studyGroupV = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                                if (studyGroupV != null) {
                                    missingId = R.id.tvGroupName
                                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                                        missingId = R.id.tvRewards
                                        val tvRewards = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                                        if (tvRewards != null) {
                                            missingId = R.id.tvViewAll
                                            val tvViewAll = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                                            if (tvViewAll != null) {
                                                val layout = view as LinearLayout
                                                // The binding gathers what the groups bind needs:
                                                // the overflow icon, the option and reward
                                                // sub-bindings, the group list, the study-group
                                                // view, and the rewards and view-all labels.
                                                val binding = ActivityStudyBinding(
                                                    layout, ivMore, optionsBinding, rewardBinding,
                                                    lvGroups, studyGroupV, tvRewards, tvViewAll
                                                )
                                                val viewHolder = GroupsViewHolder(layout)
                                                viewHolder.binding = binding
                                                return viewHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The post box requires cvPostType, the avatar and two layouts, and keeps the avatar and
        // layouts in ReminderConfirmationBinding.
        if (viewType == 4) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_post_type, parent, false)
            var missingId = R.id.cvPostType
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CardView?) != null) {
                missingId = R.id.ivUserImage
                val ivUserImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RoundedImageView?
                if (ivUserImage != null) {
                    missingId = R.id.llPost
                    val llPost = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                    if (llPost != null) {
                        missingId = R.id.llPostType
                        val llPostType = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                        if (llPostType != null) {
                            val layout = view as LinearLayout
                            val binding = ReminderConfirmationBinding(3, llPost, layout, ivUserImage, llPostType)
                            val viewHolder = PostViewHolder(layout)
                            viewHolder.binding = binding
                            return viewHolder
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        if (viewType == 5) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_recommended_tests, parent, false)
            val layout = view as LinearLayout
            var missingId = R.id.rvInitialTests
            val rvInitialTests = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?
            if (rvInitialTests != null) {
                missingId = R.id.tvInitialTest
                val tvInitialTest = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                if (tvInitialTest != null) {
                    // The extensions at the end read the recommended-tests container, list and
                    // label from this binding as llRecommended, rvRecommended and tvRecommended.
                    val binding = CongratulationsDialogBinding(layout, layout, rvInitialTests, tvInitialTest, 9)
                    val viewHolder = RecommendedTestsViewHolder(layout)
                    viewHolder.binding = binding
                    return viewHolder
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The banner layout must contain its card, image and timer. The holder keeps only the
        // root, and the bind code never touches it.
        if (viewType == 6) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_feed_banner, parent, false)
            var missingId = R.id.cvBannerAd
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CardView?) != null) {
                missingId = R.id.ivBannerAd
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView?) != null) {
                    val v = view as RelativeLayout
                    missingId = R.id.tvTimer2
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                        return BannerViewHolder(v)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // My-classes requires the longest chain of children. Only those passed to MyClassesBinding
        // are used when binding; the rest are checked for presence only.
        if (viewType == 7) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_my_classes_group, parent, false)
            var missingId = R.id.cvVIewMoreCategories
            val cvVIewMoreCategories = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CardView?
            if (cvVIewMoreCategories != null) {
                missingId = R.id.lLearnEarnBanner
                val lLearnEarnBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                if (lLearnEarnBanner != null) {
                    val learnEarnBinding = ReferralCodeBinding.bind(lLearnEarnBanner)
                    missingId = R.id.llBuyTogether
                    val llBuyTogether = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                    if (llBuyTogether != null) {
                        missingId = R.id.llCreateGroup
                        val llCreateGroup = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                        if (llCreateGroup != null) {
                            missingId = R.id.llMyClasses
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?) != null) {
                                missingId = R.id.llPackages
                                val llPackages = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                                if (llPackages != null) {
                                    missingId = R.id.llPerMonthBanner
                                    val llPerMonthBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                                    if (llPerMonthBanner != null) {
                                        val perMonthBinding = PerMonthBannerBinding.bind(llPerMonthBanner)
                                        missingId = R.id.lrShimmer
                                        val lrShimmer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as LinearLayout?
                                        if (lrShimmer != null) {
                                            missingId = R.id.lvMyClass
                                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ListView?) != null) {
                                                missingId = R.id.rvBuyTogether
                                                val rvBuyTogether = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?
                                                if (rvBuyTogether != null) {
                                                    missingId = R.id.rvStudyPackages
                                                    val rvStudyPackages = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?
                                                    if (rvStudyPackages != null) {
                                                        missingId = R.id.tvPackageLabel
                                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                                                            missingId = R.id.tvTopQuestions
                                                            val tvTopQuestions = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                                                            if (tvTopQuestions != null) {
                                                                missingId = R.id.tvVIewMoreCategories
                                                                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                                                                    missingId = R.id.tvViewAllClasses
                                                                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                                                                        missingId = R.id.tvViewallBuyTogether
                                                                        val tvViewallBuyTogether = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?
                                                                        if (tvViewallBuyTogether != null) {
                                                                            missingId = R.id.video_tab_1
                                                                            val videoTab1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CardView?
                                                                            if (videoTab1 != null) {
                                                                                val layout = view as LinearLayout
                                                                                val binding = MyClassesBinding(
                                                                                    layout,
                                                                                    cvVIewMoreCategories, learnEarnBinding, llBuyTogether,
                                                                                    llCreateGroup, llPackages, perMonthBinding,
                                                                                    lrShimmer, rvBuyTogether, rvStudyPackages,
                                                                                    tvTopQuestions, tvViewallBuyTogether, videoTab1
                                                                                )
                                                                                val viewHolder = MyClassesViewHolder(layout)
                                                                                viewHolder.binding = binding
                                                                                return viewHolder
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
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The footer binding keeps the separator, the root, and sub-bindings for the watermark and
        // website banner. The watermark and websiteDialog extensions read those two sub-bindings
        // back.
        if (viewType == 8) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_featured_content, parent, false)
            var missingId = R.id.featureContentSeparator
            val separator = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
            if (separator != null) {
                val layout = view as LinearLayout
                missingId = R.id.rvFeaturedContent
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as RecyclerView?) != null) {
                    missingId = R.id.tvFeaturedContent
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView?) != null) {
                        missingId = R.id.watermark
                        val watermark = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                        if (watermark != null) {
                            val watermarkBinding = AnswerSubscriptionBinding.bind(watermark)
                            missingId = R.id.websiteDialog
                            val websiteDialog = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as View?
                            if (websiteDialog != null) {
                                val websiteBinding = PlanListBinding.bind(websiteDialog)
                                val binding = GenericBinding(0, separator, layout, watermarkBinding, websiteBinding)
                                return FooterViewHolder(binding)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The item_view_more root must be a CardView containing tvViewAll.
        if (viewType == 9) {
            val itemView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_more, parent, false)
            val v = itemView as CardView
            val tvViewAll = R.id.tvViewAll
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, tvViewAll) as TextView?) == null) {
                val resourceName = itemView.resources.getResourceName(tvViewAll)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return MoreViewHolder(v)
        }
        throw IllegalArgumentException("viewType " + viewType)
    }

    /**
     * Fills the feed holder with plain findViewById lookups, which work for both the WebView and
     * the no-WebView layout. The WebView fields are nullable, so they stay null when a layout
     * lacks them.
     */
    private fun createFeedItemHolder(itemView: View): FeedItemViewHolder {
        val feedItemViewHolder = FeedItemViewHolder(itemView)
        feedItemViewHolder.viewSeparator = itemView.findViewById(R.id.viewSeparator)
        feedItemViewHolder.space = itemView.findViewById(R.id.space)
        feedItemViewHolder.mCardView = itemView.findViewById(R.id.mCardView)
        feedItemViewHolder.llAnswer = itemView.findViewById(R.id.llAnswer)
        feedItemViewHolder.forumCard = itemView.findViewById(R.id.forum_card)
        feedItemViewHolder.tvSave = itemView.findViewById(R.id.tvSave)
        feedItemViewHolder.tvQuestion = itemView.findViewById(R.id.tvQuestion)
        feedItemViewHolder.tvAnswer = itemView.findViewById(R.id.tvAnswer)
        feedItemViewHolder.tvAnswerCount = itemView.findViewById(R.id.tvAnswerCount)
        feedItemViewHolder.tvView = itemView.findViewById(R.id.tvView)
        feedItemViewHolder.tvNameAndAction = itemView.findViewById(R.id.tvNameAndAction)
        feedItemViewHolder.tvNameAndActionOnlyForAd = itemView.findViewById(R.id.tvNameAndActionOnlyForAd)
        feedItemViewHolder.ivUserImageOnlyForAd = itemView.findViewById(R.id.ivUserImageOnlyForAd)
        feedItemViewHolder.llUserActionOnlyForAd = itemView.findViewById(R.id.llUserActionOnlyForAd)
        feedItemViewHolder.tvContentTitle = itemView.findViewById(R.id.tvContentTitle)
        feedItemViewHolder.tvUploadedBy = itemView.findViewById(R.id.tvUploadedBy)
        feedItemViewHolder.tvEnrolledCount = itemView.findViewById(R.id.tvEnrolledCount)
        feedItemViewHolder.tvContentCount = itemView.findViewById(R.id.tvContentCount)
        feedItemViewHolder.tvContentViews = itemView.findViewById(R.id.tvContentViews)
        feedItemViewHolder.tvContentRating = itemView.findViewById(R.id.tvContentRating)
        feedItemViewHolder.tvQuizCount = itemView.findViewById(R.id.tvQuizCount)
        val tvVideoCount = itemView.findViewById<TextView>(R.id.tvVideoCount)
        feedItemViewHolder.tvTotalTime = itemView.findViewById(R.id.tvTotalTime)
        feedItemViewHolder.tvTotalQuestion = itemView.findViewById(R.id.tvTotalQuestion)
        val tvCancel = itemView.findViewById<TextView>(R.id.tvCancel)
        feedItemViewHolder.tvRefer = itemView.findViewById(R.id.tvRefer)
        feedItemViewHolder.tvAlertTitle = itemView.findViewById(R.id.tvAlertTitle)
        feedItemViewHolder.tvStatement = itemView.findViewById(R.id.tvStatement)
        feedItemViewHolder.tvShareCode = itemView.findViewById(R.id.tvShareCode)
        feedItemViewHolder.ivUserImage = itemView.findViewById(R.id.ivUserImage)
        feedItemViewHolder.ivCourseImage = itemView.findViewById(R.id.ivCourseImage)
        feedItemViewHolder.ivRefer = itemView.findViewById(R.id.ivRefer)
        feedItemViewHolder.rlRatingCommentLayout = itemView.findViewById(R.id.rlRatingCommentLayout)
        feedItemViewHolder.llUnAttempted = itemView.findViewById(R.id.llUnAttempted)
        feedItemViewHolder.llCountLayout = itemView.findViewById(R.id.llCountLayout)
        val llAnswerLayout = itemView.findViewById<LinearLayout>(R.id.llAnswerLayout)
        feedItemViewHolder.llDefaultLayout = itemView.findViewById(R.id.llDefaultLayout)
        feedItemViewHolder.tvSeeMore = itemView.findViewById(R.id.tvSeeMore)
        feedItemViewHolder.tvSeeMore2 = itemView.findViewById(R.id.tvSeeMore2)
        feedItemViewHolder.referral = itemView.findViewById(R.id.referral)
        feedItemViewHolder.llUserAction = itemView.findViewById(R.id.llUserAction)
        val llButtonLayout = itemView.findViewById<LinearLayout>(R.id.llButtonLayout)
        feedItemViewHolder.llView = itemView.findViewById(R.id.llView)
        feedItemViewHolder.llSave = itemView.findViewById(R.id.llSave)
        feedItemViewHolder.llShare = itemView.findViewById(R.id.llShare)
        feedItemViewHolder.wvAnswer = itemView.findViewById(R.id.wvAnswer)
        feedItemViewHolder.wvQuestion = itemView.findViewById(R.id.wvQuestion)
        return feedItemViewHolder
    }

    /**
     * When a recycled feed holder has both WebViews, it calls AppUtils.clearCookies. Holders from
     * the no-WebView layout skip this.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FeedItemViewHolder) {
            val viewHolder = holder
            if (viewHolder.wvQuestion != null && viewHolder.wvAnswer != null) {
                AppUtils.clearCookies()
            }
        }
    }

    /**
     * Sends the API key, token and stored category. The Rx chain runs the request on the io
     * scheduler and delivers to BundlesBoughtTogetherObserver on the main thread with this adapter
     * and holder.
     */
    fun loadBuyTogether(holder: RecyclerView.ViewHolder) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache.getToken(), "token")
        builder.add(prefs.getString("catId", "0"), "catId")
        val params = CommonParams(builder)
        params.toString()
        RestClient.apiServiceV2().getBuyTogethrContent(params.toMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(BundlesBoughtTogetherObserver(this, holder))
    }

    /**
     * Without a token, it returns at once and the groups section keeps its current state.
     */
    fun loadChatGroups(holder: RecyclerView.ViewHolder) {
        if (TextUtils.isEmpty(userCache.getToken())) {
            return
        }
        (holder as GroupsViewHolder).binding.tvViewAll.visibility = View.GONE
        val builder = CommonParams.Builder()
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val dataChatGroupList: Call<ArrayList<CategoryItem>> =
            RestClient.apiServiceV2().getDataChatGroupList(params.toMap())
        dataChatGroupList
            .enqueue(object : ResponseResolver<ArrayList<CategoryItem>?>(activity, "Chat_GroupList", params.toString()) {
                // A failed request hides the list and view-all, then falls back to the cached
                // groups. This path needs viewModel set.
                override fun onError(e: APIError?) {
                    holder.binding.lvGroups.visibility = View.GONE
                    holder.binding.tvViewAll.visibility = View.GONE
                    val viewModel = this@FeedAdapter.viewModel!!
                    viewModel.loadFromCache("Chat_UserGroupList")
                    viewModel.chatGroups.observe(activity, FeedListObserver(this@FeedAdapter, holder))
                }

                // Only a non-empty result is cached and bound. An empty or null success changes
                // nothing, so the list stays hidden until a later bind retries.
                override fun success(objectList: ArrayList<CategoryItem>?) {
                    if (objectList != null && objectList.size != 0) {
                        CommonUtil.saveListData(activity, "Chat_UserGroupList", Gson().toJson(objectList))
                        bindGroups(holder, this@FeedAdapter, objectList)
                    }
                }
            })
    }

    /**
     * Sends the API key and token. StudyPackagesResolver receives the adapter, activity, logged
     * params and holder, and handles the reply.
     */
    fun loadStudyPackages(holder: RecyclerView.ViewHolder) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCache.getToken(), "token")
        val params = CommonParams(builder)
        val studyPackages: Call<ArrayList<PackageItem>> = RestClient.apiServiceV2().getStudyPackages(params.toMap())
        studyPackages
            .enqueue(StudyPackagesResolver(this, activity, params.toString(), holder))
    }

    /**
     * On failure or an empty result, the people entry is removed from feedItems by layout position
     * and the whole adapter is refreshed. A non-empty result is cached under
     * "RecomendedFeaturedPeople" and bound.
     */
    fun loadRecommendedPeople(holder: RecyclerView.ViewHolder) {
        val builder = CommonParams.Builder()
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val dataRecommendedPeople: Call<ArrayList<ChatList>> =
            RestClient.apiServiceV2().getDataRecommendedPeople(params.toMap())
        dataRecommendedPeople
            .enqueue(object : ResponseResolver<ArrayList<ChatList>?>(activity, "RecomendedPeople", params.toString()) {
                override fun onError(e: APIError?) {
                    (holder as RecommendedPeopleViewHolder).binding.llPeople.visibility = View.GONE
                    feedItems.removeAt(holder.getLayoutPosition())
                    notifyDataSetChanged()
                }

                override fun success(objectList: ArrayList<ChatList>?) {
                    if (objectList != null && objectList.size != 0) {
                        CommonUtil.saveListData(activity, "RecomendedFeaturedPeople", Gson().toJson(objectList))
                        bindPopularUsers(objectList, holder)
                        return
                    }
                    (holder as RecommendedPeopleViewHolder).binding.llPeople.visibility = View.GONE
                    feedItems.removeAt(holder.getLayoutPosition())
                    notifyDataSetChanged()
                }
            })
    }

    /**
     * Copies the list into popularUsers, so onBindViewHolder stops reloading, and shows it in a
     * vertical list. The title names the category unless the stored name is empty or "0".
     */
    fun bindPopularUsers(list: ArrayList<ChatList>, holder: RecyclerView.ViewHolder) {
        if (list.size != 0) {
            popularUsers.clear()
            popularUsers.addAll(list)
            val categoryName = prefs.getString("catName", "0")
            val peopleHolder = holder as RecommendedPeopleViewHolder
            peopleHolder.binding.llPeople.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(categoryName) && !categoryName.equals("0", true)) {
                peopleHolder.binding.tvLeaderTitle.text = "Popular Users of $categoryName"
            }
            peopleHolder.binding.rvPeople.visibility = View.VISIBLE
            peopleHolder.binding.rvPeople.layoutManager = LinearLayoutManager(peopleHolder.binding.rvPeople.context, 1, false)
            // MultiActionHandler receives this adapter and the given list.
            // RecommendedPeopleAdapter is given popularUsers, the adapter's own copy.
            val handler = MultiActionHandler(0, this, list)
            val recommendedPeopleAdapter =
                RecommendedPeopleAdapter(
                    activity,
                    handler,
                    popularUsers
                )
            peopleHolder.binding.rvPeople.adapter = recommendedPeopleAdapter
            analytics.logEvent("feed_leaderboard_view", null)
            return
        }
        (holder as RecommendedPeopleViewHolder).binding.llPeople.visibility = View.GONE
        feedItems.removeAt(holder.getLayoutPosition())
        notifyDataSetChanged()
    }

    /**
     * Static binders shared with the observers and resolvers that receive this adapter. They write
     * into the adapter's lists and the holder's views.
     */
    companion object {
        @JvmStatic
        fun bindStudyPackages(holder: RecyclerView.ViewHolder, adapter: FeedAdapter, list: ArrayList<PackageItem>) {
            val size = list.size
            val studyPackages = adapter.studyPackages
            val activity = adapter.activity
            val userCache = adapter.userCache
            if (size != 0) {
                studyPackages.clear()
                if (!userCache.isSubscribed()) {
                    // Extra entry placed at the start of the list
                    val promoItem = PackageItem()
                    promoItem.applyPromoTitle()
                    promoItem.applyPromoSubtitle()
                    promoItem.applyPromoImage()
                    list.add(0, promoItem)
                }
                studyPackages.addAll(list)
                val packageAdapter = StudyPackageAdapter("More", activity, studyPackages, userCache.isSubscribed())
                val myClassesHolder = holder as MyClassesViewHolder
                myClassesHolder.binding.llPackages.visibility = View.VISIBLE
                val binding = myClassesHolder.binding
                androidx.activity.SharedCallbacks.setLinearLayoutManager(0, binding.rvStudyPackages)
                binding.rvStudyPackages.adapter = packageAdapter
                // isSingleItem is set when exactly one entry remains. For example, a lone
                // subscriber package, or the promo alone.
                if (studyPackages.size == 1) {
                    packageAdapter.isSingleItem = true
                    return
                }
            } else {
                if (userCache.isSubscribed()) {
                    (holder as MyClassesViewHolder).binding.llPackages.visibility = View.GONE
                    return
                }
                val promoItem = PackageItem()
                promoItem.applyPromoTitle()
                promoItem.applyPromoSubtitle()
                promoItem.applyPromoImage()
                list.add(0, promoItem)
                studyPackages.addAll(list)
                val packageAdapter = StudyPackageAdapter("More", activity, studyPackages, userCache.isSubscribed())
                val myClassesHolder = holder as MyClassesViewHolder
                androidx.activity.SharedCallbacks.setLinearLayoutManager(0, myClassesHolder.binding.rvStudyPackages)
                myClassesHolder.binding.rvStudyPackages.adapter = packageAdapter
                if (studyPackages.size == 1) {
                    packageAdapter.isSingleItem = true
                }
            }
        }

        @JvmStatic
        fun bindBundles(adapter: FeedAdapter, data: BundlesBoughtTogether?, holder: RecyclerView.ViewHolder) {
            val myClassesHolder = holder as MyClassesViewHolder
            myClassesHolder.binding.lrShimmer.visibility = View.GONE
            val courses = adapter.courses
            courses.clear()
            val colors = ArrayList<Int>()
            colors.add(R.color.infinityColor1)
            colors.add(R.color.infinityColor2)
            colors.add(R.color.infinityColor3)
            val binding = myClassesHolder.binding
            if (data != null) {
                val items = data.data
                if (items != null && items.size != 0) {
                    binding.rvBuyTogether.layoutManager = LinearLayoutManager(binding.rvBuyTogether.context, 1, false)
                    var colorIndex = 0
                    // Colours cycle through three resources in order. Items 0, 1, 2, 3 get colour
                    // 1, 2, 3, then 1 again.
                    for (item in data.data) {
                        if (colorIndex > 2) {
                            colorIndex = 0
                        }
                        item.setColor(colors[colorIndex])
                        colorIndex++
                        courses.add(item)
                    }
                    val clickListener = PackageItemClickListener(adapter)
                    adapter.courseAdapter = PackageAdapter(adapter.activity, courses, clickListener)
                    val size = courses.size
                    val viewAll = binding.tvViewallBuyTogether
                    // At most five bundles show at first. Seven bundles show five with the
                    // view-all button, and its click raises the count to seven.
                    if (size > 5) {
                        viewAll.visibility = View.VISIBLE
                        adapter.courseAdapter!!.setVisibleCount(5)
                    } else {
                        viewAll.visibility = View.GONE
                        adapter.courseAdapter!!.setVisibleCount(courses.size)
                    }
                    binding.rvBuyTogether.adapter = adapter.courseAdapter
                    if (courses.size == 0) {
                        binding.llBuyTogether.visibility = View.GONE
                    }
                    return
                }
            }
            binding.llBuyTogether.visibility = View.GONE
        }

        @JvmStatic
        fun bindGroups(holder: RecyclerView.ViewHolder, adapter: FeedAdapter, list: ArrayList<CategoryItem>) {
            val size = list.size
            val groups = adapter.groups
            if (size != 0) {
                groups.clear()
                groups.addAll(list)
                val feedItems = adapter.feedItems
                var userName = ""
                var userId = ""
                var userImage = ""
                var joinedCount = ""
                if (feedItems != null && !feedItems.isEmpty()) {
                    for (i in 0 until feedItems.size) {
                        if (feedItems[i].type() == 59) {
                            userName = feedItems[i].userName()
                            userImage = feedItems[i].userImage()
                            userId = feedItems[i].userId()
                            joinedCount = feedItems[i].joinedCount()
                        }
                    }
                }
                if (!groups.isEmpty()) {
                    groups[0].setUserName(userName)
                    groups[0].setUserId(userId)
                    groups[0].setUserImage(userImage)
                    groups[0].setJoinedCount(joinedCount)
                }
                val groupsHolder = holder as GroupsViewHolder
                groupsHolder.binding.lvGroups.visibility = View.VISIBLE
                val listSize = list.size
                val binding = groupsHolder.binding
                val groupAdapter = adapter.groupAdapter
                // Up to three groups show in full with no view-all. More than three show three,
                // and ViewAllToggleListener handles expanding the list.
                if (listSize <= 3) {
                    groupAdapter.count = list.size
                    binding.tvViewAll.visibility = View.GONE
                } else {
                    groupAdapter.count = 3
                    binding.tvViewAll.visibility = View.VISIBLE
                    val viewAll = binding.tvViewAll
                    viewAll.setText(R.string.view_all)
                    viewAll.setOnClickListener(ViewAllToggleListener(holder, adapter, list))
                }
                binding.lvGroups.adapter = groupAdapter
                // Called after the adapter is set, so the ListView's height is computed from its
                // actual rows.
                AppUtils.setListViewHeightToContent(binding.lvGroups)
                return
            }
            // An empty list clears the held groups, so the next bind fetches again, and hides the
            // list and view-all.
            groups.clear()
            val groupsHolder = holder as GroupsViewHolder
            groupsHolder.binding.lvGroups.visibility = View.GONE
            groupsHolder.binding.tvViewAll.visibility = View.GONE
        }
    }

    /**
     * The create-group click calls this on the fragment field.
     */
    interface GroupCreateListener {
        fun onNewGroupClick()
    }

    /**
     * Views are assigned by createFeedItemHolder right after construction. The lateinit fields
     * must be set before any bind reads them.
     */
    class FeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvContentViews: TextView
        lateinit var tvContentRating: TextView
        lateinit var tvQuizCount: TextView
        lateinit var tvSave: TextView
        lateinit var tvQuestion: TextView
        lateinit var tvAnswer: TextView
        lateinit var tvAnswerCount: TextView
        lateinit var tvTotalQuestion: TextView
        lateinit var tvTotalTime: TextView
        lateinit var tvSeeMore: TextView
        lateinit var tvSeeMore2: TextView
        lateinit var tvRefer: TextView
        lateinit var tvAlertTitle: TextView
        lateinit var tvStatement: TextView
        lateinit var tvShareCode: TextView
        lateinit var tvNameAndActionOnlyForAd: TextView
        lateinit var ivCourseImage: ImageView
        lateinit var ivUserImage: ImageView
        lateinit var ivRefer: ImageView
        lateinit var ivUserImageOnlyForAd: ImageView
        lateinit var rlRatingCommentLayout: RelativeLayout
        lateinit var llUserAction: RelativeLayout
        lateinit var llUserActionOnlyForAd: RelativeLayout
        lateinit var llCountLayout: LinearLayout
        lateinit var llDefaultLayout: LinearLayout
        lateinit var llView: LinearLayout
        lateinit var forumCard: LinearLayout
        lateinit var llSave: LinearLayout
        lateinit var llShare: LinearLayout
        lateinit var llAnswer: LinearLayout
        lateinit var llUnAttempted: LinearLayout
        lateinit var referral: View
        lateinit var mCardView: CardView
        val mainView: View get() = mCardView // the name MainView(Alt)ClickListener give the card
        /**
         * These four flags are reset on every bind and also reachable under the alias names that
         * the see-more listeners use.
         */
        var questionCollapsed = false
        var answerCollapsed = false
        var questionExpanded = false
        var answerExpanded = false
        // The names the see-more listeners (Expand/Collapse/ToggleExpand*) use for the same flags and views.
        var questionUserVisible: Boolean
            get() = questionCollapsed
            set(value) { questionCollapsed = value }
        var answerUserVisible: Boolean
            get() = answerCollapsed
            set(value) { answerCollapsed = value }
        var questionUserHidden: Boolean
            get() = questionExpanded
            set(value) { questionExpanded = value }
        var answerUserHidden: Boolean
            get() = answerExpanded
            set(value) { answerExpanded = value }
        val questionText: TextView get() = tvQuestion
        val answerText: TextView get() = tvAnswer
        val seeMoreText: TextView get() = tvSeeMore
        val seeMore2Text: TextView get() = tvSeeMore2
        /**
         * Null in holders built from a layout without WebViews. Every WebView use in the bind
         * checks for null or is guarded by that check.
         */
        var wvAnswer: WebView? = null
        var wvQuestion: WebView? = null
        lateinit var space: View
        lateinit var viewSeparator: View
        lateinit var tvView: TextView
        lateinit var tvNameAndAction: TextView
        lateinit var tvContentTitle: TextView
        lateinit var tvUploadedBy: TextView
        lateinit var tvEnrolledCount: TextView
        lateinit var tvContentCount: TextView
    }

    /**
     * The layout must contain R.id.progressBar, because the bar is looked up when the holder is
     * constructed.
     */
    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

        companion object {
            @JvmStatic
            fun progressBarOf(holder: ProgressViewHolder): ProgressBar {
                return holder.progressBar
            }
        }
    }

    /**
     * binding is assigned in onCreateViewHolder right after construction. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    class RecommendedPeopleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: GiftActivationBinding
    }

    /**
     * Its binding is set together with the holder in onCreateViewHolder, like the other
     * binding-based holders.
     */
    class GroupsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ActivityStudyBinding

        companion object {
            @JvmStatic
            fun bindingOf(holder: GroupsViewHolder): ActivityStudyBinding {
                return holder.binding
            }
        }
    }

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ReminderConfirmationBinding
    }

    class RecommendedTestsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: CongratulationsDialogBinding

        companion object {
            @JvmStatic
            fun bindingOf(holder: RecommendedTestsViewHolder): CongratulationsDialogBinding {
                return holder.binding
            }
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class MyClassesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: MyClassesBinding
    }

    /**
     * The root view comes from the binding, and it must be a LinearLayout or the constructor's
     * cast throws.
     */
    class FooterViewHolder(val binding: GenericBinding) :
        RecyclerView.ViewHolder(binding.rootLayout as LinearLayout) {

        companion object {
            @JvmStatic
            fun bindingOf(holder: FooterViewHolder): GenericBinding {
                return holder.binding
            }
        }
    }

    /**
     * Carries no fields, and onBindViewHolder binds nothing for it.
     */
    class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

// Names the feed's holders read on the shared bindings, over the views their constructors take
private val GenericBinding.watermark get() = firstExtra as AnswerSubscriptionBinding
private val GenericBinding.websiteDialog get() = secondExtra as PlanListBinding
/**
 * Visibility written through llUser applies to the whole post-box root.
 */
private val ReminderConfirmationBinding.llUser get() = rootView as LinearLayout
private val ReminderConfirmationBinding.ivUserImage get() = ivLetter as RoundedImageView
private val ReminderConfirmationBinding.llPostType get() = tvStudyReminder as LinearLayout
/**
 * The cast fixes the expected view class. If the bound view is a different class, the read throws
 * ClassCastException.
 */
private val GiftActivationBinding.llPeople get() = imageView12 as LinearLayout
private val GiftActivationBinding.rvPeople get() = cancelDgTv as RecyclerView
private val GiftActivationBinding.tvLeaderTitle get() = etCouponCode as TextView
private val CongratulationsDialogBinding.llRecommended get() = firstView as LinearLayout
private val CongratulationsDialogBinding.rvRecommended get() = secondView as RecyclerView
private val CongratulationsDialogBinding.tvRecommended get() = thirdView as TextView
private val ActivityStudyBinding.llOptions get() = optionsBinding
private val ActivityStudyBinding.llReward get() = rewardBinding
/**
 * Internal rather than private, so code elsewhere in the module can also use this name.
 */
internal val CourseInfoBinding.tvExploreCourses get() = tvCourse as TextView
private val CourseInfoBinding.tvExploreAll get() = tvCourse1 as TextView
private val CourseInfoBinding.tvDocsVideos get() = tvDocVid as TextView
// Reward card (variant 2 of NeedHelpDrawerBinding.bind: root llReward, llToday, rlCouponCode, tvBoxCouponCode, tvBoxEarn, tvLearnEarn)
private val NeedHelpDrawerBinding.cvReward get() = tvScheduleCall as CardView
private val NeedHelpDrawerBinding.clRewards get() = rootLayout
/**
 * The bind swaps this layout in when the stored reward balance is empty or "0".
 */
private val NeedHelpDrawerBinding.rlRewards get() = tvSupport as RelativeLayout
private val NeedHelpDrawerBinding.tvReferCode get() = tvFaqs
internal val NeedHelpDrawerBinding.tvEmoney get() = tvPrivacyPolicy
private val NeedHelpDrawerBinding.tvRewardsLabel get() = tvReport as TextView
// Footer watermark: the views the Learn tab's footer names textFirst...textFifth and layoutTitle
private val AnswerSubscriptionBinding.tvWatermarkAction get() = textFirst
private val AnswerSubscriptionBinding.ivWatermark get() = textSecond
private val AnswerSubscriptionBinding.tvWatermarkTitle get() = textThird
private val AnswerSubscriptionBinding.tvWatermarkSub get() = textFourth
private val AnswerSubscriptionBinding.tvWatermarkHeader get() = textFifth
private val AnswerSubscriptionBinding.llWatermark get() = layoutTitle
// Website banner: llWebsiteWithText is the open banner, llWebsiteView the closed one
private val PlanListBinding.llWebsite get() = rootView
/**
 * Exposed as a plain View, because the bind only changes its visibility.
 */
private val PlanListBinding.llWebsiteOpen get() = llWebsiteWithText as View
private val PlanListBinding.llWebsiteClose get() = llWebsiteView
