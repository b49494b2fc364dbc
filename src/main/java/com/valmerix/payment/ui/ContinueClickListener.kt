package com.valmerix.payment.ui

import android.view.View

/** Continue with the access the user has: leaves the plans screen. */
class ContinueClickListener(private val fragment: PlansPurchaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
