package com.valmerix.activity

import android.view.View
import com.valmerix.payment.ui.PlansPurchaseFragment

/**
 * The plans screen's upgrade button, shown while a plan is active: it offers the bundle's plans to
 * pick a longer one. source is the screen section that showed the button.
 */
class UpgradeClickListener(private val fragment: PlansPurchaseFragment, private val source: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.firebaseAnalytics?.logEvent("Sub_upgrade_click", null)
        fragment.showPlanListDialog(false)
    }
}
