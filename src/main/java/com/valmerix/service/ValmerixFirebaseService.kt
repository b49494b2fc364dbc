package com.valmerix.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.activity.CountdownText
import androidx.core.app.NotificationCompat

import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.MyApplication
import com.valmerix.StringRes
import com.valmerix.activity.NotificationHandlerActivity
import com.valmerix.util.CommonUtil
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Random

/**
 * Most fields are per-message state assigned in onMessageReceived; they live on the service
 * instance so the inner task, showTimerNotification and the countdown can read them after
 * onMessageReceived has returned.
 */
class ValmerixFirebaseService : FirebaseMessagingService() {

    /**
     * The system's default notification sound, passed to every builder; on API 26 and later the
     * channel's own sound setting decides what is actually played.
     */
    internal val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    /**
     * Set from notificationData near the end of the type-2 handling; onPostExecute and
     * showTimerNotification both put it into their tap intents under notification_string.
     */
    internal var notificationString: String? = ""
    /**
     * Set to the service itself on each message; used as the Context for the Facebook logger, name
     * truncation, the purchase broadcast and the builder task.
     */
    lateinit var mContext: Context
    lateinit var defaultPreferences: SharedPreferences
    /**
     * Fetched on each message; onPostExecute posts nothing when it is null, and
     * showTimerNotification uses it to create the channel.
     */
    internal var notificationManager: NotificationManager? = null
    /**
     * Snapshot of MyApplication.isAppInForeground taken when the message arrives; it is only
     * reported as an analytics parameter in onPostExecute.
     */
    var isAppForeground = false
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The current message's data map, later changed in place (title, desc and CreatedDateTime
     * removed, display fields added) before being serialised; button texts, links, colour and
     * timer fields are read from it afterwards.
     */
    internal var notificationData: MutableMap<String, String?>? = null
    private val logTag = ValmerixFirebaseService::class.java.simpleName
    /**
     * The countdown that drives the uncoloured timer notification; kept on the service so a new
     * timer can cancel the previous one and NotificationCountDownTimer can stop itself through it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Assigned from the setup coroutine in onMessageReceived, so it can still be null when a
     * purchase is reported; calls on it use ?. and are skipped while it is null.
     */
    private var facebookAppEventsLogger: AppEventsLogger? = null

    /**
     * Handles one incoming message: sets up analytics and the shared fields, then dispatches on
     * PushNotificationType, where "3" becomes a chat broadcast and "2" a displayed notification;
     * any other type, or an empty data map, stops after the setup.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        mContext = this
        // Runs on Dispatchers.Default alongside the rest of this method, so nothing below waits
        // for the Facebook SDK to finish initialising.
        CoroutineScope(Dispatchers.Default).launch {

            // make sure the Facebook SDK is initialized
            if (!com.facebook.FacebookSdk.isInitialized()) {
                // With auto-init enabled, fullyInitialize starts the SDK; automatic event logging
                // is switched on only when that initialisation succeeded.
                com.facebook.FacebookSdk.setAutoInitEnabled(true)
                com.facebook.FacebookSdk.fullyInitialize()
                if (com.facebook.FacebookSdk.isInitialized()) com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(true)
            }

            // create the Facebook event logger once the SDK is ready
            if (com.facebook.FacebookSdk.isInitialized()) {
                facebookAppEventsLogger = AppEventsLogger.newLogger(mContext)
            }
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        isAppForeground = MyApplication.isAppInForeground
        // Only the data map is used; a message without data entries produces no broadcast and no
        // notification here.
        if (remoteMessage.data.size > 0) {
            defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
            notificationData = remoteMessage.data
            // A missing key gives "0", which matches neither of the two branches below.
            val pushType = notificationData?.getOrDefault("PushNotificationType", "0")
            if (pushType.equals("3", ignoreCase = true)) {
                // Chat fields are copied as they are into the broadcast extras; any of them is
                // null when absent from the payload.
                val chatUserId = notificationData?.get("UserId")
                val chatUserName = notificationData?.get("UserName")
                val chatUserImage = notificationData?.get("UserImage")
                val chatUserMsg = notificationData?.get("UserMessage")
                val chatAction = notificationData?.get("UserAction")
                val intent: Intent
                val bundle = Bundle()
                bundle.putString("chat_user_id", chatUserId)
                bundle.putString("chat_user_name", chatUserName)
                bundle.putString("chat_user_image", chatUserImage)
                bundle.putString("chat_user_message", chatUserMsg)
                bundle.putString("chat_user_action", chatAction)
                // The block setting is always sent as "0" from this path.
                bundle.putString("chat_block_setting", "0")
                // Only an action whose text contains "accepted" also adds the "placeholder" extra,
                // carrying the same action string.
                if(chatAction?.contains("accepted") == true){
                    bundle.putString("placeholder", chatAction)
                }
                // An explicit ordered broadcast to ChatMessageReceiver; a failure to send is
                // printed and does not stop the rest of the handling.
                try {
                    intent = Intent(this, ChatMessageReceiver::class.java)
                    intent.putExtras(bundle)
                    sendOrderedBroadcast(intent, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Type "2" is the only path that builds a visible notification, through
            // NotificationBuilderTask or showTimerNotification.
            if (pushType.equals("2", ignoreCase = true)) {
                val bundle = Bundle()
                var notTitle: String? = null
                var notDesc: String? = null
                var notName: String? = null
                // Notification channels exist only from API 26; every builder in this class posts
                // to channel "6432". Creating a channel that already exists does not change its
                // importance or sound, so these settings only take effect on first creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        "6432",
                        "Valmerix_new",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    notificationChannel.setSound(null, null)
                    notificationChannel.setSound(null, null)
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(true)
                    notificationManager?.createNotificationChannel(notificationChannel)
                }
                // Defaults used below: a missing heading becomes "0", a missing type value becomes
                // "0" (handled as type 0), and a missing link or user name becomes empty.
                val strContHead = notificationData?.get("ContentHeading")?:"0"
                val strNotValue = notificationData?.get("NotificationTypeValue")?:"0"
                val strContLink = notificationData?.get("ContentLink")?:""
                var strUsrName = notificationData?.get("UserName")?:""
                // Formats one or more comma-separated names as bold HTML: "A,B" gives "<b>A</b> &
                // <b>B</b>", "A,B,C" gives "<b>A</b>, <b>B</b> &  1 other", and "A,B,C,D,E" ends
                // with "& 3 others"; each shown name first passes through
                // CommonUtil.truncateWithEllipsis.
                if (!TextUtils.isEmpty(strUsrName)) {
                    if (strUsrName.contains(",")) {
                        // Trailing empty pieces are dropped, so "A," splits into one element,
                        // matches neither size branch, and the name stays as the raw text "A,"
                        // without bold tags.
                        val split = strUsrName.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (split.size == 2) {
                            val user1 = CommonUtil.truncateWithEllipsis(mContext, split[0])
                            val user2 =
                                CommonUtil.truncateWithEllipsis(mContext, split[1])
                            strUsrName =
                                "<b>" + user1 + "</b>" + " & " + "<b>" + user2 + "</b>"
                        } else if (split.size > 2) {
                            // split.size - 2 is the number of names not shown; exactly one uses
                            // the singular "other".
                            if (split.size - 2 == 1) {
                                val user1 = CommonUtil.truncateWithEllipsis(mContext, split[0])
                                val user2 =
                                    CommonUtil.truncateWithEllipsis(mContext, split[1])
                                strUsrName =
                                    "<b>" + user1 + "</b>" + ", " + "<b>" + user2 + "</b>" + " & " + " " + "1 other"
                            } else {
                                val user1 = CommonUtil.truncateWithEllipsis(mContext, split[0])
                                val user2 =
                                    CommonUtil.truncateWithEllipsis(mContext, split[1])
                                strUsrName =
                                    "<b>" + user1 + "</b>" + ", " + "<b>" + user2 + "</b>" + " & " + (split.size - 2) + " " + "others"
                            }
                        }
                    } else {
                        val user =
                            CommonUtil.truncateWithEllipsis(mContext, strUsrName)
                        strUsrName = "<b>$user</b>"
                    }
                }
                // The last character of ContentLink picks the wording in the rating case: a link
                // ending in "c" or "v" reads as a video, anything else, including no link (which
                // becomes "t"), as a document.
                var contType = ""
                contType = if (!TextUtils.isEmpty(strContLink)) {
                    strContLink.substring(strContLink.length - 1)
                } else {
                    "t"
                }
                // A type value that is not a valid integer makes toInt throw, and nothing in this
                // method catches it.
                val notValue = if (strNotValue == "0") 0 else strNotValue.toInt()
                // Each case sets some of notName, notTitle and notDesc; those left unset reach the
                // task as null, and when title and description are both empty onPostExecute logs a
                // blank notification instead of posting.
                when (notValue) {
                    48 -> {
                        // A non-empty timer_EndDateTime turns type 48 into the countdown
                        // notification; notTitle and notDesc then stay null, so the builder task
                        // started below posts nothing for this message.
                        if (notificationData?.containsKey("timer_EndDateTime") == true
                                && (notificationData?.get("timer_EndDateTime") != null) && !TextUtils.isEmpty(
                                notificationData?.get("timer_EndDateTime")
                            )
                        ) {
                            Log.d("EduFirebase", "showNotification: ......1")
                            bundle.putString("showTimerNotification", "true")
                            showTimerNotification()
                        } else {
                            var notTypeName: String? = ""
                            if (notificationData?.containsKey("NotificationTypeName") == true) {
                                notTypeName = notificationData?.get("NotificationTypeName")
                            }
                            // For NowInfinityMember the offline-subscription flag is set, the app
                            // is told of the purchase, and the matching stored purchase is
                            // reported.
                            if (notTypeName != null && notTypeName.equals(
                                    "NowInfinityMember",
                                    ignoreCase = true
                                )
                            ) {
                                defaultPreferences.edit()
                                    .putBoolean("offline_subscription__recieved", true).apply()
                                bundle.putString("NowInfinityMember", "true")
                                sendPurchasedBroadcast(mContext)
                                val txnId = notificationData?.get("TransactionId") ?: ""
                                // Runs on the IO dispatcher; subscription_last_txns holds a JSON
                                // map from transaction id to a previously saved purchase Bundle,
                                // and the entry for this message's TransactionId is reported and
                                // then removed.
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        val eventBundle = Bundle()
                                        val lastTxnStr: String? =
                                            defaultPreferences.getString("subscription_last_txns", "")
                                        var lastTxns: LinkedHashMap<String, Bundle> = LinkedHashMap()
                                        Log.e("logtag", "getTxnDetailsAfterPmntt cahc$lastTxnStr")
                                        var purchaseEventBundle: Bundle? = null
                                        // With no stored map, or no TransactionId in the message,
                                        // purchaseEventBundle stays null and nothing is logged or
                                        // written back.
                                        if (!TextUtils.isEmpty(lastTxnStr)) {
                                            val type = object : TypeToken<LinkedHashMap<String, Bundle>>() {}.type
                                            lastTxns = Gson().fromJson<LinkedHashMap<String, Bundle>>(
                                                lastTxnStr,
                                                type
                                            ) as LinkedHashMap<String, Bundle>
                                            Log.e("logtag", "getTxnDetailsAfterPmntt cahc2$lastTxns")
                                            if (!TextUtils.isEmpty(txnId)) {
                                                purchaseEventBundle = lastTxns[txnId]
                                            }
                                        }

                                        if (purchaseEventBundle != null) {
                                            eventBundle.putString(
                                                AppEventsConstants.EVENT_PARAM_CONTENT,
                                                purchaseEventBundle.getString("item_name")
                                            )
                                            // Only these three variants set a content type; any
                                            // other variant leaves it out of the Facebook event.
                                            when (purchaseEventBundle.getString("item_variant")) {
                                                "Monthly"  -> {
                                                    eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,"Monthly")
                                                }
                                                "Biennial"  -> {
                                                    eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,"Biennial")
                                                }
                                                "Annual"  -> {
                                                    eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,"Annual")
                                                }
                                            }
                                            eventBundle.putString(
                                                "CatName",
                                                purchaseEventBundle.getString("CatName")
                                            )
                                            Log.e("HelloPAYUU", "4444__txn" + txnId)
                                            // Kotlin does not evaluate the arguments of a ?. call
                                            // on a null logger; when the logger is set, a missing
                                            // currency (the !!) or a code Currency.getInstance
                                            // does not recognise throws here, the catch below
                                            // absorbs it, and the Firebase event and the removal
                                            // are skipped.
                                            val currencyCode =
                                                purchaseEventBundle.getString("currency")
                                            val priceAmmount =
                                                purchaseEventBundle.getDouble("price_")
                                            // Facebook analytics event
                                            facebookAppEventsLogger?.logPurchase(
                                                BigDecimal.valueOf(priceAmmount),
                                                Currency.getInstance(currencyCode!!.uppercase(Locale.getDefault())),
                                                eventBundle
                                            )
                                            // Firebase receives the stored purchase Bundle
                                            // unchanged, not the eventBundle built above.
                                            firebaseAnalytics.logEvent(
                                                FirebaseAnalytics.Event.PURCHASE,
                                                purchaseEventBundle
                                            )
                                            Log.e("logtag", "triggger-- PURCHASE_EVENT")
                                            // Removing the entry and saving the map back means a
                                            // repeated message with the same TransactionId finds
                                            // nothing and reports no second purchase.
                                            lastTxns.remove(txnId)
                                            defaultPreferences.edit()
                                                .putString(
                                                    "subscription_last_txns",
                                                    Gson().toJson(lastTxns)
                                                ).apply()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.e("logtag", "crashinggg -- PURCHASE_EVENT")
                                    }
                                }
                            }
                            // On the non-timer path, name, title and description come straight
                            // from the payload.
                            if (notificationData?.containsKey("NotificationTypeName") == true) {
                                notName = notificationData?.get("NotificationTypeName")
                            }
                            notTitle = notificationData?.get("title")
                            notDesc = notificationData?.get("desc")
                        }
                    }
                    60 -> {
                        notName = "Purchased Notification"
                        notTitle = strContHead
                    }
                    // Example: user name "A", a link ending in "v" and heading "Intro" give a
                    // description of <b>A</b> rated this video: "Intro"; the tags are rendered by
                    // fromHtmlCompat when the notification is built.
                    1 -> {
                        notName = "Content Rating"
                        when (contType) {
                            "c", "v" -> notDesc = "$strUsrName rated this video"
                            else -> notDesc = "$strUsrName rated this document"
                        }
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    // These types set nothing, so title and description stay null and
                    // onPostExecute records Blank_Notification_Received instead of posting.
                    2, 3, 5, 6, 8, 14, 16, 17 -> {
                    }
                    // Only a title is set; fromHtmlCompat(...).toString() strips the bold tags,
                    // because the title is shown as plain text.
                    4 -> {
                        notName = "Following"
                        notTitle = CommonUtil.fromHtmlCompat("$strUsrName started following you").toString()
                    }
                    // The description keeps the bold HTML name; it is rendered when the
                    // notification is built and stored without tags as NotificationDesc.
                    7, 9, 10, 11 -> {
                        notName = "Enrolled Course"
                        notDesc = "$strUsrName enrolled in your course"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    12 -> {
                        notName = "Attempted Test"
                        notDesc = "$strUsrName attempted this test"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    13 -> {
                        notName = "Content Uploaded"
                        notDesc = "$strUsrName uploaded"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    15 -> {
                        notName = "Course Published"
                        notDesc = "$strUsrName published new course"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    18 -> {
                        notName = "Forum Question Asked"
                        notDesc = "$strUsrName asked a question"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    19 -> {
                        notName = "Raised a Demand"
                        notDesc = "$strUsrName raised a request for content"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    20 -> {
                        notName = "Forum Answer"
                        notDesc = "$strUsrName answered your question"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    21 -> {
                        notName = "Forum Reply"
                        notDesc = "$strUsrName replied to your answer"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    22 -> {
                        notName = "Answer Upvoted"
                        notDesc = "$strUsrName upvoted your answer"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    23 -> {
                        notName = "Answer Downvote"
                        notDesc = "$strUsrName downvoted your answer"
                        if (!TextUtils.isEmpty(strContHead)) {
                            notDesc += ": \"$strContHead\""
                        }
                    }
                    // A missing categoryName becomes empty, giving "Trending question in  study
                    // group".
                    43 -> {
                        notName = "Trending Question"
                        val category = notificationData?.get("categoryName") ?: ""
                        notTitle = strContHead
                        notDesc = "Trending question in $category study group"
                    }
                    // Scores are inserted as given: avgscore "12" and maxScore "20" read "Can you
                    // beat 12/20(average score)?", and a missing value appears as "null".
                    44 -> {
                        notName = "Recommended Test"
                        val averageScore = notificationData?.get("avgscore")
                        val maxScore = notificationData?.get("maxScore")
                        notTitle = strContHead
                        notDesc = "Can you beat $averageScore/$maxScore(average score)?"
                    }
                    // A missing Views entry is concatenated as the text "null".
                    45 -> {
                        notName = "Recommended Content"
                        notTitle = strContHead
                        notDesc = "Trending with " + notificationData?.get("Views") + " views"
                    }
                    46 -> {
                        notName = "New Course"
                        notTitle = strContHead
                        notDesc = "Check out $strContHead course recommended for you"
                    }
                    else -> {
                        // Any other type, including 0, follows the same timer-or-payload rule as
                        // type 48, but a NowInfinityMember message here only sets the flag and
                        // broadcasts, with no purchase reporting.
                        if (notificationData?.containsKey("timer_EndDateTime") == true
                            && (notificationData?.get("timer_EndDateTime") != null) && !TextUtils.isEmpty(
                                notificationData?.get("timer_EndDateTime")
                            )
                        ) {
                            Log.d("EduFirebase", "showNotification: ......1")
                            showTimerNotification()
                        } else {
                            Log.d("EduFirebase", "showNotification: ......2")
                            var notTypeName: String? = ""

                            if (notificationData?.containsKey("NotificationTypeName") == true) {
                                notTypeName = notificationData?.get("NotificationTypeName")
                            }
                            if (notTypeName != null && notTypeName.equals(
                                    "NowInfinityMember",
                                    ignoreCase = true
                                )
                            ) {
                                defaultPreferences.edit()
                                    .putBoolean("offline_subscription__recieved", true).apply()
                                sendPurchasedBroadcast(mContext)
                            }
                            if (notificationData?.containsKey("NotificationTypeName") == true) {
                                notName = notificationData?.get("NotificationTypeName")
                            }
                            notTitle = notificationData?.get("title")
                            notDesc = notificationData?.get("desc")
                        }
                    }
                }
                // Rewrites the payload for NotificationHandlerActivity: the raw title, desc and
                // CreatedDateTime are dropped and replaced by the computed title, the tag-free
                // description (empty when there is none), the name and the local receive time.
                notificationData?.remove("title")
                notificationData?.remove("desc")
                notificationData?.remove("CreatedDateTime")
                notificationData?.put("NotificationTitle", notTitle)
                notificationData?.put(
                    "NotificationDesc",
                    if (!TextUtils.isEmpty(notDesc)) CommonUtil.fromHtmlCompat(notDesc).toString() else ""
                )
                notificationData?.put("NotificationName", notName)
                // The receive time is the device's current time in a US-style 12-hour format with
                // an AM/PM marker.
                val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                notificationData?.put("ReceivedDateTime", dateFormat.format(cal.time))
                // BannerImage and UserImage decide which images are downloaded and which layout
                // onPostExecute picks; missing ones become empty strings.
                val imageLink = notificationData?.get("BannerImage") ?: ""
                val imageUrl = notificationData?.get("UserImage") ?: ""
                // The payload the tap hands to NotificationHandlerActivity, which routes and reports it.
                notificationString = Gson().toJson(notificationData)
                // The task is started from a Default-dispatcher coroutine; its doInBackground runs
                // on AsyncTask's executor and onPostExecute on the main thread.
                CoroutineScope(Dispatchers.Default).launch {
                    NotificationBuilderTask(
                        mContext, notTitle, notDesc,
                        notName, imageLink, imageUrl
                    ).execute()
                }
            }
        }
    }

    /**
     * The new token is only passed to the superclass; nothing here stores or sends it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Downloads the notification images in doInBackground and builds and posts the notification in
     * onPostExecute, taking title, text and links from its constructor and buttons, timer key and
     * payload from the service's fields.
     */
    inner class NotificationBuilderTask internal constructor(
        private val context: Context,
        private val title: String?,
        private val text: String?,
        private val notificationName: String?,
        private val imageLink: String?,
        private val imageUrl: String?
    ) : AsyncTask<Void, Void?, Array<Bitmap?>?>() {
        /**
         * Returns two bitmap slots, or null. When at least one link is empty a single download
         * fills slot 0; when both are set, slot 0 gets imageLink and slot 1 imageUrl.
         */
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Void): Array<Bitmap?>? {
            val array: Array<Bitmap?> = arrayOfNulls<Bitmap>(2)
            // With one link set that link is used; with both empty the URL cannot be built, the
            // resulting MalformedURLException is an IOException, and null is returned.
            if (TextUtils.isEmpty(imageLink) || TextUtils.isEmpty(imageUrl)) {
                try {
                    val connection =
                        URL(if (TextUtils.isEmpty(imageLink)) imageUrl else imageLink).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    array[0] = input.use { BitmapFactory.decodeStream(it) }
                    connection.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A failed single download returns null, which sends onPostExecute to the text
                    // layout with the bundled large icon.
                    return null
                }
                return array
            }
            // Both links are fetched in turn; a failure leaves its slot null, is reported as
            // notif_bckgrnd_firba with both links and the name, and does not stop the other
            // download.
            var i = 0
            while (i < 2) {
                try {
                    val connection =
                        URL(if (i == 0) imageLink else imageUrl).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    array[i] = input.use { BitmapFactory.decodeStream(it) }
                    connection.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                    val bundle = Bundle()
                    bundle.putString("img_url", imageUrl)
                    bundle.putString("img_link", imageLink)
                    bundle.putString("title", notificationName)
                    firebaseAnalytics.logEvent("notif_bckgrnd_firba", bundle)
                }
                i++
            }
            return array
        }

        /**
         * Runs on the main thread with the downloaded bitmaps: records the arrival, prepares tap
         * and button intents, picks a layout from which links were set and what the downloads
         * returned, then posts unless the text matches the last one shown.
         */
        @Deprecated("Deprecated in Java")
        override fun onPostExecute(bitmaps: Array<Bitmap?>?) {
            super.onPostExecute(bitmaps)
            val bundle = Bundle()
            bundle.putString("isAppForeground", "" + isAppForeground)
            bundle.putString("showimg", "___")
            bundle.putString("Notification_Name", notificationName)
            firebaseAnalytics.logEvent("Push_Notification_Received6", bundle)
            val strBtn1 = notificationData?.get("btn1_text") ?: ""
            val strBtn2 = notificationData?.get("btn2_text") ?: ""
            val strBtn3 = notificationData?.get("btn3_text") ?: ""
            // requestId, between 1 and 10000, is the id the notification is posted under and is
            // passed to NotificationHandlerActivity in every tap extra.
            val random = Random()
            val requestId = random.nextInt(10000) + 1
            var btn1intent: Intent
            var btn2intent: Intent
            var btn3intent: Intent
            // Each button carries its own link under a numbered key; intents are built for all
            // three even when a button has no text and is never added.
            val btn1Bundle = Bundle()
            val btn1Link = notificationData?.get("btn1_link") ?: ""
            btn1Bundle.putString("notification_button_link_1", btn1Link)
            btn1Bundle.putInt("notification_id", requestId)
            val btn2Bundle = Bundle()
            val btn2Link = notificationData?.get("btn2_link") ?: ""
            btn2Bundle.putString("notification_button_link_2", btn2Link)
            btn2Bundle.putInt("notification_id", requestId)
            val btn3Bundle = Bundle()
            val btn3Link = notificationData?.get("btn3_link") ?: ""
            btn3Bundle.putString("notification_button_link_3", btn3Link)
            btn3Bundle.putInt("notification_id", requestId)
            btn1intent = Intent(context, NotificationHandlerActivity::class.java)
            btn1intent.action = "notification_action_button"
            btn1intent.putExtras(btn1Bundle)
            btn2intent = Intent(context, NotificationHandlerActivity::class.java)
            btn2intent.action = "notification_action_button"
            btn2intent.putExtras(btn2Bundle)
            btn3intent = Intent(context, NotificationHandlerActivity::class.java)
            btn3intent.action = "notification_action_button"
            btn3intent.putExtras(btn3Bundle)
            val btn1Pendingintent: PendingIntent
            val btn2Pendingintent: PendingIntent
            val btn3Pendingintent: PendingIntent
            // The three button intents share component and action and differ only in extras, which
            // PendingIntent matching ignores, so each gets its own random request code; with
            // FLAG_UPDATE_CURRENT a shared code would let one overwrite another's extras.
            // FLAG_IMMUTABLE exists only from API 23, hence the version branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btn1Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn1intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                btn2Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn2intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                btn3Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn3intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                btn1Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn1intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
                btn2Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn2intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
                btn3Pendingintent = PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    btn3intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // Nothing is posted when both title and text are empty; timer messages and the types
            // that set no text end here.
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(title)) {
                val bundle2 = Bundle()
                bundle2.putString("Notification_Name", notificationName)
                firebaseAnalytics.logEvent("Blank_Notification_Received", bundle2)
                return
            }
            // Tapping the body opens NotificationHandlerActivity with the serialised payload under
            // the content action.
            val bdl = Bundle()
            bdl.putString("notification_string", notificationString)
            bdl.putInt("notification_id", requestId)
            val intent = Intent(context, NotificationHandlerActivity::class.java)
            intent.action = "notification_action_content"
            intent.putExtras(bdl)
            val contentIntent: PendingIntent
            contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    random.nextInt(10000) + 1,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            val builder: NotificationCompat.Builder
            // Both links set gives a big picture of slot 1 with slot 0 as large icon; only the
            // banner gives expandable text with the banner as large icon; only the user image
            // gives a big picture of slot 0; a null result gives expandable text with the bundled
            // icon. In the first two layouts a null slot 0 falls back to notification_large_new.
            if (bitmaps != null) {
                if (!TextUtils.isEmpty(imageLink) && !TextUtils.isEmpty(imageUrl)) {
                    builder = NotificationCompat.Builder(context, "6432")
                        .setSmallIcon(DrawableIds.ic_valmerix_notification)
                        .setContentTitle(
                            if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title
                        )
                        .setContentText(CommonUtil.fromHtmlCompat(text))
                        .setAutoCancel(false)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setLargeIcon(bitmaps[0] ?: BitmapFactory.decodeResource(context.resources, DrawableIds.notification_large_new))
                        .setContentIntent(contentIntent)
                    if (!TextUtils.isEmpty(strBtn1)) {
                        builder.addAction(0, strBtn1, btn1Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn2)) {
                        builder.addAction(0, strBtn2, btn2Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn3)) {
                        builder.addAction(0, strBtn3, btn3Pendingintent)
                    }
                    // The expanded picture is slot 1, the UserImage, and is null when that
                    // download failed.
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title)
                            .bigPicture(bitmaps[1])
                    )
                } else if (!TextUtils.isEmpty(imageLink)) {
                    val linkSound = defaultSoundUri
                    builder = NotificationCompat.Builder(context, "6432")
                        .setSmallIcon(DrawableIds.ic_valmerix_notification)
                        .setContentTitle(
                            if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title
                        )
                        .setContentText(CommonUtil.fromHtmlCompat(text))
                        .setAutoCancel(false)
                        .setSound(linkSound)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .setBigContentTitle(if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title)
                                .bigText(CommonUtil.fromHtmlCompat(text))
                        )
                        .setLargeIcon(bitmaps[0] ?: BitmapFactory.decodeResource(context.resources, DrawableIds.notification_large_new))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(contentIntent)
                    if (!TextUtils.isEmpty(strBtn1)) {
                        builder.addAction(0, strBtn1, btn1Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn2)) {
                        builder.addAction(0, strBtn2, btn2Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn3)) {
                        builder.addAction(0, strBtn3, btn3Pendingintent)
                    }
                } else {
                    val soundlink = defaultSoundUri
                    builder = NotificationCompat.Builder(context, "6432")
                        .setSmallIcon(DrawableIds.ic_valmerix_notification)
                        .setContentTitle(
                            if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title
                        )
                        .setContentText(CommonUtil.fromHtmlCompat(text))
                        .setAutoCancel(false)
                        .setSound(soundlink)
                        .setStyle(
                            NotificationCompat.BigPictureStyle()
                                .setBigContentTitle(if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title)
                                .bigPicture(bitmaps[0])
                        )
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(contentIntent)
                    if (!TextUtils.isEmpty(strBtn1)) {
                        builder.addAction(0, strBtn1, btn1Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn2)) {
                        builder.addAction(0, strBtn2, btn2Pendingintent)
                    }
                    if (!TextUtils.isEmpty(strBtn3)) {
                        builder.addAction(0, strBtn3, btn3Pendingintent)
                    }
                }
            } else {
                val soundlink = defaultSoundUri
                builder = NotificationCompat.Builder(context, "6432")
                    .setSmallIcon(DrawableIds.ic_valmerix_notification)
                    .setContentTitle(
                        if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title
                    )
                    .setContentText(CommonUtil.fromHtmlCompat(text))
                    .setAutoCancel(false)
                    .setSound(soundlink)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, DrawableIds.notification_large_new))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(contentIntent)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .setBigContentTitle(if (TextUtils.isEmpty(title)) getString(StringRes.app_name) else title)
                            .bigText(CommonUtil.fromHtmlCompat(text))
                    )
                if (!TextUtils.isEmpty(strBtn1)) {
                    builder.addAction(0, strBtn1, btn1Pendingintent)
                }
                if (!TextUtils.isEmpty(strBtn2)) {
                    builder.addAction(0, strBtn2, btn2Pendingintent)
                }
                if (!TextUtils.isEmpty(strBtn3)) {
                    builder.addAction(0, strBtn3, btn3Pendingintent)
                }
            }
            try {
                if (notificationManager != null) {
                    // A message carrying the timer key is posted here only when its value is
                    // empty, matching the check that sent non-empty values to
                    // showTimerNotification; apart from that the two branches differ only in the
                    // event name.
                    if (notificationData != null && notificationData!!.containsKey("timer_EndDateTime")) {
                        Log.d("EduFirebase", "onPostExecute:containsKey ")
                        if (TextUtils.isEmpty(notificationData?.get("timer_EndDateTime"))) {
                            Log.d("EduFirebase", "onPostExecute: isEmpty")
                            val oldNotificationString =
                                defaultPreferences.getString("notification_string", "")
                            // Suppresses a notification whose text equals, ignoring case, the last
                            // text shown, which is saved under notification_string after each
                            // post; two messages in a row with the same description show only
                            // once.
                            if (!oldNotificationString.equals(text, ignoreCase = true)) {
                                // Cancelling the new random id first clears any notification still
                                // showing under the same id.
                                notificationManager?.cancel(requestId)
                                notificationManager?.notify(requestId, builder.build())
                                defaultPreferences.edit()
                                    .putString("notification_string", text).apply()
                                // The bundle from the arrival event is reused, so the display
                                // event carries the same foreground flag and name.
                                firebaseAnalytics.logEvent("Push_Notification_Displayed5", bundle)
                            }
                        }
                    } else {
                        Log.d("EduFirebase", "onPostExecute: ")
                        val oldNotificationString =
                            defaultPreferences.getString("notification_string", "")
                        if (!oldNotificationString.equals(text, ignoreCase = true)) {
                            notificationManager?.cancel(requestId)
                            notificationManager?.notify(requestId, builder.build())
                            defaultPreferences.edit()
                                .putString("notification_string", text).apply()
                            firebaseAnalytics.logEvent("Push_Notification_Displayed4", bundle)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts an ongoing countdown notification under the fixed id 6432, so a new timer replaces an
     * older one. With a "#" colour in bg_ColorCode it shows a coloured custom view with a
     * Chronometer and removes it after the remaining time; otherwise it shows a standard title
     * whose text NotificationCountDownTimer rewrites every second.
     */
    private fun showTimerNotification() {
        firebaseAnalytics.logEvent("showTimerNotification", null)
        Log.e(logTag, "showTimerNotification: ----3")
        val colorCode = notificationData?.get("bg_ColorCode")
        var btn1Link: String? = ""
        if (notificationData?.containsKey("btn1_link") == true) {
            btn1Link = notificationData?.get("btn1_link")
        }
        val contentName = notificationData?.get("subHeadingTitle")
        // The fallback is 30 minutes, 1,800,000 ms, used when the end time is unparsable or not in
        // the future.
        var diffMilli: Long? = 1000 * 60 * 30.toLong()
        // The end time is read as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; an end
        // 90 seconds after now gives diffMilli = 90,000.
        val inputTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        if (notificationData?.get("timer_EndDateTime") != null) {
            try {
                val earlier = inputTime.parse(notificationData?.get("timer_EndDateTime"))
                val now = Date()
                diffMilli = if (earlier != null && earlier.time > now.time) {
                    earlier.time - now.time
                } else {
                    (1000 * 60 * 30).toLong()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // tvContentName shows the payload's title, which is still present because
        // showTimerNotification runs before title and desc are removed from notificationData.
        val remoteViews = RemoteViews(packageName, LayoutRes.timer_notification_layout)
        remoteViews.setTextViewText(IdRes.tvContentName, notificationData?.get("title"))
        // A counting-down Chronometer needs API 24; below it the timer view is hidden but still
        // configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews.setChronometerCountDown(IdRes.timerTV, true)
        } else {
            remoteViews.setViewVisibility(IdRes.timerTV, View.GONE)
        }
        remoteViews.setTextViewText(IdRes.tvSubText, contentName)
        // A base of now plus diffMilli on the elapsed-realtime clock makes the chronometer show
        // the remaining time and count toward zero.
        remoteViews.setChronometer(
            IdRes.timerTV,
            SystemClock.elapsedRealtime() + diffMilli!!,
            null,
            true
        )
        // Resetting IS_RUNNING to 0 lets NotificationCountDownTimer keep ticking; any other value
        // written there stops it at its next tick.
        defaultPreferences.edit().putInt("IS_RUNNING", 0).apply()

        val random = Random()
        // notID only identifies this message in the tap extras; the notification itself is posted
        // under 6432.
        val notID = random.nextInt(10000) + 1
        // This local manager, not the notificationManager field, posts and cancels the coloured
        // timer notification and is handed to the countdown.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "6432",
                "Valmerix_new",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        Log.d(logTag, "showTimerNotification: ------")

        // The content intent carries the payload, the TIMER_NOT marker and notID; it is also
        // attached to the layout's root and timer views so taps on the custom view open the same
        // screen.
        val pendingIntent: PendingIntent
        val bundle = Bundle()
        bundle.putString("notification_string", notificationString)
        bundle.putString("TIMER_NOT", "TIMER_NOT")
        bundle.putInt("notification_id", notID)
        val intent = Intent(this, NotificationHandlerActivity::class.java)
        intent.action = "notification_action_content"
        intent.putExtras(bundle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                applicationContext,
                random.nextInt(10000) + 1,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                applicationContext,
                random.nextInt(10000) + 1,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        remoteViews.setOnClickPendingIntent(IdRes.parentColorNot, pendingIntent)
        remoteViews.setOnClickPendingIntent(IdRes.timerTV, pendingIntent)
        // The single button is always added, even when btn1_text is absent; its intent also
        // carries the payload and the timer marker.
        val btn1intent: Intent?
        val btn1Bundle = Bundle()
        btn1Bundle.putString("notification_button_link_1", btn1Link)
        btn1Bundle.putString("TIMER_NOT", "TIMER_NOT")
        btn1Bundle.putString("notification_string", notificationString)
        btn1Bundle.putInt("notification_id", notID)
        btn1intent = Intent(applicationContext, NotificationHandlerActivity::class.java)
        btn1intent.setAction("notification_action_button")
        btn1intent.putExtras(btn1Bundle)
        val btn1Pendingintent: PendingIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn1Pendingintent = PendingIntent.getActivity(
                applicationContext,
                random.nextInt(10000) + 1,
                btn1intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            btn1Pendingintent = PendingIntent.getActivity(
                applicationContext,
                random.nextInt(10000) + 1,
                btn1intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // setOnlyAlertOnce keeps the once-a-second re-posts from alerting again;
        // DecoratedCustomViewStyle keeps the system frame around the custom view.
        val builder = NotificationCompat.Builder(this, "6432")
            .setSmallIcon(DrawableIds.ic_valmerix_notification)
            .setAutoCancel(false)
            .setSubText(contentName)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .addAction(0, notificationData?.get("btn1_text"), btn1Pendingintent)
            .setContentIntent(pendingIntent)

        // Only a non-empty value starting with "#" selects the coloured layout; Color.parseColor
        // can still reject it.
        if (colorCode != null && !TextUtils.isEmpty(colorCode) && colorCode.startsWith("#")) {
            firebaseAnalytics.logEvent("push_bgColorNelse", null)
            try {
                // Ongoing keeps the user from swiping the timer away while it runs.
                builder.setOngoing(true)
                builder.setAutoCancel(false)
                remoteViews.setInt(
                    IdRes.parentColorNot,
                    "setBackgroundColor",
                    Color.parseColor(colorCode)
                )
                builder.setCustomContentView(remoteViews)
                manager.notify(6432, builder.build())
            } catch (e: Exception) {
                // A colour that fails to parse throws before notify, so nothing is posted, but the
                // delayed cancel below is still scheduled.
                firebaseAnalytics.logEvent("push_bgColorNexc", null)
            }
            // Runs on the main looper once diffMilli has passed, whether or not the notification
            // was posted; cancelling an id that is not showing has no effect.
            val handlerNewImpression = Handler(Looper.getMainLooper())
            handlerNewImpression.postDelayed({
                // timer has run out: stop the chronometer and remove the notification
                remoteViews.setChronometer(IdRes.timerTV, SystemClock.elapsedRealtime(), null, false)
                manager.cancel(6432)
            }, diffMilli)
        } else {
            // Without a usable colour there is no custom view; the standard layout shows the
            // title, or the app name when it is empty, and a text the countdown rewrites.
            firebaseAnalytics.logEvent("push_bgColorNotification", null)
            val notificationName =
                if (TextUtils.isEmpty(notificationData?.get("title"))) getString(StringRes.app_name) else notificationData?.get("title")
            builder.setContentTitle(notificationName)
            // Placeholder text until the countdown's first tick posts the notification.
            builder.setContentText("00:00:00")
            builder.setOngoing(true)
            val timeLeft: Long = diffMilli
            // Building the CountDownTimer inside a main-looper post gives its internal handler the
            // main thread's looper, and cancelling the previous one first keeps one countdown per
            // service instance; nothing is posted in this branch until the first tick, about a
            // second after this method returns.
            val handlerNewImpression = Handler(Looper.getMainLooper())
            handlerNewImpression.postDelayed({
                // count down in the notification text every second
                countDownTimer?.cancel()
                countDownTimer = NotificationCountDownTimer(timeLeft, manager, builder, this)
                countDownTimer?.start()
            }, 1000L)
        }
    }

    /**
     * When CommonUtil.isAppInForeground says the app is in front, the implicit
     * "purchased_broadcast" action reaches receivers the running app has registered; otherwise an
     * explicit intent targets PurchasedThroughCRMLinkReceiver. The isAppForeground field plays no
     * part here.
     */
    private fun sendPurchasedBroadcast(context: Context){
        firebaseAnalytics.logEvent("Notification_sentbradcast", null)
        if(CommonUtil.isAppInForeground(context)) {
            context.sendBroadcast( Intent("purchased_broadcast"));
        }
        else {
            context.sendBroadcast(Intent(context, PurchasedThroughCRMLinkReceiver::class.java));
        }
    }

    /**
     * Ticks once a second for the given milliseconds, rewriting the builder's text and re-posting
     * it under id 6432; it reads IS_RUNNING and countDownTimer through the service reference.
     */
    class NotificationCountDownTimer(
        time: Long,
        private val manager: NotificationManager?,
        private val builder: NotificationCompat.Builder,
        private val service: ValmerixFirebaseService
    ) : CountDownTimer(time, 1000) {
        /**
         * Removes the timer notification when the countdown ends.
         */
        override fun onFinish() {
            manager?.cancel(6432)
        }

        override fun onTick(millisUntilFinished: Long) {
            // While IS_RUNNING is 0, each tick formats the remaining time with
            // CountdownText.hoursMinutesSeconds and re-posts the same builder under 6432,
            // replacing the previous text.
            if (service.defaultPreferences.getInt("IS_RUNNING", 0) == 0) {
                val diff = CountdownText.hoursMinutesSeconds(millisUntilFinished)
                builder.setContentText(diff)
                manager!!.notify(6432, builder.build())
                // On a tick with less than a second left the notification is removed at once
                // rather than left for onFinish.
                if (millisUntilFinished < 1000) {
                    manager.cancel(6432)
                }
            } else {
                // A non-zero IS_RUNNING cancels the timer held in the service's countDownTimer
                // field; the notification already posted stays as it was.
                service.countDownTimer!!.cancel()
            }
        }
    }
}
