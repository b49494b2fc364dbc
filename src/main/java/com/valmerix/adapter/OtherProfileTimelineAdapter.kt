/*
 * Binds a paged feed of another user's activity into a RecyclerView, where a null entry in the
 * list is drawn as a spinner row and every other entry as a timeline card. Each card takes one of
 * three shapes, chosen by the item's numeric type: a content/course/test card, a premium card, or
 * a question-and-answer card that uses a WebView when the HTML needs one. Clicks route to other
 * screens through NavigationUtil and explicit intents. Save, share and upvote actions call the
 * REST client, and a success callback updates the bound holder. A scroll listener calls loadMore()
 * on the owner's callback and sets the public isLoading flag, which only the owner can clear, so
 * the owner must reset it after each page is appended or no further pages are requested.
 */
package com.valmerix.adapter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.compose.animation.core.ScreenCallbacks
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.Drawables
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SearchResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AppUtils
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.PhoneNumberPrompt
import com.valmerix.util.UserCacheManager
import com.valmerix.util.formatMonthDay
import com.valmerix.util.timeAgo
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Tells whether a URL's host is the given domain or any subdomain of it. With domain "a.b", the
 * host "A.B" matches after lowercasing, "x.a.b" matches through the ".a.b" suffix, and "xa.b" does
 * not, because a bare endsWith(domain) is not enough without the dot.
 */
private fun hostMatches(url: String, domain: String): Boolean {
    // A URL with no host, such as "about:blank" or a relative path, returns false here, so the
    // link handlers below treat it as a foreign link and consume it.
    val h = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
    return h == domain || h.endsWith(".$domain")
}

/**
 * `data` is the adapter's only backing list and the owner shares it: the adapter reads and indexes
 * it but never adds or removes entries, so the owner must append pages and remove null spinner
 * entries, then notify the adapter. `userId` is the profile being viewed, and it is compared with
 * the signed-in user's id to decide own-profile behaviour.
 */
