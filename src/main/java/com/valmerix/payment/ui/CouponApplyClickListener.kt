package com.valmerix.payment.ui

import android.view.View

/** The coupon box's apply row: opens the coupon entry. */
class CouponApplyClickListener(private val fragment: PlansPurchaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openApplyCouponDialog(true)
    }
}
