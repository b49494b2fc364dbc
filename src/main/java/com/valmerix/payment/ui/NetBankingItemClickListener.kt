/*
 * Turns a tap on a net-banking row into a payment request. It reads that row's bank code from
 * netBankingList and swaps the bank list for the loading view. It then builds a JSON object with
 * currency, amount, contact, email, method, bank and order id, and hands it to
 * validateRazorPayFields.
 */
package com.valmerix.payment.ui

import android.widget.AdapterView
import org.json.JSONObject

class NetBankingItemClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val email: String,
    private val contact: String,
    private val orderId: String
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        view: android.view.View,
        position: Int,
        id: Long
    ) {
        val context = activity
        // The entry at this position must be a String. Any other type throws ClassCastException
        // before any view changes.
        val bankCode = context.netBankingList[position] as String
        context.binding.netBankingContainer.visibility = android.view.View.GONE
        context.binding.loadingContainer.visibility = android.view.View.VISIBLE
        var obj = JSONObject()
        try {
            obj = JSONObject()
            obj.put("currency", context.subscriptionViewModel.currencyType)

            // Sent in hundredths of the currency unit, rounded to the nearest hundredth. A finalAmount
            // of 499 becomes 49900.
            obj.put("amount", Math.round(context.finalAmount.toDouble() * 100))
            obj.put("contact", contact)
            obj.put("email", email)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The two try blocks are separate. If filling the first fields fails, method, bank and
        // order id are still added and the object is still validated.
        try {
            obj.put("method", "netbanking")
            obj.put("bank", bankCode)
            obj.put("order_id", orderId)
            context.validateRazorPayFields(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
