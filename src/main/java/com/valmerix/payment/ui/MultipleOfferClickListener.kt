/*
 * Click handler for the multiple-offer dialog. Action 0 closes the coupon dialog and replays a
 * click on frameContainer, reusing that view's own listener, and any other action closes the
 * dialog and calls sharePlan(1).
 */
package com.valmerix.payment.ui

import android.util.Log
import android.view.View

class MultipleOfferClickListener(val fragment: PlansPurchaseFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                Log.d("multiple offer", "clicked")
                fragment.couponDialog?.dismiss()
                fragment.binding.frameContainer.performClick()
            }

            else -> {
                fragment.couponDialog!!.dismiss()
                fragment.sharePlan(1)
            }
        }
    }
}
