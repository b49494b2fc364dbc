package com.valmerix.payment.ui

import android.view.View
import android.widget.LinearLayout

/**
 * Mode 0 expands the other-options section and hides its button. Any other mode opens
 * paymentWidget.
 */
class PaymentOptionClickListener(private val activity: PaymentOtherOptionActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.firebaseAnalytics!!.logEvent("Sub_intnational_pay_otherOpt_click", null)
                (activity.binding.otherOptionLayout.mExpandableLayout as LinearLayout).visibility = View.VISIBLE
                activity.binding.otherOptionLayout.otherOptionButton.visibility = View.GONE
            }
            else -> if (!activity.paymentWidget!!.isAdded) {
                activity.paymentWidget!!.x1 = activity.paymentWidgetListener
                activity.paymentWidget!!.show(activity.supportFragmentManager, "DatePicker")
            }
        }
    }

}
