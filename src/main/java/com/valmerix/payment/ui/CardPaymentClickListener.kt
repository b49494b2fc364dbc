/*
 * Handles the pay-now tap on the card form of PaymentOtherOptionActivity. It reads the name, card
 * number, expiry and CVV, and shows a toast unless all four are filled. Otherwise it builds a
 * JSONObject of card-payment options: the amount in the smallest currency unit, contact details,
 * card fields, order id, and notes taken from paymentData. The object then goes to
 * activity.validateRazorPayFields with every field the earlier steps managed to add.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.datamodels.PaymentOrder
import java.util.Locale
import org.json.JSONObject

class CardPaymentClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val phone: String?,
    private val amount: String?,
    private val email: String?,
    private val orderId: String?,
    private val paymentData: PaymentOrder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val stripeSupported = PaymentOtherOptionActivity.isStripeSupported
        // The button is disabled first. The branch below makes it clickable, enabled and focusable
        // again only once all four fields are filled.
        activity.disableButtonClick(v)
        activity.firebaseAnalytics!!.logEvent(
            "Sub_cardScr_pay_now_click",
            null
        )

        val name: String = activity.binding.cardPayment.nameInput.text.toString()
        // Spaces added by the number formatter are removed so that only the digits are sent.
        val cardNum =
            activity.binding.cardPayment.cardNumberInput.text.toString().replace(" ", "")
        val dateStr = activity.binding.cardPayment.dateInput.text.toString()
        val cvv = activity.binding.cardPayment.cvvInput.text.toString()
        var month = ""
        var year = ""
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                // Splits at the first slash, so "08/27" gives month "08" and year "27". With no
                // slash, indexOf returns -1 and substring throws, so the date field is cleared and
                // month and year stay empty.
                val m = dateStr.indexOf("/", 0)
                month = dateStr.substring(0, m)
                year = dateStr.substring(m + 1)
            }
        } catch (e: Exception) {
            activity.binding.cardPayment.dateInput.setText("")
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(cvv) || TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(name) || TextUtils.isEmpty(
                cardNum
            )
        ) {
            Toast.makeText(activity, "Please enter all details!", Toast.LENGTH_SHORT).show()
        } else {
            activity.firebaseAnalytics!!.logEvent(
                "Sub_razorpay_cardScr_all_details_fill",
                null
            )
            activity.binding.cardPayment.buttonPayNow.isClickable = true
            activity.binding.cardPayment.buttonPayNow.isEnabled = true
            activity.binding.cardPayment.buttonPayNow.isFocusable = true
            // A non-empty amount argument takes priority over the activity's finalAmount.
            val dAmount = if (!TextUtils.isEmpty(amount)) {
                amount!!.toDouble()
            } else {
                activity.finalAmount
            }
            // Converts to the smallest currency unit: 499.0 becomes 49900. It is rounded below, so
            // 19.99 * 100 = 1998.999... is sent as 1999.
            var cAmount = dAmount * 100
            var phoneNum = phone
            // A phone number that is missing, shorter than 10 characters or longer than 15 is
            // replaced by the fixed fallback number.
            if (phoneNum == null || phoneNum.length < 10) {
                phoneNum = "9999999999"
            } else if (phoneNum.length > 15) {
                phoneNum = "9999999999"
            }

            var options: JSONObject? = null
            try {
                options = JSONObject()
                // The currency code is upper-cased. currencyType must be non-null, or the !!
                // throws, the catch below handles it, and amount, contact and email are skipped.
                options.put(
                    "currency",
                    activity.subscriptionViewModel.currencyType!!.uppercase(Locale.getDefault())
                )
                options.put("amount", Math.round(cAmount).toInt())
                options.put("contact", phoneNum)
                options.put("email", email)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If a put above failed, options is still non-null, and the card fields are added to
            // whatever it already holds.
            if (options != null) {
                try {
                    options.put("method", "card")
                    options.put("card[name]", name)
                    options.put("card[number]", cardNum)
                    options.put("card[expiry_month]", month)
                    options.put("card[expiry_year]", year)
                    options.put("card[cvv]", cvv)
                    options.put("order_id", orderId)
                    val notes = JSONObject()
                    // The five udf entries come straight from paymentData, and transactionId
                    // carries the plan name.
                    notes.put("udf-1", paymentData.h())
                    notes.put("udf-2", paymentData.i())
                    notes.put("udf-3", paymentData.j())
                    notes.put("udf-4", paymentData.k())
                    notes.put("udf-5", paymentData.l())
                    notes.put("transactionId", activity.subscriptionViewModel.planName)
                    notes.put("address", " ")
                    options.put("notes", notes)
                    activity.validateRazorPayFields(options)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
