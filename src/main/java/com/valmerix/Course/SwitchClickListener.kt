/*
 * Dispatches a click to one of ten unrelated actions across several screens by caseId. Each branch
 * casts the untyped target and payload to the types it expects, so callers must pair a case with
 * matching objects or the cast throws ClassCastException. The actions are: dismissing a sheet,
 * sharing text, opening an educator profile, sharing a referral, downloading a document, declining
 * notifications, following a bottom ad, leaving or deleting a group, toggling a purchase list
 * between all items and five, and submitting written feedback. The listener keeps no state of its
 * own. Case 8 flips a Ref.BooleanRef shared with its caller, and the feedback branch reads and
 * writes static fields of RatingDialogHelper.
 */
package com.valmerix.Course

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.adapter.TopEducatorAdapter
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.AdDialogBinding
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.datamodels.ClassMemberData
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomeDeferredTask
import com.valmerix.leaderboardgroupchat.GroupDetailActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.RatingDialogHelper
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/**
 * target is usually the host activity or adapter. payload is the dialog, share text, view holder
 * or binding that the chosen branch acts on.
 */
class SwitchClickListener(
    val caseId: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val activity = target as CourseActivity
                // The sheet is dismissed only while the course activity is not finishing.
                activity.let { if (!it.activity.isFinishing) (payload as BottomSheetDialog).dismiss() }
            }
            1 -> {
                val activity = target as SubscriptionPaymentActivity_Depricated
                activity.let {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, payload as String)
                    }
                    // resolveActivity returns null when no installed app accepts a plain-text
                    // ACTION_SEND. In that case a toast is shown instead of starting a chooser
                    // that has no targets.
                    if (sendIntent.resolveActivity(it.packageManager) != null) {
                        it.startActivity(Intent.createChooser(sendIntent, "Share using"))
                    } else {
                        Toast.makeText(
                            it,
                            StringRes.something_went_wrong,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            2 -> {
                val adapter = target as TopEducatorAdapter
                adapter.activity.let {
                    FirebaseAnalytics.getInstance(it).logEvent("pt_educator_Click", null)
                    // adapterPosition is read at click time, so the educator looked up is the one
                    // at the holder's current position.
                    NavigationUtil.openUserProfile(it, adapter.educators[(payload as TopEducatorAdapter.TopEducatorViewHolder).adapterPosition].userId)
                }
            }
            3 -> ContentDisplay_old.shareReferralViaWhatsapp(target as ContentDisplay_old, payload as BottomSheetDialog, v)
            4 -> {
                val activity = target as DocViewerActivity
                activity.let {
                    it.mContVModel.firebaseAnalytics.logEvent("DocScr_OptDownload_click", null)
                    // Downloads the document shown; nothing happens while its details are not
                    // loaded.
                    it.mContVModel.contentDetails.value?.let { details -> it.downloadContent(details) }
                    (payload as BottomSheetDialog).dismiss()
                }
            }
            5 -> {
                val activity = target as HomeActivity
                activity.let {
                    // Analytics, the declined flag and the dismissal happen only while the active
                    // activity is alive, and activeActivity must be non-null here.
                    if (!it.activeActivity!!.isFinishing && !it.activeActivity!!.isDestroyed) {
                        it.homeViewModel.getFirebaseAnalytics().logEvent("Popup_TurnOn_Notifs_no_click", null)
                        it.homeViewModel.getDefaultPreferences()!!.edit()
                            .putBoolean("NOTIF_PERMISSION_DECLINED", true)
                            .apply()
                        (payload as BottomSheetDialog).dismiss()
                    }
                    // The backend update runs even when the activity check above fails.
                    it.updateBanckendWithNotificationPermission(true)
                }
            }
            6 -> {
                val activity = target as HomeActivity
                activity.handleDeepLink("Home Screen Bottom Ad", (payload as AdDialogBinding).adMainText.text.toString())
                // The no-argument Handler posts to the current thread's looper, so the deferred
                // task runs on that looper one second after the deep link is handled.
                Handler().postDelayed(HomeDeferredTask(activity, 0), 1000L)
                activity.bottomAdClicked = true
                androidx.compose.animation.a.j(activity, "LearnTab_bottom_floating_activity_click", null)
            }
            7 -> {
                val activity = target as GroupDetailActivity
                activity.let {
                    (payload as Dialog).dismiss()
                    val memberData: ClassMemberData? = it.memberData
                    // The group is deleted only when exactly one member is listed. Null member
                    // data, a null list or any other count leads to leaving instead: "1" for an
                    // admin and "2" otherwise. For example, an admin of a 3-member group calls
                    // leaveGroup("1").
                    if (memberData == null || memberData.members == null || memberData.members.size != 1) {
                        val classDetails = it.classDetails
                        if (classDetails.isAdmin) {
                            it.leaveGroup("1")
                        } else {
                            it.leaveGroup("2")
                        }
                    } else {
                        it.deleteGroup()
                    }
                }
            }
            8 -> {
                val showAll = target as Ref.BooleanRef
                val activity = payload as MyPurchasesActivityK
                // A true flag expands the list: every purchased item is shown, the label reads
                // view_less with an up arrow, and the flag becomes false. A false flag collapses
                // it back.
                if (showAll.element) {
                    showAll.element = false
                    try {
                        val tvViewAll = (activity.binding as MyPurchasesBinding).tvViewAll
                        tvViewAll.text = activity.getString(StringRes.view_less)
                        tvViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_up_blue, 0)
                        activity.purchaseAdapter?.itemCount = activity.purchasedItems.size
                        // The count was changed directly on the adapter, so notifyDataSetChanged
                        // is needed to redraw the list. A null adapter skips both steps through
                        // the safe calls.
                        activity.purchaseAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showAll.element = true
                    try {
                        val tvViewAll = (activity.binding as MyPurchasesBinding).tvViewAll
                        tvViewAll.text = activity.getString(StringRes.view_more)
                        tvViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_down, 0)
                        val emptyList = activity.purchasedItems
                        try {
                            // Collapsing caps the list at five: 8 purchases show 5, and 3
                            // purchases show all 3.
                            if (emptyList.size > 5) {
                                activity.purchaseAdapter?.itemCount = 5
                            } else {
                                activity.purchaseAdapter?.itemCount = emptyList.size
                            }
                            activity.purchaseAdapter?.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val binding = payload as DialogFeedbackNewBinding
                val etFeedback = binding.etComment
                val activity = target as AppCompatActivity
                CommonUtil.hideKeyboard(activity, etFeedback)
                // The error line is hidden on every click. Blank or whitespace-only feedback then
                // stops here, after the keyboard is hidden.
                binding.tvError.visibility = View.GONE
                if (!TextUtils.isEmpty(etFeedback.text.toString().trim())) {
                    // The isRate5Count flag is written only when launchCount is exactly 5.
                    if (RatingDialogHelper.launchCount == 5L) {
                        RatingDialogHelper.prefs.edit().putBoolean("isRate5Count", true).apply()
                    }
                    // The stored page rating is always 1.0f, while the value sent with the
                    // feedback is the bar's rating truncated to an Int, so 3.5 stars are sent as
                    // 3.
                    RatingDialogHelper.prefs.edit().putFloat("learn_page_rating", 1.0f).apply()
                    binding.llThankyou.visibility = View.VISIBLE
                    binding.llRating.visibility = View.GONE
                    RatingDialogHelper.firebaseAnalytics.logEvent("Feedback_Popup_Submit", null)
                    CommonUtil.submitFeedback(
                        activity,
                        UserCacheManager.getInstance(activity).getToken(),
                        etFeedback.text.toString().trim(),
                        binding.ratingBar.rating.toInt()
                    )
                    // The thank-you panel stays visible for two seconds before the dialog closes.
                    // The safe call skips the dismissal if the dialog reference is null by then.
                    Handler().postDelayed({ RatingDialogHelper.feedbackDialog?.dismiss() }, 2000L)
                }
            }
        }
    }
}
