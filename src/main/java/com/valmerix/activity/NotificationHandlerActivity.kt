/*
 * Short-lived screen opened from a push notification: it shows a quote and a spinner, cancels the
 * notification, then routes on the intent action. Button clicks resolve one of up to three deep
 * links; content clicks decode the JSON payload in the notification_string extra into
 * notificationData and pick a target screen by the numeric NotificationTypeValue; delete actions
 * only clear, log and close. Routing fills notificationData, notificationType and contentType,
 * which the two background API helpers read afterwards, so those helpers must only be called after
 * handleNotificationClick has set them.
 */
package com.valmerix.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.SubCourseActivity
import com.valmerix.R
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routing state lives in fields rather than locals because the API helpers launched during routing
 * read it later on a background coroutine.
 */
class NotificationHandlerActivity : AppCompatActivity() {

    /**
     * Payload decoded from the notification_string JSON; null until handleNotificationClick parses
     * it, then reused by apiCallToSaveNotifClick to build the click record.
     */
    var notificationData: Map<String, String>? = null
    /**
     * Set in onCreate from the cached user's token, or from the cached user name when no user data
     * is present; reading it before onCreate throws.
     */
    lateinit var authToken: String
    /**
     * Last character of ContentLink, e.g. a link ending in _v gives v; stays empty when
     * ContentLink is missing, which selects DocViewerActivity in the content cases.
     */
    var contentType = ""
     /**
      * Parsed from NotificationTypeValue, or 0 when that key is absent; chooses the branch of the
      * when in handleNotificationClick and is sent with the saved click.
      */
     var notificationType : Int = 0
    var notificationManager: NotificationManager? = null
   /**
    * Points at this instance once onCreate runs; apiCallSaveAppLink dereferences it with !!, and
    * SaveNotifClickCallback reads it for its error reports.
    */
   var activityContext : NotificationHandlerActivity? = null
    lateinit var defaultPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notificatio_handle)
        activityContext= this
        // The quote and spinning wheel fill the screen while routing decides where to go.
        findViewById<TextView>(R.id.tvPlaceholder).text = CommonUtil.getNextQuote(this)

        findViewById<ProgressWheel>(R.id.progress_wheel).startSpinning()
        authToken = UserCacheManager.getInstance(this).getUserData()?.token
            ?: UserCacheManager.getInstance(this).getUserName()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)


        if (intent != null && intent.extras != null) {
            // A non-empty TIMER_NOT extra takes the timer path, which also records IS_RUNNING as 1
            // in default preferences; both paths cancel the notification with the same fixed id.
            if (!TextUtils.isEmpty(intent.extras!!.getString("TIMER_NOT", ""))) {
                applicationContext.stopService(intent)

                defaultPreferences.edit().putInt("IS_RUNNING", 1).apply()

                val isContent = intent.extras!!.getString("notification_action_content")
                val isButton = intent.extras!!.getString("notification_button_link_1")
                notificationManager!!.cancel(6432)
            } else {
                Log.d("TAG", "onCreate: ---------else--cancel")
                notificationManager!!.cancel(6432)
            }
        }
        if (intent != null) {
            // Routing runs after the cancel above whether or not the timer extra was present.
            handleNotificationClick(intent)
        }

    }

    /**
     * Opens the link of the clicked notification button, or the screen for the notification content,
     * and records the click. Without notification data the home screen is opened.
     */
    fun handleNotificationClick(intent: Intent?) {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logged before any check, so this open event without parameters is recorded even for
        // dismissals and malformed intents; a second one carrying the notification name follows a
        // content launch.
        mFirebaseAnalytics.logEvent("Push_Notification_Opened", null)

        // Every route depends on both the action and the extras, so when either is missing this
        // returns without opening anything.
        if (intent == null || TextUtils.isEmpty(intent.action) || intent.extras == null) {
            return
        }


        // Missing button links become empty strings, so the emptiness checks below treat absent
        // and blank links alike.
        val firstUrlButtonLink = intent.getStringExtra("notification_button_link_1") ?: ""
        val url2 = intent.getStringExtra("notification_button_link_2") ?: ""
        val url3 = intent.getStringExtra("notification_button_link_3") ?: ""

        Log.d("sssss", "toBe1calledOnNotificationsClick: ///$firstUrlButtonLink")
        val bundle: BaseBundle? =
            intent.extras
        // Gson needs this token to decode the JSON into a map of strings instead of a raw Map.
        val notificationMapTypeToken = object : TypeToken<Map<String, String?>?>() {}.type

        val notificationString = bundle?.getString("notification_string", "");
        Log.d("sssss", "toBe1calledO_notificationString=" + notificationString)

        if (TextUtils.isEmpty(notificationString)) {
            startActivity(Intent(this@NotificationHandlerActivity, HomeActivity::class.java))
            finish()
            return
        }
        // Any exception from here on, such as malformed JSON, a non-numeric type value or a course
        // URL without the expected shape, is logged and closes this screen.
        try {
            notificationData = Gson().fromJson(notificationString, notificationMapTypeToken)

            // Carries the notification name; the same bundle is reused for every event logged
            // below.
            val eventBundle = Bundle()
            eventBundle.putString("Notification_Name", notificationData?.get("NotificationName"))
            var activityIntent: Intent? = null

            // Button clicks: each non-empty link is logged and parsed in the order 1, 2, 3, so
            // when several are set the last one decides the target; a link that parseDeepLink
            // cannot resolve closes the screen at once.
            if (intent.action.equals("notification_action_button", ignoreCase = true)
            ) {

                if (!TextUtils.isEmpty(firstUrlButtonLink)) {
                    mFirebaseAnalytics.logEvent("Notif_fb1_btn_click", eventBundle)
                    Log.d("TAG", "toBe1calledOnNotificationsClick: ----")

                    val uri = Uri.parse(firstUrlButtonLink)

                    // Exit if the link doesn't resolve to a screen.
                    activityIntent = CommonUtil.parseDeepLink(activityContext, uri) ?: run { finish(); return }
                }
                if (!TextUtils.isEmpty(url2)) {
                    mFirebaseAnalytics.logEvent("Notif_fb2_btn_click", eventBundle)

                    val uri = Uri.parse(url2)
                    activityIntent = CommonUtil.parseDeepLink(activityContext, uri) ?: run { finish(); return }
                }
                if (!TextUtils.isEmpty(url3)) {
                    mFirebaseAnalytics.logEvent("Notif_fb4_btn_click", eventBundle)

                    val uri = Uri.parse(url3)
                    activityIntent = CommonUtil.parseDeepLink(activityContext, uri) ?: run { finish(); return }
                }
                if (activityIntent != null) {
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(activityIntent)
                    // finish() does not end this method, so the notification is still cancelled
                    // here and the click still saved in the block below.
                    finish()
                }
                val extras = intent.extras!!
                // A missing id falls back to 0.
                val notificationId = extras.getInt("notification_id", 0)
                var notificationManager: NotificationManager? = null
                notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            } else {

                Log.d("TAG", "toBe1calledOnNotificationsClick: ........else--noti")
                // Cleared so that only the when below can supply a target for content clicks.
                activityIntent = null
            }

            notificationData?.let {
                val contentGuid = it["ContentGuid"]
                val notificationName = it["NotificationTypeName"]
                val notificationTypeValue =
                    if (it.containsKey("NotificationTypeValue")) it["NotificationTypeValue"] else "0"
                val contentLink = it["ContentLink"]
                val userId = it["UserId"]

                // toInt throws on a non-numeric value, which the outer catch turns into a closed
                // screen; a key present with a null value leaves notificationType as it was.
                if (notificationTypeValue != null) {
                    notificationType = notificationTypeValue.toInt()
                }
                val list = ArrayList<Intent>()
                // substring(length - 1) works because the emptiness check guarantees at least one
                // character.
                if (!TextUtils.isEmpty(contentLink) && contentLink != null) {
                    contentType = contentLink.substring(contentLink.length - 1)
                }

                // The click is reported for content and button actions but not for dismissals; the
                // report reads the notificationData and notificationType set above, so it has to
                // stay after them.
                if (intent.action.equals(
                        "notification_action_content",
                        ignoreCase = true
                    ) || intent.action.equals("notification_action_button", ignoreCase = true)
                ) {
                    apiCallToSaveNotifClick()
                }
                // Clears the copy of the payload kept in default preferences under
                // notification_string, for every action including delete.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("notification_string", "").apply()

                val extras = intent.extras!!
                val notificationId = extras.getInt("notification_id", 0)
                var notificationManager: NotificationManager? = null
                notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Cancelled for every action; for button clicks this repeats the cancel done
                // above.
                notificationManager.cancel(notificationId)

                // Content clicks only: pick the target by notificationType, set sScreenName for
                // the app-link record, and log a view event where the case has one.
                if (intent.action.equals("notification_action_content", ignoreCase = true)) {
                    var sScreenName: String? = null
                    var uri: Uri? = null
                    Log.d("TAG", "toBe1calledOnNotificationsClick: ")
                    when (notificationType) {
                        1 -> {
                            val bundle = Bundle()
                            // guidWithType joins guid and content type, e.g. guid 123 with a link
                            // ending in v gives 123_v; types v and c open ContentDisplayActivity,
                            // anything else DocViewerActivity.
                            bundle.putString("guidWithType", "${contentGuid}_$contentType")
                            bundle.putString("contentType", contentType)
                            bundle.putString("click_src", "Rating Push Notification")

                            activityIntent = Intent(activityContext, DocViewerActivity::class.java)
                            if (contentType.equals(
                                    "v",
                                    ignoreCase = true
                                ) || contentType.equals("c", ignoreCase = true)
                            ) activityIntent = Intent(activityContext, ContentDisplayActivity::class.java)
                            activityIntent.putExtras(bundle)
                            sScreenName = "Rated Content Notification"
                        }

                        18 -> {
                            val bundle = Bundle()
                            // forum_id is passed only for a real guid; an empty guid or the
                            // literal 0 opens QuestionActivity without a forum id.
                            if (!TextUtils.isEmpty(contentGuid) && contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            // REORDER_TO_FRONT is set only when the app holds REORDER_TASKS;
                            // assigning flags replaces earlier ones, and NEW_TASK is added just
                            // before launch.
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest.permission.REORDER_TASKS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            sScreenName = "CreatedQuestion Notification"
                            // Forum view events name the push type as their source.
                            CommonUtil.logForumView(activityContext, "Created Question Push Notification")
                        }

                        20 -> {
                            val bundle = Bundle()
                            if (!TextUtils.isEmpty(contentGuid)&& contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest.permission.REORDER_TASKS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            sScreenName = "ForumAnswer Notification"
                            CommonUtil.logForumView(activityContext, "Forum Answer Push Notification")
                        }

                        // Same as the other forum answer types, but no reorder flag is ever set
                        // here.
                        21 -> {
                            val bundle = Bundle()
                            if (!TextUtils.isEmpty(contentGuid) && contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            sScreenName = "ForumAnswerReply Notification"
                            CommonUtil.logForumView(activityContext, "Forum Reply Push Notification")
                        }

                        22 -> {
                            val bundle = Bundle()
                            if (!TextUtils.isEmpty(contentGuid)&& contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest.permission.REORDER_TASKS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            sScreenName = "ForumAnswerUpvote Notification"
                            CommonUtil.logForumView(activityContext, "Forum Upvote Push Notification")
                        }

                        23 -> {
                            val bundle = Bundle()
                            if (!TextUtils.isEmpty(contentGuid) && contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest.permission.REORDER_TASKS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            sScreenName = "ForumAnswerDownvote Notification"
                            CommonUtil.logForumView(activityContext, "Forum Downvote Push Notification")
                        }

                        4 -> {
                            val bundle = Bundle()
                            // Opens the profile of the payload's UserId; a missing UserId is put
                            // as a null extra.
                            bundle.putString("user_id", userId)
                            activityIntent = Intent(activityContext, NewCompProfileActivity::class.java)
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest.permission.REORDER_TASKS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }
                            activityIntent.putExtras(bundle)
                            sScreenName = "Followed Notification"
                            CommonUtil.logProfileView(activityContext, "Followed Push Notification")
                        }

                        43 -> {
                            val bundle = Bundle()
                            if (!TextUtils.isEmpty(contentGuid)&& contentGuid!="0") {
                                bundle.putString("forum_id", contentGuid)
                            }
                            activityIntent = Intent(activityContext, QuestionActivity::class.java)
                            activityIntent.putExtras(bundle)
                            sScreenName = "TrendingQuestion Notification"
                            CommonUtil.logForumView(activityContext, "Trending Question Push Notification")
                        }

                        44 -> {
                            // The course id comes from its own payload key, while contentGuid is
                            // passed as the quiz guid.
                            val courseID = it["courseId"]

                            activityIntent = Intent(activityContext, TestInstructionsActivity::class.java)
                            activityIntent.putExtra("courseId", courseID)
                            activityIntent.putExtra("quizGuid", contentGuid)


                            sScreenName = "RecommendedTest Notification"
                            CommonUtil.logTestView(activityContext, "Recommended Test Push Notification")
                        }

                        45 -> {
                            // recommended content

                            var contentIdRecomm = 0L

                            // contentGuid must be numeric here: toLong throws otherwise and the
                            // outer catch closes the screen; an empty guid sends id 0.
                            if (!TextUtils.isEmpty(contentGuid)) {
                                contentIdRecomm = contentGuid!!.toLong()
                            }
                            val bundle = Bundle()
                            bundle.putLong("conId", contentIdRecomm)
                            bundle.putString("contentType", contentType)
                            bundle.putString("click_src", "Recommended Content Push Notification")
                            bundle.putString("click_src_name", "Recommended Content Push Notification")


                            // Same content-type rule as type 1, but passes the numeric conId
                            // instead of guidWithType and logs the view with its content type.
                            val docViewerActivity = DocViewerActivity::class.java
                            val contentDisplayActivity = ContentDisplayActivity::class.java
                            activityIntent = Intent(activityContext, docViewerActivity)
                            if (contentType.equals(
                                    "v",
                                    ignoreCase = true
                                ) || contentType.equals("c", ignoreCase = true)
                            ) activityIntent = Intent(activityContext, contentDisplayActivity)
                            activityIntent.putExtras(bundle)
                            sScreenName = "RecommendedContent Notification"
                            CommonUtil.logDocOrVideoView(activityContext, "Recommended Content Push Notification", contentType)

                        }

                        46 -> {
                            val bundle = Bundle()
                            bundle.putString("courseId", contentGuid)
                            activityIntent = Intent(activityContext, CourseActivity::class.java)
                            activityIntent.putExtras(bundle)
                            sScreenName = "NewCourse Notification"
                        }

                        7, 8, 9, 10, 11, 15, 16 -> {
                            val bundle = Bundle()
                            // New-course and the enrolled-course types all open CourseActivity
                            // with contentGuid as courseId and differ only in the screen name
                            // recorded.
                            bundle.putString("courseId", contentGuid)
                            activityIntent = Intent(activityContext, CourseActivity::class.java)
                            activityIntent.putExtras(bundle)
                            sScreenName = "EnrolledCourseNotification Notification"
                        }

                        48 -> {
                            val receivedUrl = it["url"]
                            // Type 48 routes by URL: the NowInfinityMember type name opens
                            // purchases, a URL containing chapter opens a sub-course, and any
                            // other URL goes through parseDeepLink, closing the screen if it does
                            // not resolve.
                            sScreenName = "NotificationWithUrl: $receivedUrl"

                            if (notificationName != null && notificationName == "NowInfinityMember")
                                activityIntent = Intent(activityContext, MyPurchasesActivityK::class.java)
                            else if (receivedUrl?.lowercase(Locale.getDefault())
                                    ?.contains("chapter") == true
                            ) {
                                // The whole URL is lowercased, so the course and chapter ids taken
                                // from it are lowercase too; a URL with no path makes
                                // pathSegments[0] throw, which the outer catch handles.
                                uri = Uri.parse(receivedUrl.lowercase(Locale.getDefault()))
                                // A chapter URL whose first segment is not courses sets no target,
                                // so the screen closes further down without launching anything.
                                if (uri.pathSegments[0].equals("courses", ignoreCase = true)) {
                                    val uriPath = uri.lastPathSegment
                                    if (!TextUtils.isEmpty(uriPath)) {
                                        // The short course id is the last segment up to its first
                                        // underscore, e.g. /courses/abc_intro?chapter=x12 gives
                                        // abc with chapter x12; a segment with no underscore makes
                                        // substring throw.
                                        val shortCourseId =
                                            uriPath!!.substring(0, uriPath.indexOf("_"))
                                        // With a chapter query the chapter id becomes courseId and
                                        // the short id baseCourseId; without one both are the
                                        // short id and isSubTopic is set.
                                        if (!TextUtils.isEmpty(uri.getQueryParameter("chapter"))) {
                                            val subCourseID =
                                                uri.getQueryParameter("chapter")
                                            val bundle = Bundle()

                                            bundle.putString(
                                                "courseId",
                                                subCourseID
                                            )
                                            bundle.putString(
                                                "baseCourseId",
                                                shortCourseId
                                            )
                                            activityIntent = Intent(
                                                activityContext,
                                                SubCourseActivity::class.java
                                            )
                                            activityIntent.putExtras(bundle)
                                            list.add(activityIntent)
                                        } else {
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "courseId",
                                                shortCourseId
                                            )
                                            bundle.putString(
                                                "baseCourseId",
                                                shortCourseId
                                            )
                                            bundle.putBoolean("isSubTopic", true)
                                            activityIntent = Intent(
                                                activityContext,
                                                SubCourseActivity::class.java
                                            )
                                            activityIntent.putExtras(bundle)
                                            list.add(activityIntent)
                                        }
                                    }
                                }
                            } else {
                                uri = Uri.parse(receivedUrl)
                                activityIntent = CommonUtil.parseDeepLink(activityContext, uri) ?: run { finish(); return }
                            }
                        }

                        else -> {
                            // Any other type, including 0 from a missing NotificationTypeValue,
                            // follows the same URL routing as type 48, except that a null url is
                            // skipped here rather than parsed.
                            val receivedUrl = it["url"]
                            sScreenName = "NotificationWithUrl: $receivedUrl"

                            if (notificationName != null && notificationName == "NowInfinityMember")
                                activityIntent = Intent(activityContext, MyPurchasesActivityK::class.java)
                            else if (receivedUrl?.lowercase(Locale.getDefault())
                                    ?.contains("chapter") == true
                            ) {
                                uri = Uri.parse(receivedUrl.lowercase(Locale.getDefault()))
                                if (uri.pathSegments[0].equals("courses", ignoreCase = true)) {
                                    val uriPath = uri.lastPathSegment
                                    if (!TextUtils.isEmpty(uriPath)) {
                                        val shortCourseId =
                                            uriPath!!.substring(0, uriPath.indexOf("_"))
                                        if (!TextUtils.isEmpty(uri.getQueryParameter("chapter"))) {
                                            val subCourseID =
                                                uri.getQueryParameter("chapter")
                                            val bundle = Bundle()

                                            bundle.putString(
                                                "courseId",
                                                subCourseID
                                            )
                                            bundle.putString(
                                                "baseCourseId",
                                                shortCourseId
                                            )
                                            activityIntent = Intent(
                                                activityContext,
                                                SubCourseActivity::class.java
                                            )
                                            activityIntent.putExtras(bundle)
                                            list.add(activityIntent)
                                        } else {
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "courseId",
                                                shortCourseId
                                            )
                                            bundle.putString(
                                                "baseCourseId",
                                                shortCourseId
                                            )
                                            bundle.putBoolean("isSubTopic", true)
                                            activityIntent = Intent(
                                                activityContext,
                                                SubCourseActivity::class.java
                                            )
                                            activityIntent.putExtras(bundle)
                                            list.add(activityIntent)
                                        }
                                    }
                                }
                            } else if (receivedUrl != null) {
                                uri = Uri.parse(receivedUrl)
                                activityIntent = CommonUtil.parseDeepLink(activityContext, uri) ?: run { finish(); return }
                            }
                        }
                    }
                    // Each case sets a screen name before it can return, but a deep link that
                    // fails to resolve returns before this record is made.
                    if (!TextUtils.isEmpty(sScreenName)) {
                        apiCallSaveAppLink(sScreenName)
                    }

                    // Launches the collected intents as one back stack when list holds exactly
                    // two.
                    if (list.size == 2) {
                        startActivities(list.toTypedArray())

                        finish()
                    } else {
                        // When the app is not in the foreground, home is started in a fresh
                        // cleared task first; execution continues, so the resolved target is still
                        // started after it.
                        if (!CommonUtil.isAppInForeground(this)) {
                            val intent = Intent(
                                activityContext,
                                HomeActivity::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                        // When no target was resolved, this screen closes here and the open event
                        // with the notification name is not logged.
                        if (activityIntent == null) {
                            finish()
                            return
                        }
                        // Adds NEW_TASK to whatever flags the case set, including
                        // REORDER_TO_FRONT.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(activityIntent)
                        finish()
                    }
                    // Reached after finish() because finish does not return; this second open
                    // event carries the notification name.
                    mFirebaseAnalytics.logEvent("Push_Notification_Opened", eventBundle)
                } else {
                    // Dismissal: clears the stored payload, logs the dismissed event with the
                    // notification name and closes.
                    if (intent.action.equals(
                            "notification_action_delete",
                            ignoreCase = true
                        )
                    ) {
                        val defaultPreferences: SharedPreferences =
                            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        defaultPreferences.edit().putString("notification_string", "").apply();
                        mFirebaseAnalytics.logEvent("Push_Notification_Dismissed", eventBundle)
                        finish()
                    }
                }


            }
        } catch (e: Exception) {
            Log.e("TAG", "handleNotificationClick", e)
            finish()
        }
    }


    /**
     * Reports the opened notification to the server on the IO dispatcher, reading notificationData
     * and notificationType, so it must run after handleNotificationClick has set them. Builder.add
     * takes the value first and the parameter name second; missing payload keys are sent as empty
     * strings, except receivedDateTime, which may be null. The response goes to
     * SaveNotifClickCallback, which acts only on errors.
     */
    fun apiCallToSaveNotifClick() {
        lifecycleScope.launch(Dispatchers.IO) {
            val builder = CommonParams.Builder()
            builder.add(authToken, "token")
            builder.add("API_KEY_PLACEHOLDER", "apiKey")
            builder.add(notificationData?.get("NotificationTitle") ?: "", "title")
            builder.add(notificationData?.get("NotificationDesc") ?: "", "description")
            builder.add(notificationData?.get("url") ?: "", "url")
            builder.add(notificationData?.get("UserImage") ?: "", "imageLink")
            builder.add(notificationType, "notificationType")
            builder.add(notificationData?.get("NotificationName") ?: "", "notificationTypeName")
            builder.add(notificationData?.get("ReceivedDateTime"), "receivedDateTime")
            val params = builder.build()
            RestClient.getApiService().saveNotificationClick(params.getParamsMap()).enqueue(
                SaveNotifClickCallback(this@NotificationHandlerActivity, params)
            )

        }

    }

    /**
     * Records the screen name as an app-open link with the current token and logs a doc or video
     * view with contentType, both off the main thread; it needs onCreate to have set
     * activityContext.
     */
    fun apiCallSaveAppLink(cardName: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            CommonUtil.saveAppOpenLink2(activityContext!!, cardName, authToken)
            CommonUtil.logDocOrVideoView(activityContext,cardName,contentType)
        }
    }





}
