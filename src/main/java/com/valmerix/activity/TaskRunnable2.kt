package com.valmerix.activity

import android.app.Activity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.PartnerCourseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Runs one of several deferred tasks on [target], chosen by [taskId]. */
class TaskRunnable2(val target: Any, val taskId: Int) : Runnable {
    /**
     * Each taskId expects its own target type; a mismatched pair throws ClassCastException when
     * run.
     * The Facebook suggested-events scan and YouTube network-listener kinds (6 and above) ran only
     * library internals and nothing constructs them, so they are left out.
     */
    override fun run() {
        when (taskId) {
            0 -> (target as ContentDisplayActivity).mContVModel.playerStatus = 0
            1 -> { val paymentActivity = target as SubscriptionPaymentActivity_Depricated; paymentActivity.startPayment(paymentActivity.paymentMode, paymentActivity.planPrice.toString(), false) }
            2 -> { val paymentBase = target as SubscriptionPaymentBaseClass; paymentBase.initiatePayment(paymentBase.selectedPaymentMode, paymentBase.selectedPlan.price.toString(), false) }
            3 -> {
                val dialog = (target as com.google.android.material.bottomsheet.BottomSheetDialog)
                // Dismisses only while showing, so a run after the dialog has closed does nothing.
                if (dialog.isShowing) dialog.dismiss()
            }
            4 -> (target as DocViewerActivity.PdfDownloadTask).onPostExecute(null)
            // The fragment's own refresh of the top classes, which the enrolment broadcast defers.
            5 -> (target as PartnerCourseFragment).fetchTopClasses()
        }
    }
}
