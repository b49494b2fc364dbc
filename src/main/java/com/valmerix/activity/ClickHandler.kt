/*
 * Routes every click through one View.OnClickListener, whose constructor-supplied kind picks the
 * branch to run and whose target is cast to the screen or adapter that branch expects. Pairing a
 * kind with the wrong target type throws ClassCastException at the cast, and any kind above 13
 * falls to the default branch, which treats the target as an AlertDialog and dismisses it.
 * Branches read and write the target's own fields (preferences, bindings, adapters, lists, timers)
 * and then either update that screen in place, start another activity, or finish the target. No
 * state is kept in the listener between clicks.
 */
package com.valmerix.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapterk.FlashCardSlidesAdapter
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.databinding.ReminderDeleteBinding
import com.valmerix.fragment.TimelineFragment
import com.valmerix.payment.ui.HideLoaderAction
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.CongratulationScreenActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.DrawableIds
import com.valmerix.StringRes

/**
 * One instance serves one button; target and kind are fixed for the listener's lifetime, so a
 * second behaviour on the same target needs a second ClickHandler with another kind.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The view argument is only passed on by kinds 5, 8 and 9; the other branches act on target
     * alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as CustomPracticeActivity).finish()
            }
            1 -> {
                // Turns off the study reminder: the scheduled broadcast is cancelled, its saved
                // flag and time are reset, a confirmation toast is shown and the reminder dialog
                // closes.
                val activity = (target as StudyReminderClickListener).activity

                // Logging analytics event for button click
                activity.firebaseAnalytics.logEvent("App_reminder_disable_btn", null)

                // The safe cast yields null when the service is missing, so the cancel, the
                // preference reset and the toast are skipped together, but the dialog below is
                // still dismissed.
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                val myIntent = Intent(activity, MyNotificationPublisher::class.java)
                // AlarmManager.cancel removes only an alarm whose PendingIntent matches this one's
                // request code and intent target, so these values must match those used when the
                // alarm was set.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity, 89764, myIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                if (alarmManager != null) {
                    // Cancel the reminder alarm and clear its saved state
                    alarmManager.cancel(pendingIntent)
                    // commit writes synchronously, so the cleared flag and the time of 0 are
                    // stored before the toast shows or the dialog closes.
                    activity.prefs.edit().putBoolean("study_reminder_alarm_set", false)
                        .commit()
                    activity.prefs.edit().putInt("study_reminder_alarm_time", 0).commit()

                    // Show a custom toast message
                    val binding: ReminderDeleteBinding =
                        ReminderDeleteBinding.inflate(activity.getLayoutInflater())
                    // The toast draws the inflated reminder layout instead of plain text, with its
                    // background tint, icon and message set before show.
                    val toast: Toast = Toast(activity)
                    // Pinned to the top and stretched to full width, 100 pixels down from the top
                    // edge.
                    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 100)
                    toast.setDuration(Toast.LENGTH_LONG)
                    toast.setView(binding.rootView)
                    (binding.clDelete as ConstraintLayout).setBackgroundTintList(ColorStateList.valueOf(
                        Color.parseColor("#FFFDF6")
                    ))
                    val d: Drawable? = activity.getDrawable(DrawableIds.ic_edit_hand)
                    (binding.ivCalender as ImageView).setImageDrawable(d)
                    val text: String = activity.getString(StringRes.course_practice_deleted)
                    binding.reminderDeleteMessage.setText(text)
                    toast.show()
                }
                // Runs whether or not the alarm could be cancelled, so the dialog never stays open
                // after this click.
                activity.themeDialog.dismiss()
            }
            2 -> {
                val activity = target as MySavedListActivity
                // The held-back items in tempList are appended to the visible list; both lists
                // must already be non-null or the !! throws.
                activity.contentList!!.addAll(activity.tempList!!)
                if (activity.adapter != null) {
                    if (activity.contentList!!.size > 4)
                        activity.contentList!!.subList(0, 4).clear()
                    activity.adapter!!.notifyItemRangeInserted(4, activity.contentList!!.size - 4)
                }
                activity.firebaseAnalytics.logEvent(
                    "MySavedlist_savedlist_viewall_click",
                    null
                )
                // Hiding the view-all button after expanding means this branch runs only once for
                // each time the button is shown.
                activity.binding.tvViewMoreSavedList.setVisibility(View.GONE)
            }
            3 -> {
                val activity = target as TestActivity
                // The submit dialog closes first, so it is gone before the submission starts.
                activity.submitDialog.dismiss()

                // Stopping the countdown first keeps it from firing a second, timed-out submission
                // while this one is in progress.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer?.cancel()
                }
                activity.endTime = System.currentTimeMillis()
                // Elapsed time in the same unit as startTimeMillis; for example a start of 1000
                // and an end of 61000 give 60000 ms.
                val totalTimeSpent = activity.endTime - activity.startTimeMillis

                activity.firebaseAnalytics.logEvent("TestScr_submitScr_submit_btn_click", null)
                // The page currently on screen is passed as the section index, so the submission
                // refers to where the user stopped.
                val index = activity.binding.viewPager.getCurrentItem()
                activity.submitSection(activity.getString(StringRes.submitting), index, totalTimeSpent)
            }
            4 -> {
                val adapter = target as FlashCardSlidesAdapter
                val bundle: Bundle =
                    androidx.compose.ui.graphics.colorspace.e.h(adapter.analytics, "FlashCard_upgrade_infinty_click", null)
                val prefs = adapter.prefs!!
                // Category values fall back to the string "0" when none is stored, and courseId is
                // always "0" here, so the payment screen receives all three keys in every case.
                bundle.putString("catId", prefs.getString("catId", "0"))
                bundle.putString("catName", prefs.getString("catName", "0"))
                bundle.putString("courseId", "0")
                val intent = Intent(
                    adapter.activity,
                    PaymentBaseActivity::class.java
                )
                intent.putExtras(bundle)
                // Starting needs the adapter's activity as context; a null activity or prefs
                // throws at the !! before anything opens.
                adapter.activity!!.startActivity(intent)
            }
            5 -> {
                // Closing the limit popup is handled entirely by the static helper on the content
                // screen.
                ContentDisplay_old.closeLimitPopup(target as ContentDisplay_old, view)
            }
            6 -> {
                val activity = target as DocViewerActivity
                // The result is cast to ContentDetails; TextUtils.isEmpty treats a null details or
                // a null userId as empty, so no profile opens in that case.
                val details = androidx.compose.ui.text.font.H.k(activity) as ContentDetails?
                if (!TextUtils.isEmpty(details?.userId)) {
                    val currentDetails = androidx.compose.ui.text.font.H.k(activity) as ContentDetails?
                    NavigationUtil.openUserProfile(
                        activity,
                        currentDetails?.userId
                    )
                }
            }
            // Toggles the timeline between all items and only upvoted items, depending on whether
            // a filter is already on.
            7 -> {
                val fragment = target as TimelineFragment
                val currentList = fragment.timelineList

                if (!fragment.isFiltering) {
                    // Apply the "upvoted" filter
                    fragment.isFiltering = true
                    fragment.isUpvoting = false
                    fragment.isFirstLoad = false

                    // Toggle the states
                    fragment.binding!!.subtitleText.setSelected(false)
                    fragment.binding!!.titleText.setSelected(false)
                    // Only the footer label is marked selected while the filter is on; all three
                    // labels are unselected when it is off.
                    fragment.binding!!.footerText.setSelected(true)

                    // Clear and update the list with filtered items
                    currentList!!.clear()
                    // The shared list is cleared and refilled in place, so the adapter that holds
                    // this list sees the new contents without being rebound.
                    currentList.addAll(fragment.filterItems("upvoted"))
                    // Duplicates are dropped after the refill, so the count set below is taken
                    // from the cleaned list.
                    fragment.removeDuplicateItems()

                    // Update UI
                    fragment.binding!!.bodyText.setVisibility(View.GONE)
                    // The adapter's item count is set by hand, so it must be updated before
                    // notifyDataSetChanged or the adapter reports a stale size.
                    fragment.timelineAdapter!!.itemCount = currentList.size
                    fragment.timelineAdapter!!.notifyDataSetChanged()

                    // Scroll to the top
                    (fragment.binding!!.bodyLayout as RecyclerView).getLayoutManager()!!.scrollToPosition(0)
                } else {
                    // Reset filter
                    fragment.isFiltering = false
                    // Turning the filter off also clears the upvoting and first-load flags, so the
                    // fragment returns to a plain full view.
                    fragment.isUpvoting = false
                    fragment.isFirstLoad = false

                    // Toggle the states
                    fragment.binding!!.subtitleText.setSelected(false)
                    fragment.binding!!.titleText.setSelected(false)
                    fragment.binding!!.footerText.setSelected(false)

                    // Clear and update the list with all items
                    currentList!!.clear()
                    // Restores from the full copy in allTimelineItems; unlike the filter-on path,
                    // this path leaves the scroll position where it was.
                    currentList.addAll(fragment.allTimelineItems!!)
                    fragment.removeDuplicateItems()

                    // Update UI
                    fragment.timelineAdapter!!.itemCount = currentList.size
                    // bodyText is visible only in the unfiltered view.
                    fragment.binding!!.bodyText.setVisibility(View.VISIBLE)
                    fragment.timelineAdapter!!.notifyDataSetChanged()
                }
            }
            8 -> {
                val activity = target as PaymentOtherOptionActivity
                // The button is disabled before any payment step runs, which blocks repeat taps
                // while a payment is starting.
                activity.disableButtonClick(view)
                // The chosen option is recorded as PayPal even when PayPal turns out to be
                // unsupported and the phone number dialog opens instead.
                activity.paymentOptionString = "PayPal"
                if (activity.isPaypalSupported) {
                    activity.firebaseAnalytics!!.logEvent("PayScr_Others_paypal", null)
                    // The price shown is refreshed from the view model before the PayPal flow
                    // begins, so the user sees the amount being charged.
                    activity.updatePriceDisplay(activity.currencyCode, activity.subscriptionViewModel.price.toString())
                    activity.subscriptionViewModel
                    // In the unsupported case the phone number dialog receives HideLoaderAction
                    // for this activity.
                    activity.payWithPayPal()
                } else CommonUtil.showPhoneNumberDialog(
                    activity.defaultPreferences, activity.userCacheManager, activity,
                    HideLoaderAction(activity)
                )
            }
            9 -> {
                AnalysisFragNewKot.handleOnCreateViewClick1(target as AnalysisFragNewKot, view)
            }
            10 -> {
                val activity = target as FlashCardActivityNew
                activity.menuPopup.dismiss()
                val flashcardBinding = activity.binding as FlashCardBinding
                // Restarting means jumping the pager back to the first card once the menu has
                // closed.
                flashcardBinding.viewPager.setCurrentItem(0)
                activity.firebaseAnalytics.logEvent("FlashCard_restart_btn_click", null)
            }
            11 -> {
                (target as CongratulationScreenActivity).finish()
            }
            12 -> {
                val activity = target as MyPurchasesActivityK
                // Without a network connection, the user sees the no-internet dialog and nothing
                // further happens.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                val bundle: Bundle =
                    androidx.compose.ui.graphics.colorspace.e.h(activity.firebaseAnalytics, "More_Rewards_Coupon", null)
                bundle.putString("catId", activity.prefs!!.getString("catId", "0"))
                bundle.putString("catName", activity.prefs!!.getString("catName", "0"))
                bundle.putString("courseId", "0")
                // Unlike the flashcard upgrade path, this bundle also carries a fixed invite code
                // to the payment screen.
                bundle.putString("inviteCode", "VALMERIX200")

                // The same PaymentBaseActivity as kind 4 is started, told apart only by the extras
                // in the bundle.
                val intent = Intent(activity, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            13 -> {
                (target as NewCompProfileActivity).finish()
            }
            else -> {
                (target as AlertDialog).dismiss()
            }
        }
    }
}
