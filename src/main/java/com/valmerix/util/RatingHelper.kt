/*
 * Shows feedback prompts for content types, keeps a per-day count of prompts for each type in the
 * default SharedPreferences, and sends like or dislike ratings to the server. Rating types 0 to 5
 * choose the dialog title, the analytics event and the preference keys. Type 3 has counter keys
 * but no title case. State is shared through the object's fields. showFeedbackDialog stores token,
 * itemGuid, ratingType and the preferences, and the send methods and saveMoreFeedback read them
 * later, so it must run first in a flow.
 */
package com.valmerix.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import com.valmerix.R
import com.valmerix.activity.BaseActivity
import com.valmerix.contentLearn.SavedListClickListener
import com.valmerix.databinding.CompletionDialogBinding
import com.valmerix.databinding.FeedbackInputBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.fragment.MultiActionClickListener
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

object RatingHelper {

    /**
     * Set by showFeedbackDialog or getRatingInfo. getDefaultPreferences, incrementRatingCount and
     * saveMoreFeedback throw UninitializedPropertyAccessException if neither has run.
     */
    private lateinit var defaultPreferences: SharedPreferences
    const val TAG = "RatingHelper"
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Overwritten by showFeedbackDialog, incrementRatingCount and getRatingInfo, so it holds the
     * type from whichever of those ran last.
     */
    @JvmField
    var ratingType:Int = 0
    @JvmField
    var itemGuid: String = ""
    @JvmField
    var token = ""
    @JvmField
    var baseActivity: BaseActivity? =null
    /**
     * Kept as text, and sendCourseRating calls toInt on it, which throws NumberFormatException
     * when the text is not numeric.
     */
    @JvmField
    var chapterId = "0"
    @JvmField
    var chapterName = ""
    @JvmField
    var currentActivity: BackPressListener? = null

    /**
     * Replaced on each showRatingBottomSheet call, so it refers only to the latest sheet; reading
     * it before the first call throws.
     */
    lateinit var feedbackDialog: BottomSheetDialog

    /**
     * Wraps the feedback input layout in a bottom sheet, wires the share, cancel and dismiss
     * handlers, and shows it with the keyboard open on the input. Unlike showFeedbackDialog, it
     * neither checks whether the activity is finishing nor stores the token or ids.
     */
    @JvmStatic
    fun showRatingBottomSheet(activity: Activity, ratingType: Int) {
        val bindingRating = FeedbackInputBinding.inflateFeedbackInput(activity.layoutInflater)
        feedbackDialog = BottomSheetDialog(activity)
        feedbackDialog.setContentView(bindingRating.root)

        val shareListener = MultiActionClickListener(bindingRating, ratingType,1, activity)
        bindingRating.shareButton.setOnClickListener(shareListener)

        val cancelListener = SavedListClickListener(3)
        (bindingRating.cancelButton as View).setOnClickListener(cancelListener)

        CommonUtil.showSoftKeyboard(activity, bindingRating.input as EditText)
        feedbackDialog.setOnDismissListener(FeedbackDismissListener(ratingType, activity, bindingRating))
        feedbackDialog.show()
    }

    /**
     * Stores token, itemGuid and ratingType for the later send and save calls, then builds the
     * yes/no dialog. Types 0, 1, 2, 4 and 5 set a title and log an analytics event with no
     * parameters. Any other type keeps the layout's title and logs nothing.
     */
    @JvmStatic
    fun showFeedbackDialog(
        activity: Activity,
        ratingType: Int,
        token: String,
        itemGuid: String,
        itemId: Long,
        chapterProgress: String
    ) {
        this.token = token
        this.itemGuid = itemGuid
        this.ratingType = ratingType
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)

