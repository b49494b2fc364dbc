package com.valmerix.payment.ui

import android.view.View

/** The expiry countdown: goes to the checkout to renew. */
class ExpiryTimerClickListener(private val fragment: PlansPurchaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startCheckout(true, false)
    }
}
