/*
 * Handles three buttons on the purchase failure and coupon dialogs by action code. Code 0 retries
 * through the phone-number dialog with PlansSetupAction(fragment, 1) and logs the chosen payment
 * method, and code 1 closes the coupon dialog and calls sharePlan(0). Any other code closes
 * alertDialog2, but only while the fragment is attached and its activity is alive.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.view.View
import com.valmerix.util.CommonUtil

class PlansPurchaseFailDialogClickListener(
    val fragment: PlansPurchaseFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.failureDialog!!.dismiss()
                CommonUtil.showPhoneNumberDialog(
                    fragment.subscriptionViewModel.defaultPreferences,
                    fragment.userCacheManager, fragment.requireActivity(),
                    PlansSetupAction(fragment, 1)
                )
                val bundle = Bundle()
                bundle.putString(
                    "OptionName",
                    fragment.paymentMethod2
                )
                fragment.firebaseAnalytics!!.logEvent(
                    "Sub_FailPop_Option1",
                    bundle
                )
            }

            1 -> {
                fragment.couponDialog!!.dismiss()
                fragment.sharePlan(0)
            }

            else -> {
                // isAdded is tested first so that requireActivity, which throws on a detached
                // fragment, is never reached in that case.
                if (!fragment.isAdded || fragment.requireActivity()
                        .isFinishing || fragment.requireActivity().isDestroyed
                ) {
                    return
                }
                fragment.alertDialog2!!.dismiss()
            }

        }
    }
}
