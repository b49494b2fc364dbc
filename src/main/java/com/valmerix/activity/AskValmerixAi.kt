/*
 * Builds the "ask the AI" screen. onCreate binds every view, themes the window and reads the
 * question context from the intent extras. Whether quesId is null, empty or filled decides if a
 * request is sent and which one. postToForum and fetchSolution send their requests asynchronously.
 * Their success callbacks swap the help panel for the answer panel and render the answer in either
 * the WebView or the TextView, depending on its markup. onResume reads the shared
 * "ai_access_count" preference, which fetchSolution increments, to show the remaining free
 * credits. onBackPressed first steps back from an answer or error view to the help panel.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import com.valmerix.Course.ActionClickListener3
import com.valmerix.Course.CourseActionClickListener
import com.valmerix.Course.CourseClickListener
import com.valmerix.Course.CourseItemClickListener
import com.valmerix.Course.ActionClickListener4
import com.valmerix.Course.ViewClickListener
import com.valmerix.R
import com.valmerix.constant.Constants
import com.valmerix.databinding.ActivityAskValmerixAiBinding
import com.valmerix.datamodels.AiResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CircleTransform
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Objects
import java.util.regex.Pattern
import java.util.stream.Collectors

/**
 * Activity state lives in mutable fields. The intent-derived fields (chatGroupId, chatName,
 * question, quizId, quesId) are set once in onCreate. Click handlers and the request callbacks
 * read them later.
 */
