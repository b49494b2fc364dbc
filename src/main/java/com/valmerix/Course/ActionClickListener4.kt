/*
 * Routes a click to one of several owner screens, or to a Play update manager, using an integer
 * case fixed at construction. Each case casts the stored target to its own type, then dismisses a
 * dialog, starts a screen, reloads data, shows a full-screen popup or completes an update. The
 * listener keeps no state beyond its two constructor values.
 */
package com.valmerix.Course

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.ActivityClickListener
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskValmerixAi
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.fragment.UpiDialogFragment
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.Course.fragments.AskAiFragment
import kotlin.jvm.internal.Ref
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * The kinds its callers construct (1, 3, 8, 9, 10, 11, 14). Dispatches on caseId, and each case casts target to a different owner type. A caseId paired with
 * the wrong target fails with ClassCastException when clicked.
 */
class ActionClickListener4(val target: Any?, val caseId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Case ids not listed here, such as 2, do nothing, because this when has no else branch.
        when (caseId) {
            // The !! throws NullPointerException if the bottom sheet was never created or has been
            // cleared.
            1 -> {
                (target as AskAiFragment).bottomSheetDialog!!.dismiss()
            }

            3 -> {
                val ai = target as AskValmerixAi
                // The event is logged before the screen starts, so a null analytics instance
                // throws here and no screen opens.
                ai.firebaseAnalytics!!.logEvent("AskAI_chatScr_qcksummary_clk", null)
                // CREATE_TYPE 5 and the current groupId are sent as extras to the opened activity.
                ai.startActivity(
                    Intent(ai, AiMoreFeatureActivity::class.java).putExtra("CREATE_TYPE", 5)
                        .putExtra("GROUPID", ai.groupId)
                )
            }

            8 -> {(target as RecentDiscussionFragment).loadDiscussions(1)}
            9 -> {
                val fragment = target as RecommendedTestFragment
                // Try again: the recommendations are requested afresh.
                fragment.loadRecommendations()
            }

            10 -> {
                val fragment = target as UpiDialogFragment
                // The helper is inflated with a null parent, so its root layout params are not
                // applied. The popup sets its own MATCH_PARENT size instead.
                val helperView = LayoutInflater.from(fragment.requireContext())
                    .inflate(LayoutRes.upi_helper, null, false)
                val closeButtonId = IdRes.close_button
                // The close button is looked up only inside the helper view that was just
                // inflated.
                val closeButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(helperView, closeButtonId) as ImageView?
                if (closeButton == null) {
                    val message = "Missing required view with ID: " +
                        helperView.resources.getResourceName(closeButtonId)
                    throw NullPointerException(message)
                }
                // This cast assumes the helper layout's root is a RelativeLayout. Any other root
                // throws ClassCastException.
                val layout = helperView as RelativeLayout
                val popupRef = Ref.ObjectRef<PopupWindow>()
                // The final true argument makes the popup focusable, so it receives touch and key
                // input while shown.
                popupRef.element = PopupWindow(
                    layout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )
                // The close button's listener receives the holder, not the window itself.
                closeButton.setOnClickListener(ActivityClickListener(popupRef, 1))
                // The fragment's root view supplies the window token. Centring with zero offsets,
                // together with the MATCH_PARENT size, makes the popup cover the screen.
                popupRef.element.showAtLocation(fragment.binding.root, Gravity.CENTER, 0, 0)
            }

            11 -> {
                val fragment = target as PlansPurchaseFragment
                // The coupon dialog closes first. Then the proceed button is clicked in code, so
                // its own listener runs as if the user had tapped it.
                fragment.couponDialog!!.dismiss()
                fragment.binding.btnProceed.performClick()
            }

            // This installs an update that has already been downloaded through the flexible flow,
            // and the Play library restarts the app.
            14 -> {(target as AppUpdateManager).completeUpdate()}
        }
    }
}
