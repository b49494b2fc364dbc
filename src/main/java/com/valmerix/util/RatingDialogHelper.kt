/*
 * Counts app launches in the "apprater" preferences and decides, launch by launch, whether to show
 * a star-rating bottom sheet. The sheet is shown only when no other home popup is active. Star
 * taps go through setStarRating, which lights the stars and stores the value in ratingBar; five
 * stars also switch the sheet to its like-the-app section. Submit reads that ratingBar value. It
 * then sends ratings of 4 or more to the store page and logs lower ratings with their comment. The
 * shared fields are filled by showRatingPrompt, so setStarRating must only run after it, as it
 * does through the dialog's click listeners.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.home.HomeActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RatingDialogHelper {

    /**
     * Assigned on each showRatingPrompt call. setStarRating reads it, and would throw if called
     * first.
     */
    lateinit var prefs: SharedPreferences
    @JvmField
    var feedbackDialog: BottomSheetDialog? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Kept in memory after the persisted increment, so the else branch at the end can use the same
     * value.
     */
    var launchCount: Long = 0

    fun showRatingPrompt(activity: AppCompatActivity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE)

        val editor = prefs.edit()
        // Every call counts as one launch. The first call reads 0 and stores 1.
        launchCount = prefs.getLong("launch_count", 0) + 1L
        editor.putLong("launch_count", launchCount)
        editor.apply()

        Log.e("launchcount", "__$launchCount")

        // From the sixth launch onward, each call also increments this counter.
        if (launchCount > 5L) {
            val count = prefs.getInt("dialog_rating_count", 0)
            prefs.edit().putInt("dialog_rating_count", count + 1).apply()
        }

        val count = launchCount
        val featureOfSubs = prefs.getFloat("learn_page_rating", 0f)
        val isRate5Count = prefs.getBoolean("isRate5Count", false)


        // With learn_page_rating at 0, the prompt shows on launches 5, 11, 21, 31 and so on.
        // Otherwise it shows on 21, 31 and so on, plus 15, 25 and so on when isRate5Count is set.
        // Example: count 21 gives (21−11)%10 = 0, so the prompt shows.
        val popupcount = if (featureOfSubs == 0f) {
            count == 5L || count == 11L || (count > 11L && (count - 11) % 10 == 0L)
        } else {
            (isRate5Count && count > 5L && (count - 5) % 10 == 0L) || (count > 11L && (count - 11) % 10 == 0L)
        }

        // Claims the shared popup slot so no other home popup opens at the same time. Nothing
        // shown here resets it.
        if (HomeActivity.currentPopupType == null && popupcount) {
            HomeActivity.currentPopupType = PromptType.RATING

            val context = activity.applicationContext ?: activity
            val mReviewManager = ReviewManagerFactory.create(context)
            // A review flow is requested, but the completion listener is empty, so its result is
            // not used here.
            mReviewManager.requestReviewFlow()?.addOnCompleteListener {
            }

            firebaseAnalytics.logEvent("Feedback_Popup_Open", null)

            val dialogBinding = DialogFeedbackNewBinding.inflate(activity.layoutInflater)
            feedbackDialog = BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3)

            // The sheet always opens on the rating section, and the like-app section stays hidden
            // until a five-star tap.
            dialogBinding.llRating.visibility = View.VISIBLE
            dialogBinding.llLikeApp.visibility = View.GONE
            dialogBinding.ratingBar.numStars = 5

            dialogBinding.imR1.setOnClickListener { setStarRating(1, activity, dialogBinding) }
            dialogBinding.imR2.setOnClickListener { setStarRating(2, activity, dialogBinding) }
            dialogBinding.imR3.setOnClickListener { setStarRating(3, activity, dialogBinding) }
            dialogBinding.imR4.setOnClickListener { setStarRating(4, activity, dialogBinding) }
            dialogBinding.imR5.setOnClickListener { setStarRating(5, activity, dialogBinding) }
            dialogBinding.etComment.addTextChangedListener(ButtonEnablingTextWatcher(dialogBinding))

            // Submit rules: with no star chosen (rating 0), a toast appears and nothing is sent. A
            // rating below 4 also needs a comment after trimming. Example: 3 stars with a comment
            // of "  " is rejected.
            dialogBinding.tvSubmit.setOnClickListener {
                CommonUtil.hideSoftKeyboard(activity)
                val rating = dialogBinding.ratingBar.rating.toInt()
                if (rating == 0) {
                    Toast.makeText(activity, String.format(activity.getString(StringRes.please_select_rating_first)), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                if (rating < 4 && dialogBinding.etComment.text.toString().trim().isEmpty()) {
                    Toast.makeText(activity, String.format(activity.getString(StringRes.we_are_sorry_please_write_feedback_point)), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // The button stays disabled for the one-second wait, which blocks a second submit.
                // lifecycleScope cancels the wait if the activity is destroyed.
                dialogBinding.tvSubmit.startAnimation()
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        dialogBinding.tvSubmit.revertAnimation()
                        feedbackDialog?.dismiss()

                        // Ratings of 4 or 5 open the store listing through the market scheme. If
                        // starting it throws, for example because no app handles that scheme, the
                        // web store page is opened instead. No analytics event is logged on this
                        // path.
                        if (rating >= 4) {
                            CommonMethod.showToast(activity, activity.getString(StringRes.thanks_for_positive_feedback_point))
                            dialogBinding.etComment.setText("")
                            val packageName = activity.packageName
                            try {
                                val marketIntent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                                activity.startActivity(marketIntent)
                            } catch (_: Exception) {
                                val webIntent = Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=$packageName".toUri())
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                                activity.startActivity(webIntent)
                            }
                        } else {
                            CommonMethod.showToast(activity, activity.getString(StringRes.thanks_for_valuable_feedback_point))
                            // Only ratings below 4 reach this event. It carries the rating, the
                            // trimmed comment and IsLessThan4Rating set to true.
                            firebaseAnalytics.logEvent("Feedback_Popup_Rating_Submitted", Bundle().apply {
                                putString("Rating", rating.toString())
                                putString("Comment", dialogBinding.etComment.text.toString().trim())
                            }.also { it.putBoolean("IsLessThan4Rating", true) })
                            dialogBinding.etComment.setText("")
                        }
                    }
                }
            }

            feedbackDialog!!.setContentView(dialogBinding.root)
            feedbackDialog!!.setCancelable(true)
            feedbackDialog!!.setCanceledOnTouchOutside(true)

            // On show, the sheet is fully expanded and locked: it has no collapsed state and
            // cannot be hidden or dragged. It can still be closed by a tap outside, back or
            // submit, because the dialog is cancelable.
            feedbackDialog!!.setOnShowListener {
                val dialog = it as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isHideable = false
                    behavior.peekHeight = 0
                    behavior.isDraggable = false
                }
            }

            // Showing a dialog for a finishing or destroyed activity would fail to attach a
            // window, so it is skipped in that case.
            if (!activity.isFinishing && !activity.isDestroyed) {
                feedbackDialog!!.show()
            }
        } else {
            // This branch runs when the prompt is not shown, including when another popup holds
            // the slot. It asks for an app rating only on launches 16 and 20.
            if (launchCount > 15L && launchCount < 24L && launchCount % 4 == 0L) {
                CommonUtil.requestAppRating(activity, prefs)
            }
        }
    }

    /**
     * The rating written to ratingBar is the value submit reads later. A value outside 1 to 5
     * leaves every star off.
     */
    @JvmStatic
    fun setStarRating(rating: Int, activity: Activity, binding: DialogFeedbackNewBinding) {
        // All stars are reset first, so choosing a lower rating after a higher one turns the extra
        // stars off.
        binding.imR1.setImageResource(DrawableIds.ic_star_off)
        binding.imR2.setImageResource(DrawableIds.ic_star_off)
        binding.imR3.setImageResource(DrawableIds.ic_star_off)
        binding.imR4.setImageResource(DrawableIds.ic_star_off)
        binding.imR5.setImageResource(DrawableIds.ic_star_off)
        binding.ratingBar.rating = rating.toFloat()

        when (rating) {
            1 -> binding.imR1.setImageResource(DrawableIds.ic_star_on)
            2 -> {
                binding.imR1.setImageResource(DrawableIds.ic_star_on)
                binding.imR2.setImageResource(DrawableIds.ic_star_on)
            }
            3 -> {
                binding.imR1.setImageResource(DrawableIds.ic_star_on)
                binding.imR2.setImageResource(DrawableIds.ic_star_on)
                binding.imR3.setImageResource(DrawableIds.ic_star_on)
            }
            4 -> {
                binding.imR1.setImageResource(DrawableIds.ic_star_on)
                binding.imR2.setImageResource(DrawableIds.ic_star_on)
                binding.imR3.setImageResource(DrawableIds.ic_star_on)
                binding.imR4.setImageResource(DrawableIds.ic_star_on)
            }
            5 -> {
                binding.imR1.setImageResource(DrawableIds.ic_star_on)
                binding.imR2.setImageResource(DrawableIds.ic_star_on)
                binding.imR3.setImageResource(DrawableIds.ic_star_on)
                binding.imR4.setImageResource(DrawableIds.ic_star_on)
                binding.imR5.setImageResource(DrawableIds.ic_star_on)

                // Each five-star tap increments this counter, requests an app rating and logs an
                // event. Repeated taps repeat all three.
                val count = prefs.getInt("learn_5_star_rating", 0)
                prefs.edit().putInt("learn_5_star_rating", count + 1).apply()
                CommonUtil.requestAppRating(activity, prefs)

                val bundle = Bundle().apply {
                    putString("Rating", rating.toString())
                }
                firebaseAnalytics.logEvent("Feedback_Popup_Rating_Given", bundle)
            }
        }

        // Update the dialog content once the selected stars have been shown
        val handler = Handler(Looper.getMainLooper())
        // Runs 1200 ms later on the main thread so the lit stars are seen before the content
        // changes. The delay is not cancelled if the dialog closes first.
        handler.postDelayed({
            when (rating) {
                5 -> {
                    binding.llRating.visibility = View.GONE
                    binding.llLikeApp.visibility = View.VISIBLE
                    binding.ivSadEmoji.visibility = View.GONE

                    // The default is 1, so the first write stores 2.
                    val popupcount = prefs.getInt("popup_like_the_app", 1)
                    prefs.edit().putInt("popup_like_the_app", popupcount + 1).apply()
                    binding.etComment.setText("")
                    prefs.edit().putBoolean("should_fire_9", false).apply()
                }
                else -> {
                    // Any rating below 5 keeps the rating section and shows the sad emoji. This
                    // also reverses an earlier five-star switch.
                    binding.llRating.visibility = View.VISIBLE
                    binding.llLikeApp.visibility = View.GONE
                    binding.ivSadEmoji.visibility = View.VISIBLE
                }
            }
        }, 1200)
    }
}

/** The submit button's loading state while the dialog waits to close: no second tap until it is reverted. */
private fun android.widget.TextView.startAnimation() {
    isEnabled = false
}

/**
 * Re-enables the submit button. It is called on the main thread after the delay, paired with
 * startAnimation.
 */
private fun android.widget.TextView.revertAnimation() {
    isEnabled = true
}
