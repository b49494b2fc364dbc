/*
 * Starts a netbanking payment when a bank is picked from the activity's list. It hides the
 * netbanking layout and shows progress. It then builds a Razorpay request object with currency,
 * amount, contact and email, followed by method, bank and order id, and passes it to
 * validateRazorPayFields.
 */
package com.valmerix.payment.ui

import android.view.View
import android.widget.AdapterView
import org.json.JSONObject

class NetBankingOptionClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val email: String?,
    private val contact: String?,
    private val orderId: String?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = activity.cardList[position]
        activity.binding.netBankingLayout.visibility = View.GONE
        activity.binding.progressLayout.visibility = View.VISIBLE
        // This cast sits outside both try blocks, so a non-String entry throws here after the
        // layouts have already switched.
        val instrument = item as String
        var initialPayment = JSONObject()
        // Fall back to a placeholder contact when the number is missing or has an invalid length
        var Mobile = contact
        // Accepted lengths run from 10 to 15 characters; a 9-character or a 16-character value is
        // replaced.
        if (Mobile == null || Mobile.length < 10) {
            Mobile = "9876543210"
        }
        if (Mobile.length > 15) {
            Mobile = "9876543210"
        }
        try {
            initialPayment = JSONObject()
            initialPayment.put("currency", activity.subscriptionViewModel.currencyType)
            // The amount is sent in the smallest currency unit, rounded: 499.75 becomes 49975.
            initialPayment.put("amount", Math.round(activity.finalAmount * 100))
            initialPayment.put("contact", Mobile)
            initialPayment.put("email", email)
            // JSONObject.put replaces an existing key, so "emi" is overwritten by "netbanking" in
            // the next block.
            initialPayment.put("method", "emi")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This block runs even if the first one failed, so the object may lack some of the earlier
        // fields.
        try {
            initialPayment.put("method", "netbanking")
            initialPayment.put("bank", instrument)
            initialPayment.put("order_id", orderId)
            activity.validateRazorPayFields(initialPayment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
