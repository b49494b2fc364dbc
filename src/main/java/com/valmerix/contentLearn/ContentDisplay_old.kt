/*
 * Plays one piece of learning content and hosts its options panel: rating, saving to the user's
 * list, sharing, a calendar reminder, asking a question and reporting a problem. Playback runs in
 * a web player page, a Vimeo iframe or the native VideoView. onCreate reads the intent extras and
 * tries the saved copy first, otherwise getContentDetails fetches it; LiveData observers pass the
 * results on to getContentResponse, handlePaidContent and setupUpNext. The player page calls back
 * through VideoJsBridge, which reads and writes seek, resume and question state on the view model
 * and asks for full-screen changes. The activity carries those out by editing the MotionLayout's
 * start11 and end11 constraint sets. onStart and onStop time each visit, report it and update a
 * daily streak, and the companion's static functions route clicks to the private handlers.
 */
package com.valmerix.contentLearn

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Transition
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.MediaController
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.SearchResultActivity
import com.valmerix.adapter.VideoTimelineAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.customViews.LoadingDialog
import com.valmerix.customViews.pinchtozoom.util.WebViewLifecycleHelper
import com.valmerix.databinding.BottomPdfFeedackDialogBinding
import com.valmerix.databinding.CongratulationsDialogBinding
import com.valmerix.databinding.DialogAskQuestionBinding
import com.valmerix.databinding.DialogReferralInfoBinding
import com.valmerix.databinding.DialogReportProblemBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.databinding.FoundProblemBinding
import com.valmerix.databinding.VideoPlayerBinding
import com.valmerix.datamodels.ContentData
import com.valmerix.datamodels.CourseSummary
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.Question
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.SdkSingleton
import com.valmerix.sharedpref.EncryptedSharePref
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.valmerix.util.PhoneNumberPrompt
import com.valmerix.util.UriPathResolver
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.youtube.player.YouTubePlayerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/** The no-data layout's retry views, looked up in the layout the binding holds as a LinearLayout. */
private val android.widget.LinearLayout.progressWheel: View get() = findViewById(R.id.progressWheel)
private val android.widget.LinearLayout.retryButton: android.widget.TextView get() = findViewById(R.id.retryButton)
private val android.widget.LinearLayout.errorText: android.widget.TextView get() = findViewById(R.id.errorText)

/** The ask-question sheet's header buttons, looked up in the header view the binding holds. */
private val View.tvPost: View get() = findViewById(R.id.tvPost)
private val View.ivClose: View get() = findViewById(R.id.ivClose)

/** The content-limit dialog's button (single-button layout: title, message, button). */
private val com.valmerix.databinding.CongratulationsDialogBinding.secondaryView: android.widget.TextView get() = thirdView as android.widget.TextView

/** The feedback sheet's store-rating prompt buttons (bound by MixedLayoutBinding.bindPlayStoreRating). */
private val com.valmerix.databinding.MixedLayoutBinding.tvNotNow: View get() = firstView as View
private val com.valmerix.databinding.MixedLayoutBinding.tvRateNow: View get() = secondView

/**
 * State is split in two places: per-screen flags live in the fields below and are lost when the
 * activity is recreated, while content, seek and question state live in mContVModel. Every layout
 * change goes through the MotionLayout sets start11 and end11; each modifyConstraintSet method
 * edits them and then runs transitionToEnd.
 */
@AndroidEntryPoint
@Keep
class ContentDisplay_old: Hilt_ContentDisplay_old(){

    /**
     * Obtained through the viewModels delegate, so it survives configuration changes. onCreate
     * assigns its analytics, userCacheManager and defaultPreferences fields before the other
     * methods read them.
     */
    val mContVModel: ContentViewModel by viewModels()
    /**
     * Becomes true once showAds runs.
     */
    var isAdShown = false
    var videoTimelineRecyclerAdapter: VideoTimelineAdapter? = null
    /**
     * Filled by the recently-viewed observer in onCreate. Each emission clears it and adds a
     * leading slice of the new list.
     */
    var mRecentlyViewContentCourseWises = ArrayList<CourseSummary>()
    var baseCourseID: String = ""
    /**
     * Runs showRatingPrompt when executed.
     */
    private val showRatingDialog = Runnable { showRatingPrompt() }
    /**
     * lateinit: hideYouTubeButton and disableYouTubeButton read its view outside their try blocks,
     * so calling them before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerFragment: YouTubePlayerFragment
    lateinit var binding: VideoPlayerBinding
    /**
     * Assigned only in showShareDialog. shareViaDeepLink, shareViaWhatsapp and cancelShareDialog
     * dismiss it, so they need that dialog to have been built first.
     */
    lateinit var alertDialog: AlertDialog
    var tag: String = "ContentDisplay_old"
    var isReadUpdateBrodcastSent = false
    /**
     * Retry counter for the error path of apiCallToSaveTimeSpent; onError there shows how it
     * cycles.
     */
    var timeCallCount = 0
    /**
     * Set by playVideoInWeb. The shared-element transition listener skips its layout change once
     * playback has started.
     */
    var playerStarted = false
    /**
     * True when the content came from the saved copy. It makes CurrentTime seek to the stored
     * scroll position, and it makes getContentResponse load the extra details instead of
     * scheduling the ad.
     */
    var isUpdate = false
    /**
     * Mirrors the stored feedback_pdf_show_count preference; showRatingPrompt and
     * showFeedbackBottomSheetDialog reload it before they use it.
     */
    var feedbackShownCount = 0