        val dialogFeedbackBinding = CompletionDialogBinding.bind(LayoutInflater.from(activity).inflate(R.layout.feedback_dvtc_dialog, null,false))
        val apply = AlertDialog.Builder(activity).setView(dialogFeedbackBinding.root).create()
        apply.setContentView(dialogFeedbackBinding.root)
        val dialogTitle = dialogFeedbackBinding.tvDialogTitle as TextView
        when (ratingType) {
            0 -> {
                dialogTitle.text = activity.getString(R.string.did_you_like_the_doc)
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                mFirebaseAnalytics.logEvent("doc_fdbck_popup_view", null)
            }
            1 -> {
                dialogTitle.text = activity.getString(R.string.did_you_like_the_video)
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                mFirebaseAnalytics.logEvent("vid_fdbck_popup_view", null)

            }
            2 -> {
                dialogTitle.text = activity.getString(R.string.did_you_like_the_test)
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                mFirebaseAnalytics.logEvent("TestResultScr_fdbck_popup_view", null)
            }
            4 -> {
                // Only the chapter type makes the progress text visible and fills it with
                // chapterProgress.
                dialogFeedbackBinding.tvCompletedPercent.apply {
                    visibility = View.VISIBLE
                    text = chapterProgress
                }
                dialogTitle.text = activity.getString(R.string.was_the_content_upto_mark)
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                mFirebaseAnalytics.logEvent("CourseScr_fdbck_popup_view", null)
            }
            5 -> {
                dialogTitle.text = activity.getString(R.string.did_you_like_the_flashcard)
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                mFirebaseAnalytics.logEvent("flashcard_fdbck_popup_view", null)
            }
        }
        // The prompt is counted when the dialog is built, before the finishing check below, so it
        // is counted even if it is never shown.
        incrementRatingCount(activity, ratingType)

        val yesListener = FeedbackGoodClickListener(ratingType, itemId, activity, apply)
        dialogFeedbackBinding.tvYes.setOnClickListener(yesListener)

        val vgListener = RatingClickListener(ratingType,itemId,activity,apply)
        dialogFeedbackBinding.tvNo.setOnClickListener(vgListener)

