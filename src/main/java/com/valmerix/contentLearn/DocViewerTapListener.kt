/*
 * Handles taps on DocViewerActivity controls, with the action fixed at construction. Action 0
 * saves feedback value 1 for the current content id, thanks the user and hides the feedback card.
 * Action 1 opens the pricing screen when a network is available. Any other value scrolls the web
 * view to the top and posts a delayed PostedScreenAction.
 */
package com.valmerix.contentLearn

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.PostedScreenAction
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.StringRes
import com.valmerix.util.RatingHelper
import com.valmerix.util.CommonUtil
class DocViewerTapListener(
    val activity: DocViewerActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity as DocViewerActivity
        when (action) {
            0 -> {
                DocViewerActivity.DEFAULT_INDEX
                RatingHelper.token
                // conId must be set, because a null id makes the !! throw before the toast or any
                // later step.
                RatingHelper.saveMoreFeedback(1, activity.mContVModel.conId!!)
                Toast.makeText(
                    activity,
                    activity.getString(StringRes.thankyou_for_valuable_feedback),
                    Toast.LENGTH_SHORT
                ).show()
                // isVisible is cleared and the rating count raised before the card is hidden, and
                // the card is only touched when contentBinding2 exists.
                activity.isVisible = false
                RatingHelper.incrementRatingCount(activity, 1)
                if (activity.contentBinding2 != null) {
                    (activity.contentBinding2!!.layoutFeedback.clFeedback as ConstraintLayout)
                        .visibility = View.GONE
                }
                return
            }
            1 -> {
                DocViewerActivity.DEFAULT_INDEX
                Log.e(
                    "upn", "llpremium clicked " + (if (activity.contentBinding2 == null) "null" else activity
                        .contentBinding2!!
                        .llPremium.visibility)
                )
                // The log above runs even when offline; the payment screen and the event only
                // follow when a network is available.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                activity.goToPaymentScreen("ValmeRix Pricing Content Tab")
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_btm_infinity_viewplans_click", null)
                return
            }
            else -> {
                DocViewerActivity.DEFAULT_INDEX
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_moveup_arrow", null)
                // The scroll to the top happens now, while PostedScreenAction(activity, 8) runs on
                // the main thread 2000 ms later.
                Handler(Looper.getMainLooper())
                    .postDelayed(PostedScreenAction(activity, 8), 2000L)
                (activity.contentBinding?.webView as CustomWebViewNew?)!!.scrollTo(0, 0)
                return
            }
        }
    }
}