    /**
     * Posts the milliseconds spent on this screen for conId. onStop computes the value from
     * startReadingTime. The request is asynchronous and its response body is only logged.
     */
    fun apiCallToSaveTimeSpent(timeSpent: Long) {

        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(this).getUserName(), "token")
            .add("YOUR_API_KEY", "apiKey")
            .add(mContVModel.conId, "conId")
            .add(timeSpent, "milliSeconds")
            .add("clickSrc", "click_src")
        val params = CommonParams(builder)
        // the token is left out of the log
        Log.e(
            "#streak",
            "contetpage_ tosaveTImespent_request" + params.map.filterKeys { it != "token" }
        )
        // ResponseResolver receives the activity, a label and the params text; the outcome is
        // handled in its success and onError callbacks below.
        RestClient.getClient().saveTimeSpentContent(params.map)
            .enqueue(object : ResponseResolver<ResponseBody?>(
                this,
                "Content_SaveTimeSpent",
                params.toString()
            ) {
                override fun success(responseBody: ResponseBody?) {
                    try {
                        Log.e(
                            "#streak",
                            "contetpage_ tosaveTImespent_response" + responseBody?.string()
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // The first two failures retry silently, then a dialog appears. Traced from 0:
                // fail gives 1 and a retry, fail gives 2 and a retry, fail resets the counter to 1
                // and shows the dialog. A retry from that dialog that fails again goes to 2 and
                // retries once silently, and the next failure shows the dialog again.
                override fun onError(apiError: APIError) {
                    Log.e(
                        "#streak",
                        "contetpage_ tosaveTImespent_response" + apiError.message
                    )
                    if (timeCallCount < 2) {
                        // The counter is changed and the retry started on the UI thread, so each
                        // increment and its request happen in order on one thread.
                        runOnUiThread {
                            timeCallCount++
                            apiCallToSaveTimeSpent(
                                timeSpent
                            )
                        }
                        return
                    } else if (timeCallCount == 2) {
                        timeCallCount = 1
                        CommonDialog(this@ContentDisplay_old)
                            .showDialog("Error", apiError.message, getString(R.string.retry), true
                            ) {
                                apiCallToSaveTimeSpent(timeSpent)
                            }
                    }
                }
            })
    }

    /**
     * Adds the content to the user's saved list on the server. It returns at once when the loaded
     * details have no guid, and the view is used only as the snackbar's anchor.
     */
    private fun addToUserSavedList(view: View) {
        if (TextUtils.isEmpty(mContVModel.contentDetails.value?.guid)) return
        val builder = CommonParams.Builder()
        builder.add(mContVModel.userCacheManager?.getUserName(), "token")
            .add("YOUR_API_KEY", "apiKey")
            .add(mContVModel.contentDetails.value?.conId, "ContentId")
            .add(1, "Type")
        val params = CommonParams(builder)
        val call = RestClient.getClient().addToSavedList(params.map)
        call.enqueue(object : ResponseResolver<FeedbackResponse?>(this, false, true, "AddToUsersSavedList", params.toString()) {
            override fun success(feedbackResponse: FeedbackResponse?) {
                // On success, conId is stored under its own string as the key; removeFromSavedList
                // removes that same key.
                val editor = mContVModel.defaultPreferences.edit()
                editor.putLong(mContVModel.contentDetails.value?.conId.toString(),
                    mContVModel.contentDetails.value?.conId?.toLong() ?: 0
                ).apply()
                // From API 23 the counter is read from EncryptedSharePref, and below that from the
                // default preferences, matching where savedSharefPrefForPop and
                // savedSharedfPrefForPopLess23 write it. onSaveDocumentClick advances the counter
                // before this callback runs. So the third save (counter 2 to 3) is the first to
                // show the snackbar.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    try {
                        // The !! throws when no value is stored; the catch then swallows it and no
                        // snackbar appears.
                        if (EncryptedSharePref.getInt("SAVED_TO_MY_LIST")!! > 2) {
                            if (!isFinishing && !isDestroyed)
                                AppUiHelper.popupDialogs.showSavedToListSnackbar(view)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                else
                {
                    if (mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0) > 2) {
                        if (!isFinishing && !isDestroyed)
                            AppUiHelper.popupDialogs.showSavedToListSnackbar(view)
                    }
                }
            }
            // Errors are ignored, and the saved icon already set by the click handler stays as it
            // is.
            override fun onError(error: APIError) {

            }
        })
    }

    /**
     * Returns whether an entering shared-element transition exists. If one does, the choice of
     * video layout waits until the transition ends. When there is nothing to wait for, the caller
     * gets false and no listener is added.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementEnterTransition
        if (transition != null) {
            // There is an entering shared element transition so add a listener to it
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    // Runs only when a video id is known and playVideoInWeb has not run yet. Short
                    // videos jump straight to the end state (1 ms duration), and other videos get
                    // the 35% height layout.
                    if(!TextUtils.isEmpty(mContVModel.youtubeURL) && !playerStarted) {
                        when {
                            mContVModel.contentDetails.value?.isShortVideo == 1 -> {
                                binding.motionLayout.setTransitionDuration(1)
                                binding.motionLayout.transitionToEnd()
                            }
                            else -> {
                                modifyConstraintSetForNormalVideo()
                            }
                        }
                    }
                    // The listener removes itself on end or on cancel, so it acts for one
                    // transition only.
                    transition.removeListener(this)
                }

                override fun onTransitionResume(transition: Transition) { }
                override fun onTransitionPause(transition: Transition) { }
                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }
                override fun onTransitionStart(transition: Transition) { }
            })
            return true
        }
        return false
    }

    /**
     * Asks the server for a web link to this content and then uses it. An apiType of 2 means a
     * calendar reminder and 1 means sharing. callbackFrom is sent as linkType and also picks the
     * share style: 14 gives plain text, anything else a screenshot. position is the share target
     * passed on (0 for the chooser, 1 and 2 for fixed packages). The calls in this class use
     * (0,12,2) for the calendar and (0,49,1), (1,50,1), (0,12,1) or (1,12,1) for sharing.
     */
    private fun apiCallForDeepLink(position: Int, callbackFrom: Int, apiType: Int) {
        Log.e("apicall-", "deeplink")
        if (apiType == 2) {
            // The loading dialog is dismissed in both callbacks below, on success and on error.
            LoadingDialog.show(this,
                "Adding to Calendar..."
            )
        } else {
            LoadingDialog.show(
                this,
                "Sharing this document..."
            )
        }
        val builder = CommonParams.Builder()
        builder.add(mContVModel.userCacheManager?.getUserName(), "token")
            .add("YOUR_API_KEY", "apiKey")
            .add(mContVModel.conId , "Id")
            .add(12, "type")
            .add(mContVModel.userCacheManager?.getUserId() , "userId")
            .add(mContVModel.defaultPreferences.getString("catId",""), "catId")
            .add(mContVModel.defaultPreferences.getString("catName",""), "catName")
            .add(callbackFrom, "linkType")
        val params = CommonParams(builder)
        val createWebUrl = RestClient.getClient().createWebUrl(params.map)
        createWebUrl.enqueue(object : ResponseResolver<FeedbackResponse?>(this, false, true, "CreateWebUrl", params.toString()) {
            override fun success(feedbackResponse: FeedbackResponse?) {
                Log.e("apicall-", "deeplink-success$feedbackResponse")
                LoadingDialog.dismiss()
                if (!TextUtils.isEmpty(feedbackResponse?.url)) {
                    Log.e("deepLink33", "" + feedbackResponse?.url)
                    // The link is cached in deepLinkCal. openCalUsingIntent reads it as the event
                    // description, and the share dialog's buttons reuse it instead of calling the
                    // API again.
                    mContVModel.deepLinkCal = feedbackResponse?.url
                    // An apiType other than 1 or 2 only caches the link.
                    when (apiType) {
                        1 -> if (callbackFrom == 14) {
                            createShareIntent(position, feedbackResponse?.url!!)
                        } else {
                            takeAndShareScreenshot(position, feedbackResponse?.url!!)
                        }

                        2 -> openCalUsingIntent()
                    }
                } else {
                    // A successful response with an empty url is shown to the user as an error.
                    CommonDialog(this@ContentDisplay_old)
                        .showDialog(null,
                            getString(R.string.something_went_wrong),
                            "OK",
                            false
                        ) { }
                }
            }

            // On failure only the loader closes; no message is shown.
            override fun onError(error: APIError) {
                Log.e("apicall-", "deeplink-success$error")
                LoadingDialog.dismiss()
            }
        })
    }

    /**
     * Sends mContVModel.contentRating and the feedback text for the content's guid. The rating is
     * cached locally before the request goes out, so showRatingLayout hides the panel even if the
     * call fails. feedbackText is cleared only on success.
     */
    private fun apiCallForRating(feedbackText: EditText, feedback: String?, fromMoreRating: Boolean) {
        val bundle = Bundle()
        bundle.putString("Screen_Name", "Document Screen")
        mContVModel.firebaseAnalytics.logEvent("Rating_Given", bundle)
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY","apiKey")
            .add(mContVModel.userCacheManager?.getUserName(),"token")
            .add(mContVModel.contentDetails.value?.guid,"fileGuid")
            .add(mContVModel.contentRating,"rating")
            .add(feedback,"feedback")
        val params = CommonParams(builder)
        // Non-empty feedback shows the feedback dialog right away, without waiting for the
        // server's answer.
        if (!TextUtils.isEmpty(feedback)) {
            if (!isFinishing && !isDestroyed) AppUiHelper.popupDialogs.showFeedbackDialog()
        }
        cacheRatingForContent()
        val call = RestClient.getClient().updateContentRating(params.map)
        call.enqueue(object : ResponseResolver<Int?>(this, fromMoreRating, "UpdateStudyRating", params.toString()) {
            override fun success(integer: Int?) {
                Log.e("successRating", "success")
                // On success the rate option's top icon switches to the filled star.
                feedbackText.setText("")
                binding.otherOption.tvRate
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.ic_rating_filled_20dp, 0, 0)
            }

            override fun onError(error: APIError) {
            }
        })
    }

    /**
     * Shares the link as plain text. A contentType of c or v reads as Video and anything else as
     * Document; for example, p gives "Check out this Document: <link>". position 0 opens a
     * chooser, while 1 and 2 each target one fixed package and show a toast when it is not
     * installed. Any other position does nothing.
     */
    private fun createShareIntent(position: Int, feedbackResponse: String) {
        val contentType = if (mContVModel.contentType.equals("c", ignoreCase = true) || mContVModel.contentType.equals("v", ignoreCase = true)) "Video" else "Document"
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val checkOutText = "Check out this $contentType"
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "$checkOutText: $feedbackResponse"
        )
        val pm = packageManager
        when (position) {
            0 -> {
                // resolveActivity checks that some app can take the intent before it is started,
                // so startActivity does not throw ActivityNotFoundException.
                if (sharingIntent.resolveActivity(pm) != null) {
                    startActivity(Intent.createChooser(sharingIntent, "Share using"))
                } else
                    Toast.makeText(
                        this,
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
            }
            1 -> {
                sharingIntent.setPackage("com.whatsapp")
                if (sharingIntent.resolveActivity(pm) != null) {
                    startActivity(sharingIntent)
                } else
                    Toast.makeText(
                        this,
                        "WhatsApp application not installed.",
                        Toast.LENGTH_LONG
                    ).show()
            }
            2 -> {
                sharingIntent.setPackage("com.facebook.katana")
                if (sharingIntent.resolveActivity(pm) != null) {
                    startActivity(sharingIntent)
                } else Toast.makeText(
                    this,
                    "Facebook application not installed.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Opens the payment screen for the current bundle with catId, catName and courseId set to "0",
     * then finishes this screen. finish only schedules the close, so the analytics event after it
     * still logs.
     */
    private fun onLimitUpgradeClick() {
        CommonUtil.logInfinityScreenView(this, "Video reading Limit")
        val bundle = Bundle()
        bundle.putString("catId", "0")
        bundle.putString("catName", "0")
        bundle.putString("courseId", "0")
        bundle.putString("source", "Content limit popup")
        bundle.putString("ad_text", "Maximum Content limit reached")
        bundle.putInt("bundleId", mContVModel.currentBundleId)
        val intent = Intent(this@ContentDisplay_old, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
        val extra = Bundle()
        extra.putString("Activity", "VidViewerActivity")
        mContVModel.firebaseAnalytics.logEvent("MaxLimit_popup_learn_more", extra)
    }

    /**
     * Builds the content-limit dialog. It cannot be cancelled, and its button leads to the payment
     * screen. Nothing is built while the activity is finishing.
     */
    fun dialogLimitiexceeed() {
        if (!isFinishing) {
            val dialogBuilder = CongratulationsDialogBinding.inflateSingleButtonDialog(layoutInflater)

            // In this single-button layout the binding's viewPager field holds the message and
            // imageView holds the title, as the casts show; secondaryView is the button, per the
            // extension at the top.
            dialogBuilder.viewPager.textSize = 16f
            (dialogBuilder.imageView as android.widget.TextView).text = getString(R.string.maximum_content_limit_reached)
            dialogBuilder.viewPager.text = getString(R.string.content_limit_message)
            dialogBuilder.secondaryView.text = "Upgrade  to Infinity"
            dialogBuilder.secondaryView.setOnClickListener{
                onLimitUpgradeClick()
            }

            val alert = androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(dialogBuilder.root)
            alert.setCancelable(false)
            val dialog = alert.create()
            try {
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                    // After show, the window background is replaced with a transparent inset of 20
                    // px on each side, which draws the dialog's own layout with a margin around
                    // it.
                    if (dialog.window != null) {
                        val d: Drawable = ColorDrawable(Color.TRANSPARENT)
                        val margin = 20
                        val inset = InsetDrawable(d, margin)
                        dialog.window?.setBackgroundDrawable(inset)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Walks playerFragment's view tree by child index. Every entry except the last picks the child
     * to descend into; the last entry names the child to turn off. For example, [0, 2] takes child
     * 0 of the root as the container, then disables child 2 of it for clicks, keys and focus
     * without removing it.
     */
    private fun disableYouTubeButton(views: IntArray) {
        val view = playerFragment.view
        var containerView: ViewGroup? = view as ViewGroup
        for (i in views.indices) {
            // A failed step (a missing child, or a child that is not a ViewGroup) throws into the
            // empty catch. The walk then goes on from the last container it reached, so the later
            // indexes apply to that container.
            try {
                if (i == views.size - 1) {
                    if (containerView != null) {
                        if (containerView.getChildAt(views[i]) != null) {
                            containerView.getChildAt(views[i]).isEnabled = false
                            containerView.getChildAt(views[i]).isClickable = false
                            containerView.getChildAt(views[i]).isFocusable = false
                            containerView.getChildAt(views[i]).setOnKeyListener(null)
                            containerView.getChildAt(views[i]).setOnClickListener(null)
                            containerView.getChildAt(views[i]).isFocusableInTouchMode = false
                            Log.e("disable", "disable")
                        }
                    }
                } else {
                    if (containerView != null) {
                        containerView = containerView.getChildAt(views[i]) as ViewGroup
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Hides the system bars (through WindowInsetsController on API 30 and up, through the
     * immersive-sticky flags before that), makes the player fill its parent and locks landscape.
     * It must run on the UI thread, which enterFullScreenMode ensures.
     */
    private fun enterFullScreenModeInternal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Hide system bars for Android 11
            val insetsController = window.insetsController
            insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // Hide system bars for Android versions below 11
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        modifyConstraintSetForFullScreenVideo()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun enterFullScreenMode() {
        Log.e(tag,"fullscreenmode")
        runOnUiThread {
            enterFullScreenModeInternal()
        }
    }

    /**
     * Restores the portrait layout: 35% height when isShortVideo is 0, and the short-video sizing
     * otherwise, then locks portrait.
     */
    private fun exitFullScreenModeInternal() {
        when {
            mContVModel.isShortVideo == 0 -> {
                modifyConstraintSetForNormalVideo()
            }
            else -> {
                modifyConstraintSetForPortraitShortVideo()
            }
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }
    /**
     * Posted to the UI thread for the same reason as enterFullScreenMode, since exitScreen calls
     * it from the bridge thread.
     */
    fun exitFullScreenMode() {
        runOnUiThread {
            exitFullScreenModeInternal()
        }
    }

    /**
     * Returns an HTML body with one full-width iframe whose src is url, followed by the Vimeo
     * player API script. url is placed into the src attribute exactly as given.
     */
    private fun getHTMLForVimeo(context: Context, url: String): String {
        val density = resources.displayMetrics.density
        val heightPixels = context.resources.displayMetrics.heightPixels
        return "<body style=\"margin: 0; padding: 0\">\n<div class=\"videoContainer_iframe\" id=\"videoContainer_iframe\">\n <iframe style=\"clear: both;overflow-y: auto;width:100%\" allowfullscreen=\"allowfullscreen\" class=\"iFrameContentViewer\" src=\"" +
                url +
                "\"></iframe>\n</div>\n<script src=\"https://player.vimeo.com/api/player.js\"></script>\n\n\n</body>"
    }

    /**
     * Registered in playVideoInWeb under the name Android, so page scripts call these methods as
     * Android.fullScreen() and so on. They run on a WebView thread, and the methods they call hand
     * any UI work to runOnUiThread.
     */
    inner class VideoJsBridge(activity: ContentDisplay_old) {
        /**
         * Marks full screen in the view model and switches the layout; the returned string is a
         * fixed value.
         */
        @JavascriptInterface
        fun fullScreen() : String{
            mContVModel.isFullScreen = true
            Log.e("eeee web", "enterrr full called")
            enterFullScreenMode()
            return "hello"

        }

        /**
         * Clears both the full-screen flag and the back-pressed flag before restoring the portrait
         * layout.
         */
        @JavascriptInterface
        fun exitScreen(){
            mContVModel.isFullScreen = false
            mContVModel.isBackPressedFromWvYoutube = false
            Log.e("eeee web", "exit full called")
            exitFullScreenMode()

        }

        /**
         * Lets the page ask whether a back press came from the web player; exitScreen resets the
         * flag to false.
         */
        @JavascriptInterface
        fun isBackPressed() : Boolean {
            return mContVModel.isBackPressedFromWvYoutube
        }

        /**
         * Hands out the pending seek target, or -1 when there is none. When the target equals the
         * stored resume position, scrollPosition becomes -1, so the resume point is used once. For
         * example, onPageFinished sets seekTime to a scrollPosition of 120; the first call returns
         * 120 and drops scrollPosition to -1.
         */
        @JavascriptInterface
        fun SeekTime(): Int {
            if (mContVModel.seekTime == mContVModel.scrollPosition)
                mContVModel.scrollPosition = -1
            return mContVModel.seekTime
        }

        /**
         * Called with the player's current second, ct. It returns qFlag, which tells the page
         * whether a question is open (1), was just dismissed (2) or playback is free (0). It also
         * keeps playback inside the clip window by setting seekTime, which SeekTime then hands
         * out.
         */
        @JavascriptInterface
        fun CurrentTime(ct: Int): Int {
            // Saved content with a start time seeks to the resume point whenever playback is
            // before it. Once SeekTime has reset scrollPosition to -1, ct < -1 is never true, so
            // this branch stops acting.
            if (isUpdate) {
                if (mContVModel.contentDetails.value?.startTime != 0 && ct < mContVModel.scrollPosition) {
                    mContVModel.seekTime = mContVModel.scrollPosition
                    mContVModel.seekTime = mContVModel.scrollPosition
                }
            } else if ((mContVModel.contentDetails.value?.startTime ?: 0) != 0 && ct < mContVModel.contentDetails.value?.startTime!!)
                // For fresh content, any time before startTime seeks to startTime; for example,
                // startTime 30 and ct 5 give a seekTime of 30.
                mContVModel.seekTime = mContVModel.contentDetails.value?.startTime!!
            // Reaching endTime loops back to startTime, or to 0 when there is no start time; an
            // endTime of 0 means there is no end.
            if ((mContVModel.contentDetails.value?.endTime ?: 0) != 0 && ct >= mContVModel.contentDetails.value?.endTime!!) {
                mContVModel.seekTime = mContVModel.contentDetails.value?.startTime ?: 0
            }
            val currentDialog = AppUiHelper.currentDialog
            val isDialogShowing = currentDialog != null && currentDialog.isShowing
            // The player reached the target, so the pending seek is cleared to -1.
            if (ct == mContVModel.seekTime)
                mContVModel.seekTime = -1
            // Questions are matched by exact text: a questionTime of "42" fires at ct 42, but
            // "042" never matches. No question fires while any AppUiHelper dialog is showing.
            if (mContVModel.qFlag == 0 && !isDialogShowing) {
                for (i in mContVModel.contentDetails.value?.questions?.indices ?: IntRange.EMPTY) {
                    val question = mContVModel.contentDetails.value?.questions?.get(i)
                    if (question != null && ct.toString() == question.questionTime) {
                        showQuestion(mContVModel.contentDetails.value?.questions?.get(i))
                    }
                }
            } else if (!isDialogShowing && mContVModel.isDismissedSent) {
                // After a dismissal (qFlag 2), the page sees 2 for exactly one tick. That tick
                // sets isDismissedSent, and the next tick with no dialog open resets qFlag to 0.
                mContVModel.qFlag = 0
            }
            if (mContVModel.qFlag == 2)
                mContVModel.isDismissedSent = true
            else
                mContVModel.isDismissedSent = false
            return mContVModel.qFlag
        }
    }

    /**
     * Starts playback for the current URL and configures the WebView. Content type c plays either
     * in the Vimeo layout or in the native VideoView through VideoPrepareTask; every other type
     * loads the web player page into the WebView.
     */
    fun playVideoInWeb() {
        binding.playButton.visibility = View.GONE
        playerStarted = true
        Log.e(tag, "__webstarted_url__1" + mContVModel.youtubeURL + "____" + mContVModel.contentDetails.value?.contentType)
        var url = mContVModel.youtubeURL
        // A URL that starts with https is loaded as is; any other value is taken as an id and
        // becomes the ytid query value of the player page URL.
        if (!(url.startsWith("https")))
            url = "https://learnly.example/YTPlayer_New.html?ytid=" + mContVModel.youtubeURL
        binding.videoWebView.settings.javaScriptEnabled = true
        if (mContVModel.contentDetails.value?.contentType.equals("c", ignoreCase = true)) {
            if (mContVModel.contentDetails.value?.isVimeo == true) {
               modifyConstraintSetForNormalVimeo()
                binding.videoView.visibility = View.GONE
            } else
                {
                binding.videoView.visibility = View.VISIBLE
                binding.videoWebView.visibility = View.GONE
                // setZOrderOnTop places the VideoView's surface above the window, so other views
                // in the layout don't cover it.
                binding.videoView.setZOrderOnTop(true)
                // The argument only passes through doInBackground; onProgressUpdate takes the
                // video source from contentDetails.content.
                VideoPrepareTask().execute("")
            }
        } else {
            binding.videoWebView.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.videoWebView.loadUrl(url)
        }

        binding.videoWebView.settings.setSupportZoom(false)
        binding.videoWebView.settings.useWideViewPort = true
        binding.videoWebView.setScrollContainer(false)
        binding.videoWebView.isFocusable = false
        binding.videoWebView.isFocusableInTouchMode = false

        // onPageFinished hides the thumbnail and primes seekTime with the saved scroll position,
        // which the page then reads through SeekTime.
        binding.videoWebView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.thumbnailImage.visibility = View.GONE
                mContVModel.seekTime = mContVModel.scrollPosition
                Log.e(tag, "url=" + isUpdate + "__" + mContVModel.scrollPosition )
                val userData = mContVModel.userCacheManager?.getUserData()
                // Users whose data says they are not verified may see the phone number prompt once
                // the page has loaded; PhoneNumberPrompt decides whether they are eligible.
                if (userData != null && !userData.isVerified) {
                    PhoneNumberPrompt.showPhoneDialogIfEligible(this@ContentDisplay_old)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                view?.zoomOut()
                Log.e(tag, "url=$url")
            }
        }
        val wvcc = ContentWebChromeClient()
        binding.videoWebView.webChromeClient = wvcc
        binding.videoWebView.settings.displayZoomControls = false
        binding.videoWebView.settings.builtInZoomControls = false
        binding.videoWebView.isScrollbarFadingEnabled = true
        // Android is the name page scripts use to reach VideoJsBridge.
        binding.videoWebView.addJavascriptInterface(VideoJsBridge(this), "Android")
        binding.videoWebView.settings.loadsImagesAutomatically = true
        // Lets the page start media without a tap, so the video can play as soon as it has loaded.
        binding.videoWebView.settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Uses AsyncTask only to get back onto the UI thread: doInBackground publishes one progress
     * value, and onProgressUpdate, which runs on the UI thread, wires up the VideoView. The
     * published Uri itself is not read.
     */
    inner class VideoPrepareTask : AsyncTask<String, Uri, Any?>() {
        @JvmField
        val mediaController = MediaController(this@ContentDisplay_old)
        override fun onPreExecute() {
            Log.e(tag, "started video")
        }
        override fun doInBackground(vararg params: String): Any? {
            try {
                Log.e(tag, "started doInBackground")
                publishProgress(Uri.parse(params[0]))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }
        override fun onProgressUpdate(vararg uri: Uri) {
            try {
                Log.e(tag, "started onProgressUpdate" + mContVModel.contentDetails.value?.content)
                binding.videoView.setVideoURI(Uri.parse(mContVModel.contentDetails.value?.content))
                mediaController.setAnchorView(binding.videoView)
                binding.videoView.setMediaController(mediaController)
                binding.videoView.requestFocus()
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(tag, "started bck" + ex.printStackTrace())
            }
            // Playback starts as soon as the media is prepared.
            binding.videoView.setOnPreparedListener { binding.videoView.start() }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; the error is only logged.
            binding.videoView.setOnErrorListener { _, _, _ ->
                Log.e("eeeee", "${tag}__okk finished")
                true
            }
        }
    }

    /**
     * Although declared suspend, it only launches a coroutine in lifecycleScope and returns at
     * once. The result lands in contentExtraDetails, whose observer in onCreate passes it to
     * handlePaidContent.
     */
    suspend fun getContenExtatDetails() {
        lifecycleScope.launch {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
                .add(mContVModel.conId, "conId")
                .add(mContVModel.guid, "guidWithType")
                .add(mContVModel.userCacheManager?.getUserName(), "token")
            val params = CommonParams(builder)
            // the token is left out of the log
            Log.e("eeeeee", "__" + params.map.filterKeys { it != "token" })
            mContVModel.getContentOtherDetail(params.map)
        }
    }

    /**
     * Requests the full details. The view model posts them to contentDetails, which is observed in
     * onCreate and handled by getContentResponse. This runs when no saved copy exists, from
     * retryLoadContent and from onRefreshClick.
     */
    fun getContentDetails() {
        lifecycleScope.launch {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
                .add(mContVModel.conId, "conId")
                .add(mContVModel.guid, "guidWithType")
                .add(mContVModel.userCacheManager?.getUserName(), "token")
                .add(false, "forceOpen")
                .add("", "lastUpdateTime")
                .add("", "click_src")
                .add("", "sourceType")
                .add("", "sourceId")
                .add(1, "checkpermission")
                .add(0, "showTableOfContent")
                .add(true, "showNewYTPlayer")
                .add("", "sourceUrl")
            val params = CommonParams(builder)
            // the token is left out of the log
            Log.e("eeeeee", "__" + params.map.filterKeys { it != "token" })
            mContVModel.getContentDetail(params.map)
        }
    }

    /**
     * Requests the up-next list for a course and this content; the result reaches
     * upNextListResponse and, through its observer, setupUpNext. ContentId is read from the loaded
     * details, and handlePaidContent calls this after they exist.
     */
    fun getUpNext(courseId: String?) {
        lifecycleScope.launch {
            val builder = CommonParams.Builder()
            builder.add(mContVModel.userCacheManager?.getUserName(), "token")
                .add("YOUR_API_KEY", "apiKey")
                .add(courseId, "CourseId")
                .add(mContVModel.contentDetails.value?.conId, "ContentId")
            val params = CommonParams(builder)
            // the token is left out of the log
            Log.e("ssss", "__tt_" + params.map.filterKeys { it != "token" })
            mContVModel.getUpNextResponse(params.map)
        }
    }

    /**
     * Returns a copy of the layout's current constraints without changing the layout.
     */
    private fun initEndSet(layout: ConstraintLayout): ConstraintSet {
        val set = ConstraintSet()
        set.clone(layout)
        return set
    }

    /**
     * Makes the same copy but also applies it to the layout. Since it was just cloned from that
     * layout, applying it leaves every position as it was.
     */
    private fun initStartSet(layout: ConstraintLayout): ConstraintSet {
        val set = ConstraintSet()
        set.clone(layout)
        set.applyTo(layout)
        return set
    }

    /**
     * Both MotionLayout states hide the player area (imageView8) and ns and show lrNoDataView, so
     * the error stays visible in either state. transitionToEnd then settles on end11.
     */
    fun modifyConstraintSetForErrorOnVideo() {
        Log.e("eeee","#######     vimeo video setup")
        val motionLayout = findViewById<MotionLayout>(R.id.motionLayout)
        val dddSet = motionLayout.getConstraintSet(R.id.start11)
        val toggleSet = motionLayout.getConstraintSet(R.id.end11)


        dddSet.setVisibility(R.id.imageView8, View.GONE)
        dddSet.setVisibility(R.id.ns, View.GONE)
        dddSet.setVisibility(R.id.lrNoDataView, View.VISIBLE)
        toggleSet.setVisibility(R.id.imageView8, View.GONE)
        toggleSet.setVisibility(R.id.ns, View.GONE)
        toggleSet.setVisibility(R.id.lrNoDataView, View.VISIBLE)


        motionLayout.updateState(R.id.end11, toggleSet)
        motionLayout.updateState(R.id.start11, dddSet)
        motionLayout.transitionToEnd()
    }

    /**
     * Only start11 changes. A height of -1 is MATCH_PARENT in ConstraintSet terms, so the player
     * fills its parent; end11 keeps its own height.
     */
    fun modifyConstraintSetForFullScreenVideo() {
        Log.e("eeee web","modifyConstraintSetForFullScreenVideo")
        val motionLayout = findViewById<MotionLayout>(R.id.motionLayout)
        val dddSet = motionLayout.getConstraintSet(R.id.start11)
        dddSet.constrainHeight(R.id.imageView8, -1)
        motionLayout.updateState(R.id.start11, dddSet)
        motionLayout.transitionToEnd()
    }

    /**
     * A height of 0 is MATCH_CONSTRAINT, which is what lets the percent take effect: 0.35 of the
     * parent, e.g. 700 px of a 2000 px parent. Both states get the same value, so the transition
     * does not change the height.
     */
    fun modifyConstraintSetForNormalVideo() {
        Log.e("eeee","___   ######### video setup")
        val motionLayout = findViewById<MotionLayout>(R.id.motionLayout)
        val dddSet = motionLayout.getConstraintSet(R.id.start11)
        val toggleSet = motionLayout.getConstraintSet(R.id.end11)
        dddSet.constrainHeight(R.id.imageView8, 0)
        dddSet.constrainPercentHeight(R.id.imageView8, 0.35f)
        toggleSet.constrainHeight(R.id.imageView8, 0)
        toggleSet.constrainPercentHeight(R.id.imageView8, 0.35f)
        motionLayout.updateState(R.id.start11, dddSet)
        motionLayout.updateState(R.id.end11, toggleSet)
        motionLayout.transitionToEnd()
    }

    /**
     * Sets a fixed 625 in both states. ConstraintSet sizes are in pixels, so the size in dp varies
     * with screen density.
     */
    fun modifyConstraintSetForNormalVimeo() {
        Log.e("eeee","#######     vimeo video setup")
        val motionLayout = findViewById<MotionLayout>(R.id.motionLayout)
        val dddSet = motionLayout.getConstraintSet(R.id.start11)
        val toggleSet = motionLayout.getConstraintSet(R.id.end11)


        dddSet.constrainHeight(R.id.imageView8, 625)
        toggleSet.constrainHeight(R.id.imageView8, 625)


        motionLayout.updateState(R.id.end11, toggleSet)
        motionLayout.updateState(R.id.start11, dddSet)
        motionLayout.transitionToEnd()
    }

    /**
     * end11 always gets 35%. Only short videos (isShortVideo 1) also set start11 to 85%, e.g. 1700
     * px of 2000, and run the transition; otherwise the MotionLayout stays where it is.
     */
    fun modifyConstraintSetForPortraitShortVideo() {
        val motionLayout = findViewById<MotionLayout>(R.id.motionLayout)
        val toggleSet = motionLayout.getConstraintSet(R.id.end11)
        val dddSet = motionLayout.getConstraintSet(R.id.start11)
        toggleSet.constrainHeight(R.id.imageView8, 0)
        toggleSet.constrainPercentHeight(R.id.imageView8, 0.35f)
        motionLayout.updateState(R.id.end11, toggleSet)
        if (mContVModel.isShortVideo == 1) {
            dddSet.constrainHeight(R.id.imageView8, 0)
            dddSet.constrainPercentHeight(R.id.imageView8, 0.85f)
            motionLayout.updateState(R.id.start11, dddSet)
            motionLayout.transitionToEnd()
        }
    }

    /**
     * When the web player is visible it is given an empty URL first, which replaces the playing
     * page before the activity closes.
     */
    override fun onBackPressed() {
        if (binding.videoWebView.visibility == View.VISIBLE) {
            binding.videoWebView.loadUrl("")
        }
        super.onBackPressed()
    }

    /**
     * Entering landscape switches to full screen. Leaving landscape does nothing here; exitScreen
     * from the page restores portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("eeee web", "enterrr full called")
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mContVModel.isFullScreen = true
            enterFullScreenMode()
        }
    }

    /**
     * Builds the screen, fills the view model from the intent extras and services, then registers
     * the observers that drive loading. Each extras read uses !!, so starting this screen without
     * extras throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE keeps the window's content out of system screenshots and off non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Stored as AppUiHelper's context for its shared dialogs.
        AppUiHelper.appContext = this
        mContVModel.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mContVModel.appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        val transitionView = binding.root.findViewById<View>(R.id.imageView8) as View
        // This is the same name as the Pair in openContentDisplayPage, so the player area serves
        // as the shared element when one content opens another.
        ViewCompat.setTransitionName(transitionView, "detail_video")

        // videoUrl holds either an image URL or a video id. Links ending in .png, .jpg or .svg (in
        // any case) only load as the thumbnail and the id is cleared, so no web playback starts
        // here. Any other value is treated as an id, and its still image is fetched as the
        // thumbnail.
        mContVModel.youtubeURL = intent?.extras?.getString("videoUrl", "")!!
        if (!TextUtils.isEmpty(mContVModel.youtubeURL)) {
            if (mContVModel.youtubeURL.endsWith(".png", true) ||
                mContVModel.youtubeURL.endsWith(".jpg", true) ||
                mContVModel.youtubeURL.endsWith(".svg", true)) {
                Picasso.get().load(mContVModel.youtubeURL).noFade().into(binding.thumbnailImage, null)
                mContVModel.youtubeURL = ""
            }
            else {
                Picasso.get().load("https://img.youtube.com/vi/" + mContVModel.youtubeURL + "/0.jpg").noFade().into(binding.thumbnailImage, null)
            }
        }
        Log.e("eeee", "oncreate ___url__1${mContVModel.youtubeURL}")

        mContVModel.conId = intent?.extras?.getLong("conId", 0)!!
        mContVModel.contentTitle = intent?.extras?.getString("cntTitle", "")!!
        mContVModel.guid = intent?.extras?.getString("guidWithType", "")!!

        mContVModel.userCacheManager = UserCacheManager(this)
        mContVModel.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        mContVModel.contentType = intent?.extras?.getString("contentType", "")!!
        binding.otherOption.ratingLayout.tvRatingTitle.text = "How much would you rate this Video?"
        baseCourseID = intent.extras!!.getString("baseCourseId","")
        // An id from the intent starts playback at once, before the details arrive; otherwise
        // getContentResponse derives the id later.
        if (!TextUtils.isEmpty(mContVModel.youtubeURL)) {
            playVideoInWeb()
        }
        mContVModel.firebaseAnalytics.logEvent("VidScr_View", null)
        mContVModel.appEventsLogger.logEvent("Vid Screen View")
        // This runs before the savedContent observer below is registered. LiveData delivers its
        // latest value to an observer when it starts observing, so a result that arrives early is
        // not lost.
        mContVModel.loadSavedContent(contentResolver)
        val vm = DiscussTabViewModel(application)
        // The first time the options panel scrolls into view, optionsView is set and one analytics
        // event is logged per view model.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollBounds = Rect()
            binding.scrollView.getHitRect(scrollBounds)
            if (binding.otherOption.root.getLocalVisibleRect(scrollBounds) && !mContVModel.optionsView) {
                mContVModel.optionsView = true
                mContVModel.firebaseAnalytics.logEvent("VidScr_Options_view", null)
            }
        }

        binding.limit.tvMessage.text = getString(R.string.content_limit_message)
        binding.limit.tvTitle.text = getString(R.string.maximum_content_limit_reached)


        // Closing the limit banner also closes the screen.
        binding.limit.ivClose.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("Activity", "VidViewerActivity")
            mContVModel.firebaseAnalytics.logEvent("MaxLimit_popup_cancel", bundle)
            finish()
        }
        vm.loadData("recently_viewed_course_wise")
        // Lists longer than nine entries are cut to a leading slice before being copied in, and if
        // slicing throws the whole list is copied instead. An empty or null emission leaves the
        // previous list in place.
        vm.recentlyViewedCourseWise.observe(this) { courseSummaries ->
            if (courseSummaries != null && courseSummaries.size != 0) {
                Log.e("recentlyViewedSize", "" + courseSummaries.size)
                val list = if (courseSummaries.size > 9) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) courseSummaries.stream()
                            .limit(9L).collect(
                                Collectors.toList()
                            ) else courseSummaries.subList(0, 8)
                    } catch (e: Exception) {
                        ArrayList(courseSummaries)
                    }
                } else ArrayList(courseSummaries)
                mRecentlyViewContentCourseWises.clear()
                mRecentlyViewContentCourseWises.addAll(list)
            }
        }

        // A saved copy sets isUpdate and restores the scroll position and bundle id before being
        // posted as contentDetails, which triggers getContentResponse. Without a saved copy the
        // details are fetched online, and when offline the screen closes. handleCachedContent does
        // the same.
        mContVModel.savedContent.observe(this) { contentDetails ->
            Log.e("eeeeee", "cached0------$contentDetails")
            if (contentDetails != null) {
                isUpdate = true
                Log.e("eeeeee", "cached0------" + contentDetails.scrollPosition)
                mContVModel.scrollPosition = contentDetails.scrollPosition
                mContVModel.currentBundleId = contentDetails.currentBundleId
                mContVModel.contentDetails.postValue(contentDetails)
            }
            else
            {
                isUpdate = false
                if(CommonUtil.isNetworkAvailable(this))
                    getContentDetails()
                else finish()
            }
        }

        // The extra details decide between the payment screen and loading up next; see
        // handlePaidContent.
        mContVModel.contentExtraDetails.observe(this) { extraDetails -> handlePaidContent(this, extraDetails) }

        mContVModel.upNextListResponse.observe(this) { arrayList ->
            if (arrayList != null) {
                binding.otherOption.rvUpNext.layoutManager = LinearLayoutManager(this)
                setupUpNext()
            }
        }
        // getContentResponse removes this observer after the first non-null value, so later posts
        // do not run the setup again.
        mContVModel.contentDetails.observe(this) { contentDetails: ContentDetails? ->
            getContentResponse(contentDetails)
        }


        binding.primaryText.text = getString(R.string.unlock_vids)
        binding.infinityBannerLayout.setOnClickListener { onUnlockAdClick(it) }
        binding.otherOption.llPricing.setOnClickListener { onPricingClick(it) }
        binding.otherOption.llUnlock.setOnClickListener { onUnlockOptionClick() }
        val perMonthCost = mContVModel.defaultPreferences.getString("per_month_cost", "99")!!
        val currency = mContVModel.defaultPreferences.getString("total_emoney_currency", "\u20b9")!!
        Log.e("permonth", "__$perMonthCost")
        binding.otherOption.infinityLayout.visibility = View.GONE
        binding.otherOption.optionsHeader.setOnClickListener { }
        binding.otherOption.llInfo.setOnClickListener {
            AppUiHelper.popupDialogs.showPreferenceDialog(mContVModel.defaultPreferences)
        }
        binding.otherOption.llSaveDoc.setOnClickListener { onSaveDocumentClick(it) }
        binding.otherOption.llSave.setOnClickListener { onSaveVideoClick(it) }
        binding.otherOption.llShare.setOnClickListener { onShareClick(it) }
        // The calendar row is wired to onQuestionClick, which requests a calendar link.
        binding.otherOption.llCalendar.setOnClickListener { onQuestionClick(it) }
        binding.otherOption.llAskQuestion.setOnClickListener { onAskQuestionClick() }
        binding.otherOption.tvAskQuestion.setOnClickListener { binding.otherOption.llAskQuestion.performClick() }
        binding.otherOption.llReport.setOnClickListener { onReportProblemClick() }
        val convertedEMoney = mContVModel.defaultPreferences.getString("converted_earn_emoney", "")
        // The referral amount comes from the converted_earn_emoney preference, and the text is
        // built once when the screen opens.
        binding.otherOption.tvReferEarn.text = "Refer &  Earn $convertedEMoney"
        binding.otherOption.llInfo.setOnClickListener {
            AppUiHelper.popupDialogs.showPreferenceDialog(mContVModel.defaultPreferences)
        }

        binding.otherOption.llLink.setOnClickListener {
            if (!TextUtils.isEmpty(mContVModel.contentDetails.value?.linkUrl)) {
                NavigationUtil.openUrl(this, mContVModel.contentDetails.value?.linkUrl)
            }
        }
        binding.otherOption.tvViewMore.setOnClickListener { onViewMoreClick() }

        // Counts openings of this screen. showLimitReachedScreen increments the same counter when
        // it lets content through.
        mContVModel.defaultPreferences.edit()
            .putInt("special_offer_iteration_content",
                mContVModel.defaultPreferences.getInt("special_offer_iteration_content", 0) + 1)
            .apply()
        val orientation = resources.configuration.orientation
}

    /**
     * Sets qFlag to 2. CurrentTime reports 2 to the page once and then returns it to 0.
     */
    private fun onQuestionDismissed(view: View?, which: Int) {
        mContVModel.qFlag = 2
    }

    /**
     * Opens payment for the loaded content's bundle. The !! throws when the details or their
     * currentBundleId are missing. The analytics log runs in a coroutine and may finish after the
     * payment screen has started.
     */
    private fun onUnlockOptionClick() {
        lifecycleScope.launch {
            CommonUtil.logInfinityScreenView(this@ContentDisplay_old, "Content Page Unlock option")
        }
        val bundle = Bundle()
        bundle.putString("source", "Content Page Unlock option")
        bundle.putInt("bundleId", mContVModel.contentDetails.value?.currentBundleId!!)
        bundle.putString("id", "did=" + mContVModel.contentDetails.value?.conId)
        val intent = Intent(this@ContentDisplay_old, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Toggles isSaved. Saving updates the icons, calls the server and advances the saved-to-list
     * popup counter; unsaving restores the icons and calls removeFromSavedList. The UI changes at
     * once, whatever the server answers.
     */
    private fun onSaveDocumentClick(view: View) {
        if (!mContVModel.isSaved) {
            mContVModel.isSaved = true
            mContVModel.firebaseAnalytics.logEvent("DocScr_Save_click", null)
            binding.otherOption.ivSaveIcon.setImageResource(R.drawable.ic_bookmark_filled_20dp)
            binding.otherOption.tvSaveToMyList.setText(R.string.saved_to_my_list)
            addToUserSavedList(view)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                savedSharefPrefForPop()
            } else {
                savedSharedfPrefForPopLess23()
            }
        } else {
            mContVModel.isSaved = false
            binding.otherOption.tvSaveToMyList.setText(R.string.save_to_my_list)
            binding.otherOption.ivSaveIcon.setImageResource(R.drawable.ic_save_to_m_list_light_mode)
            removeFromSavedList()
        }
    }

    /**
     * The video form of the toggle: the same server calls, more icons to update, and unsaving also
     * removes the SAVED_CONT_ID plus conId preference. It does not advance the popup counter.
     */
    private fun onSaveVideoClick(view: View) {
        if (!mContVModel.isSaved) {
            mContVModel.isSaved = true
            binding.otherOption.tvSave.setText(R.string.saved)
            binding.otherOption.ivBookmark.setImageResource(R.drawable.ic_bookmark_filled_white_20dp)
            binding.otherOption.ivBookmarkSmall.setImageResource(R.drawable.ic_bookmark_filled_white_20dp)
            binding.otherOption.ivSaveIcon.setImageResource(R.drawable.ic_bookmark_filled_white_20dp)
            mContVModel.firebaseAnalytics.logEvent("VidScr_save_button_click", null)
            binding.otherOption.tvSaveToMyList.setText(R.string.saved_to_my_list)
            addToUserSavedList(view)
        } else {
            mContVModel.defaultPreferences.edit()
                .remove("SAVED_CONT_ID" + mContVModel.conId).apply()
            mContVModel.isSaved = false
            binding.otherOption.tvSave.setText(R.string.save)
            binding.otherOption.tvSaveToMyList.setText(R.string.save_to_my_list)
            binding.otherOption.ivBookmark.setImageResource(R.drawable.ic_save_to_m_list_light_mode)
            binding.otherOption.ivBookmarkSmall.setImageResource(R.drawable.ic_save_to_m_list_light_mode)
            removeFromSavedList()
        }
    }

    /**
     * Only verified users get the question sheet; everyone else sees the verification dialog.
     * Posting needs FormValidator to accept the field and a non-blank trimmed question, then opens
     * search results with the query, conId and caseAskQ 4.
     */
    private fun onAskQuestionClick() {
        var dialog = BottomSheetDialog(this)
        val userData = mContVModel.userCacheManager?.getUserData()
        if (userData != null && userData.isVerified) {
            mContVModel.firebaseAnalytics.logEvent("DocScr_ask_ques_click", null)
            if (dialog.isShowing) {
                dialog.dismiss()
            } else {
                dialog = BottomSheetDialog(this)
            }
            val askBinding = DialogAskQuestionBinding.inflate(layoutInflater)
            dialog.setContentView(askBinding.root)
            askBinding.etQuestion.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {}
            })
            val header = askBinding.header
            header.tvPost.setOnClickListener {
                val question = askBinding.etQuestion.text.toString().trim()
                val validator = FormValidator(this)
                val errorMessage = getString(R.string.error_question_length)
                if (validator.validate(askBinding.etQuestion, errorMessage) && !TextUtils.isEmpty(question)) {
                    val bundle = Bundle()
                    bundle.putString("query", question)
                    bundle.putLong("conId", mContVModel.conId)
                    bundle.putInt("caseAskQ", 4)
                    bundle.putBoolean("isFromQuestion", true)
                    val intent = Intent(this, SearchResultActivity::class.java)
                    intent.putExtras(bundle)
                    dialog.cancel()
                    startActivity(intent)
                }
            }
            askBinding.tvCancel.setOnClickListener {
                dialog.cancel()
                askBinding.tvError.visibility = View.GONE
            }
            header.ivClose.setOnClickListener {
                dialog.cancel()
                askBinding.tvError.visibility = View.GONE
            }
            // The back key does not close the sheet, because setCancelable is false, but a touch
            // outside it does.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)
            try {
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        PhoneNumberPrompt.showVerificationDialog(this, "")
    }

    /**
     * Unverified users get no visible response to this click; verified users see the report-type
     * sheet. SdkSingleton is initialized first either way.
     */
    private fun onReportProblemClick() {
        SdkSingleton.initialize(this)
        val userData = mContVModel.userCacheManager?.getUserData()
        if (userData != null && userData.isVerified) {
            mContVModel.firebaseAnalytics.logEvent("VidScr_report_problem_click", null)
            showReportDialog()
        }
    }

    /**
     * Reveals the extra options once (the View more link hides itself) and shows the rating panel
     * unless this content was already rated. The link row shows for every content type except p.
     */
    private fun onViewMoreClick() {
        binding.otherOption.moreOptionsLayout.visibility = View.VISIBLE
        mContVModel.firebaseAnalytics.logEvent("VidScr_Options_view_more", null)
        binding.otherOption.tvViewMore.visibility = View.GONE
        showRatingLayout()
        binding.otherOption.extraOptionsLayout.visibility = View.VISIBLE
        if (!mContVModel.contentType.equals("p", ignoreCase = true)) {
            binding.otherOption.llLink.visibility = View.VISIBLE
        } else {
            binding.otherOption.llLink.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * pauseTimers affects every WebView in the process, not only this one, and onResume resumes
     * them.
     */
    override fun onPause() {
        super.onPause()
        binding.videoWebView.pauseTimers()
        WebViewLifecycleHelper.pauseWebView(binding.videoWebView)
    }

    override fun onResume() {
        super.onResume()
        Log.e("eeee", "resumed__")
        binding.videoWebView.resumeTimers()
        WebViewLifecycleHelper.resumeWebView(binding.videoWebView)
    }

    /**
     * Starts the timer that onStop reads, so each start and stop pair reports one session.
     */
    override fun onStart() {
        super.onStart()
        CommonUtil.logScreenOpen(this, "ContentDisplay_old")
        mContVModel.startReadingTime = System.currentTimeMillis()
    }

    /**
     * Only when online, reports the time since onStart and updates the daily streak in
     * pref_streak_cache. streakSeconds counts whole seconds and is capped at 86400; for example,
     * 90500 ms gives 90.
     */
    override fun onStop() {
        super.onStop()
        if (CommonUtil.isNetworkAvailable(this)) {
            val sentTimeSpent =
                System.currentTimeMillis() - mContVModel.startReadingTime
            apiCallToSaveTimeSpent(sentTimeSpent)
            val defaultPreferences = getSharedPreferences(
                "pref_streak_cache",
                MODE_PRIVATE
            )
            var videoSeconds = defaultPreferences.getLong("streak_video_time", 0L)
            var streakSeconds = sentTimeSpent / 1000
            if (streakSeconds > 24 * 60 * 60) {
                streakSeconds = (24 * 60 * 60).toLong()
            }
            val today = Date(System.currentTimeMillis())
            val dateToStr = AppConstants.dateFormatUsTime.format(today)
            val lastRecordedDate =
                defaultPreferences.getString("streak_date", dateToStr) ?: dateToStr
            val editor = defaultPreferences.edit()
            var recordedTime = defaultPreferences.getLong("streak_duration", 0L)
            try {
                val oldDate = AppConstants.dateFormatUsTime.parse(lastRecordedDate)
                val oldCal = Calendar.getInstance()
                oldCal.timeInMillis = oldDate.time
                val newCal = Calendar.getInstance()
                newCal.timeInMillis = today.time
                // The two dates are compared by day, month and year in the default calendar, not
                // by the time elapsed between them.
                if (newCal[Calendar.DATE] == oldCal[Calendar.DATE] && newCal[Calendar.MONTH] == oldCal[Calendar.MONTH]
                    && newCal[Calendar.YEAR] == oldCal[Calendar.YEAR]
                ) {
                    editor.putString("streak_date", lastRecordedDate)
                    // Same day: this session's seconds are added to the day's total, and the video
                    // time grows only when the details were loaded.
                    recordedTime += streakSeconds
                    editor.putLong("streak_duration", recordedTime)

                    if (mContVModel.contentDetails.value != null) {
                        videoSeconds += streakSeconds
                        editor.putLong("streak_video_time", videoSeconds)
                    }

                    editor.apply()
                    CommonUtil.runInBackground(
                        this,
                        lastRecordedDate, recordedTime, null
                    )
                    // While the day's total is under 10 minutes, a reminder is scheduled for the
                    // remaining whole minutes: 390 s gives (600 - 390) / 60 = 3.
                    if (recordedTime < 10 * 60) {
                        val diff = ((10 * 60 - recordedTime) / 60).toInt()
                        CommonUtil.scheduleGotAMinuteNotification(this, diff)
                    } else {
                        // Progress is the number of full 10-minute blocks: 1500 s is 25 minutes,
                        // which gives 2. The toast shows only when that number differs from the
                        // stored streak_quotient, so each new block shows it once.
                        val progress = TimeUnit.SECONDS.toMinutes(recordedTime) / 10
                        val savedProgress =
                            defaultPreferences.getLong("streak_quotient", 0L)
                        if (progress != savedProgress) {
                            if (streakSeconds >= 10 * 60) {
                                val oldProgress =
                                    TimeUnit.SECONDS.toMinutes(streakSeconds) / 10
                                CommonUtil.showStreakToast(this)
                            } else {
                                CommonUtil.showStreakToast(this)
                            }
                            defaultPreferences.edit()
                                .putLong("streak_quotient", progress).apply()
                        }
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                } else {
                    // New day: work for the old date is scheduled, then the totals restart from
                    // this session and the quotient from 0.
                    CommonUtil.scheduleStreakWork(this, oldDate)
                    editor.putString("streak_date", dateToStr)
                    editor.putLong("streak_duration", streakSeconds)
                    editor.putLong("streak_quotient", 0)

                    if (mContVModel.contentDetails.value != null) {
                        videoSeconds = streakSeconds
                        editor.putLong("streak_video_time", videoSeconds)
                    }

                    editor.apply()
                    CommonUtil.runInBackground(this, dateToStr, streakSeconds, null)
                    if (streakSeconds < 10 * 60) {
                        val diff = ((10 * 60 - streakSeconds) / 60).toInt()
                        CommonUtil.scheduleGotAMinuteNotification(this, diff)
                    } else {
                        // This separate edit is applied after editor.apply, so its quotient
                        // replaces the 0 written just before; a first session of 1500 s stores 2.
                        val progress = TimeUnit.SECONDS.toMinutes(streakSeconds) / 10
                        CommonUtil.showStreakToast(this)
                        defaultPreferences.edit().putLong("streak_quotient", progress)
                            .apply()
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                }
                // Runs in both branches, after the preferences are written.
                CommonUtil.scheduleStreakWork(this, today)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs on every stop, whether online or not.
        CommonUtil.cancelInitialCourseNotifications(this)
    }

    /**
     * Hides the floating banner before opening payment, so it stays hidden when the user comes
     * back. The banner's current text goes along as ad_text.
     */
    private fun onUnlockAdClick(view: View?) {
        binding.infinityBannerLayout.visibility = View.GONE
        CommonUtil.logInfinityScreenView(this, "Content Page Unlock Ad")
        val bundle = Bundle()
        bundle.putString("courseId", "0")
        bundle.putString("source", "Content Page Unlock Ad")
        bundle.putString("ad_text", binding.primaryText.text.toString())
        bundle.putInt("bundleId", mContVModel.currentBundleId)
        val intent = Intent(this@ContentDisplay_old, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        mContVModel.firebaseAnalytics
            .logEvent("VidScr_unlock_all_floating_ad_click", null)
    }

    /**
     * The same payment launch as the banner's, except that the banner stays visible.
     */
    private fun onPricingClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("courseId", "0")
        bundle.putString("source", "Learnly Pricing Content Tab")
        bundle.putString("ad_text", binding.primaryText.text.toString())
        bundle.putInt("bundleId", mContVModel.currentBundleId)
        val intent = Intent(this@ContentDisplay_old, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        mContVModel.firebaseAnalytics
            .logEvent("VidScr_btm_infinity_viewplans_click", null)
    }

    /**
     * Starts the given intent with a scene transition in which v turns into the view named
     * detail_video on the target screen. A null intent throws through !!.
     */
    fun openContentDisplayPage(`in`: Intent?, v: View) {
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(
                this, Pair(v, "detail_video"))
        ContextCompat.startActivity(this, `in`!!, options.toBundle())
    }

    /**
     * Opens a calendar editor for a new event, prefilled with a study reminder title, a span of 24
     * hours from now and the deep link as the description. 24*60*60*1000 = 86,400,000 fits in an
     * Int, so the sum stays exact. Nothing happens when no app handles the event intent.
     */
    private fun openCalUsingIntent() {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = System.currentTimeMillis()
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000
        val studyRemServTitle = "Study Reminder: %s"
        val studyRemTitle = String.format(studyRemServTitle, mContVModel.contentTitle)
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra("title", studyRemTitle)
        intent.putExtra("beginTime", startDate.timeInMillis)
        intent.putExtra("endTime", endDate.timeInMillis)
        intent.putExtra("allDay", false)
        intent.putExtra("description", mContVModel.deepLinkCal)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Alternates on doc_video_viewed, read from the doc_video_view_pref file. An even value
     * (including 0 when unset) shows the referral sheet, and an odd value shows the share dialog.
     * showLimitReachedScreen writes a key of the same name into the default preferences, which is
     * a separate store.
     */
    private fun onShareClick(view: View?) {
        mContVModel.firebaseAnalytics
            .logEvent("DocScr_share_click", null)
        val docVideoViewed =
            getSharedPreferences("doc_video_view_pref", MODE_PRIVATE)
                .getInt("doc_video_viewed", 0)
        if (docVideoViewed % 2 == 0) {
            showReferralDemoDialog()
        } else {
            showShareDialog()
        }
    }

    /**
     * The calendar flow: linkType 12 with apiType 2.
     */
    private fun onQuestionClick(view: View) {
        mContVModel.firebaseAnalytics
            .logEvent("doc_other_calendar_click", null)
        apiCallForDeepLink(0, 12, 2)
    }

    /**
     * Removes the content on the server. On success it also removes the conId key written by
     * addToUserSavedList and shows a toast if the screen is still alive. Errors leave the UI in
     * its unsaved state.
     */
    private fun removeFromSavedList() {
        val builder = CommonParams.Builder()
        builder.add(mContVModel.userCacheManager?.getUserName(), "token")
            .add("YOUR_API_KEY", "apiKey")
            .add(mContVModel.conId, "ContentId")
            .add(1, "Type")
        val params = CommonParams(builder)
        val call = RestClient.getClient().removeFromSavedList(params.map)
        call.enqueue(object : ResponseResolver<FeedbackResponse?>(this, false, true, "RemoveFromUsersSavedList", params
                    .toString()) {
            override fun success(feedbackResponse: FeedbackResponse?) {
                mContVModel.defaultPreferences.edit().remove(mContVModel.conId.toString()).apply()
                if (!isFinishing && !isDestroyed)
                    Toast.makeText(
                        this@ContentDisplay_old,
                        "Removed from Saved List",
                        Toast.LENGTH_SHORT
                    ).show()
            }

            override fun onError(error: APIError) {

            }
        })
    }

    /**
     * The counter for APIs below 23, kept in the default preferences. 0 becomes 1 and 1 becomes 2,
     * each showing the popup, and any other value becomes 3 without one. So the popup appears on
     * the first two saves only.
     */
    private fun savedSharedfPrefForPopLess23() {
        if (mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0) == 0) {
            mContVModel.defaultPreferences.edit().putInt("SAVED_TO_MY_LIST", 1)
                .apply()
            AppUiHelper.popupDialogs.showSavedToListPopup()
        } else if (mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0) == 1) {
            mContVModel.defaultPreferences.edit().putInt("SAVED_TO_MY_LIST", 2)
                .apply()
            AppUiHelper.popupDialogs.showSavedToListPopup()
        } else
            mContVModel.defaultPreferences.edit().putInt("SAVED_TO_MY_LIST", 3)
                .apply()
    }

    /**
     * The API 23 and up variant on EncryptedSharePref, with the same steps. A null value skips
     * every step.
     */
    private fun savedSharefPrefForPop() {
        try {
            if (EncryptedSharePref.getInt("SAVED_TO_MY_LIST") != null) {
                if (EncryptedSharePref.getInt("SAVED_TO_MY_LIST") == 0) {
                    EncryptedSharePref.putInt(1, "SAVED_TO_MY_LIST")
                    AppUiHelper.popupDialogs.showSavedToListPopup()
                } else if (EncryptedSharePref.getInt("SAVED_TO_MY_LIST") == 1) {
                    EncryptedSharePref.putInt(2, "SAVED_TO_MY_LIST")
                    AppUiHelper.popupDialogs.showSavedToListPopup()
                } else
                    EncryptedSharePref.putInt(3, "SAVED_TO_MY_LIST")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs in a CoroutineScope that is not bound to the lifecycle, so it still fires 2 s later
     * even if the screen has closed. It sends test_attempted with conId, then sends user_activated
     * only while the user_activation_watch_video flag is not yet stored, and stores it.
     */
    private fun sendContentAttemptedBroadcast() {
        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            Log.e(tag,"sent broadcast from content page")
            try {
                val localIntent = Intent("test_attempted")
                localIntent.putExtra("ViewedContentID", mContVModel.conId)
                LocalBroadcastManager.getInstance(this@ContentDisplay_old)
                    .sendBroadcast(localIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if(!mContVModel.defaultPreferences.getBoolean("user_activation_watch_video", false)) {
                val localIntent = Intent("user_activated")
                localIntent.putExtra("option", "user_activation_watch_video")
                LocalBroadcastManager.getInstance(this@ContentDisplay_old)
                    .sendBroadcast(localIntent)
                mContVModel.defaultPreferences.edit().putBoolean(
                    "user_activation_watch_video",
                    true
                ).apply()
            }
        }
    }

    /**
     * Fills the title and the options panel from contentDetails and wires the rating controls;
     * getContentResponse calls it for permitted content.
     */
    fun setupUI(){

        // views is parsed as an int and shown only when above 0; non-numeric text makes parseInt
        // throw.
        if (!TextUtils.isEmpty(mContVModel.contentDetails.value?.views) && mContVModel.contentDetails.value?.views?.let {
                Integer.parseInt(
                    it
                )
            }!! >0){
            binding.otherOption.tvViews.text = CommonUtil.fromHtmlCompat(String.format("%s", mContVModel.contentDetails.value?.views))
        } else
            binding.otherOption.tvViews.visibility = View.GONE

        // The average rating shows only when it is present, not "0", and matches a numeric pattern
        // that accepts decimals, exponents, hex floats, NaN and Infinity, such as "4.5".
        if (!TextUtils.isEmpty(mContVModel.contentDetails.value?.avgRating) && !mContVModel.contentDetails.value?.avgRating.equals("0", ignoreCase = true)
            && Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                mContVModel.contentDetails.value?.avgRating)) {
            binding.otherOption.tvAvgRating.text = String.format("%s", mContVModel.contentDetails.value?.avgRating)
        } else binding.otherOption.tvAvgRating.visibility = View.GONE

        binding.titleText.text = mContVModel.contentTitle
        binding.otherOption.tvViews.text = mContVModel.contentDetails.value?.views
        binding.otherOption.tvName.text = mContVModel.contentDetails.value?.name
        binding.otherOption.ratingLayout.tvSubmit.setOnClickListener { submitRatingClick(it) }
        binding.otherOption.ratingLayout.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The submit button looks active (blue) only while the feedback box has text; its
            // click listener is set either way.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) binding.otherOption.ratingLayout.tvSubmit.background = ContextCompat.getDrawable(this@ContentDisplay_old,
                    R.drawable.btn_common_rounded_corner_blue_4)
                else binding.otherOption.ratingLayout.tvSubmit.background = ContextCompat.getDrawable(this@ContentDisplay_old,
                    R.drawable.btn_common_rounded_corner_grey_4)
            }
        })

        // Poor (1) and average (3) open the written feedback box. Excellent (5) sends the rating
        // at once with empty feedback. While rating_count is below 3 it also asks for a store
        // rating; from 3 on it offers sharing instead.
        binding.otherOption.ratingLayout.rgRating.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rbPoor) {
                mContVModel.contentRating = 1
                binding.otherOption.ratingLayout.rgRating.visibility = View.GONE
                binding.otherOption.ratingLayout.feedbackLayout.visibility =
                    View.VISIBLE
                binding.otherOption.ratingLayout.etFeedback.requestFocus()
            } else if (checkedId == R.id.rbAverage) {
                mContVModel.contentRating = 3
                binding.otherOption.ratingLayout.rgRating.visibility = View.GONE
                binding.otherOption.ratingLayout.feedbackLayout.visibility =
                    View.VISIBLE
                binding.otherOption.ratingLayout.etFeedback.requestFocus()
            } else if (checkedId == R.id.rbExcellent) {
                try {
                    binding.otherOption.ratingLayout.feedbackLayout.visibility = View.GONE
                    mContVModel.contentRating = 5
                    if (mContVModel.defaultPreferences.getInt("rating_count", 0) < 3) {
                        CommonUtil.requestAppRating(this, mContVModel.defaultPreferences)
                        binding.otherOption.ratingLayout.ratingOptionsLayout.visibility = View.GONE
                        binding.otherOption.ratingLayout.playStoreRating.tvRateNow.setOnClickListener {
                            hideRatingPanel()
                        }
                        binding.otherOption.ratingLayout.playStoreRating.tvNotNow.setOnClickListener {
                            hideRatingPanelOnClick()
                        }
                        val bundle = Bundle()
                        bundle.putString("Screen_Name", "Document Screen")
                        mContVModel.firebaseAnalytics.logEvent(
                            "PlayStore_Rating_Shown",
                            bundle)
                    } else {
                        binding.otherOption.ratingLayout.ratingOptionsLayout.visibility = View.GONE
                        mContVModel.firebaseAnalytics.logEvent(
                            "DocScr_share_after_rating",
                            null
                        )
                        binding.otherOption.ratingLayout.shareLayout.shareContainer.visibility = View.VISIBLE
                        binding.otherOption.ratingLayout.shareLayout.tvShare.text =
                            getString(R.string.share)
                        binding.otherOption.ratingLayout.shareLayout.tvMessage.text =
                            getString(R.string.thank_you_for_valuable_feedback)
                        binding.otherOption.ratingLayout.shareLayout.tvSubtitle.visibility =
                            View.VISIBLE
                        binding.otherOption.ratingLayout.shareLayout.tvShare.setOnClickListener { v: View ->
                            onShareRatingClick(v)
                        }
                        binding.otherOption.ratingLayout.shareLayout.ivClose.setOnClickListener{
                            hideShareLayout(it)
                        }
                        showShareDialog()
                    }
                    apiCallForRating(binding.otherOption.ratingLayout.etFeedback, "", false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        when (mContVModel.contentType) {
            "c", "v" -> {

            }
            else -> {

            }
        }

    }

    private fun hideShareLayout(view: View) {
        binding.otherOption.ratingLayout.shareLayout.shareContainer.visibility = View.GONE
    }

    /**
     * Sharing from the after-rating card uses linkType 49 and the chooser.
     */
    private fun onShareRatingClick(view: View?) {
        binding.otherOption.ratingLayout.shareLayout.shareContainer.visibility = View.GONE
        apiCallForDeepLink(0, 49, 1)
    }

    private fun hideRatingPanel() {
        binding.otherOption.ratingLayout.playStoreRating.layoutPlayStore.visibility =
            View.GONE
    }

    private fun hideRatingPanelOnClick() {
        binding.otherOption.ratingLayout.playStoreRating.layoutPlayStore.visibility =
            View.GONE
    }

    /**
     * Hides the rating panel and sends the feedback with leading and trailing characters up to
     * space trimmed; the rating value itself was already set by the radio group.
     */
    private fun submitRatingClick(view: View) {
        binding.otherOption.ratingLayout.root.visibility = View.GONE
        val et:EditText = binding.otherOption.ratingLayout.etFeedback
        val txt = binding.otherOption.ratingLayout.etFeedback.text.toString().trim { it <= ' ' }
        apiCallForRating(et, txt, false)
        binding.otherOption.ratingLayout.feedbackLayout.visibility = View.GONE
        CommonUtil.hideKeyboard(this, binding.otherOption.ratingLayout.root)
    }

    /**
     * Walks the same index path as disableYouTubeButton, but disables the final child and then
     * removes it from its parent.
     */
    private fun hideYouTubeButton(views: IntArray) {
        val view = playerFragment.view
        var containerView: ViewGroup? = view as ViewGroup
        for (i in views.indices) {
            try {
                if (i == views.size - 1) {
                    if (containerView != null) {
                        if (containerView.getChildAt(views[i]) != null) {
                            containerView.getChildAt(views[i]).isEnabled = false
                            containerView.removeView(containerView.getChildAt(views[i]))
                        }
                    }
                } else {
                    if (containerView != null) {
                        containerView = containerView.getChildAt(views[i]) as ViewGroup
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Applies fixed index paths to the player fragment's view tree, each walked from the
     * fragment's root. All but one are removed; that one is only disabled. Removing a child shifts
     * the indexes of later children in the same container, so the order of these calls decides
     * which views are affected.
     */
    private fun hideYouTubeSelectedButtons1() {

        val viewHideButtonNew = intArrayOf(0, 0, 5, 0, 6)
        val viewHideButtonNew2 = intArrayOf(0, 0, 5, 0, 3)
        val viewHideSeekBar = intArrayOf(0, 0, 6)
        val viewHideSeekBar1 = intArrayOf(0, 0, 5, 0, 13)
        val viewHideButtonNew1 = intArrayOf(0, 0, 5, 0, 7)
        val viewHideButtonNew3 = intArrayOf(0, 0, 5, 0, 14)
        val viewHideButtonNew4 = intArrayOf(0, 0, 5, 0, 5)
        val viewCurrentVideoPositionTextTime = intArrayOf(0, 0, 5, 0, 11)
        hideYouTubeButton(viewCurrentVideoPositionTextTime)
        hideYouTubeButton(viewHideButtonNew3)
        disableYouTubeButton(viewHideButtonNew1)
        hideYouTubeButton(viewHideSeekBar1)
        hideYouTubeButton(intArrayOf(0, 0, 5, 0, 4, 0, 1))
        hideYouTubeButton(viewHideButtonNew4)
        hideYouTubeButton(viewHideButtonNew)
        hideYouTubeButton(viewHideButtonNew2)
        hideYouTubeButton(viewHideSeekBar)
    }

    fun normalVideoSetup() {
    }

    fun saveContentForRecentViewedListCourseScreen() {
    }

    /**
     * Upserts one row keyed by list name through the ContentProvider: a query on
     * contentUri/listName decides between insert and update. Errors are printed and otherwise
     * ignored.
     */
    private fun insertIntoDB(listName: String, data: String) {
        try {
            val values = ContentValues()
            values.put("list_name", listName)
            values.put("list_data", data)
            val projection = arrayOf("list_name")
            val rowUri = ContentPageContract.DiscussOffline.contentUri
            val listUri = Uri.withAppendedPath(rowUri, listName)
            val cursor = contentResolver.query(listUri, projection, null, null, null)
            if (cursor == null || cursor.count == 0) {
                cursor?.close()
                contentResolver.insert(rowUri, values)
            } else {
                cursor.close()
                contentResolver.update(listUri, values, null, null)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shares the invite link with the stored user_coupon_code as its referrer. When no code is
     * stored, the server is asked first, and the success branch builds the link from the
     * preference again rather than from the response.
     */
    fun sharePlayStoreLinkWithInviteCode(activity: Activity) {
        val userCacheManager = UserCacheManager(activity)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val code = if (!TextUtils.isEmpty(
                prefs.getString(
                    "user_coupon_code",
                    ""
                )
            )
        ) prefs.getString("user_coupon_code", "") else null
        if (!TextUtils.isEmpty(code)) {
            val linkMg =
                activity.getString(R.string.invite_link) + "&referrer=" + prefs.getString(
                    "user_coupon_code",
                    ""
                )
            val linkIntent = Intent(Intent.ACTION_SEND)
            linkIntent.type = "text/plain"
            linkIntent.putExtra(Intent.EXTRA_TEXT, linkMg)
            activity.startActivity(Intent.createChooser(linkIntent, "Share using"))
            return
        }
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getUserName(), "token")
            .add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val call = RestClient.getClient().getUserSpecificCouponCode(params.map)
        call.enqueue(object : ResponseResolver<FeedbackResponse?>(
            activity,
            "getUserSpecificCouponCode", params.toString()
        ) {
            override fun success(feedbackResponse: FeedbackResponse?) {
                val linkMg =
                    activity.getString(R.string.invite_link) + "&referrer=" + prefs.getString(
                        "user_coupon_code",
                        ""
                    )
                val linkIntent = Intent(Intent.ACTION_SEND)
                linkIntent.type = "text/plain"
                linkIntent.putExtra(Intent.EXTRA_TEXT, linkMg)
                activity.startActivity(Intent.createChooser(linkIntent, "Share using"))
            }

            override fun onError(error: APIError) {}
        })
    }

    /**
     * Marks the ad as requested and shows the floating ad if its conditions hold.
     */
    fun showAds() {
        isAdShown = true
        showInfinityAd()
    }

    /**
     * Shows the ad once per view model, and only when the subscription LiveData holds false; a
     * null value shows nothing. The 200 px bottom padding leaves room under the scroll content for
     * the ad.
     */
    fun showInfinityAd() {
        if (mContVModel.isActiveSubscriptionOfCourseID.value == false && !mContVModel.unLockAdShown) {
            mContVModel.unLockAdShown = true
            val adLayout = binding.adLayout
            adLayout.setVisibility(android.view.View.VISIBLE)
            binding.scrollView.setPadding(0, 0, 0, 200)
            mContVModel.firebaseAnalytics.logEvent(
                "VidScr_bottom_floating_act_ad_view",
                null
            )
        }
    }

    /**
     * Bridge calls arrive on a background thread, hence the switch to the UI thread.
     */
    fun showQuestion(question: Question?) {
        runOnUiThread { showQuestionDialog(question) }
    }

    /**
     * Setting qFlag to 1 before the popup tells CurrentTime that a question is open, so no other
     * question fires while it is up.
     */
    private fun showQuestionDialog(question: Question?) {
        try {
            if (!isFinishing && !isDestroyed) {
                mContVModel.qFlag = 1
                AppUiHelper.popupDialogs.showQuestionPopup(question!!) { view, which ->
                    onQuestionDismissed(view, which)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hidden when conId is in content_rated_list, the set cacheRatingForContent adds to; a missing
     * set counts as empty.
     */
    fun showRatingLayout() {
        val ratedList =
            mContVModel.defaultPreferences.getStringSet("content_rated_list", HashSet<String>())!!
        if (ratedList.contains(mContVModel.conId.toString())) {
            binding.otherOption.ratingLayout.root.visibility = View.GONE
            return
        }
        binding.otherOption.ratingLayout.root.visibility = View.VISIBLE
    }

    /**
     * Each call increments feedback_pdf_show_count, which showRatingPrompt uses for its
     * three-per-day cap. Excellent asks for a store rating while rating_count is below 2 (the
     * inline panel uses 3); otherwise it thanks the user and hides the card.
     */
    private fun showFeedbackBottomSheetDialog() {
        var dialog1: BottomSheetDialog? = null
        feedbackShownCount =
            mContVModel.defaultPreferences.getInt("feedback_pdf_show_count", 0)
        if (feedbackShownCount == 0) feedbackShownCount = 0
        feedbackShownCount++
        mContVModel.defaultPreferences.edit()
            .putInt("feedback_pdf_show_count", feedbackShownCount).apply()
        if (dialog1 != null && dialog1.isShowing) {
            dialog1.dismiss()
        } else {
            dialog1 = BottomSheetDialog(this)
        }
        val book =
            BottomPdfFeedackDialogBinding.inflate(layoutInflater)
        dialog1!!.setContentView(book.root)
        book.ratingGroup.setOnCheckedChangeListener{ group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rbPoor) {
                mContVModel.contentRating = 1
                book.ratingGroup.visibility = View.GONE
                book.commentLayout.visibility =
                    View.VISIBLE
                book.commentInput.requestFocus()
            } else if (checkedId == R.id.rbAverage) {
                mContVModel.contentRating = 3
                book.ratingGroup.visibility = View.GONE
                book.commentLayout.visibility =
                    View.VISIBLE
                book.commentInput.requestFocus()
            } else if (checkedId == R.id.rbExcellent) {
                book.commentLayout.visibility = View.GONE
                mContVModel.contentRating = 5
                if (mContVModel.defaultPreferences.getInt("rating_count", 0) < 2) {
                    CommonUtil.requestAppRating(this, mContVModel.defaultPreferences)
                    val bundle = Bundle()
                    if (!mContVModel.contentType.equals("c", ignoreCase = true) && !mContVModel.contentType.equals("v", ignoreCase = true)) {
                        bundle.putString("Screen_Name", "Document Screen")
                    } else {
                        bundle.putString("Screen_Name", "Video Screen")
                    }
                    mContVModel.firebaseAnalytics.logEvent(
                        "PlayStore_Rating_Shown",
                        bundle
                    )
                    book.ratingGroup.visibility = View.GONE
                } else {
                    Toast.makeText(this, R.string.feedback_success_message, Toast.LENGTH_LONG)
                        .show()
                    book.cardView.visibility = View.GONE
                    if (!mContVModel.contentType.equals("c", ignoreCase = true) && !mContVModel.contentType.equals("v", ignoreCase = true))
                        mContVModel.firebaseAnalytics.logEvent(
                            "DocScr_share_after_rating",
                            null
                        )
                    else mContVModel.firebaseAnalytics.logEvent(
                        "VidScr_share_after_rating",
                        null
                    )
                }
                apiCallForRating(book.commentInput, "", false)
                cacheRatingForContent()
            }
        }
        // A val copy lets the lambdas below use the dialog without the nullable var.
        val finalDialog = dialog1
        book.submitText.setOnClickListener {
            finalDialog.dismiss()
            book.commentLayout.visibility =
                View.GONE
            book.cardView.visibility =
                View.GONE
            apiCallForRating(
                book.commentInput,
                book.commentInput.text.toString().trim(), false)
            book.ratingGroup.visibility =
                View.VISIBLE
            book.commentLayout.visibility =
                View.GONE
            CommonUtil.hideKeyboard(this, book.cardView)
        }

        book.ratingBinding.tvNotNow.setOnClickListener{

            finalDialog.dismiss()
        }
        // Rate now asks for the store rating again only while rating_count is below 3.
        book.ratingBinding.tvRateNow.setOnClickListener{
            if (mContVModel.defaultPreferences.getInt("rating_count", 0) < 3) {
                CommonUtil.requestAppRating(this, mContVModel.defaultPreferences)
            }
            book.cardView.visibility =
                View.GONE
            val bundle = Bundle()
            bundle.putString("Screen_Name", "Document Screen")
            mContVModel.firebaseAnalytics.logEvent(
                "PlayStore_Rating_Given",
                bundle
            )
            finalDialog.dismiss()
        }
        dialog1.setCancelable(false)
        dialog1.setCanceledOnTouchOutside(true)
        try {
            if (!isFinishing && !isDestroyed) dialog1.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Applies the daily free-tier limit, which is skipped unless the subscription LiveData is
     * false. The count is raised and saved first. On the same calendar day, a count under 20 lets
     * the content through; 20 or more shows the limit dialog. For example, the 20th view of a day
     * takes the count from 19 to 20 and is blocked.
     */
    private fun showLimitReachedScreen(contentData: ContentData?) {
        Log.e("eeeeeee",
            "__" + mContVModel.defaultPreferences.getInt("doc_video_viewed", 0) + "___"
                    + mContVModel.isActiveSubscriptionOfCourseID.value.toString())
        Log.e("eeeeee", "___" + mContVModel.defaultPreferences.getString("doc_video_view_date_Time", ""))
        if (mContVModel.isActiveSubscriptionOfCourseID.value == false) {
            mContVModel.docVideoViewCount = mContVModel.defaultPreferences.getInt("doc_video_viewed", 0)
            mContVModel.docVideoViewCount = mContVModel.docVideoViewCount + 1
            mContVModel.defaultPreferences.edit()
                .putInt("doc_video_viewed", mContVModel.docVideoViewCount).apply()
            val df: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            val strDate = df.format(c.time)
            val lastDate = mContVModel.defaultPreferences.getString("doc_video_view_date_Time", strDate)
            try {
                val oldDate = df.parse(lastDate)
                val todayDate = df.parse(strDate)
                val diff = todayDate!!.time - oldDate!!.time
                // Both dates are parsed from MM/dd/yyyy, so they fall at midnight; the difference
                // is 0 on the same day and about a day or more otherwise.
                if (diff < 86400000L) {
                    if (diff == 0L) {
                        mContVModel.defaultPreferences.edit()
                            .putString("doc_video_view_date_Time", strDate).apply()
                    }
                    if (mContVModel.docVideoViewCount < 20) {
                        Log.e("eeeeeee", "__allowed")
                        todoForContent(contentData)
                        mContVModel.defaultPreferences.edit()
                            .putInt("special_offer_iteration_content",
                                mContVModel.defaultPreferences.getInt("special_offer_iteration_content", 0) + 1)
                            .apply()
                        CommonUtil.updateContentViewCount(this, 1)
                        return
                    }
                    Log.e("eeeeeee", "__blocked")
                    runOnUiThread { showLimitDialog() }
                    val bundle = Bundle()
                    bundle.putString("Activity", "VidViewerActivity")
                    mContVModel.firebaseAnalytics.logEvent("MaxLimit_popup_view", bundle)
                    return
                }
                // A new day resets the counter to 0 and the stored date to today.
                mContVModel.docVideoViewCount = 0
                mContVModel.defaultPreferences.edit().putString("doc_video_view_date_Time", strDate).apply()
                mContVModel.defaultPreferences.edit()
                    .putInt("doc_video_viewed", mContVModel.docVideoViewCount).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        todoForContent(contentData)
    }

    /**
     * Stops web playback and clears its history before showing the limit dialog.
     */
    private fun showLimitDialog() {
        binding.videoWebView.loadUrl("")
        binding.videoWebView.clearHistory()
        dialogLimitiexceeed()
    }

    /**
     * For content type p, the feedback sheet shows at most three times per calendar day. On the
     * same day it shows while the count is under 3; a new day resets the count and shows it. Other
     * types show the inline rating panel, and Rating_Shown is logged in both cases.
     */
    private fun showRatingPrompt() {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(mContVModel.contentType) && mContVModel.contentType.equals("p", ignoreCase = true)) {
            feedbackShownCount =
                mContVModel.defaultPreferences.getInt("feedback_pdf_show_count", 0)
            val df: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            val strDate = df.format(c.time)
            val lastDate = mContVModel.defaultPreferences.getString("feedback_pdf_show_date", strDate) ?: strDate
            try {
                val oldDate = df.parse(lastDate)
                val todayDate = df.parse(strDate)
                val date3 = todayDate!!.time - oldDate!!.time
                if (date3 < 24 * 60 * 60 * 1000) {
                    if (feedbackShownCount < 3) {
                        showFeedbackBottomSheetDialog()
                        if (date3 == 0L) {
                            mContVModel.defaultPreferences.edit()
                                .putString("feedback_pdf_show_date", strDate).apply()
                        }
                    }
                } else {
                    mContVModel.defaultPreferences.edit().putInt("feedback_pdf_show_count", 0).apply()
                    mContVModel.defaultPreferences.edit()
                        .putString("feedback_pdf_show_date", strDate).apply()
                    showFeedbackBottomSheetDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bundle.putString("Screen_Name", "Document Screen")
        } else {
            showRatingLayout()
            bundle.putString("Screen_Name", "Document Screen")
        }
        mContVModel.firebaseAnalytics.logEvent(
            "Rating_Shown", bundle
        )
    }

    /**
     * Builds the referral sheet. The amount comes from converted_earn_emoney, with fixed texts
     * when it is empty. Share uses the chooser with linkType 49, and the other button uses a fixed
     * package with linkType 50.
     */
    private fun showReferralDemoDialog() {
        val dialogBinding = DialogReferralInfoBinding.inflate(LayoutInflater.from(this))
        val dialog = BottomSheetDialog(this)
        val converted_emoney =
            mContVModel.defaultPreferences.getString("converted_earn_emoney", "")
        if (!TextUtils.isEmpty(converted_emoney)) {
            val textHeader = dialogBinding.tvAlertTitle
            textHeader.text = String.format("Invite Friends to Download the App & get %s Learnly Money", converted_emoney)
            val brief = dialogBinding.tvText1
            brief.text =
                String.format("Your friends join Learnly with your code and they get %s off.", converted_emoney)
            val desc = dialogBinding.tvText2
            desc.text =
                String.format("Whenever a friend joins with your code, you get %s as Learnly Money.", converted_emoney)
        } else {
            val textHeader = dialogBinding.tvAlertTitle
            textHeader.text = "Invite Friends to Download the App & get Rs 50 Learnly Money"
            val brief = dialogBinding.tvText1
            brief.text = "Your friends join Learnly with your code and they get Rs 50 off."
            val desc = dialogBinding.tvText2
            desc.text = "Whenever a friend joins with your code, you get Rs 50 as Learnly Money."
        }
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        try {
            FirebaseAnalytics.getInstance(this)
                .logEvent("Share_popup1_view", null)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        dialogBinding.tvShare.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("Share_popup1_share", null)
            dialog.dismiss()
            apiCallForDeepLink(0, 49, 1)
        }
        dialogBinding.tvWhatsapp.setOnClickListener {
            mContVModel.firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
            dialog.dismiss()
            apiCallForDeepLink(1, 50, 1)
        }
        dialogBinding.ivClose.setOnClickListener {
            mContVModel.firebaseAnalytics.logEvent("Share_popup1_cancel", null)
            dialog.dismiss()
        }
    }

    /**
     * Asks for a problem description. Blank input does nothing. A video report goes through
     * apiCallForRating with the current rating and a "Problem Reported:" prefix. An app report
     * goes to sendFeedback with rating 0, and its sheet closes only on success.
     */
    private fun showReportDetailsBottomSheet(isAppFeedback: Boolean, reportType: String) {
        val problemBinding = FoundProblemBinding.inflate(layoutInflater)
        val root = problemBinding.root
        val dialog = BottomSheetDialog(this)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        if (!isFinishing && !isDestroyed) {
            dialog.show()
        }
        if (reportType == "App") {
            problemBinding.tvTitle.text = getString(R.string.please_help_us_to_improve_app)
        } else {
            problemBinding.tvTitle.text = getString(R.string.please_help_us_correct_this_) + " " + reportType
        }
        problemBinding.tvSubmit.setOnClickListener {
            val problem = problemBinding.etProblem.text.toString().trim()
            if (problem.trim { it <= ' ' }.isEmpty()) {
                return@setOnClickListener
            }
            if (!isAppFeedback) {
                if (!isFinishing && !isDestroyed) {
                    dialog.dismiss()
                }
                apiCallForRating(problemBinding.etProblem, "Problem Reported: $problem", true)
                return@setOnClickListener
            }
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
                .add(mContVModel.userCacheManager?.getUserName(), "token")
                .add("Problem Reported: $problem", "message")
                .add(0, "rating")
            val params = CommonParams(builder)
            RestClient.getClient().sendFeedback(params.map)
                .enqueue(object : ResponseResolver<FeedbackResponse?>(this, "SendFeedback", params.toString()) {
                    override fun success(feedbackResponse: FeedbackResponse?) {
                        if (!isFinishing && !isDestroyed) {
                            dialog.dismiss()
                        }
                    }

                    override fun onError(error: APIError) {}
                })
        }
        problemBinding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Offers the report types. The video option's text is set to "Video", which then becomes the
     * last word of the details sheet's title.
     */
    private fun showReportDialog() {
        val reportBinding = DialogReportProblemBinding.inflate(layoutInflater)
        val root = reportBinding.root
        val dialog = BottomSheetDialog(this)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        try {
            if (!isFinishing && !isDestroyed) {
                mContVModel.firebaseAnalytics.logEvent("Share_popup1_view", null)
                dialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val videoOption = reportBinding.tvVideo
        videoOption.text = "Video"
        videoOption.setOnClickListener {
            dialog.dismiss()
            showReportDetailsBottomSheet(false, reportBinding.tvVideo.text.toString())
        }
        reportBinding.tvApp.setOnClickListener {
            dialog.dismiss()
            showReportDetailsBottomSheet(true, reportBinding.tvApp.text.toString())
        }
    }

    /**
     * The local binding here is a FeedbackDialogBinding and shadows the activity's binding field
     * for the whole method. The share text rotates through R.array.course_share_text, one entry
     * per call.
     */
    private fun showShareDialog() {
        val binding = FeedbackDialogBinding.inflateShare(layoutInflater)
        val list =
            resources.getStringArray(R.array.course_share_text)
        val commentUsIdx = mContVModel.defaultPreferences.getInt("course_share_index", 0)
        val converted_emoney =
            mContVModel.defaultPreferences.getString("converted_earn_emoney", "")!!
        if (!TextUtils.isEmpty(converted_emoney)) {
            (binding.faqText as android.widget.TextView).text = String.format(
                list[commentUsIdx] + " and Earn %s\nLearnly Money when a friend joins", converted_emoney)
        } else (binding.faqText as android.widget.TextView).text = list[commentUsIdx] + " and Earn \u20b950\nLearnly Money when a friend joins"

        // The index wraps around: with 3 texts, index 2 is used and then reset to 0.
        if (commentUsIdx == list.size - 1) mContVModel.defaultPreferences.edit()
            .putInt("course_share_index", 0).apply() else mContVModel.defaultPreferences.edit()
            .putInt("course_share_index", commentUsIdx + 1)
            .apply()
        binding.submitText.setOnClickListener { shareViaDeepLink(it) }
        binding.editText.setOnClickListener { shareViaWhatsapp(it) }
        binding.feedbackIcon.setOnClickListener { cancelShareDialog(it) }
        val dialogBuilder = AlertDialog.Builder(this)
            .setView(binding.root)
            .setCancelable(true)
        alertDialog = dialogBuilder.create()
        try {
            if (!isFinishing && !isDestroyed) {
                alertDialog.show()
                mContVModel.firebaseAnalytics
                    .logEvent("Share_popup2_view", null)
                if (alertDialog.window != null) {
                    val d: Drawable = ColorDrawable(Color.TRANSPARENT)
                    val margin = 20
                    val inset = InsetDrawable(d, margin)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Reuses a cached deep link when there is one; otherwise it fetches a link and shares through
     * the chooser.
     */
    private fun shareViaDeepLink(view: View) {
        alertDialog.dismiss()
        CommonUtil.trackScreen(this, "Content Screen Normal Share")
        mContVModel.firebaseAnalytics.logEvent("Share_popup2_share", null)
        if (TextUtils.isEmpty(mContVModel.deepLinkCal)) apiCallForDeepLink(
            0,
            12,
            1
        ) else takeAndShareScreenshot(0, mContVModel.deepLinkCal!!)
    }

    /**
     * Same as shareViaDeepLink, but aimed at the fixed package in position 1.
     */
    private fun shareViaWhatsapp(view: View) {
        alertDialog.dismiss()
        CommonUtil.trackScreen(this, "Content Screen WhatsApp Share")
        mContVModel.firebaseAnalytics
            .logEvent("Share_popup2_whatsapp", null)
        if (TextUtils.isEmpty(mContVModel.deepLinkCal)) {
            apiCallForDeepLink(1, 12, 1)
        } else takeAndShareScreenshot(1, mContVModel.deepLinkCal!!)
    }

    private fun cancelShareDialog(view: View) {
        alertDialog.dismiss()
    }

    /**
     * Writes a JPEG at quality 80. use closes the stream even when compress fails; a null bitmap
     * throws at the !! and is printed.
     */
    private fun saveScreenshotFile(finalImageFile: File, finalBitmap: Bitmap?) {
        try {
            FileOutputStream(finalImageFile).use { out ->
                finalBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Captures the window's root view from its drawing cache, adds a watermark and saves it to the
     * external cache on a separate thread. It then shares the file through FileProvider. Any
     * failure on the way falls back to the plain-text share.
     */
    fun takeAndShareScreenshot(i: Int, link: String) {
        try {
            // create bitmap screen capture
            val v1 = getWindow().decorView.rootView
            v1.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(v1.drawingCache)
            val imgBitmap = CommonUtil.addWatermark(bitmap)
            v1.isDrawingCacheEnabled = false
            // The file name is fixed, so each share overwrites the previous screenshot.
            val imageFile = File(externalCacheDir, "screenshot.jpeg")
            Thread {
                saveScreenshotFile(imageFile, imgBitmap)
            }.start()
            val fileUri = Uri.fromFile(imageFile)
            val realPath = UriPathResolver.getPath(this, fileUri)
            if (realPath != null) {
                val file = File(realPath)
                // The authority must match a FileProvider declared as the package name plus
                // .provider; otherwise getUriForFile throws and the catch shares plain text
                // instead.
                val contentUri = FileProvider.getUriForFile(
                    this@ContentDisplay_old,
                    applicationContext.packageName + ".provider",
                    file
                )
                Log.v("photouri", contentUri.toString())
                shareWithScreenshot(i, link, contentUri)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            createShareIntent(i, link)
        }
        val relativeLayoutPar = binding.otherOption.llShare.parent.parent as View
        relativeLayoutPar.top
        binding.otherOption.llShare.top
    }

    /**
     * Sends the link text with the screenshot attached, to the fixed package for 1 or 2 and to any
     * app otherwise, always through a chooser. FLAG_GRANT_READ_URI_PERMISSION lets the receiver
     * read the content URI.
     */
    private fun shareWithScreenshot(i: Int, feedbackResponse: String, uri: Uri) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        when (i) {
            1 -> sharingIntent.setPackage("com.whatsapp")
            2 -> sharingIntent.setPackage("com.facebook.katana")
        }
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Check out this Document" + ": " + feedbackResponse
        )
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sharingIntent.type = "text/plain"
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(sharingIntent, "Share using...."))
    }

    /**
     * For example, rating content 42 turns {7} into {7, 42}, and showRatingLayout then hides the
     * panel for 42.
     */
    fun cacheRatingForContent() {
        // a copy is stored, the set handed out by SharedPreferences must not be changed
        val ratedList = HashSet(
            mContVModel.defaultPreferences.getStringSet("content_rated_list", HashSet<String>())!!
        )
        ratedList.add(mContVModel.conId.toString())
        mContVModel.defaultPreferences.edit().putStringSet("content_rated_list", ratedList)
            .apply()
        Log.e("rated", "--$ratedList")
    }

    /**
     * Runs on the IO dispatcher; isReadUpdateBrodcastSent makes the attempted broadcast go out at
     * most once for this screen.
     */
    fun todoForContent(contentData: ContentData?){
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isReadUpdateBrodcastSent) {
                isReadUpdateBrodcastSent = true
                sendContentAttemptedBroadcast()
            }
            val details = mContVModel.contentDetails.value
            saveContentForRecentViewedListCourseScreen()
        }
    }

    /**
     * Hides the up-next section only when the list is present and empty; a null list leaves it
     * visible.
     */
    fun setupUpNext() {
        binding.otherOption.rvUpNext.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.otherOption.tvViewAll.setOnClickListener{trackViewAllClick(it)}
        val contData = mContVModel.upNextListResponse.value
        if (contData != null && contData.size == 0) {
            binding.otherOption.rvUpNext.visibility = View.GONE
            binding.otherOption.tvViewAll.setVisibility(View.GONE)
            binding.otherOption.tvUpNext.visibility = View.GONE
        }else {
            binding.otherOption.rvUpNext.visibility = View.VISIBLE
            binding.otherOption.tvViewAll.setVisibility(View.VISIBLE)
            binding.otherOption.tvUpNext.visibility = View.VISIBLE
        }
    }
    private fun trackViewAllClick(it: View) {

        mContVModel.firebaseAnalytics.logEvent(
            "VidScr_view_all_click",
            null
        )
    }

    /**
     * Handles the first content result. For permitted content with no id from the intent, it
     * derives the YouTube id from content, sizes the player (short videos jump to the end state,
     * landscape goes full screen) and starts playback, then fills the UI. A null result shows the
     * error state with a retry instead.
     */
    fun getContentResponse(it: ContentDetails?) {
        if (it != null) {
            Log.e(
                tag, "___" + it.isShortVideo + "___" + it.videoPartsTopicsList
            )
            Log.e(tag,"__onresponsel__2" + "utube url "+mContVModel.youtubeURL)
            if (it.permission == true){
                if (TextUtils.isEmpty(mContVModel.youtubeURL)) {
                    mContVModel.youtubeURL = CommonUtil.getYoutubeVideoId(
                        it.content
                    )
                    Log.e("eeee","__onresponsel__2" + it.content)
                    mContVModel.isShortVideo = it.isShortVideo ?: 0
                    when {
                        it.isShortVideo == 1 -> {
                            binding.motionLayout.setTransitionDuration(1)
                            binding.motionLayout.transitionToEnd()
                        }
                        else -> {
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mContVModel.isFullScreen = true
                                enterFullScreenMode()
                            } else modifyConstraintSetForNormalVideo()
                        }
                    }
                    playVideoInWeb()
                    // When the extra details carry a different topic section, it replaces the one
                    // in the current details.
                    lifecycleScope.launch {
                        val listResult1 = it.topicSection
                        val listResult2 = mContVModel.contentExtraDetails.value?.topicSection
                        val result = listResult1 == listResult2
                        if (result) {
                            Log.e(
                                "equalTopicList",
                                "The lists are equal."
                            )
                        } else {
                            Log.e(
                                "equalTopicList",
                                "The lists are not equal."
                            )
                            mContVModel.contentDetails.value?.topicSection = listResult2
                        }
                    }
                }
                Log.e("eeee","__onresponsel__1" + mContVModel.youtubeURL)
                mContVModel.contentTitle = it.title ?: ""
                setupUI()
                Log.e(
                    "getcontent ",
                    "" + mContVModel.youtubeURL +"___"+it.toString()
                )
            }
            // Fresh content shows the ad after 3.5 s; saved content loads the extra details, which
            // decide between payment and up next.
            if(!isUpdate)
                lifecycleScope.launch {
                    delay(3500)
                    showAds()
                }
            else
                lifecycleScope.launch {
                    getContenExtatDetails()
                }
            // Removed only after a non-null result; after a null one the observer stays, so a
            // retry can still deliver.
            mContVModel.contentDetails.removeObservers(this)
        } else
        {binding.noDataLayout.progressWheel.visibility = View.GONE
            // The error state switches the spinner off and the retry button on, shows the view
            // model's api_error text, and switches the layout to the no-data view in both states.
            binding.noDataLayout.retryButton.visibility = View.VISIBLE
            binding.noDataLayout.retryButton.setText(R.string.retry)
            binding.noDataLayout.errorText.text = "" + mContVModel.api_error
            binding.noDataLayout.retryButton.setOnClickListener{retryLoadContent()}
            modifyConstraintSetForErrorOnVideo()
            Log.e(tag, "response null")
        }
    }

    /**
     * Shows the spinner and asks for the details again; the answer comes back through the
     * still-registered contentDetails observer.
     */
    private fun retryLoadContent() {
        binding.noDataLayout.retryButton.visibility = View.GONE
        binding.noDataLayout.progressWheel.visibility = View.VISIBLE
        getContentDetails()
    }


    /**
     * Overrides nothing; it is installed on the WebView in playVideoInWeb.
     */
    class ContentWebChromeClient : WebChromeClient()

    /** The screen's click handlers as the shared click routers call them: (screen, clicked view). */
    companion object {
        /** The content's extra details: locked (no permission) content opens the payment screen, else up next loads. */
        @JvmStatic
        fun handlePaidContent(activity: ContentDisplay_old, extraDetails: ContentExtraDetails?) = with(activity) {
            // directCourseId is filled only once, and an empty courseId or "0" becomes null, so
            // getUpNext falls back to baseCourseID.
            if (extraDetails != null) {
                mContVModel.isInfinity = extraDetails.infinity
                if (TextUtils.isEmpty(mContVModel.directCourseId)) {
                    mContVModel.directCourseId =
                        if (!TextUtils.isEmpty(extraDetails.courseId) && !extraDetails.courseId.equals("0", ignoreCase = true)) extraDetails.courseId else null
                }
                // permission!! throws if the details are not loaded yet or their permission is
                // null.
                if (!mContVModel.contentDetails.value?.permission!!) {
                    CommonUtil.logInfinityScreenView(this, "Paid Content")
                    val bundle = Bundle()
                    bundle.putString("loader", "Locked Video \nPart of Learnly Infinity Package")
                    bundle.putInt("bundleId", mContVModel.contentDetails.value?.currentBundleId!!)
                    val intent = Intent(this, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                } else {
                    lifecycleScope.launch {
                        getUpNext(mContVModel.directCourseId ?: baseCourseID)
                    }
                }
            }
        }

        /** Posted after the full-screen change: the screen follows the sensor again. */
        @JvmStatic fun restoreOrientation(owner: ContentDisplay_old) { owner.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
        /**
         * Each of these routers forwards to the private handler of the same name on owner.
         */
        @JvmStatic fun cancelShareDialog(owner: ContentDisplay_old, v: View) = owner.cancelShareDialog(v)
        @JvmStatic fun hideRatingPanel(owner: ContentDisplay_old, v: View?) = owner.hideRatingPanel()
        @JvmStatic fun hideRatingPanelOnClick(owner: ContentDisplay_old, v: View?) = owner.hideRatingPanelOnClick()
        @JvmStatic fun hideShareLayout(owner: ContentDisplay_old, v: View) = owner.hideShareLayout(v)
        @JvmStatic fun onAskQuestionClick(owner: ContentDisplay_old, v: View?) = owner.onAskQuestionClick()
        @JvmStatic fun onLimitUpgradeClick(owner: ContentDisplay_old, v: View?) = owner.onLimitUpgradeClick()
        @JvmStatic fun onPricingClick(owner: ContentDisplay_old, v: View?) = owner.onPricingClick(v)
        @JvmStatic fun onReportProblemClick(owner: ContentDisplay_old, v: View?) = owner.onReportProblemClick()
        @JvmStatic fun onShareClick(owner: ContentDisplay_old, v: View?) = owner.onShareClick(v)
        @JvmStatic fun onUnlockAdClick(owner: ContentDisplay_old, v: View?) = owner.onUnlockAdClick(v)
        @JvmStatic fun retryLoadContent(owner: ContentDisplay_old, v: View?) = owner.retryLoadContent()
        @JvmStatic fun shareViaDeepLink(owner: ContentDisplay_old, v: View) = owner.shareViaDeepLink(v)
        @JvmStatic fun shareViaWhatsapp(owner: ContentDisplay_old, v: View) = owner.shareViaWhatsapp(v)
        @JvmStatic fun submitRatingClick(owner: ContentDisplay_old, v: View) = owner.submitRatingClick(v)
        @JvmStatic fun trackViewAllClick(owner: ContentDisplay_old, v: View) = owner.trackViewAllClick(v)

        /** The feedback sheet after a rating: the comment box and card close, the rating row shows again. */
        @JvmStatic fun onFeedbackRatedClick(
            owner: ContentDisplay_old, book: BottomPdfFeedackDialogBinding, ref: kotlin.jvm.internal.Ref.ObjectRef<FeedbackResponse>, v: View?
        ) {
            book.cardView.visibility = View.GONE
            book.commentLayout.visibility = View.GONE
            book.ratingGroup.visibility = View.VISIBLE
            CommonUtil.hideKeyboard(owner, book.cardView)
        }

        /** A row of the up-next list: that content opens in the video screen (the row's view is the shared element). */
        @JvmStatic fun handleItemClick(owner: ContentDisplay_old, view: View?, position: Int) {
            // A position outside the list returns without opening anything.
            val next = owner.mContVModel.upNextListResponse.value?.getOrNull(position) ?: return
            val intent = Intent(owner, com.valmerix.activity.ContentDisplayActivity::class.java)
                .putExtra("conId", next.conId).putExtra("contentType", next.type).putExtra("cntTitle", next.title)
            if (view != null) owner.openContentDisplayPage(intent, view) else owner.startActivity(intent)
        }

        /** The saved (offline) copy of this content: shown at once, else the details are asked for (or the screen closes offline), as the savedContent observer does. */
        @JvmStatic fun handleCachedContent(owner: ContentDisplay_old, contentDetails: ContentDetails?) = with(owner) {
            // Mirrors the savedContent observer in onCreate step for step.
            isUpdate = contentDetails != null
            if (contentDetails != null) {
                mContVModel.scrollPosition = contentDetails.scrollPosition
                mContVModel.currentBundleId = contentDetails.currentBundleId
                mContVModel.contentDetails.postValue(contentDetails)
            } else if (CommonUtil.isNetworkAvailable(this)) getContentDetails() else finish()
        }

        /** The up-next list arrived: the list shows (as the upNextListResponse observer does). */
        @JvmStatic fun onUpNextLoaded(owner: ContentDisplay_old, list: java.util.ArrayList<*>?) {
            // A null list is ignored; an empty one reaches setupUpNext, which hides the section.
            if (list == null) return
            owner.binding.otherOption.rvUpNext.layoutManager = LinearLayoutManager(owner)
            owner.setupUpNext()
        }

        /** The rating panel's close: it hides and this content counts as rated (cached), so it is not asked again. */
        @JvmStatic fun clearCachedPreferences(owner: ContentDisplay_old, v: View?) {
            // Caching marks this conId as rated, so showRatingLayout keeps the panel hidden from
            // then on.
            owner.hideRatingPanelOnClick()
            owner.cacheRatingForContent()
        }

        /** The saved mark's removal: the content's saved key goes from the default preferences and from the user's saved list. */
        @JvmStatic fun clearDefaultPreferences(owner: ContentDisplay_old, v: View?) {
            // This removes the SAVED_CONT_ID plus conId key, not the bare conId key that
            // addToUserSavedList writes; removeFromSavedList removes that one on success.
            owner.mContVModel.defaultPreferences.edit().remove("SAVED_CONT_ID" + owner.mContVModel.conId).apply()
            owner.mContVModel.isSaved = false
            owner.removeFromSavedList()
        }

        /**
         * triggerReportClick goes through llReport's listener, so it behaves exactly like tapping
         * the report row.
         */
        @JvmStatic fun onRefreshClick(owner: ContentDisplay_old, v: View?) = owner.getContentDetails()
        @JvmStatic fun shareCouponCode(owner: ContentDisplay_old, v: View?) = owner.sharePlayStoreLinkWithInviteCode(owner)
        @JvmStatic fun toggleSaveDocument(owner: ContentDisplay_old, v: View) = owner.onSaveDocumentClick(v)
        @JvmStatic fun triggerReportClick(owner: ContentDisplay_old, v: View?) = owner.binding.otherOption.llReport.performClick()
        @JvmStatic fun unlockWithPayment(owner: ContentDisplay_old, v: View?) = owner.onUnlockOptionClick()

        /** The calendar option: a study reminder event for this content. */
        @JvmStatic fun onCalendarClick(owner: ContentDisplay_old, v: View?) = owner.openCalUsingIntent()

        /** A question whose time the player reached. */
        @JvmStatic fun handleQuestion(owner: ContentDisplay_old, question: Question) = owner.showQuestion(question)

        /** Consumes a click on a view that does nothing (the empty saved-list row). */
        @JvmStatic fun onEmptyClick(v: View?) {}

        /** The content-limit popup's close: logged, and the screen closes (as its close icon). */
        @JvmStatic fun closeLimitPopup(owner: ContentDisplay_old, v: View?) {
            // Logs the same event as the limit banner's close icon in onCreate.
            val bundle = Bundle()
            bundle.putString("Activity", "VidViewerActivity")
            owner.mContVModel.firebaseAnalytics.logEvent("MaxLimit_popup_cancel", bundle)
            owner.finish()
        }

        /** The referral sheet's share and WhatsApp buttons: the sheet closes and the invite link is made for that channel. */
        @JvmStatic fun shareReferralLink(owner: ContentDisplay_old, dialog: BottomSheetDialog, v: View?) {
            // Same as the referral sheet's share button: the chooser with linkType 49.
            FirebaseAnalytics.getInstance(owner).logEvent("Share_popup1_share", null)
            dialog.dismiss()
            owner.apiCallForDeepLink(0, 49, 1)
        }

        @JvmStatic fun shareReferralViaWhatsapp(owner: ContentDisplay_old, dialog: BottomSheetDialog, v: View?) {
            // Same as the referral sheet's second button: position 1 with linkType 50.
            owner.mContVModel.firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
            dialog.dismiss()
            owner.apiCallForDeepLink(1, 50, 1)
        }

        /** The report details sheet's cancel. */
        @JvmStatic fun dismissReportDetailsSheet(dialog: BottomSheetDialog?, v: View?) = dialog!!.dismiss()

        /** The referral sheet's cancel. */
        @JvmStatic fun cancelReferralDialog(owner: ContentDisplay_old, dialog: BottomSheetDialog, v: View?) {
            dialog.dismiss()
        }

        /** The feedback sheet's written feedback, sent as the sheet's submit button does. */
        @JvmStatic fun submitFeedbackText(
            owner: ContentDisplay_old, book: BottomPdfFeedackDialogBinding,
            dialog: kotlin.jvm.internal.Ref.ObjectRef<*>, v: View?
        ) {
            (dialog.element as? BottomSheetDialog)?.dismiss()
            // Unlike the sheet's own submit button, this leaves cardView and ratingGroup as they
            // are.
            book.commentLayout.visibility = View.GONE
            owner.apiCallForRating(book.commentInput, book.commentInput.text.toString().trim(), false)
            CommonUtil.hideKeyboard(owner, book.cardView)
        }

        /** The report sheet's video option: the sheet closes and the details sheet opens for it. */
        @JvmStatic fun reportProblemDetails(
            dialog: BottomSheetDialog, owner: ContentDisplay_old,
            binding: com.valmerix.databinding.DialogReportProblemBinding, v: View?
        ) {
            // Same as the report sheet's video option in showReportDialog.
            dialog.dismiss()
            owner.showReportDetailsBottomSheet(false, binding.tvVideo.text.toString())
        }

        /** The related-question sheet's ask: the question is searched, as the ask-question sheet's post does. */
        @JvmStatic fun submitAskQuestion(
            binding: com.valmerix.databinding.DialogRelatedQuestionBinding, owner: ContentDisplay_old,
            dialog: kotlin.jvm.internal.Ref.ObjectRef<*>, v: View?
        ) {
            // Unlike the ask-question sheet, this checks only that the trimmed text is not empty;
            // FormValidator is not used.
            val question = binding.etQuestion.text.toString().trim()
            if (TextUtils.isEmpty(question)) return
            val bundle = Bundle()
            bundle.putString("query", question)
            bundle.putLong("conId", owner.mContVModel.conId)
            bundle.putInt("caseAskQ", 4)
            bundle.putBoolean("isFromQuestion", true)
            (dialog.element as? android.app.Dialog)?.cancel()
            owner.startActivity(Intent(owner, SearchResultActivity::class.java).putExtras(bundle))
        }

        /** The related-question sheet's cancel. */
        @JvmStatic fun cancelAskQuestion(
            dialog: kotlin.jvm.internal.Ref.ObjectRef<*>, binding: com.valmerix.databinding.DialogRelatedQuestionBinding, v: View?
        ) {
            (dialog.element as? android.app.Dialog)?.cancel()
        }

        /** The screenshot shared with a link, written as PNG. */
        @JvmStatic fun writeBitmapToFile(file: File, bitmap: Bitmap) {
            // PNG is lossless, so the quality of 100 is ignored; use closes the stream.
            java.io.FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
