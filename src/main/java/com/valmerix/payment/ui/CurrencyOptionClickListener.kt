/*
 * Handles a tap in the currency picker. It records the chosen currency on the activity, then moves
 * the selected flag from every option to the chosen one. It copies that option's Razorpay, PayPal
 * and Stripe support flags and logs the choice. Finally it dismisses the sheet and converts the
 * final amount again.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CurrencyData
import java.util.ArrayList

class CurrencyOptionClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val currencyOptions: ArrayList<CurrencyData.CurrencyItem>,
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        // Expects position to be a valid index into currencyOptions; no range check is made.
        activity.currencyCode = currencyOptions[position].currencyName
        activity.selectedCurrency = (currencyOptions[position])
        // Clearing every flag before setting the chosen one leaves at most one option selected.
        // This works because selectedCurrency is the same list element assigned just above.
        for (i in currencyOptions.indices) if (currencyOptions[i].isSelected) {
            currencyOptions[i].isSelected = false
        }

        val bundle = Bundle().apply { putString("currency_name", activity.currencyCode) }
        activity.firebaseAnalytics!!.logEvent("Sub_curr_popup_option_click", bundle)

        activity.selectedCurrency!!.isSelected = true
        activity.isRazorPaySupported = activity.selectedCurrency!!.razorPaySupported
        activity.isPaypalSupported = activity.selectedCurrency!!.paypalSupported
        activity.subscriptionViewModel.isStripeSupport =
            activity.selectedCurrency?.isStripePaySupport ?: false
        activity.bottomSheet?.dismiss()
        // Runs last, after currencyCode and the gateway flags are updated.
        activity.convertCurrency(activity.finalAmount)
    }

}
