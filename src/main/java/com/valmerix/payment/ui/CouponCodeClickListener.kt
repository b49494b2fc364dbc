package com.valmerix.payment.ui

import android.view.View

/** The cached coupon's code row: applies that coupon to the plans. */
class CouponCodeClickListener(private val fragment: PlansPurchaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.applyReferralCode(fragment.cachedCoupon, "")
    }
}