        val keyListener = DialogKeyListener(apply)
        apply.setOnKeyListener(keyListener)
        try {
            // Showing a dialog for a finishing or destroyed activity fails with a window token
            // error, so it is shown only while the activity is alive. Any other exception is
            // printed and dropped.
            if (!activity.isFinishing && !activity.isDestroyed) {
                apply.show()
                if (apply.window != null) {
                    // The window exists only after show. The transparent background, inset 20 px
                    // on every side, leaves a clear margin around the content.
                    val back = ColorDrawable(Color.TRANSPARENT)
                    val inset = InsetDrawable(back, 20)
                    apply.window!!.setBackgroundDrawable(inset)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps one counter per type per day. Example for type 0 with nothing stored: getRatingInfo
     * returns today's key with count 0, the keys match, and the count becomes 1. A second call
     * that day gives 2. On the next day the stored key differs, so it is replaced and the count
     * restarts at 1. Types outside 0 to 5 match no branch below and store nothing.
     */
    @JvmStatic
    fun incrementRatingCount(context: Context, type: Int) {
        ratingType = type
        // defaultPreferences must already be set here, since it is read before getRatingInfo
        // refreshes it.
        val preferences = getDefaultPreferences().edit()
        val ratingKey = getRatingKey(ratingType)
        val ratingInfo = getRatingInfo(context, ratingType)
        if (ratingInfo.date == ratingKey) {
            ratingInfo.count++
        } else {
            ratingInfo.date = ratingKey
            ratingInfo.count = 1
        }
        Log.d("Rating type and count, ", ratingType.toString() + "...." + ratingInfo.count)
        when (ratingType) {
            0 -> {
                // The stored date is the full prefixed key, so the count key is the prefix
                // followed by that key, and getRatingInfo reads it back the same way.
                preferences.putString("doc_rating_info", ratingInfo.date)
                preferences.putInt("DOC" +ratingInfo.date, ratingInfo.count)
                // apply updates the in-memory values at once and writes to disk in the background,
                // so the next getRatingInfo already sees the new count.
                preferences.apply()
            }

            1 -> {
                preferences.putString("video_rating_info", ratingInfo.date)
                preferences.putInt("VIDEO" +ratingInfo.date, ratingInfo.count)
                preferences.apply()
            }
            2 -> {
                preferences.putString("test_rating_info", ratingInfo.date)
                preferences.putInt("TEST" +ratingInfo.date, ratingInfo.count)
                preferences.apply()
            }
            3 -> {
                preferences.putString("course_rating_info", ratingInfo.date)
                preferences.putInt("COURSE" +ratingInfo.date, ratingInfo.count)
                preferences.apply()
            }
            4 -> {
                preferences.putString("chapter_rating_info", ratingInfo.date)
                preferences.putInt("CHAPTER" +ratingInfo.date, ratingInfo.count)
                preferences.apply()
            }
            5 -> {
                preferences.putString("flashcard_rating_info", ratingInfo.date)
                preferences.putInt("FLASHCARD" +ratingInfo.date, ratingInfo.count)
                preferences.apply()
            }
        }

    }

    @JvmStatic
    fun getDefaultPreferences(): SharedPreferences {
        return defaultPreferences
    }

    /**
     * Reloads defaultPreferences from the context, then reads the stored key and count for the
     * type. When nothing is stored, the key defaults to today's key and the count to 0. Types
     * outside 0 to 5 always get today's plain date key and 0.
     */
    @JvmStatic
    fun getRatingInfo(context: Context, type: Int): RatingInfo {
        ratingType = type
        val softContextRef = WeakReference(context)
        val context1 = softContextRef.get()
        if (context1 != null) {
            defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context1)
        }
        val ratingInfo = when (ratingType) {
            0 -> {
                var date = getDefaultPreferences().getString("doc_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("DOC" +date, 0)
                RatingInfo(date, count)
            }

            1 -> {
                var date = getDefaultPreferences().getString("video_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("VIDEO" +date, 0)
                RatingInfo(date, count)
            }

            2 -> {
                var date = getDefaultPreferences().getString("test_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("TEST" +date, 0)
                RatingInfo(date, count)
            }

            3 -> {
                var date = getDefaultPreferences().getString("course_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("COURSE" +date, 0)
                RatingInfo(date, count)
            }

            4 -> {
                var date = getDefaultPreferences().getString("chapter_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("CHAPTER" +date, 0)
                RatingInfo(date, count)
            }

            5 -> {
                var date = getDefaultPreferences().getString("flashcard_rating_info", getRatingKey(ratingType))?: getRatingKey(ratingType)
                val count = getDefaultPreferences().getInt("FLASHCARD" +date, 0)
                RatingInfo(date, count)
            }
            else -> {
                RatingInfo(getRatingKey(ratingType), 0)
            }
        }

        return ratingInfo
    }

    /**
     * Returns the type's prefix followed by today's formatted date. Unknown types get the date
     * alone.
     */
    @JvmStatic
    fun getRatingKey(type: Int): String {
        var ratingKey = ""
        when (type) {
            0 -> ratingKey = "DOC" + DATE_FORMAT.format(Date())
            1 -> ratingKey = "VIDEO" + DATE_FORMAT.format(Date())
            2 -> ratingKey = "TEST" + DATE_FORMAT.format(Date())
            3 -> ratingKey = "COURSE" + DATE_FORMAT.format(Date())
            4 -> ratingKey = "CHAPTER" + DATE_FORMAT.format(Date())
            5 -> ratingKey = "FLASHCARD" + DATE_FORMAT.format(Date())
        }
        if (ratingKey.isEmpty()) {
            ratingKey = DATE_FORMAT.format(Date())
        }
        return ratingKey
    }

    /**
     * like 1 maps to rating 5, and any other value maps to 1. itemGuid is sent as the quiz id,
     * with the stored token. The activity is finished right after enqueueing, without waiting for
     * the reply, and both overrides do nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun sendTestRating(like: Int, activity: Activity, feedback: String?) {
        val builder = CommonParams.Builder()
        val rating = if (like == 1) 5 else 1
        builder.add(rating, "rating")
        builder.add(feedback, "message")
        builder.add(itemGuid, "quizid")
        builder.add(like, "islike")
        builder.add(token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiServiceWithTimeout(45).updateTestRating(params.map()).enqueue(object :
            ResponseResolver<FeedbackResponse>(activity, "Test_Rate", params.toString()) {
            override fun success(t: FeedbackResponse) {
            }
            override fun onError(error: APIError) {

            }
        })
        activity.finish()
    }

    /**
     * Uses the same like-to-rating mapping and also sends chapterName and chapterId from the
     * object fields. A non-numeric chapterId throws before any request is made or the activity is
     * finished.
     */
    @JvmStatic
    fun sendCourseRating(like: Int, activity: Activity, feedback: String?) {
        val builder = CommonParams.Builder()
        builder.add(itemGuid, "CourseId")
        builder.add(if (like == 1) 5 else 1, "Rating")
        builder.add(like, "islike")
        builder.add(feedback, "feedback")
        builder.add(chapterName, "chapterName")
        builder.add(chapterId.toInt(), "chapterId")
        builder.add(token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        Log.e("ccc", "rating api called")
        RestClient.getApiServiceWithTimeout(45).updateCourseRating(params.map()).enqueue(object :
            ResponseResolver<FeedbackResponse>(activity, "UpdateCourseRating", params.toString()) {
            override fun success(t: FeedbackResponse) {
                Log.e("successRating", "success__${t.message}")
            }
            override fun onError(error: APIError) {

            }
        })
        activity.finish()
    }

    @JvmStatic
    @JvmOverloads
    fun sendContentRating(like: Int, activity: Activity, feedback: String?) {
        // Without an item id nothing is sent, and unlike the other send methods the activity is
        // not finished.
        if (TextUtils.isEmpty(itemGuid)) {
            return
        }
        val params = Bundle()
        params.putString("Screen_Name", "Document Screen")
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(token, "token")
        builder.add(itemGuid, "fileGuid")
        builder.add(like, "islike")
        val rating = if (like == 1) 5 else 1
        builder.add(rating, "rating")
        builder.add(feedback, "feedback")
        val params1 = CommonParams(builder)
        RestClient.getApiServiceWithTimeout(45).updateContentRating(params1.map()).enqueue(object :
            ResponseResolver<Int>(activity, false, "UpdateContentRating", params1.toString()) {
            override fun success(integer: Int) {
                Log.e("successRating", "success__${integer}")
            }
            override fun onError(error: APIError) {

            }
        })
        activity.finish()
    }

    /**
     * Adds the item to a per-type string set in preferences. Types 0, 1 and 3 store itemId as
     * text, while types 2, 4 and 5 store the shared itemGuid and ignore itemId. Re-adding an entry
     * leaves the set unchanged, and other types do nothing.
     */
    @JvmStatic
    fun saveMoreFeedback(ratingType: Int, itemId: Long) {
        when (ratingType) {
            0 -> {
                // The set from getStringSet must not be modified, so it is copied into a new
                // HashSet, and that new instance is what gets written back.
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("doc_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemId.toString())
                getDefaultPreferences().edit {
                    putStringSet("doc_morefeedback_list", stringSet)
                }
            }
            1 -> {
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("video_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemId.toString())
                getDefaultPreferences().edit {
                    putStringSet("video_morefeedback_list", stringSet)
                }
            }
            2 -> {
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("test_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemGuid)
                getDefaultPreferences().edit {
                    putStringSet("test_morefeedback_list", stringSet)
                }
            }
            3 -> {
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("course_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemId.toString())
                getDefaultPreferences().edit {
                    putStringSet("course_morefeedback_list", stringSet)
                }
            }
            4 -> {
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("chapter_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemGuid)
                getDefaultPreferences().edit {
                    putStringSet("chapter_morefeedback_list", stringSet)
                }
            }
            5 -> {
                var stringSet =
                    HashSet(getDefaultPreferences().getStringSet("flashcard_morefeedback_list", mutableSetOf<String>())!!)
                stringSet.add(itemGuid)
                getDefaultPreferences().edit {
                    putStringSet("flashcard_morefeedback_list", stringSet)
                }
            }
        }
    }

    interface BackPressListener {
        fun onBackPressHandled()
    }

    /**
     * The fields are mutable so incrementRatingCount can update the instance from getRatingInfo in
     * place before saving it. date holds the full type-prefixed key.
     */
    data class RatingInfo(
        var date: String,
        var count: Int,
    )
}
