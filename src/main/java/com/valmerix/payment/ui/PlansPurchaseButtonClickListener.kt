/*
 * Routes one of three click actions on the plans purchase screen, chosen by the code given at
 * construction. Code 0 logs the offer-applied event and closes the coupon dialog, and code 1 opens
 * PaymentBaseActivity through the private extension below. Any other code closes the failure
 * dialog, records card payment and shows the phone-number dialog with PlansSetupAction(fragment,
 * 0).
 */
package com.valmerix.payment.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.util.CommonUtil

class PlansPurchaseButtonClickListener(val fragment: PlansPurchaseFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.firebaseAnalytics?.logEvent(
                    "Sub_offer_applied_popup_join_click",
                    null
                )
                fragment.couponDialog?.dismiss()
            }

            1 -> {
                fragment.perfomeSkipClick()
            }

            else -> {
                fragment.failureDialog!!.dismiss()
                // This is set before the phone dialog opens, so the analytics in
                // PlansPurchaseFailDialogClickListener, which log paymentMethod2, report the card
                // choice.
                fragment.paymentMethod2 = "pay via card"
                CommonUtil.showPhoneNumberDialog(
                    fragment.subscriptionViewModel.defaultPreferences,
                    fragment.userCacheManager, fragment.requireActivity(),
                    PlansSetupAction(fragment, 0)
                )
            }

        }
    }

    /**
     * Written as an extension on the fragment, so requireActivity, startActivity and
     * subscriptionViewModel resolve against it. The extras pass the current category plus a fixed
     * course id "0" and the source text.
     */
    private fun PlansPurchaseFragment.perfomeSkipClick() {
        CommonUtil.logInfinityScreenView(requireActivity(), "Learn Tab Renew Reminder")
        val bundle = Bundle()
        bundle.putString("catId", subscriptionViewModel.categoryId)
        bundle.putString("catName", subscriptionViewModel.categoryName)
        bundle.putString("courseId", "0")
        bundle.putString("source", "Learn Tab Renew Reminder")
        bundle.putString("ad_text", "Your Plan expires in ")
        val intent1 = Intent(requireActivity(), PaymentBaseActivity::class.java)
        intent1.putExtras(bundle)
        val result = ContextCompat.checkSelfPermission(
            requireActivity(), Manifest.permission.REORDER_TASKS
        )
        // The reorder flag is added only when REORDER_TASKS is granted, which brings an existing
        // PaymentBaseActivity forward instead of stacking a new one. Otherwise a default launch is
        // used.
        if (result == PackageManager.PERMISSION_GRANTED) {
            intent1.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        startActivity(intent1)
    }
}