class OtherProfileTimelineAdapter(
    private val activity: Activity,
    private val data: ArrayList<FeedItem?>?,
    recyclerView: RecyclerView,
    private var joiningDate: String?,
    private var userId: String,
    private val userName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val analytics: FirebaseAnalytics
    /**
     * The owner sets this callback. When it is null, the scroll listener still sets isLoading to
     * true, so nothing else is requested until the owner clears the flag.
     */
    var loadMoreListener: ScreenCallbacks? = null
    private val userCache = UserCacheManager(activity)
    private val sharedPreferences: SharedPreferences
    /**
     * Read once at construction, with "0" as the default when the key is absent. Only the premium
     * card's click uses these copies; the share requests re-read the preferences each time.
     */
    private val catId: String?
    private val catName: String?
    private val visibleThreshold = 5
    /**
     * The scroll listener stores the layout manager's total item count here, despite the name, and
     * compares it with the last visible position.
     */
    var firstVisibleItem = 0
    /**
     * Set to true by the scroll listener as soon as a page is requested, and never cleared inside
     * this class. The owner has to set it back to false after appending the page.
     */
    var isLoading = false
    private val regularFont: Typeface?
    private val boldFont: Typeface?
    private val textColor: String
    /**
     * The masked color is passed together with a "#" builder, and the result is inserted into the
     * CSS body rule of every WebView page this adapter builds.
     */
    private val backgroundColor: String
    /**
     * One timestamp shared by all holders and both WebViews. It is written on ACTION_DOWN and read
     * on ACTION_UP to tell a tap from a drag or a long press.
     */
    private var lastTouchTime: Long = 0
    /**
     * "#.#" keeps at most one decimal digit and drops a trailing zero, so a rating of 3.0 is shown
     * as "3" and 4.56 as "4.6".
     */
    private val ratingFormat = DecimalFormat("#.#")

    init {

        analytics = FirebaseAnalytics.getInstance(activity)
        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
        catId = sharedPreferences.getString("catId", "0")
        catName = sharedPreferences.getString("catName", "0")
        // Both Lato faces are loaded from the app's assets once per adapter. The upvote label
        // swaps between them to show whether the current user has upvoted.
        regularFont = Typeface.createFromAsset(activity.assets, "fonts/lato_regular.ttf")
        boldFont = Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
        // Masking with 0xffffff keeps only the RGB bits and drops the alpha byte, so an opaque
        // black comes out as 0 before it is formatted.
        textColor = androidx.compose.animation.a.e(
            ContextCompat.getColor(activity, ColorRes.pure_black) and 0xffffff,
            StringBuilder("#")
        )
        backgroundColor = androidx.compose.animation.a.e(
            ContextCompat.getColor(activity, ColorRes.screen_bg_white) and 0xffffff,
            StringBuilder("#")
        )

        // The load-more listener is attached only when the RecyclerView already has a
        // LinearLayoutManager at construction time. With any other layout manager, or one set
        // later, no pages are ever requested from here.
        if (recyclerView.getLayoutManager() is LinearLayoutManager) {
            val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Worked example: with 20 items loaded and position 15 the last one visible,
                    // 20 <= 15 + 5 holds, so the next page is requested. At position 14, 20 <= 19
                    // fails and nothing happens.
                    firstVisibleItem = layoutManager.getItemCount()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Requests the next page once the list end is within the threshold
                    if (!isLoading && (firstVisibleItem <= lastVisibleItem + visibleThreshold)) {
                        loadMoreListener?.loadMore()
                        isLoading = true
                    }
                }
            })
        }
    }

    /**
     * A null list reports zero rows, which also keeps getItemViewType and onBindViewHolder from
     * indexing it with data!!.
     */
    override fun getItemCount(): Int {
        return if (data == null)
            0
        else
            data.size
    }

    override fun getItemId(position: Int): Long {

        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 means a real FeedItem and 0 means a null placeholder. onCreateViewHolder
        // accepts only these two values.
        return if (data!![position] != null) 1 else 0
    }

    /**
     * Every binding rebuilds the whole card from the item, because holders are recycled across
     * item types. Any view a branch leaves untouched keeps whatever the previous item set on it.
     */
    override fun onBindViewHolder(holder2: RecyclerView.ViewHolder, position: Int) {
        if (holder2 is TimelineViewHolder) {
            // The expand flags are reset before the layout listeners are attached further down.
            // This way each bind measures its text once afresh and starts collapsed, instead of
            // inheriting the expanded state of a recycled card.
            holder2.questionExpandPending = true
            holder2.questionExpanded = false
            holder2.answerExpandPending = true
            holder2.answerExpanded = false
            val holder = holder2

            // The item is looked up by getAdapterPosition rather than by the position parameter.
            // The !! assumes that a type-1 holder is only bound to a non-null entry.
            val item = data!![holder.getAdapterPosition()]!!

            // Only the first row of the signed-in user's own profile takes the first branch. For
            // every other row, and for any other user's profile, the share-profile card is hidden.
            if (holder.getAdapterPosition() == 0 && userCache.getUserId().toString().equals(
                    this.userId,
                    ignoreCase = true
                )
            ) {
                sharedPreferences.getString("total_emoney_currency", "\u20b9")
                val totalAmount = sharedPreferences.getString("total_emoney", "")
                if (userCache.getUserData() != null) {
                    userCache.getUserData()
                }
                if (!TextUtils.isEmpty(totalAmount)) {
                    totalAmount.equals("0", ignoreCase = true)
                }
            } else {
                holder.shareProfileCard.setVisibility(View.GONE)
            }
            // The joining-date card goes on the last real item. Example: with 10 entries and no
            // spinner, position 9 shows it. With 10 entries where entry 9 is the null spinner row,
            // position 8 shows it and position 9 is a ProgressViewHolder.
            if ((holder.getLayoutPosition() == data.size - 1) && !TextUtils.isEmpty(joiningDate)) {
                holder.joiningDateCard.setVisibility(View.VISIBLE)
                holder.joiningDateText.setText("Joined StudyApp on " + formatMonthDay(joiningDate!!))
            } else if ((holder.getLayoutPosition() == data.size - 2) && !TextUtils.isEmpty(joiningDate)) {
                // This checks that the final entry is the spinner placeholder, so the
                // second-to-last row really is the last card.
                if (data.get(data.size - 1) == null) {
                    holder.joiningDateCard.setVisibility(View.VISIBLE)
                    holder.joiningDateText.setText("Joined StudyApp on " + formatMonthDay(joiningDate!!))
                } else {
                    holder.joiningDateCard.setVisibility(View.GONE)
                }
            } else {
                holder.joiningDateCard.setVisibility(View.GONE)
            }

            // Recent dates get the relative form from timeAgo. When timeAgo returns null, the
            // month-day form is used instead.
            if (timeAgo(item.getDate()) != null) {
                holder.dateText.setText(timeAgo(item.getDate()))
            } else {
                holder.dateText.setText(formatMonthDay(item.getDate()))
            }

            if (!TextUtils.isEmpty(item.getUserImage())) {
                var posterImage = item.getUserImage()
                // The image field may hold a comma-separated list, and only the first entry is
                // loaded. Example: "a b.png,second.png" becomes "a b.png" here and "a+b.png" after
                // the space replacement below.
                if (posterImage!!.contains(",")) {
                    posterImage = posterImage.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                }
                // Any "http:" in the string is rewritten to "https:", so images are always
                // requested over TLS.
                if (posterImage.contains("http:")) {
                    posterImage = posterImage.replace("http:", "https:")
                }
                // Spaces are replaced with '+' rather than percent-encoded before Picasso loads
                // the URL.
                posterImage = posterImage.replace(" ", "+")
                val creator = com.squareup.picasso.Picasso.get().load(posterImage)
                // The avatar is cut into a circle, shows a placeholder until it loads, and is
                // sized to fit the ImageView through a center crop.
                creator.transform(CircleTransform(0))
                creator.placeholder(Drawables.user_icon_placeholder)
                creator.fit()
                creator.centerCrop()
                creator.into(holder.userImage, null)
            }

            // The bullet separator is shown and hidden together with the tag, so it never appears
            // on its own.
            if (!TextUtils.isEmpty(item.getTag())) {
                holder.bulletText.setVisibility(View.VISIBLE)
                holder.tagText.setVisibility(View.VISIBLE)
                holder.tagText.setText(item.getTag())
            } else {
                holder.tagText.setVisibility(View.GONE)
                holder.bulletText.setVisibility(View.GONE)
            }

            // Names come as one comma-separated string and are rewritten into bold HTML. Trailing
            // empty pieces are dropped first, so "A,B," counts as two names.
            var userNames = item.getUserNames()
            if (userNames.contains(",")) {
                // If the input is "A," it splits to a single name, so neither the two-name branch
                // nor the many-name branch applies, and the raw string stays without bold tags.
                val names = userNames.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Example with two names: "A,B" becomes "<b>A</b> & <b>B</b>", with each name
                // first passed through truncateWithEllipsis.
                if (names.size == 2) {
                    userNames =
                        "<b>" + CommonUtil.truncateWithEllipsis(activity, names[0]) + "</b>" + " & " + "<b>" + CommonUtil.truncateWithEllipsis(
                            activity,
                            names[1]
                        ) + "</b>"
                } else if (names.size > 2) {
                    // Example with three names: "A,B,C" becomes "<b>A</b>, <b>B</b> &  1 other".
                    // With five names, the else branch gives "<b>A</b>, <b>B</b> & 3 others",
                    // where 3 is the count minus the two names shown.
                    if (names.size - 2 == 1) {
                        userNames =
                            "<b>" + CommonUtil.truncateWithEllipsis(activity, names[0]) + "</b>" + ", " + "<b>" + CommonUtil.truncateWithEllipsis(
                                activity,
                                names[1]
                            ) + "</b>" + " &  1 other"
                    } else {
                        userNames =
                            "<b>" + CommonUtil.truncateWithEllipsis(activity, names[0]) + "</b>" + ", " + "<b>" + CommonUtil.truncateWithEllipsis(
                                activity,
                                names[1]
                            ) + "</b>" + " & " + (names.size - 2) + " others"
                    }
                }
            } else {
                userNames = "<b>" + CommonUtil.truncateWithEllipsis(activity, userNames) + "</b>"
            }

            // Appends the action text that matches the feed item type
            when (item.getType()) {
                // The singular is chosen by the numeric value: a rating of "1" or "0.5" gives "
                // star" and "4" gives " stars". toFloat throws NumberFormatException on a rating
                // string that is not numeric.
                1, 17 -> userNames = androidx.compose.animation.a.h(userNames, " rated ").append(item.getRating()).append(if (item.getRating().toFloat() <= 1.0f) " star" else " stars").toString()

                2, 3, 6, 8, 16 -> userNames = androidx.compose.ui.text.font.H.n(userNames, "  commented")
                64 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " joined StudyApp Premium")
                // Types missing from this when, such as 4, 5, 14, 44 and 45, get no action phrase,
                // so the line shows the bolded names only.
                11, 10, 9, 7 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " joined")
                12 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " attempted this test")
                13 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " uploaded")
                15 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " published new course")
                18 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " asked a question")
                19 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " raised a request for content")
                20 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " answered a question")
                21 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " replied to an answer")
                22 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " upvoted an answer")
                23 -> userNames = androidx.compose.ui.text.font.H.n(userNames, " downvoted an answer")

            }
            // The HTML built above is turned into styled text here, so the <b> tags render as bold
            // rather than as literal text.
            holder.nameAndActionText.setText(CommonUtil.fromHtmlCompat(userNames))

            when (item.getType()) {
                // These types take their headline from getTitle(). The next branch covers
                // test-style types, which take it from getTestTitle(). Both go through showPlain,
                // which switches the holder to the feed card.
                1, 2, 3, 7, 8, 9, 11, 13, 15, 16, 17, 45 -> showPlain(holder, item.getTitle())

                4, 5, 6, 10, 12, 14, 44 -> showPlain(holder, item.getTestTitle())

                // The premium card has fixed text centered, a fixed icon, and no rating row. Its
                // click is handled further down in the feed card listener's type-64 branch.
                64 -> {
                    holder.feedCardLayout.setVisibility(View.VISIBLE)
                    holder.forumCardLayout.setVisibility(View.GONE)
                    holder.unattemptedLayout.setVisibility(View.GONE)
                    holder.contentTitleText.setText("StudyApp Premium | Commitment to Score Higher")
                    holder.contentTitleText.setGravity(Gravity.CENTER)
                    holder.courseImage.setImageResource(Drawables.ic_infinity_newer)
                    holder.ratingCommentLayout.setVisibility(View.GONE)
                }

                // Types 18 to 23 are forum activity: the feed card is swapped for the forum card,
                // and the rest of this branch builds the question and the answer.
                18, 19, 20, 21, 22, 23 -> {
                    holder.feedCardLayout.setVisibility(View.GONE)
                    holder.forumCardLayout.setVisibility(View.VISIBLE)
                    holder.allShareLayout.setVisibility(View.GONE)

                    if (!TextUtils.isEmpty(item.getQuestion())) {
                        // Plain TextView rendering is used unless the question contains <img, <sub
                        // or <sup and the layout has a question WebView. The no-WebView layout
                        // therefore always falls back to the TextView, even for rich HTML.
                        if (!item.getQuestion().contains("<img") && !item.getQuestion()
                                .contains("<sub") && !item.getQuestion().contains("<sup")
                            || holder.questionWebView == null
                        ) {
                            holder.questionText.setVisibility(View.VISIBLE)
                            if (holder.questionWebView != null) {
                                holder.questionWebView!!.setVisibility(View.GONE)
                            }
                            holder.questionText.setText(
                                AppUtils.formatQuestionText(
                                    CommonUtil.fromHtmlCompat(item.getQuestion()).toString()
                                )
                            )
                            holder.questionText.setMovementMethod(LinkMovementMethod.getInstance())
                        } else {
                            // Inline images are forced to a max-width of 100% so they scale down
                            // to the card width instead of overflowing the WebView.
                            val question = item.getQuestion().replace(
                                "class=\"uploadedImage\"",
                                "style=\"max-width: 100%\""
                            ).replace("<img src", "<img style=\"max-width: 100%\" src")
                                .replace("\"", "\"")
                            // For links clicked inside the question WebView: links on the app's
                            // own host go to CommonUtil.handleAppLink and are consumed; links on
                            // the second host load in place; every other link is swallowed.
                            holder.questionWebView!!.setWebViewClient(object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    request: WebResourceRequest
                                ): Boolean {
                                    // Links on the first host are handed to the app's own
                                    // link handler and consumed. Links on the second host
                                    // load inside the WebView. Every other link is consumed and
                                    // nothing opens.
                                    return when {
                                        hostMatches(request.getUrl().toString(), "studyapp.example") -> {
                                            CommonUtil.handleAppLink(
                                                request.getUrl(),
                                                activity,
                                                "Other's Profile"
                                            )
                                            true
                                        }

                                        hostMatches(request.getUrl().toString(), "studyapp-links.example") -> {
                                            false
                                        }

                                        else -> true
                                    }
                                }

                                // This is the older String-URL overload of the same hook, with the
                                // same three-way host routing, so links behave alike on platform
                                // versions that call only this form.
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    url: String
                                ): Boolean {
                                    return when {
                                        hostMatches(url, "studyapp.example") -> {
                                            CommonUtil.handleAppLink(
                                                Uri.parse(url),
                                                activity,
                                                "Other's Profile"
                                            )
                                            true
                                        }

                                        hostMatches(url, "studyapp-links.example") -> {
                                            false
                                        }

                                        else -> true
                                    }
                                }
                            })

                            // The WebView and the TextView are made mutually exclusive here, so a
                            // recycled holder never shows both the HTML and the plain text.
                            holder.questionText.setVisibility(View.GONE)
                            holder.questionWebView!!.setVisibility(View.VISIBLE)
                            // Loading about:blank first clears the previous item's page from a
                            // recycled WebView before the new markup is loaded.
                            holder.questionWebView!!.loadUrl("about:blank")
                            // The question is wrapped in <b> and given the adapter's text and
                            // background colors. The relative 'solution.css' link resolves against
                            // the asset base URL passed below.
                            val summary =
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: $textColor; background-color: $backgroundColor;}</style> <body style='margin: 0; padding: 0'><b>$question</b></body>"
                            // The color formatting can produce "#0;" for black, which this
                            // rewrites to the three-digit CSS color "#000;". The replace touches
                            // any "#0;" in the markup, including one inside the question text.
                            val data = summary.replace("#0;", "#000;")
                            holder.questionWebView!!.loadDataWithBaseURL(
                                "file:///android_asset/",
                                data,
                                "text/html; charset=utf-8",
                                "UTF-8",
                                ""
                            )
                            // The WebView consumes its touches itself, so this listener turns a
                            // short tap into a click on the forum card, which opens the question.
                            holder.questionWebView!!.setOnTouchListener(object :
                                View.OnTouchListener {
                                override fun onTouch(v: View, event: MotionEvent): Boolean {
                                    if (event.action == MotionEvent.ACTION_DOWN) {
                                        lastTouchTime = System.currentTimeMillis()
                                    } else if (event.action == MotionEvent.ACTION_UP) {
                                        val now = System.currentTimeMillis()
                                        // Worked example: with a tap timeout of 100 ms, a press
                                        // released after 140 ms still counts as a tap (140 <=
                                        // 150), while one released after 400 ms does nothing.
                                        if (now - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) {
                                            holder.forumCardLayout.performClick()
                                        }
                                    }
                                    // Returning true for every event means the WebView's own touch
                                    // handling never runs, so its links and scrolling get no
                                    // touches through this path.
                                    return true
                                }
                            })
                        }
                    } else {
                        holder.questionText.setVisibility(View.GONE)
                        if (holder.questionWebView != null) {
                            holder.questionWebView!!.setVisibility(View.GONE)
                        }
                    }

                    // The answer block and the upvote row appear only when the item carries answer
                    // text. Otherwise the else branch near the end of this block hides them all.
                    if (!TextUtils.isEmpty(item.getAnswer())) {
                        holder.upvoteLayout.setVisibility(View.VISIBLE)
                        holder.answerLayout.setVisibility(View.VISIBLE)
                        // Unlike the question, the answer uses the WebView only for <img; answers
                        // with only <sub or <sup still go to the TextView.
                        if (item.getAnswer().contains("<img") && holder.answerWebView != null) {
                            val answer = item.getAnswer().replace(
                                "class=\"uploadedImage\"",
                                "style=\"max-width: 100%\""
                            ).replace("<img src", "<img style=\"max-width: 100%\" src")
                                .replace("\"", "\"")
                            holder.answerWebView!!.setWebViewClient(object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    request: WebResourceRequest
                                ): Boolean {
                                    return when {
                                        hostMatches(request.getUrl().toString(), "studyapp.example") -> {
                                            CommonUtil.handleAppLink(
                                                request.getUrl(),
                                                activity,
                                                "Other's Profile"
                                            )
                                            true
                                        }

                                        hostMatches(request.getUrl().toString(), "studyapp-links.example") -> {
                                            false
                                        }

                                        else -> true
                                    }
                                }

                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    url: String
                                ): Boolean {
                                    return when {
                                        hostMatches(url, "studyapp.example") -> {
                                            CommonUtil.handleAppLink(
                                                Uri.parse(url),
                                                activity,
                                                "Other's Profile"
                                            )
                                            true
                                        }

                                        hostMatches(url, "studyapp-links.example") -> {
                                            false
                                        }

                                        else -> true
                                    }
                                }
                            })
                            // The same reset-then-load order as the question WebView, except that
                            // the answer body is not wrapped in <b>.
                            holder.answerWebView!!.loadUrl("about:blank")
                            val summary =
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: $textColor; background-color: $backgroundColor;}</style> <body style='margin: 0; padding: 0'>$answer</body>"
                            val data = summary.replace("#0;", "#000;")
                            holder.answerWebView!!.loadDataWithBaseURL(
                                "file:///android_asset/",
                                data,
                                "text/html; charset=utf-8",
                                "UTF-8",
                                ""
                            )
                            // The WebView is made visible before its touch listener is attached.
                            // The TextView is hidden so only one rendering of the answer shows.
                            holder.answerWebView!!.setVisibility(View.VISIBLE)
                            holder.answerText.setVisibility(View.GONE)
                            holder.answerWebView!!.setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(v: View, event: MotionEvent): Boolean {
                                    if (event.action == MotionEvent.ACTION_DOWN) {
                                        lastTouchTime = System.currentTimeMillis()
                                    } else if (event.action == MotionEvent.ACTION_UP) {
                                        val now = System.currentTimeMillis()
                                        if (now - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) {
                                            holder.forumCardLayout.performClick()
                                        }
                                    }
                                    return true
                                }
                            })
                        } else {
                            // Div tags are stripped and double newlines collapsed before the text
                            // is shown, to keep block HTML from adding blank lines inside the
                            // TextView.
                            holder.answerText.setText(
                                CommonUtil.fromHtmlCompat(
                                    item.getAnswer().replace("</*div.*?>".toRegex(), "")
                                ).toString().replace("\n\n", "\n")
                            )
                            holder.answerText.setMovementMethod(LinkMovementMethod.getInstance())
                            holder.answerText.setVisibility(View.VISIBLE)
                            if (holder.answerWebView != null) {
                                holder.answerWebView!!.setVisibility(View.GONE)
                            }
                        }
                        // Example: a count of "4" shows "Upvoted (4)" or "Upvote (4)" depending on
                        // the item's upvoted flag. An empty count or "0" shows the plain upvote
                        // string resource with no number.
                        if (!TextUtils.isEmpty(item.getUpvoteCount())
                            && item.getUpvoteCount() != "0"
                        ) {
                            if (item.isUpvoted()) {
                                holder.upvoteText.setText("Upvoted (" + item.getUpvoteCount() + ")")
                            } else {
                                holder.upvoteText.setText("Upvote (" + item.getUpvoteCount() + ")")
                            }
                        } else {
                            holder.upvoteText.setText(StringRes.upvote)
                        }

                        // The author of the answer cannot upvote their own answer, so the row is
                        // made non-clickable and greyed out, and no click listener is attached in
                        // this branch.
                        if (!TextUtils.isEmpty(item.getAnswerUserId())
                            && item.getAnswerUserId().equals(
                                userCache.getUserId().toString(),
                                ignoreCase = true
                            )
                        ) {
                            holder.upvoteLayout.setClickable(false)
                            holder.upvoteLayout.setFocusable(false)
                            holder.upvoteText.setTypeface(regularFont)
                            holder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.grey))
                            holder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableIds.ic_upvote_grey,
                                0,
                                0,
                                0
                            )
                        } else {
                            // The upvoted and not-upvoted branches each install an opposite
                            // listener. Since each one flips the item's flag and calls
                            // notifyItemChanged, the next bind picks the other branch.
                            if (item.isUpvoted()) {
                                holder.upvoteLayout.setClickable(true)
                                holder.upvoteLayout.setFocusable(true)
                                holder.upvoteText.setTypeface(boldFont)
                                holder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue))
                                holder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(
                                    DrawableIds.ic_upvote_blue,
                                    0,
                                    0,
                                    0
                                )

                                // Removing an upvote lowers the count and updates the label in
                                // place. Example: "3" becomes "2" and shows the upvoted string
                                // with " (2)"; "1" becomes "0" and shows the plain upvote string.
                                // A count that is empty or already 0 is left unchanged.
                                holder.upvoteLayout.setOnClickListener {
                                    if (!TextUtils.isEmpty(item.getUpvoteCount())
                                        && item.getUpvoteCount()
                                            .toInt() > 0
                                    ) {
                                        val upvote = item.getUpvoteCount().toInt() - 1
                                        item.setUpvoteCount(upvote.toString())
                                        if (upvote != 0) {
                                            holder.upvoteText.text =
                                                "${activity.getString(StringRes.upvoted)} ($upvote)"
                                        } else {
                                            holder.upvoteText.text =
                                                activity.getString(StringRes.upvote)
                                        }
                                    }
                                    holder.upvoteText.setTypeface(regularFont)

                                    holder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(
                                        DrawableIds.ic_upvote_black,
                                        0,
                                        0,
                                        0
                                    )
                                    holder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black))
                                    item.setUpvoted(false)
                                    // The item itself is passed as the payload and the position is
                                    // rebound. The server call after it is issued without waiting
                                    // for the UI change.
                                    notifyItemChanged(holder.getAdapterPosition(), item)
                                    CommonUtil.removeForumUpvote2(activity, item.getAnswerId())
                                }
                            } else {
                                holder.upvoteLayout.setClickable(true)
                                holder.upvoteLayout.setFocusable(true)
                                holder.upvoteText.setTypeface(regularFont)
                                holder.upvoteText.setCompoundDrawablesWithIntrinsicBounds(
                                    DrawableIds.ic_upvote_black,
                                    0,
                                    0,
                                    0
                                )
                                holder.upvoteText.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black))
                                // Adding an upvote is allowed only for a cached user whose data
                                // reports verified. A missing or unverified user gets the
                                // verification dialog and the count stays unchanged.
                                holder.upvoteLayout.setOnClickListener {
                                    val userData = userCache.getUserData()
                                    if (userData != null && userData.isVerified()) {
                                        val handler = Handler()
                                        handler.postDelayed(NoOpRunnable(), 300L)
                                        // Example: a count of "4" becomes "5" with the label
                                        // showing " (5)". An empty count or "0" is set straight to
                                        // "1".
                                        if (!TextUtils.isEmpty(item.getUpvoteCount()) && item.getUpvoteCount().toInt() > 0) {
                                            val upvote = item.getUpvoteCount().toInt() + 1
                                            item.setUpvoteCount(upvote.toString())
                                            holder.upvoteText.text =
                                                activity.getString(StringRes.upvoted) + " (" + upvote.toString() + ")"
                                        } else {
                                            item.setUpvoteCount("1")
                                            holder.upvoteText.text =
                                                activity.getString(StringRes.upvoted) + " (" + 1 + ")"
                                        }
                                        holder.upvoteLayout.isClickable = false
                                        holder.upvoteLayout.isFocusable = false
                                        holder.upvoteText.setTextColor(
                                            ContextCompat.getColor(activity, ColorRes.colorPrimary))
                                        holder.upvoteText.setTypeface(boldFont)
                                        item.setUpvoted(true)
                                        // This rebind uses getLayoutPosition, while the removal
                                        // path uses getAdapterPosition. The server call follows
                                        // immediately and is not awaited.
                                        notifyItemChanged(holder.getLayoutPosition(), item)
                                        CommonUtil.upvoteForumPost2(activity, item.getAnswerId())
                                    } else {
                                        PhoneNumberPrompt.showVerificationDialog(activity, "")
                                    }
                                }
                                holder.allShareLayout.setOnClickListener {
                                    CommonUtil.logShareClick(
                                        activity,
                                        "Feed Upvote Share"
                                    )
                                    analytics.logEvent("feed_answered_ques_share_btn_click", null)
                                    LoadingDialog.show(
                                        activity,
                                        "Sharing this answer..."
                                    )
                                    // Builds a share-link request for the question with type 7 and
                                    // link type 20, together with the user's token, id and saved
                                    // category. The server's URL then goes into a text share
                                    // chooser.
                                    val builder = CommonParams.Builder()
                                    builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                                    builder.add(item.getQuestionId(), "Id")
                                    builder.add(7, "type")
                                    builder.put(userCache.getUserId(), "userId")
                                    builder.add(sharedPreferences.getString("catId", "0"), "catId")
                                    builder.add(sharedPreferences.getString("catName", "0"), "catName")
                                    builder.add(20, "linkType")
                                    val commonParams = CommonParams(builder)
                                    RestClient.getApiService()
                                        .createWebUrl(commonParams.getMap())
                                        .enqueue(object : ResponseResolver<FeedbackResponse?>(
                                            activity,
                                            false,
                                            true,
                                            "CreateWebUrl",
                                            commonParams.toString()
                                        ) {
                                            override fun success(feedbackResponse: FeedbackResponse?) {
                                                LoadingDialog.dismiss()
                                                // The share sheet opens only when the response
                                                // carries a non-empty URL. The !! assumes a non-null
                                                // body on success.
                                                if (!TextUtils.isEmpty(feedbackResponse!!.getUrl())) {
                                                    val intent = Intent()
                                                    intent.action = Intent.ACTION_SEND
                                                    intent.type = "text/plain"
                                                    intent.putExtra(
                                                        Intent.EXTRA_TEXT,
                                                        "Check out this question: " + feedbackResponse.getUrl()
                                                    )
                                                    activity.startActivity(
                                                        Intent.createChooser(
                                                            intent,
                                                            "Share using"
                                                        )
                                                    )
                                                }
                                            }

                                            override fun onError(apiError: APIError) {

                                            }
                                        })
                                }
                            }
                        }
                        // When the answerer's name is empty, the name view is left untouched and
                        // keeps any text from a previous binding.
                        if (!TextUtils.isEmpty(item.getAnswerUserName())) {
                            holder.answerUserNameText.text = CommonUtil.truncateWithEllipsis(activity, item.getAnswerUserName())
                        }
                        // This is the same relative-or-absolute date choice as the card date, with
                        // an "answered " prefix.
                        if (timeAgo(item.getAnswerDate()) != null) {
                            holder.answerDateText.text = "answered ${timeAgo(item.getAnswerDate())}"
                        } else {
                            holder.answerDateText.text = "answered ${formatMonthDay(item.getAnswerDate())}"
                        }
                        // The answerer's avatar has only its spaces replaced. Unlike the poster
                        // image, it is neither split on commas, switched to https nor cropped to a
                        // circle.
                        if (!TextUtils.isEmpty(item.getAnswerUserImage())) {
                            val image = item.getAnswerUserImage()
                            val userImage = com.squareup.picasso.Picasso.get().load(
                                image.replace(" ", "+")
                            )
                            userImage.placeholder(Drawables.user_icon_placeholder)
                            userImage.fit()
                            userImage.centerInside()
                            userImage.into(holder.answerUserImage, null)
                        }
                    } else {
                        // With no answer, every answer view is hidden, including the WebView when
                        // this layout has one.
                        holder.upvoteLayout.setVisibility(View.GONE)
                        holder.answerText.setTypeface(regularFont)
                        holder.answerText.setVisibility(View.GONE)
                        holder.answerLayout.setVisibility(View.GONE)
                        if (holder.answerWebView != null) {
                            holder.answerWebView!!.setVisibility(View.GONE)
                        }
                    }
                }
            }

            // The course image width is reset to 90dp on every bind, since other branches may draw
            // a thumbnail of a different size into it.
            holder.courseImage.getLayoutParams().width = AppUtils.dpToPixels(activity, 90)
            // Types 12 and 9 get the test layout: an attempt label, a test icon, duration and
            // question-count chips, and no count or rating rows.
            if (12 == item.getType() || 9 == item.getType()) {
                holder.viewText.setText(StringRes.attempt)
                holder.courseImage.setImageResource(DrawableIds.icon_test_new)
                holder.unattemptedLayout.setVisibility(View.VISIBLE)
                if (!TextUtils.isEmpty(item.getTestDuration())) {
                    holder.totalTimeText.setVisibility(View.VISIBLE)
                    // An exact duration string of "518400" shows the no-limit string resource; any
                    // other value is shown as minutes, so "30" becomes "30 mins".
                    if (item.getTestDuration() == "518400") {
                        holder.totalTimeText.setText(StringRes.no_limit)
                    } else {
                        holder.totalTimeText.text = item.getTestDuration() + " mins"
                    }
                } else {
                    holder.totalTimeText.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(item.getQuestionCount())) {
                    holder.totalQuestionText.text = item.getQuestionCount() + " Ques"
                    holder.totalQuestionText.setVisibility(View.VISIBLE)
                } else {
                    holder.totalQuestionText.setVisibility(View.GONE)
                }
                holder.countLayout.setVisibility(View.GONE)
                holder.ratingCommentLayout.setVisibility(View.GONE)
            } else if (!TextUtils.isEmpty(item.getContentType())) {
                holder.viewText.setText(StringRes.view)
                holder.unattemptedLayout.setVisibility(View.GONE)
                holder.countLayout.setVisibility(View.GONE)
                holder.ratingCommentLayout.setVisibility(View.VISIBLE)
                // The view count shows with its icon only when it parses above 0; "0" hides both
                // the icon and the count.
                if (!TextUtils.isEmpty(item.getViewCount()) && item.getViewCount()
                        .toInt() > 0
                ) {
                    holder.contentImage.setVisibility(View.VISIBLE)
                    holder.contentViewsText.setVisibility(View.VISIBLE)
                    holder.contentViewsText.text = item.getViewCount()
                } else {
                    holder.contentImage.setVisibility(View.GONE)
                    holder.contentViewsText.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(item.getRating()) && Pattern.matches(
                        "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                        item.getRating()
                    ) && item.getRating().toDouble() > 0
                ) {
                    holder.rateImage.setVisibility(View.VISIBLE)
                    holder.contentRatingText.setVisibility(View.VISIBLE)
                    val rating = item.getRating().toDouble()
                    // Example: a rating of "4.56" is shown as "4.6".
                    holder.contentRatingText.text = ratingFormat.format(rating)
                } else {
                    holder.rateImage.setVisibility(View.GONE)
                    holder.contentRatingText.setVisibility(View.GONE)
                }
                // Content types "c", "p", "t" and "v" are the only ones handled. Any other value
                // leaves the course image as it was set earlier in this bind or by a previous
                // item.
                when (item.getContentType()) {
                    "c" -> {
                        holder.courseImage.setImageResource(DrawableIds.ic_doc_new_content_big)
                    }
                    "p", "t" -> {
                        // Types "p" and "t" fall back to the generic document icon when no
                        // thumbnail URL is present. Type "v" always calls loadThumbnail, even with
                        // an empty thumbnail.
                        if (item.getThumbnailUrl() != null
                            && !item.getThumbnailUrl().isEmpty()
                        ) {
                            CommonUtil.loadThumbnail(
                                activity,
                                holder.courseImage,
                                item.getThumbnailUrl(),
                                item.getContentUrl(),
                                item.getContentType(),
                                true
                            )
                        } else {
                            holder.courseImage.setImageResource(DrawableIds.ic_doc_new_content_big)
                        }
                    }
                    "v" -> CommonUtil.loadThumbnail(
                        activity, holder.courseImage,
                        item.getThumbnailUrl(),
                        item.getContentUrl(),
                        "v", true
                    )
                }
            } else if (item.getType() == 7) {
                // Type 7 without a content type shows the course card: an image loaded with
                // Picasso and a summary built from the doc, video and test counts.
                holder.viewText.setText(StringRes.view)
                holder.countLayout.setVisibility(View.VISIBLE)
                holder.unattemptedLayout.setVisibility(View.GONE)
                holder.ratingCommentLayout.setVisibility(View.GONE)
                if (!TextUtils.isEmpty(item.getCourseImage())) {
                    val creator = com.squareup.picasso.Picasso.get().load(item.getCourseImage())
                    creator.placeholder(Drawables.no_image_icon)
                    creator.fit()
                    creator.centerCrop()
                    creator.into(holder.courseImage, null)
                }
                // Worked example: 3 docs, 2 videos and 1 test give "3 docs, 2 videos & 1 tests"; 3
                // docs and 2 videos give "3 docs & 2 videos"; 2 videos and 1 test give "2 videos &
                // 1 tests"; 4 tests alone give "4 tests".
                var enrolledHeading = ""
                if (!TextUtils.isEmpty(item.getDocCount()) && item.getDocCount().toInt() > 0) {
                    enrolledHeading = "${item.getDocCount()} docs"
                }
                if (!TextUtils.isEmpty(item.getVideoCount()) && item.getVideoCount()
                        .toInt() > 0
                ) {
                    if (!TextUtils.isEmpty(enrolledHeading)) {
                        // When tests will follow, the videos are joined with a comma so the final
                        // " & " goes before the tests. Otherwise the videos themselves take the "
                        // & ".
                        enrolledHeading = if (!TextUtils.isEmpty(item.getTestCount())
                            && item.getTestCount()
                                .toInt() > 0
                        ) {
                            enrolledHeading + ", ${item.getVideoCount()} videos"
                        } else {
                            "$enrolledHeading & ${item.getVideoCount()} videos"
                        }
                    } else {
                        enrolledHeading = item.getVideoCount() + " videos"
                    }
                }
                if (!TextUtils.isEmpty(item.getTestCount()) && item.getTestCount().toInt() > 0) {
                    enrolledHeading = if (!TextUtils.isEmpty(enrolledHeading)) {
                        "$enrolledHeading & ${item.getTestCount()} tests"
                    } else if (TextUtils.isEmpty(enrolledHeading)) {
                        item.getTestCount() + " tests"
                    } else {
                        enrolledHeading
                    }
                }
                // When every count is empty or 0, the summary text is hidden instead of showing an
                // empty line.
                if (!TextUtils.isEmpty(enrolledHeading)) {
                    holder.contentCountText.setVisibility(View.VISIBLE)
                    holder.contentCountText.text = enrolledHeading
                } else {
                    holder.contentCountText.setVisibility(View.GONE)
                }
            } else {
                holder.countLayout.setVisibility(View.GONE)
            }

            // Forum types show the voting bar in place of the default view/save/share bar, and the
            // premium type hides the button bar completely.
            when (item.getType()) {
                18, 19, 20, 21, 22, 23 -> {
                    holder.buttonLayout.setVisibility(View.VISIBLE)
                    holder.defaultLayout.setVisibility(View.GONE)
                    holder.votingLayout.setVisibility(View.VISIBLE)
                }
                64 -> {
                    holder.buttonLayout.setVisibility(View.GONE)
                }
                else -> {
                    holder.buttonLayout.setVisibility(View.VISIBLE)
                    holder.defaultLayout.setVisibility(View.VISIBLE)
                    holder.votingLayout.setVisibility(View.GONE)
                }
            }

            // Tapping a tag opens a search for its text. An empty tag does nothing.
            holder.tagText.setOnClickListener {
                val query = holder.tagText.getText().toString()
                if (query.isEmpty()) return@setOnClickListener
                val i = Bundle().apply { putString("query", query) }
                val intent = Intent(activity, SearchResultActivity::class.java)
                intent.putExtras(i)
                activity.startActivity(intent)
                // When the host screen is already the search results screen, it is finished so
                // that searches do not stack on top of each other.
                if (activity is SearchResultActivity) activity.finish()

            }

            // The checks run in order: any content type opens a viewer; otherwise type 12 opens
            // the test; otherwise a non-empty course id opens the course; otherwise type 64 opens
            // the payment screen. Items matching none of these do nothing.
            holder.feedCardLayout.setOnClickListener {
                if (!TextUtils.isEmpty(item.getContentType())) {
                    val bundle = Bundle()
                    bundle.putLong("conId", item.getContentId())
                    bundle.putString("contentType", item.getContentType())
                    bundle.putString("click_src", "Timeline Tab")
                    bundle.putString("click_src_name", "Others profile")
                    var intent: Intent
                    // The comparison ignores case, so "P" and "T" also open the document viewer;
                    // every other content type opens the general content screen.
                    if (item.getContentType().equals("p", ignoreCase = true) || item.getContentType()
                            .equals("t", ignoreCase = true)
                    ) {
                        intent = Intent(activity, DocViewerActivity::class.java)
                    } else {
                        intent = Intent(activity, ContentDisplayActivity::class.java)
                    }
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    analytics.logEvent("OtherProfile_Timeline_content_click", null)
                } else if (item.getType() == 12) {
                    // An empty string is passed for the third argument and the item's course id
                    // for the fourth.
                    NavigationUtil.openTest(
                        activity,
                        item.getTestId(),
                        "",
                        item.getCourseId()
                    )
                } else if (!TextUtils.isEmpty(item.getCourseId()) && item.getType() != 12) {
                    NavigationUtil.openCourse(activity, item.getCourseId())
                } else if (item.getType() == 64) {
                    CommonUtil.logInfinityScreenView(activity, "Timeline Ad")
                    // The premium screen receives the category id and name cached at construction,
                    // a course id of "0", and the item's title as the ad text.
                    val bundle = Bundle()
                    bundle.putString("catId", catId)
                    bundle.putString("catName", catName)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Timeline Ad")
                    bundle.putString("ad_text", item.getTitle())
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    analytics.logEvent("DiscussTab_joined_infinity_feed_ad", null)
                }
            }

            // The View button forwards its click to the feed card, so both use the same routing
            // above.
            holder.viewLayout.setOnClickListener(FeedCardClickListener(holder2))

            // Each bind re-enables save and shows the "save" label, because a recycled holder may
            // still show a "saved" state from another item.
            holder.saveLayout.setEnabled(true)
            holder.saveText.setVisibility(View.VISIBLE)
            holder.savedText.setVisibility(View.GONE)
            holder.saveLayout.setOnClickListener(SaveClickListener(this, item, holder2))

            holder.shareLayout.setOnClickListener(ShareClickListener(this, item))

            // Opens the profile of the uploader, or of the item's user when the uploader id is
            // empty or "0". If both are empty, the profile screen opens with an empty bundle.
            holder.uploadedByText.setOnClickListener(View.OnClickListener {
                CommonUtil.logProfileClick(activity, "Timeline Uploaded by text")
                val bundle = Bundle()
                if (!TextUtils.isEmpty(item.getUploaderId()) && item.getUploaderId() != "0") {
                    bundle.putString("user_id", item.getUploaderId())
                } else if (!TextUtils.isEmpty(item.getUserId())) {
                    bundle.putString("user_id", item.getUserId())
                }
                val intent = Intent(activity, NewCompProfileActivity::class.java)
                // The reorder-to-front flag is added only when the REORDER_TASKS permission is
                // granted, so an already open profile screen is brought forward instead of a new
                // copy being pushed.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
            })

            // Opening a question from the card passes false as the third argument, while the
            // answer button below passes true. Taps on the question and answer text and on the
            // question WebView all end up here.
            holder.forumCardLayout.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        NavigationUtil.openQuestion(
                            activity,
                            item.getQuestionId(),
                            false,
                            "OtherProfile"
                        )
                    }
                }
            )

            // The question text forwards its click to the forum card, so tapping it opens the
            // question.
            holder.questionText.setOnClickListener(ForumCardClickListener(holder2))

            // The answer text forwards to the forum card in the same way, so it also opens the
            // question rather than a separate answer screen.
            holder.answerText.setOnClickListener(ForumContentClickListener(holder2))

            // Opens the profile of the user who wrote the answer, using the answer's user id.
            holder.answerUserImage.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        NavigationUtil.openUserProfile(
                            activity,
                            item.getAnswerUserId()
                        )
                    }
                }
            )

            // The answerer's name forwards to the avatar, so tapping either one opens the same
            // profile.
            holder.answerUserNameText.setOnClickListener(AnswerImageClickListener(holder2))

            holder.answerButtonLayout.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        NavigationUtil.openQuestion(
                            activity,
                            item.getQuestionId(),
                            true,
                            "OtherProfile"
                        )
                    }
                }
            )

            // Shares the question through the same create-web-URL flow as the answer share, but
            // with link type 48 and a different analytics label.
            holder.shareLayout2.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        CommonUtil.logShareClick(
                            activity,
                            "Timeline Answered Question Share"
                        )
                        analytics.logEvent("timeline_answered_ques_share_btn_click", null)
                        LoadingDialog.show(
                            activity,
                            "Sharing this question..."
                        )
                        val builder = CommonParams.Builder()
                        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                        builder.add(item.getQuestionId(), "Id")
                        builder.add(7, "type")
                        builder.put(userCache.getUserId(), "userId")
                        builder.add(sharedPreferences.getString("catId", "0"), "catId")
                        builder.add(sharedPreferences.getString("catName", "0"), "catName")
                        builder.add(48, "linkType")
                        val commonParams = CommonParams(builder)
                        RestClient.getApiService()
                            .createWebUrl(commonParams.getMap())
                            .enqueue(object : ResponseResolver<FeedbackResponse?>(
                                activity,
                                false,
                                true,
                                "CreateWebUrl",
                                commonParams.toString()
                            ) {
                                override fun success(feedbackResponse: FeedbackResponse?) {
                                    LoadingDialog.dismiss()
                                    if (!TextUtils.isEmpty(feedbackResponse!!.getUrl())) {
                                        val intent = Intent()
                                        intent.action = Intent.ACTION_SEND
                                        intent.type = "text/plain"
                                        intent.putExtra(
                                            Intent.EXTRA_TEXT,
                                            "Check out this question: " + feedbackResponse.getUrl()
                                        )
                                        activity.startActivity(
                                            Intent.createChooser(
                                                intent,
                                                "Share using"
                                            )
                                        )
                                    }
                                }

                                override fun onError(apiError: APIError) {}
                            })
                    }
                }
            )

            // Line clamping is measured only for a visible question TextView; the WebView path has
            // no see-more control.
            if (holder.questionText.getVisibility() == View.VISIBLE) {
                holder.questionText.getViewTreeObserver()
                    .addOnGlobalLayoutListener(QuestionLayoutListener(holder2))
                // The toggle listener is installed on every bind, but the see-more view becomes
                // visible only if the layout listener finds more than 10 lines.
                holder.seeMoreText.setOnClickListener(QuestionToggleListener(holder2))
            } else {
                holder.seeMoreText.setVisibility(View.GONE)
            }

            // The answer clamp is attached only when there is answer text and it is shown in the
            // TextView, not in the WebView.
            if (!TextUtils.isEmpty(item.getAnswer())
                && holder.answerText.getVisibility() == View.VISIBLE
            ) {
                holder.answerText.getViewTreeObserver()
                    .addOnGlobalLayoutListener(AnswerLayoutListener(holder2))
                holder.seeMoreAnswerText.setOnClickListener(AnswerToggleListener(holder2))
            } else {
                holder.seeMoreAnswerText.setVisibility(View.GONE)
            }
        } else {
            // Only type-0 holders reach this branch. The spinner is set to indeterminate because a
            // loading row has no progress value.
            val pHolder = holder2 as ProgressViewHolder
            pHolder.progressBar.setIndeterminate(true)
        }
    }

    /**
     * Switches a holder to the plain feed card with a start-aligned title. The alignment is set
     * again because the premium card leaves it centered on recycled holders.
     */
    private fun showPlain(holder: TimelineViewHolder, text: String?) {
        holder.feedCardLayout.setVisibility(View.VISIBLE)
        holder.forumCardLayout.setVisibility(View.GONE)
        holder.contentTitleText.setText(text)
        holder.contentTitleText.setGravity(Gravity.START)
        holder.allShareLayout.setVisibility(View.GONE)
    }

    /**
     * Saves the item to the user's saved list. The item's type picks the id to send and a type
     * code: "1" for content, "2" for course, "3" for test.
     */
    inner class SaveClickListener(
        private val adapter: OtherProfileTimelineAdapter,
        private val item: FeedItem,
        private val holder: RecyclerView.ViewHolder
    ) : View.OnClickListener  {
        override fun onClick(v: View) {
            var contentId = ""
            var type = ""
            // Types outside these three groups, such as the forum types and 64, send an empty
            // ContentId and an empty Type.
            when (item.getType()) {
                1, 2, 3, 13 -> {
                    (holder as TimelineViewHolder).feedCardLayout.setVisibility(View.VISIBLE)
                    holder.forumCardLayout.setVisibility(View.GONE)
                    contentId = item.getContentId().toString()
                    type = "1"
                }

                // Course-like types send the course id, whereas content types send the numeric
                // content id converted to a string.
                7, 8, 9, 11, 15, 16, 17 -> {
                    contentId = item.getCourseId()
                    type = "2"
                }

                4, 5, 6, 10, 12, 14 -> {
                    contentId = item.getTestId()
                    type = "3"
                }
            }
            // The request carries only the token, the key, the ContentId and the Type. No user id
            // is sent with a save.
            val builder = CommonParams.Builder()
            builder.put(adapter.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
            builder.add(contentId, "ContentId")
            builder.add(type, "Type")
            val commonParams = CommonParams(builder)
            RestClient.getApiService()
                .addToSavedList(commonParams.getMap())
                .enqueue(SaveResponseResolver(this, adapter.activity, commonParams.toString()))
        }

        /**
         * Updates the holder that was clicked, through the outer listener, once the server accepts
         * the save. The holder may have been rebound to another item by the time the reply
         * arrives.
         */
        inner class SaveResponseResolver(
            private val this_ScrollListener: SaveClickListener,
            activity: Activity?,
            reqParm: String?
        ) : ResponseResolver<FeedbackResponse?>(
            activity,
            false,
            true,
            "AddToUsersSavedList",
            reqParm
        ) {
            /**
             * On success the label switches to "saved", a toast confirms it, and the save button
             * is disabled until the holder is bound again.
             */
            override fun success(feedbackResponse: FeedbackResponse?) {
                (this_ScrollListener.holder as TimelineViewHolder).saveText.setVisibility(View.GONE)
                this_ScrollListener.holder.savedText.setVisibility(View.VISIBLE)
                Toast.makeText(
                    this_ScrollListener.adapter.activity,
                    "Saved to your list",
                    Toast.LENGTH_SHORT
                ).show()
                this_ScrollListener.holder.saveLayout.setEnabled(false)
            }

            override fun onError(apiError: APIError) {}
        }
    }

    /**
     * Shares a content, course or test link. The type picks the id, a content type code and a link
     * type, and the link type also depends on whether the profile being viewed is the signed-in
     * user's own.
     */
    inner class ShareClickListener(
        private val adapter: OtherProfileTimelineAdapter,
        private val item: FeedItem
    ) : View.OnClickListener  {
        override fun onClick(v: View) {
            var contentId = ""
            var analyticsSource = 0
            var contentType = 0
            when (item.getType()) {
                1, 2, 3, 13 -> {
                    contentId = item.getContentId().toString()
                    contentType = 1
                    // Each group uses one link type for the user's own profile and another for
                    // anyone else's: 38 or 42 here, 39 or 43 for courses, and 40 or 44 for tests.
                    analyticsSource = if (adapter.userCache.getUserId().toString().equals(
                            adapter.userId,
                            ignoreCase = true
                        )
                    ) 38 else 42
                }

                7, 8, 9, 11, 15, 16, 17 -> {
                    contentId = item.getCourseId()
                    contentType = 2
                    analyticsSource = if (adapter.userCache.getUserId().toString().equals(
                            adapter.userId,
                            ignoreCase = true
                        )
                    ) 39 else 43
                }

                4, 5, 6, 10, 12, 14 -> {
                    contentId = item.getTestId()
                    contentType = 3
                    analyticsSource = if (adapter.userCache.getUserId().toString().equals(
                            adapter.userId,
                            ignoreCase = true
                        )
                    ) 40 else 44
                }
            }
            // The loading dialog is shown only for the three known groups. For any other type the
            // request is still sent, with an empty id, type 0 and link type 0.
            when (contentType) {
                1 -> {
                    CommonUtil.logShareClick(
                        adapter.activity,
                        "Timeline Content Share"
                    )
                    LoadingDialog.show(adapter.activity, "Sharing this content...")
                }

                2 -> {
                    CommonUtil.logShareClick(
                        adapter.activity,
                        "Timeline Course Share"
                    )
                    LoadingDialog.show(adapter.activity, "Sharing this course...")
                }

                3 -> {
                    CommonUtil.logShareClick(
                        adapter.activity,
                        "Timeline Test Share"
                    )
                    LoadingDialog.show(adapter.activity, "Sharing this test...")
                }
            }
            val builder = CommonParams.Builder()
            builder.put(adapter.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
            // Unlike the save request, this one uses put for the id and type, and it also sends
            // the user id and the saved category from preferences.
            builder.put(contentId, "Id"); builder.put(contentType, "type")
            builder.put(adapter.userCache.getUserId(), "userId")
            builder.add(adapter.sharedPreferences.getString("catId", "0"), "catId")
            builder.add(adapter.sharedPreferences.getString("catName", "0"), "catName")
            builder.add(analyticsSource, "linkType")
            val commonParams = CommonParams(builder)
            RestClient.getApiService()
                .createWebUrl(commonParams.getMap())
                .enqueue(ShareResponseResolver(this, adapter.activity, commonParams.toString()))
        }

        /**
         * Opens a text share chooser built from the returned URL once the server has created it.
         */
        inner class ShareResponseResolver(
            private val this_ScrollListener: ShareClickListener,
            activity: Activity?,
            reqParm: String?
        ) : ResponseResolver<FeedbackResponse?>(
            activity,
            false,
            true,
            "CreateWebUrl",
            reqParm
        ) {
            /**
             * The share text is the profile owner's name followed by " shared " and the URL. The
             * !! assumes a non-null response body on success.
             */
            override fun success(feedbackResponse: FeedbackResponse?) {
                LoadingDialog.dismiss()
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    this_ScrollListener.adapter.userName + " shared " + feedbackResponse!!.getUrl()
                )
                share.type = "text/plain"
                this_ScrollListener.adapter.activity.startActivity(
                    Intent.createChooser(
                        share,
                        "Share using"
                    )
                )
            }
            override fun onError(apiError: APIError) {}
        }
    }

    /**
     * Only types 0 and 1 come from getItemViewType; any other type is refused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating the full layout can fail with InflateException, for example when the device's
        // WebView cannot be created. The fallback layout has no WebViews, so the bind code sees
        // null WebView fields and renders all HTML as text.
        return if (viewType == 1) {
            val v = try {
                LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_view_timeline_other_profile, parent, false)
            } catch (e: InflateException) {
                LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_view_timeline_other_profile_no_webview, parent, false)
            }
            // Every view is looked up once here and cached on the holder, so binding never calls
            // findViewById. The casts without a question mark require those ids to exist in both
            // layout variants.
            val viewHolder = TimelineViewHolder(v)
            viewHolder.feedCardLayout = v.findViewById<View?>(IdRes.feed_card) as LinearLayout
            viewHolder.forumCardLayout = v.findViewById<View?>(IdRes.forum_card) as LinearLayout
            viewHolder.dateText = v.findViewById<View?>(IdRes.tvDate) as TextView
            val shareText: TextView? = v.findViewById<View?>(IdRes.tvShare) as TextView?
            viewHolder.saveText = v.findViewById<View?>(IdRes.tvSave) as TextView
            viewHolder.savedText = v.findViewById<View?>(IdRes.tvSaved) as TextView
            viewHolder.questionText = v.findViewById<View?>(IdRes.tvQuestion) as TextView
            viewHolder.answerText = v.findViewById<View?>(IdRes.tvAnswer) as TextView
            viewHolder.answerUserNameText = v.findViewById<View?>(IdRes.tvAnswerUserName) as TextView
            viewHolder.answerDateText = v.findViewById<View?>(IdRes.tvAnswerDate) as TextView
            viewHolder.viewText = v.findViewById<View?>(IdRes.tvView) as TextView
            viewHolder.nameAndActionText = v.findViewById<View?>(IdRes.tvNameAndAction) as TextView
            viewHolder.tagText = v.findViewById<View?>(IdRes.tvTag) as TextView
            viewHolder.contentTitleText = v.findViewById<View?>(IdRes.tvContentTitle) as TextView
            viewHolder.uploadedByText = v.findViewById<View?>(IdRes.tvUploadedBy) as TextView
            val enrolledCountText: TextView? = v.findViewById<View?>(IdRes.tvEnrolledCount) as TextView?
            viewHolder.contentCountText = v.findViewById<View?>(IdRes.tvContentCount) as TextView
            viewHolder.contentViewsText = v.findViewById<View?>(IdRes.tvContentViews) as TextView
            viewHolder.contentRatingText = v.findViewById<View?>(IdRes.tvContentRating) as TextView
            val quizCountText: TextView? = v.findViewById<View?>(IdRes.tvQuizCount) as TextView?
            val videoCountText: TextView? = v.findViewById<View?>(IdRes.tvVideoCount) as TextView?
            viewHolder.totalTimeText = v.findViewById<View?>(IdRes.tvTotalTime) as TextView
            viewHolder.totalQuestionText = v.findViewById<View?>(IdRes.tvTotalQuestion) as TextView
            viewHolder.userImage = v.findViewById<View?>(IdRes.ivUserImage) as ImageView
            viewHolder.answerUserImage = v.findViewById<View?>(IdRes.ivAnswerUserImage) as ImageView
            viewHolder.courseImage = v.findViewById<View?>(IdRes.ivCourseImage) as ImageView
            viewHolder.image = v.findViewById<View?>(IdRes.ivImage) as ImageView?
            viewHolder.rateImage = v.findViewById<View?>(IdRes.imageViewRate) as ImageView
            viewHolder.contentImage = v.findViewById<View?>(IdRes.imageViewContent) as ImageView
            viewHolder.ratingCommentLayout =
                v.findViewById<View?>(IdRes.rlRatingCommentLayout) as RelativeLayout
            viewHolder.unattemptedLayout = v.findViewById<View?>(IdRes.llUnAttempted) as LinearLayout
            viewHolder.countLayout = v.findViewById<View?>(IdRes.llCountLayout) as LinearLayout
            viewHolder.answerLayout = v.findViewById<View?>(IdRes.llAnswerLayout) as LinearLayout
            viewHolder.defaultLayout = v.findViewById<View?>(IdRes.llDefaultLayout) as LinearLayout
            viewHolder.votingLayout = v.findViewById<View?>(IdRes.llVotingLayout) as LinearLayout
            viewHolder.answerButtonLayout =
                v.findViewById<View?>(IdRes.llAnswerButton) as LinearLayout
            viewHolder.upvoteLayout = v.findViewById<View?>(IdRes.llUpvote) as LinearLayout
            viewHolder.upvoteText = v.findViewById<View?>(IdRes.tvUpvote) as TextView
            viewHolder.bulletText = v.findViewById<View?>(IdRes.tvBullet) as TextView
            viewHolder.joiningDateText = v.findViewById<View?>(IdRes.tvJoiningDate) as TextView
            viewHolder.seeMoreText = v.findViewById<View?>(IdRes.tvSeeMore) as TextView
            viewHolder.seeMoreAnswerText = v.findViewById<View?>(IdRes.tvSeeMore2) as TextView
            val shareProfileText: TextView? = v.findViewById<View?>(IdRes.tvShareProfile) as TextView?
            val profilePointsText: TextView? = v.findViewById<View?>(IdRes.tvWalletAmount) as TextView?
            val userActionLayout: LinearLayout? = v.findViewById<View?>(IdRes.llUserAction) as LinearLayout?
            viewHolder.buttonLayout = v.findViewById<View?>(IdRes.llButtonLayout) as LinearLayout
            viewHolder.viewLayout = v.findViewById<View?>(IdRes.llView) as LinearLayout
            viewHolder.saveLayout = v.findViewById<View?>(IdRes.llSave) as LinearLayout
            viewHolder.shareLayout = v.findViewById<View?>(IdRes.llShare) as LinearLayout
            viewHolder.shareLayout2 = v.findViewById<View?>(IdRes.llShare2) as LinearLayout
            val callToActionLayout: LinearLayout? = v.findViewById<View?>(IdRes.llTimeline) as LinearLayout?
            viewHolder.allShareLayout = v.findViewById<View?>(IdRes.llAllShare) as LinearLayout
            // These two casts allow null, which is how the no-WebView layout is detected later in
            // binding and in onViewRecycled.
            viewHolder.answerWebView = v.findViewById<View?>(IdRes.wvAnswer) as WebView?
            viewHolder.questionWebView = v.findViewById<View?>(IdRes.wvQuestion) as WebView?
            viewHolder.joiningDateCard = v.findViewById<View?>(IdRes.cvJoiningDate) as CardView
            val rootCard: CardView? = v.findViewById<View?>(IdRes.cvRoot) as CardView?
            viewHolder.shareProfileCard = v.findViewById<View?>(IdRes.cvShareProfile) as CardView
            viewHolder
        } else if (viewType == 0) {
            // The spinner row used for null entries has only a ProgressBar.
            val v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_view_progress_bar, parent, false)
            val viewHolder = ProgressViewHolder(v)
            viewHolder.progressBar = v.findViewById<View?>(IdRes.progressBar) as ProgressBar
            viewHolder
        } else {
            // RecyclerView cannot take a missing holder, so an unknown type fails here.
            throw IllegalArgumentException("view type $viewType")
        }
    }

    /**
     * Resets both WebViews when a card is recycled, so the next item starts with no page, cache,
     * form data, history, find matches or SSL choices left from the previous one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TimelineViewHolder
            && holder.questionWebView != null && holder.answerWebView != null
        ) {
            // This runs only when both WebViews exist, meaning only for holders built from the
            // full layout.
            AppUtils.clearCookies()
            // The cache mode is switched to no-cache before the blank page is loaded, so that load
            // is not served from the old cache.
            holder.questionWebView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            holder.questionWebView!!.loadDataWithBaseURL(
                "",
                "",
                "text/html; charset=utf-8",
                "UTF-8",
                ""
            )
            holder.questionWebView!!.clearCache(true)
            holder.questionWebView!!.clearFormData()
            holder.questionWebView!!.clearHistory()
            holder.questionWebView!!.clearMatches()
            holder.questionWebView!!.clearSslPreferences()
            holder.answerWebView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            holder.answerWebView!!.loadDataWithBaseURL(
                "",
                "",
                "text/html; charset=utf-8",
                "UTF-8",
                ""
            )
            holder.answerWebView!!.clearCache(true)
            holder.answerWebView!!.clearFormData()
            holder.answerWebView!!.clearHistory()
            holder.answerWebView!!.clearMatches()
            holder.answerWebView!!.clearSslPreferences()
        }
    }

    /**
     * Caches every view of one timeline card, together with the per-card expand state read by the
     * layout and toggle listeners below.
     */
    class TimelineViewHolder(v: View?) : RecyclerView.ViewHolder(v!!) {
        lateinit var dateText: TextView
        lateinit var saveText: TextView
        lateinit var savedText: TextView
        lateinit var viewText: TextView
        lateinit var nameAndActionText: TextView
        lateinit var tagText: TextView
        lateinit var contentTitleText: TextView
        lateinit var uploadedByText: TextView
        lateinit var contentCountText: TextView
        lateinit var contentViewsText: TextView
        lateinit var contentRatingText: TextView
        lateinit var totalTimeText: TextView
        lateinit var totalQuestionText: TextView
        lateinit var userImage: ImageView
        lateinit var courseImage: ImageView
        lateinit var rateImage: ImageView
        lateinit var contentImage: ImageView
        lateinit var ratingCommentLayout: RelativeLayout
        lateinit var unattemptedLayout: LinearLayout
        lateinit var countLayout: LinearLayout
        lateinit var buttonLayout: LinearLayout
        lateinit var viewLayout: LinearLayout
        lateinit var saveLayout: LinearLayout
        lateinit var feedCardLayout: LinearLayout
        lateinit var forumCardLayout: LinearLayout
        lateinit var questionText: TextView
        lateinit var answerText: TextView
        lateinit var answerUserNameText: TextView
        lateinit var answerDateText: TextView
        lateinit var upvoteText: TextView
        lateinit var bulletText: TextView
        lateinit var joiningDateText: TextView
        lateinit var seeMoreText: TextView
        lateinit var seeMoreAnswerText: TextView
        /**
         * The pending flags mean the next layout pass should measure the text and clamp it. The
         * expanded flags record what the see-more toggle last did.
         */
        var questionExpandPending: Boolean = false
        var answerExpandPending: Boolean = false
        var questionExpanded: Boolean = false
        var answerExpanded: Boolean = false
        lateinit var answerUserImage: ImageView
        lateinit var answerButtonLayout: LinearLayout
        lateinit var upvoteLayout: LinearLayout
        lateinit var shareLayout: LinearLayout
        lateinit var shareLayout2: LinearLayout
        var image: ImageView? = null
        lateinit var defaultLayout: LinearLayout
        lateinit var answerLayout: LinearLayout
        lateinit var allShareLayout: LinearLayout
        /**
         * These stay null when the fallback layout was inflated. Every use in the adapter checks
         * for null or sits behind such a check.
         */
        var answerWebView: WebView? = null
        var questionWebView: WebView? = null
        lateinit var votingLayout: LinearLayout
        lateinit var joiningDateCard: CardView
        lateinit var shareProfileCard: CardView

    }

    /**
     * Forwards a click to the feed card, so the View button follows the same routing as tapping
     * the card.
     */
    class FeedCardClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener  {
        override fun onClick(v: View) {
            (holder as TimelineViewHolder).feedCardLayout.performClick()
        }
    }

    /**
     * Forwards question-text clicks to the forum card, which opens the question.
     */
    class ForumCardClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            (holder as TimelineViewHolder).forumCardLayout.performClick()
        }
    }

    class ForumContentClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener  {
        override fun onClick(v: View) {
            (holder as TimelineViewHolder).forumCardLayout.performClick()
        }
    }

    /**
     * Forwards clicks on the answerer's name to the avatar, whose listener opens that user's
     * profile.
     */
    class AnswerImageClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener  {
        override fun onClick(v: View) {
            (holder as TimelineViewHolder).answerUserImage.performClick()
        }
    }

    /**
     * Holder for the loading row shown for each null entry in the list.
     */
    class ProgressViewHolder(v: View?) : RecyclerView.ViewHolder(
        v!!
    ) {
        lateinit var progressBar: ProgressBar
    }

    class NoOpRunnable : Runnable {
        override fun run() {}
    }

    /**
     * Runs once after the question text is laid out, when the line count is known. The pending
     * flag makes only the first pass after a bind do any work.
     */
    class QuestionLayoutListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener   {
        override fun onGlobalLayout() {
            val vh = holder as TimelineViewHolder
            if (vh.questionExpandPending) {
                vh.questionExpandPending = false
                // Example: a 12-line question is clamped to 8 lines and shows "see more"; a
                // 10-line question stays full with see-more hidden, since only more than 10 lines
                // triggers the clamp.
                if (vh.questionText.getLineCount() > 10) {
                    vh.seeMoreText.setVisibility(View.VISIBLE)
                    // A zero-length animation sets maxLines at once, so the clamp takes effect
                    // without a visible animation.
                    android.animation.ObjectAnimator.ofInt(vh.questionText, "maxLines", *intArrayOf(8)).setDuration(0L).start()
                } else {
                    vh.seeMoreText.setVisibility(View.GONE)
                }
            }
            // The listener removes itself after its first call. Otherwise it would run on every
            // later layout of the tree and pile up across rebinds.
            vh.questionText.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Expands the question to 100 lines over 100 ms and hides the control. The else branch clamps
     * it back to 8 lines and sets the control's text.
     */
    class QuestionToggleListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener  {
        override fun onClick(v: View) {
            val vh = holder as TimelineViewHolder
            if (!vh.questionExpanded) {
                vh.questionExpanded = true
                android.animation.ObjectAnimator.ofInt(vh.questionText, "maxLines", *intArrayOf(100)).setDuration(100L).start()
                vh.seeMoreText.setVisibility(View.GONE)
            } else {
                vh.questionExpanded = false
                android.animation.ObjectAnimator.ofInt(vh.questionText, "maxLines", *intArrayOf(8)).setDuration(100L).start()
                vh.seeMoreText.setText(StringRes.view_more_small)
            }
        }
    }

    /**
     * The answer's version of the question clamp: once per bind, more than 10 lines are cut to 8
     * and see-more is shown, and then the listener removes itself.
     */
    class AnswerLayoutListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener  {
        override fun onGlobalLayout() {
            val vh = holder as TimelineViewHolder
            if (vh.answerExpandPending) {
                vh.answerExpandPending = false
                if (vh.answerText.getLineCount() > 10) {
                    vh.seeMoreAnswerText.setVisibility(View.VISIBLE)
                    android.animation.ObjectAnimator.ofInt(vh.answerText, "maxLines", *intArrayOf(8)).setDuration(0L).start()
                } else {
                    vh.seeMoreAnswerText.setVisibility(View.GONE)
                }
            }
            vh.answerText.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Expands or re-clamps the answer text, with the same 100-line and 8-line limits and 100 ms
     * animation as the question toggle.
     */
    class AnswerToggleListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener  {
        override fun onClick(v: View) {
            val vh = holder as TimelineViewHolder
            if (!vh.answerExpanded) {
                vh.answerExpanded = true
                android.animation.ObjectAnimator.ofInt(vh.answerText, "maxLines", *intArrayOf(100)).setDuration(100L).start()
                vh.seeMoreAnswerText.setVisibility(View.GONE)
            } else {
                vh.answerExpanded = false
                android.animation.ObjectAnimator.ofInt(vh.answerText, "maxLines", *intArrayOf(8)).setDuration(100L).start()
                vh.seeMoreAnswerText.setText(StringRes.view_more_small)
            }
        }
    }
}
