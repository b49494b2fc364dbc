/*
 * Handles the card pay button for PlansPurchaseFragment. It reads name, card number, expiry and
 * CVV from the fragment's planBinding, and goes on only when all four are non-empty. It then
 * builds Razorpay options from currency, amount, contact, email and the card fields. The order id
 * comes from couponMessage, and the notes come from the PaymentOrder udf fields plus the view
 * model's transactionId. The fragment's razorpay object validates the options first; only a
 * successful validation submits them. The payment outcome goes to onRazorPayComplete, and a
 * validation error goes to onPaymentFailed(false). Inside fragment.apply, unqualified names
 * resolve to fragment members.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.datamodels.PaymentOrder
import org.json.JSONObject
import java.util.Locale

class PlansCardPaymentClickListener(private val fragment: PlansPurchaseFragment,private val amount: String,
                                    private val cnt: String,private val email:String,private val paymentNotes:PaymentOrder) : View.OnClickListener{
    override fun onClick(view: View?) {
        val contact = cnt
        val email1 = email
        val paymentNotes = paymentNotes
        fragment.apply {
            val amt = finalAmount
            Log.e("pppp", "card  razorpppppppp" + amt+"__"+amount+"__"+actualAmount)
            val name = planBinding?.nameInput?.text.toString()
            val cardNumber =
                planBinding?.cardNumberInput?.text.toString().replace(" ", "")
            val month_date = planBinding?.dateInput?.text.toString()
            var month = ""
            var year = ""
            // expiry date is stored as month/year
            if (!TextUtils.isEmpty(month_date)) {
                try {
                    // For "08/27", i is 2, so month is "08" and year is "27". With no slash, i is
                    // -1 and substring throws, and the outer catch leaves both month and year
                    // empty.
                    val i = month_date.indexOf('/', 0)
                    month = month_date.substring(0, i)
                    try {
                        year = month_date.substring(i + 1)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            val cvv = planBinding?.cvvInput?.text.toString()
            if (!TextUtils.isEmpty(cvv) && !TextUtils.isEmpty(month_date) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(
                    cardNumber
                )
            ) {
                // This local shadows the fragment's finalAmount. A non-empty amount argument
                // replaces it, so "499" gives 499.0.
                var finalAmount = finalAmount
                if (!TextUtils.isEmpty(amount)) finalAmount = amount.toDouble()
                // Converts to the smallest currency unit, rounded: 499.0 becomes 49900 and 19.99
                // becomes 1999 (19.99 * 100 is 1998.99... in a double).
                finalAmount *= 100
                Log.e("pppp", "card  razorpppppppp" + finalAmount)
                var options: JSONObject? = null
                try {
                    options = JSONObject()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (options != null) {
                    try {
                        // currency must be set on the view model. If it is not, the catch skips
                        // the amount, contact and email puts, but the card block below still runs.
                        options.put(
                            "currency", subscriptionViewModel.currency!!.uppercase(
                                Locale.getDefault()
                            )
                        )
                        // Math.round returns a Long here, which is narrowed to Int for the amount
                        // field.
                        options.put("amount", Math.round(finalAmount).toInt())
                        options.put("contact", contact)
                        options.put("email", email1)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        options.put("method", "card")
                        options.put("card[name]", name)
                        options.put("card[number]", cardNumber)
                        options.put("card[expiry_month]", month)
                        options.put("card[expiry_year]", year)
                        options.put("card[cvv]", cvv)
                        // The order id is the fragment's couponMessage. The same value is read
                        // back from options when each result is reported.
                        options.put("order_id", couponMessage)
                        val notes = JSONObject()
                        notes.put("udf-1", paymentNotes.udf1)
                        notes.put("udf-2", paymentNotes.udf2)
                        notes.put("udf-3", paymentNotes.udf3)
                        notes.put("udf-4", paymentNotes.udf4)
                        notes.put("udf-5", paymentNotes.udf5)
                        notes.put("transactionId", subscriptionViewModel.transactionId)
                        notes.put("address", " ")
                        options.put("notes", notes)
                        Log.e("pppp", "ooooooooooooooooo" + options.optString("order_id"))
                        // razorpay must already exist on the fragment; validateFields checks the
                        // options before any submit.
                        razorpay!!.validateFields(
                            options,
                            object : com.razorpay.ValidationListener {
                                // Valid card fields go to Razorpay; its answer comes back to onRazorPayComplete.
                                override fun onValidationSuccess() {
                                    razorpay!!.submit(options, object : com.razorpay.PaymentResultListener {
                                        override fun onPaymentSuccess(razorpayPaymentId: String?) = onRazorPayComplete(razorpayPaymentId, options?.optString("order_id"), true)
                                        // An error reports a null payment id and false. The error
                                        // code and response text are not passed on.
                                        override fun onPaymentError(code: Int, response: String?) = onRazorPayComplete(null, options?.optString("order_id"), false)
                                    })
                                }

                                // A validation failure never reaches submit.
                                override fun onValidationError(error: Map<String, String>) = onPaymentFailed(false)
                            }
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
