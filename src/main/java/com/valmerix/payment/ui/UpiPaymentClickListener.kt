/*
 * On tap, reads the UPI ID from the input and rejects an empty one with a toast. Otherwise it
 * builds a Razorpay request object with currency, amount, contact and email, then method "upi",
 * the vpa and the order id, and hands it to validateRazorPayFields.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import org.json.JSONObject

class UpiPaymentClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val contact: String?,
    private val email: String?,
    private val orderId: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This runs before the input check, so it also happens when the empty-ID toast appears.
        activity.disableButtonClick(v)
        val emailId = (activity.binding.upiLayout.upiIdInput as EditText).text.toString()
        // Only emptiness is checked; any other text, whitespace included, is sent as the vpa.
        if (TextUtils.isEmpty(emailId)) {
            Toast.makeText(activity, "Please enter a valid UPI ID", Toast.LENGTH_SHORT).show()
            return
        }
        var initialPayment: JSONObject? = null
        try {
            initialPayment = JSONObject()
            initialPayment.put("currency", activity.subscriptionViewModel.currencyType)
            // Amount in the smallest unit, rounded to the nearest unit: 250.9 becomes 25090.
            initialPayment.put("amount", Math.round(activity.finalAmount * 100))
            initialPayment.put("contact", contact)
            initialPayment.put("email", email)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // initialPayment stays null only if the constructor throws; a failed put leaves a partly
        // filled object that is still sent.
        if (initialPayment != null) {
            try {
                initialPayment.put("method", "upi")
                initialPayment.put("vpa", emailId)
                initialPayment.put("order_id", orderId)
                activity.validateRazorPayFields(initialPayment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
