package com.valmerix.payment.ui

import android.view.View

/** Extend access: buys the plan again from the checkout. */
class ExtendAccessClickListener(private val fragment: PlansPurchaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startCheckout(true, false)
    }
}