class AskValmerixAi : BaseActivity() {
    companion object { const val NONE: Int = 0 }
    /**
     * After onCreate this is never null: it holds the parsed "enrolled_course" preference, or an
     * empty list.
     */
    var enrolledCourses: ArrayList<Course?>? = null
    var userCacheManager: UserCacheManager? = null
    var analytics: FirebaseAnalytics? = null
    val firebaseAnalytics: FirebaseAnalytics? get() = analytics
    var prefs: SharedPreferences? = null
    var chatGroupId: String? = null
    val groupId: String? get() = chatGroupId
    var chatName: String? = null
    var quizId: String? = null
    var quesId: String? = null
    var question: String? = null
    var timestamp: Long = 0
    var formattedAnswer: String? = null
    /**
     * Recomputed on every onResume from the access count, and never below zero.
     */
    var freeCreditsLeft = 0
    /**
     * Assigned in onCreate before any other use. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAskValmerixAiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the views are found by searching this detached tree before
        // setContentView attaches it.
        val view = getLayoutInflater().inflate(R.layout.activity_ask_valmerix_ai, null, false)

        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireChild(id: Int): T {
            // Searches the whole inflated tree. A missing id yields null, which the next line
            // turns into an exception that names the resource.
            val found: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)
            @Suppress("UNCHECKED_CAST")
            return found as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id)
                )
        }

        // Every lookup runs eagerly, so a layout missing any of these ids crashes onCreate at once
        // instead of failing later on a click.
        val clAiResponse: ConstraintLayout = requireChild(R.id.clAiResponse)
        val rootLayout = view as ConstraintLayout
        val clErrorView: ConstraintLayout = requireChild(R.id.clErrorView)
        val clMoreHelp: ConstraintLayout = requireChild(R.id.clMoreHelp)
        val clResponses: NestedScrollView = requireChild(R.id.clResponses)
        val etChat: EditText = requireChild(R.id.etChat)
        val ivBackButton: ImageView = requireChild(R.id.ivBackButton)
        val ivCopy: ImageView = requireChild(R.id.ivCopy)
        val ivError: ImageView = requireChild(R.id.ivError)
        val ivLearnVideo: ImageView = requireChild(R.id.ivLearnVideo)
        val ivMindMaps: ImageView = requireChild(R.id.ivMindMaps)
        val ivPracticeTest: ImageView = requireChild(R.id.ivPracticeTest)
        val ivQuickSummary: ImageView = requireChild(R.id.ivQuickSummary)
        // Called only to check that the view exists; the result is not kept.
        requireChild<RoundedImageView>(R.id.ivRobot)
        val ivSend: ImageView = requireChild(R.id.ivSend)
        val ivStudyCalender: ImageView = requireChild(R.id.ivStudyCalender)
        val ivUserImage: RoundedImageView = requireChild(R.id.ivUserImage)
        val ivflashcard: ImageView = requireChild(R.id.ivflashcard)
        val llAsk: LinearLayout = requireChild(R.id.llAsk)
        val rlChatView: RelativeLayout = requireChild(R.id.rlChatView)
        val rlCreateMindMap: LinearLayout = requireChild(R.id.rlCreateMindMap)
        val rlCreateTest: LinearLayout = requireChild(R.id.rlCreateTest)
        val rlFlashCards: LinearLayout = requireChild(R.id.rlFlashCards)
        val rlLearnVideo: LinearLayout = requireChild(R.id.rlLearnVideo)
        val rlQuickSummary: LinearLayout = requireChild(R.id.rlQuickSummary)
        val rlStudyPlan: LinearLayout = requireChild(R.id.rlStudyPlan)
        requireChild<TextView>(R.id.tv1)
        requireChild<TextView>(R.id.tv2)
        val tvAnsText: WebView = requireChild(R.id.tvAnsText)
        val tvAnswerText: TextView = requireChild(R.id.tvAnswerText)
        val tvAskAiTitle: TextView = requireChild(R.id.tvAskAiTitle)
        val tvAskQues: TextView = requireChild(R.id.tvAskQues)
        val tvCreditLeft: TextView = requireChild(R.id.tvCreditLeft)
        requireChild<TextView>(R.id.tvErrorSubtitle)
        requireChild<TextView>(R.id.tvErrorTitle)
        val tvQuesText: TextView = requireChild(R.id.tvQuesText)
        val tvShareAi: TextView = requireChild(R.id.tvShareAi)
        requireChild<TextView>(R.id.tvWhatDoYouNeed)
        val vDivider: View = requireChild(R.id.vDivider)
        // Arguments are positional, and many share a type (several LinearLayouts, ImageViews and
        // TextViews). Swapping two of the same type still compiles but binds the wrong views, so
        // the order must match the binding constructor exactly.
        binding = ActivityAskValmerixAiBinding(
            rootLayout, clAiResponse, clErrorView, clMoreHelp, clResponses, etChat,
            ivBackButton, ivCopy, ivError, ivLearnVideo, ivMindMaps,
            ivPracticeTest, ivQuickSummary, ivSend, ivStudyCalender, ivUserImage,
            ivflashcard, llAsk, rlChatView, rlCreateMindMap,
            rlCreateTest, rlFlashCards, rlLearnVideo, rlQuickSummary,
            rlStudyPlan, tvAnsText, tvAnswerText, tvAskAiTitle,
            tvAskQues, tvCreditLeft, tvQuesText, tvShareAi, vDivider
        )

        setContentView(binding.rootLayout)
        // Content now draws behind the status and navigation bars. Each theme branch below sets
        // its own background for those areas.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        val insetsController = WindowInsetsControllerCompat(getWindow(), binding.rootLayout)
        // Light bar appearance means dark system icons. This is set before the theme check, so it
        // applies in both themes.
        insetsController.setAppearanceLightStatusBars(true)
        insetsController.setAppearanceLightNavigationBars(true)

        if (CommonUtil.isDarkTheme(this)) {
            binding.rootLayout.setBackgroundColor(
                Color.parseColor("#1C1B1B")
            )
        } else {
            // Only above API 34 is the insets listener attached to the root. Lower levels set the
            // status bar colour on the window directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    binding.rootLayout,
                    androidx.compose.ui.graphics.colorspace.o(this, 6)
                )
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#ECF9FF"))
            }
            // The gradient and title icon are applied only on API 24 and up in the light theme.
            // Older devices keep the layout's own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val drawable =
                    ContextCompat.getDrawable(this, R.drawable.gradient_login)
                // A safe cast. If the drawable is not a GradientDrawable this is null, setColors
                // is skipped and setBackground receives null.
                val gradientDrawable = drawable as? GradientDrawable
                gradientDrawable?.setColors(
                    intArrayOf(
                        Color.parseColor("#ECF9FF"),
                        Color.WHITE,
                        Color.WHITE
                    )
                )

                binding.rootLayout.setBackground(gradientDrawable)
                binding.tvAskAiTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ask_ai_star,
                    0,
                    0,
                    0
                )
            }
        }

        userCacheManager = UserCacheManager(this)
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        if (getIntent().getExtras() != null) {
            // The defaults apply only when extras exist but lack the key. With no extras at all,
            // the else branch below sets the same fallback values.
            chatGroupId = getIntent().getExtras()!!.getString("chat_group_id", "48")
            chatName = getIntent().getExtras()!!.getString("chat_name", "UPSC")
            question = getIntent().getExtras()!!.getString("question", "")
            quizId = getIntent().getExtras()!!.getString("quizId", "")
            // Defaults to null, unlike the other extras. A null quesId later means no request is
            // sent, "" means a forum post, and anything else means a quiz solution lookup.
            quesId = getIntent().getExtras()!!.getString("quesId", null)
            // Question text tied to a quiz question arrives HTML-escaped. "&amp;" is decoded last,
            // so only one level is undone: "&amp;lt;" becomes "&lt;", not "<".
            if (quesId != null && quesId!!.length != 0) {
                binding.tvQuesText.setText(
                    question!!.replace("&nbsp;".toRegex(), " ")
                        .replace("&nbsp;", " ").replace("&lt;", "<")
                        .replace("&gt;", ">").replace("&amp;", "&")
                        .replace("&quot;", "\"").replace("&apos;", "'")
                )
            } else {
                // Normalises to exactly one trailing "?" only when there was zero or one: "What is
                // GDP " becomes "What is GDP?", and "What is GDP?" stays the same.
                binding.tvQuesText.setText(question.toString().trim().removeSuffix("?") + "?")
            }
        } else {
            // Without extras quesId stays null, so this fallback question is only displayed and
            // never sent.
            chatGroupId = "48"
            chatName = "UPSC"
            question = "Tell about Learnora?"
            binding.tvQuesText.setText(question.toString().trim().removeSuffix("?") + "?")
        }
        analytics = FirebaseAnalytics.getInstance(this)
        // Needed for answers rendered as full HTML in tvAnsText. The default WebViewClient keeps
        // link navigation inside this WebView rather than handing it to another app.
        binding.tvAnsText.getSettings().setJavaScriptEnabled(true)
        binding.tvAnsText.setWebViewClient(WebViewClient())
        // The answer TextView gets both a context menu and a separate long-click handler that
        // receives this activity.
        registerForContextMenu(binding.tvAnswerText)
        binding.tvAnswerText.setOnLongClickListener(AskValmerixAiLongClickListener(this))
        // The avatar loads only when cached user data and its profile image are both present.
        // Otherwise the layout's own image stays.
        if (userCacheManager != null && userCacheManager!!.getUserData() != null) {
            val student: UserData = userCacheManager!!.getUserData()!!
            val image = student.getProfileImage()
            if (image != null) {
                // The URL is rewritten before loading: spaces become "+" and "http:" becomes
                // "https:", so "a b.png" loads as "a+b.png".
                val requestCreator = Picasso.get()
                    .load(
                        image
                            .replace(" ", "+")
                            .replace("http:", "https:")
                    )
                // fit() waits until ivUserImage has been measured, then scales the image into it.
                // The circle transform crops the result for display.
                requestCreator.fit()
                requestCreator.centerInside()
                requestCreator.placeholder(R.mipmap.user_icon_placeholder)
                requestCreator.transform(CircleTransform())
                requestCreator.into(binding.ivUserImage, null)
            }
        }

        // Selects the request from quesId: "" sends postToForum with the typed question, and a
        // non-empty id sends fetchSolution for that quiz question.
        if (quesId != null) {
            if (quesId!!.length == 0) {
                postToForum(question!!, chatName!!, chatGroupId!!)
            } else {
                fetchSolution(quizId!!, quesId!!)
            }
        }

        binding.ivflashcard.setOnClickListener(ViewClickListener(this, 3))
        val type: Type = object : TypeToken<ArrayList<Course?>?>() {}.type
        val gson = Gson()
        // A missing pref is null, which Gson parses to null. That case, like
        // an empty list, ends up as an empty ArrayList, so enrolledCourses is never null after
        // this.
        enrolledCourses =
            gson.fromJson(prefs!!.getString("enrolled_course", null), type)
        // Normalises both a missing preference and an empty list to a new empty list, so the
        // stream below never sees null.
        if (enrolledCourses == null || enrolledCourses!!.isEmpty()) {
            enrolledCourses =
                ArrayList<Course?>()
        }
        val filteredCourse: MutableList<Course?> = ArrayList<Course?>()
        // Stream filtering needs API 24. Below that, every enrolled course is copied unfiltered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filteredCourse.addAll(
                enrolledCourses!!.stream()
                    .filter(FunctionPredicate(0, androidx.navigation.internal.NonNullFilter(1)))
                    .collect(Collectors.toList())
            )
        } else {
            filteredCourse.addAll(enrolledCourses!!)
        }
        val reducedCourses = filteredCourse as ArrayList<Course?>
        // Logged once per onCreate, so recreating the activity (for example on rotation) logs the
        // view again.
        analytics!!.logEvent("AskAI_chatScr_view", null)
        // tvAskQues and rlChatView share the same listener type and argument, so both trigger the
        // same action. Each listener below receives this activity plus an integer argument.
        binding.tvAskQues
            .setOnClickListener(SwitchClickListener(this, 0))
        binding.tvShareAi.setOnClickListener(CourseClickListener(this, 1))
        // The quick-summary icon and its row are given listeners of the same type and argument.
        binding.ivQuickSummary
            .setOnClickListener(ActionClickListener4(this, 3))
        binding.rlCreateTest
            .setOnClickListener(CourseItemClickListener(this, 3))
        binding.rlQuickSummary
            .setOnClickListener(
                ActionClickListener4(this, 3)
            )
        binding.rlCreateMindMap
            .setOnClickListener {
                // Reads chatGroupId when clicked, not when the listener is set. CREATE_TYPE 4 is
                // passed unchanged to AiMoreFeatureActivity.
                startActivity(Intent(this, AiMoreFeatureActivity::class.java).putExtra("CREATE_TYPE", 4).putExtra("GROUPID", chatGroupId))
            }
        binding.rlChatView.setOnClickListener(
            SwitchClickListener(this, 0)
        )
        binding.ivSend.setOnClickListener(ActionClickListener3(this, 1))
        binding.ivBackButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.rlStudyPlan.setOnClickListener(ActivityClickListener(this, 1))
        binding.rlLearnVideo
            .setOnClickListener(com.valmerix.Course.ClickDispatcher(this, 1))
        binding.rlFlashCards
            .setOnClickListener(
                ViewClickListener(this, 3)
            )
        binding.tvCreditLeft.setOnClickListener(
            androidx.pdf.view.SharedClickListener(this, 1)
        )
    }

    override fun onResume() {
        super.onResume()
        prefs!!.getInt("ai_access_count", 0).toString()
        // A null user counts as not subscribed, because the safe call yields null and null == true
        // is false.
        if (userCacheManager != null && userCacheManager!!.getUserData()?.isSubscribed() == true) {
            binding.tvCreditLeft.setVisibility(View.GONE)
        } else {
            binding.tvCreditLeft.setVisibility(View.VISIBLE)
            // Clamped at zero. For example, if FREE_AI_CREDITS were 5 and the count were 7, this
            // gives 0 and the label switches to "Upgrade".
            freeCreditsLeft = Math.max(
                0,
                Constants.FREE_AI_CREDITS - prefs!!.getInt("ai_access_count", 0)
            )
            binding.tvCreditLeft.setText(
                "$freeCreditsLeft free credits left"
            )
            if (freeCreditsLeft == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
                    // one-argument fromHtml.
                    binding.tvCreditLeft.setText(Html.fromHtml("<u>Upgrade</u>", Html.FROM_HTML_MODE_LEGACY))
                } else {
                    binding.tvCreditLeft.setText(Html.fromHtml("<u>Upgrade</u>"))
                }
            }
        }

        // Runs only on the first resume after at least one counted access. The flag then blocks
        // further writes, so the stored timestamp is not overwritten until something clears
        // "reset_ai_access_count".
        if (prefs!!.getInt("ai_access_count", 0) > 0 && !prefs!!.getBoolean(
                "reset_ai_access_count",
                false
            )
        ) {
            // The timestamp is stored as a string of epoch milliseconds. The two preferences are
            // written by separate apply calls, not one edit.
            prefs!!.edit()
                .putString(
                    "ai_access_count_date",
                    System.currentTimeMillis().toString()
                ).apply()
            prefs!!.edit().putBoolean("reset_ai_access_count", true)
                .apply()
        }
    }

    /**
     * Requests the AI solution for one quiz question. The result arrives asynchronously on the
     * ResponseResolver callbacks, so this returns before any view changes.
     */
    fun fetchSolution(quizId: String, quesId: String) {
        val builder = CommonParams.Builder()
        // The token and API key go in through put, while the request-specific ids go in through
        // add.
        builder.put(userCacheManager!!.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(quizId, "quizId")
        builder.add(quesId, "questionId")
        val params = CommonParams(builder)
        Objects.toString(params.getMap())
        val startTime = System.currentTimeMillis()
        RestClient.getApiService(180).getSolutionAI(params.getMap()).enqueue(object :
            ResponseResolver<AiResponse?>(this@AskValmerixAi, false, true, "SaveForumPost", params.toString()) {
            // A success callback is the only place the access count grows. It is incremented
            // before the answer is checked, so an empty answer still uses a credit. onResume
            // reflects the new count on its next run.
            override fun success(p: AiResponse?) {
                (System.currentTimeMillis() - startTime).toString()
                val o = prefs!!.edit()
                o.putInt(
                    "ai_access_count",
                    prefs!!.getInt(
                        "ai_access_count", 0
                    ) + 1
                ).apply()
                // Shows the answer panel in place of the help panel. onBackPressed reverses this
                // swap.
                binding.rlStudyPlan.setVisibility(View.VISIBLE)
                binding.clMoreHelp.setVisibility(View.GONE)
                binding.clAiResponse.setVisibility(View.VISIBLE)

                // Throws if the response body is null, before any answer handling.
                p!!
                if (p.getAnswerText() != null && p.getAnswerText() != "") {
                    // Answers containing "<img" or "<ol" are rendered in the WebView. All others
                    // are rendered in the TextView as spanned text. For example,
                    // "<ol><li>a</li></ol>" takes the WebView path.
                    if (p.getAnswerText()
                            .contains("<img") || p.getAnswerText().contains("<ol")
                    ) {
                        binding.tvAnswerText.setVisibility(View.GONE)
                        binding.tvAnsText.setVisibility(View.VISIBLE)
                        val mimeType = "text/html; charset=utf-8"
                        val encoding = "UTF-8"
                        // Each "<img " gets an inline style that caps its width at 100%, so large
                        // images scale down to the WebView's width instead of overflowing it.
                        val html =
                            ("<html><head>"
                                    + "<style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}"
                                    + "</style></head>"
                                    + "<body>"
                                    + p.getAnswerText().replace("<img ".toRegex(), "<img style='max-width: 100%; background-color:#FFFFFF' ")
                                .replace("\"".toRegex(), "\"")
                                    + "</body></html>")
                        val finalData =
                            "<b>$html</b>"
                        // The empty base URL and history URL mean the page has no origin of its
                        // own. The charset in the MIME type must match the encoding argument for
                        // non-ASCII text to display correctly.
                        binding.tvAnsText.loadDataWithBaseURL(
                            "",
                            finalData,
                            mimeType,
                            encoding,
                            ""
                        )
                    } else {
                        binding.tvAnswerText.setVisibility(View.VISIBLE)
                        binding.llAsk.setVisibility(View.VISIBLE)
                        binding.tvAnsText.setVisibility(View.GONE)
                        // The asset font is set only when "<sub>" appears. It is never reset
                        // afterwards, so it stays on tvAnswerText for any later answer.
                        if (p.getAnswerText().contains("<sub>")) {
                            val tf: Typeface = Typeface.createFromAsset(
                                getAssets(), "fonts/roboto_black.ttf"
                            )

                            binding.tvAnswerText.setTypeface(tf)
                        }
                        binding.tvAnswerText.setVisibility(View.VISIBLE)
                        try {
                            var str = p.getAnswerText()
                            // Only the exact lowercase tags "<sub>", "</sub>", "<sup>" and
                            // "</sup>" match. Tags with attributes or in upper case pass through
                            // unchanged. Each is wrapped in two nested small tags so the text
                            // shrinks twice: "H<sub>2</sub>O" becomes
                            // "H<sub><small><small>2</small></small></sub>O".
                            val pattern = Pattern.compile("<sub>")
                            val matcher = pattern.matcher(str)
                            str = matcher.replaceAll("<sub><small><small>")

                            val pattern1 = Pattern.compile("</sub>")
                            val matcher1 = pattern1.matcher(str)
                            str =
                                matcher1.replaceAll("</small></small></sub>")

                            val pattern2 = Pattern.compile("<sup>")
                            val matcher2 = pattern2.matcher(str)
                            str = matcher2.replaceAll("<sup><small><small>")

                            val pattern3 = Pattern.compile("</sup>")
                            val matcher3 = pattern3.matcher(str)
                            str =
                                matcher3.replaceAll("</small></small></sup>")
                            // Holds the rewritten HTML before span conversion. It is updated only
                            // on this TextView path, so WebView answers leave the previous value
                            // in place.
                            formattedAnswer = str
                            val mark = CommonUtil.fromHtml(str)
                            binding.tvAnswerText.setText(
                                SpannableStringBuilder(
                                    CommonUtil.formatSpanned(
                                        mark,
                                        mark.length - 0
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            // If any step of the rewrite or formatting throws, the raw answer is
                            // converted instead, without the subscript and superscript resizing.
                            binding.tvAnswerText.setText(CommonUtil.fromHtml(p.getAnswerText()))
                        }
                    }
                } else {
                    // An empty or null answer shows the server's error message as plain text in
                    // the TextView.
                    binding.tvAnswerText.setVisibility(View.VISIBLE)
                    binding.tvAnsText.setVisibility(View.GONE)
                    binding.tvAnswerText.setText(p.getErrorMessage())
                }
            }

            // Failures change no views, so the help panel stays visible.
            override fun onError(error: APIError) {
                (System.currentTimeMillis() - startTime).toString()
            }
        })
    }

    override fun onBackPressed() {
        // The first back press from an answer or error view returns to the help panel. Only a
        // press while that panel is already showing leaves the screen.
        if ((binding.clErrorView).getVisibility() == View.VISIBLE || (binding.clAiResponse).getVisibility() == View.VISIBLE) {
            binding.clErrorView.setVisibility(View.GONE)
            binding.clAiResponse.setVisibility(View.GONE)
            binding.clMoreHelp.setVisibility(View.VISIBLE)
        } else {
            val intent = Intent()
            // The caller receives RESULT_OK with "result_key" set to true whenever the screen
            // closes through this path.
            intent.putExtra("result_key", true)
            setResult(RESULT_OK, intent)
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Posts the typed question to the forum endpoint and renders the AI reply. Unlike
     * fetchSolution, its success never touches "ai_access_count", so these requests use no free
     * credits.
     */
    fun postToForum(question: String, chatName: String, chatGroupId: String) {
        val builder = CommonParams.Builder()
        builder.put(userCacheManager!!.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.add(question, "Post")
        builder.add(chatName, "Tags")
        // forumType is always "1" here. Tags carries the chat name, and ChatForumCategoryId
        // carries the group id from the intent.
        builder.add("1", "forumType")
        builder.add(chatGroupId, "ChatForumCategoryId")
        val params = CommonParams(builder)
        Objects.toString(params.getMap())
        val startTime = System.currentTimeMillis()
        RestClient.getApiService(180).forumPostAi(params.getMap()).enqueue(object :
            ResponseResolver<AiResponse?>(this@AskValmerixAi, true, true, "ForumPost_ai", params.toString()) {
            override fun success(p: AiResponse?) {
                (System.currentTimeMillis() - startTime).toString()
                binding.rlStudyPlan.setVisibility(View.VISIBLE)
                binding.clMoreHelp.setVisibility(View.GONE)
                binding.clAiResponse.setVisibility(View.VISIBLE)
                // Rewrites the question label with the same one-trailing-"?" normalisation used in
                // onCreate.
                binding.tvQuesText.setText(question.trim().removeSuffix("?") + "?")
                p!!
                if (p.getAnswerText() != null && p.getAnswerText() != "") {
                    // A valid answer hides any error view left over from an earlier request.
                    binding.clErrorView.setVisibility(View.GONE)
                    // The same WebView or TextView split and markup rewrite as in fetchSolution.
                    if (p.getAnswerText()
                            .contains("<img") || p.getAnswerText().contains("<ol")
                    ) {
                        binding.tvAnswerText.setVisibility(View.GONE)
                        binding.tvAnsText.setVisibility(View.VISIBLE)
                        val mimeType = "text/html; charset=utf-8"
                        val encoding = "UTF-8"
                        val html =
                            ("<html><head>"
                                    + "<style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}"
                                    + "</style></head>"
                                    + "<body>"
                                    + p.getAnswerText().replace("<img ".toRegex(), "<img style='max-width: 100%; background-color:#FFFFFF' ")
                                .replace("\"".toRegex(), "\"")
                                    + "</body></html>")
                        val finalData =
                            "<b>$html</b>"
                        binding.tvAnsText.loadDataWithBaseURL(
                            "",
                            finalData,
                            mimeType,
                            encoding,
                            ""
                        )
                    } else {
                        binding.tvAnswerText.setVisibility(View.VISIBLE)
                        binding.llAsk.setVisibility(View.VISIBLE)
                        binding.tvAnsText.setVisibility(View.GONE)
                        if (p.getAnswerText().contains("<sub>")) {
                            val tf: Typeface = Typeface.createFromAsset(
                                getAssets(), "fonts/roboto_black.ttf"
                            )

                            binding.tvAnswerText.setTypeface(tf)
                        }
                        binding.tvAnswerText.setVisibility(View.VISIBLE)
                        try {
                            var str = p.getAnswerText()
                            val pattern = Pattern.compile("<sub>")
                            val matcher = pattern.matcher(str)
                            str = matcher.replaceAll("<sub><small><small>")

                            val pattern1 = Pattern.compile("</sub>")
                            val matcher1 = pattern1.matcher(str)
                            str =
                                matcher1.replaceAll("</small></small></sub>")

                            val pattern2 = Pattern.compile("<sup>")
                            val matcher2 = pattern2.matcher(str)
                            str = matcher2.replaceAll("<sup><small><small>")

                            val pattern3 = Pattern.compile("</sup>")
                            val matcher3 = pattern3.matcher(str)
                            str =
                                matcher3.replaceAll("</small></small></sup>")
                            formattedAnswer = str
                            val mark = CommonUtil.fromHtml(str)
                            binding.tvAnswerText.setText(
                                SpannableStringBuilder(
                                    CommonUtil.formatSpanned(
                                        mark,
                                        mark.length - 0
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            binding.tvAnswerText.setText(CommonUtil.fromHtml(p.getAnswerText()))
                        }
                    }
                } else {
                    binding.tvAnsText.setVisibility(View.GONE)
                    binding.tvAnswerText.setText(p.getErrorMessage())
                    // The match is case-sensitive. A message containing "relevant" replaces the
                    // answer panel with the error view. Any other message is shown as answer text.
                    if (p.getErrorMessage().contains("relevant")) {
                        binding.clAiResponse.setVisibility(View.GONE)
                        binding.tvAnswerText.setVisibility(View.GONE)
                        binding.clErrorView.setVisibility(View.VISIBLE)
                    } else {
                        binding.tvAnswerText.setVisibility(View.VISIBLE)
                        binding.clErrorView.setVisibility(View.GONE)
                    }
                }
            }

            // As in fetchSolution, failures leave the screen unchanged.
            override fun onError(error: APIError) {
                (System.currentTimeMillis() - startTime).toString()
            }
        })
    }
}
