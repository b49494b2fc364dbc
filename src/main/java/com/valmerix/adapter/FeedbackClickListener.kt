/*
 * Handles two kinds of click. Type 0 passes a popular-search row's list and position to its
 * adapter's listener. Any other type submits cancellation feedback from the plans purchase screen.
 * That path requires text in the answer field and builds a message from the chosen cancel reason
 * plus that text. It then collects device and carrier details, logs the choice to analytics, posts
 * the feedback in the background, and closes the dialog and the activity.
 */
package com.valmerix.adapter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.StringRes
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.AnswerSubscriptionBinding
import com.valmerix.payment.ui.PaymentResponseResolver
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator

/**
 * adapter and data are untyped; for a non-zero type they must be a PlansPurchaseFragment and an
 * AnswerSubscriptionBinding, and position indexes AppConstants.cancelReasons.
 */
class FeedbackClickListener(
    val adapter: Any, val position: Int, val type: Int, val data: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adp = adapter as PopularSearchAdapter
                adp.listener.onItemClick(adp.searchList, position)
            }
            else -> {
                val owner = adapter as PlansPurchaseFragment
                val formValidator = FormValidator(owner.requireActivity())
                val answerSubscriptionBinding = (data as AnswerSubscriptionBinding)
                val editText = answerSubscriptionBinding.textFourth
                // Only a true result from validateRequired sends anything; otherwise the dialog
                // stays open for another try.
                if (formValidator.validateRequired(
                        editText as EditText,
                        "this field is required!"
                    )
                ) {

                    val message =
                        "Infinity Back Button\n " + AppConstants.cancelReasons[position] + " " + editText.text.toString().trim()
                    val tm = owner.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val carrierName = tm.networkOperatorName
                    // Writes the SIM operator name and network country code into shared
                    // AppConstants fields, a side effect visible to any other code that reads
                    // them.
                    AppConstants.carrierNameKey = tm.simOperatorName
                    AppConstants.countryCodeKey = tm.networkCountryIso
                    val mode = CommonUtil.getNetworkType(owner.requireActivity())
                    val deviceInfo = StringBuilder()
                    deviceInfo.append("Model: ").append(Build.MODEL).append(" Manufacturer: ")
                        .append(Build.MANUFACTURER)
                        .append(" Brand: ").append(Build.BRAND)
                        .append(" App Version: 5.5.7_bcom Android Version: ").append(Build.VERSION.RELEASE)
                        .append(" CarrierName: ")
                        .append(carrierName).append(" Mode: ").append(mode).toString()
                    // CommonParams.Builder.put takes the value first and the key second.
                    val params2 = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                    params2.put(owner.userCacheManager.getToken(), "token"); params2.put(message, "message")
                    params2.put(7, "rating")
                    params2.put(deviceInfo.toString(), "deviceInfo")
                    val commonParams2 = com.valmerix.retrofit2.CommonParams(params2.put(557, "appVersion"))
                    val bundle = Bundle()
                    bundle.putString("Option_Name", AppConstants.cancelReasons[position])
                    owner.firebaseAnalytics!!.logEvent("Sub_Exitpopup_click", bundle)
                    RestClient.service().sendFeedback(commonParams2.toMap())
                        .enqueue(
                            PaymentResponseResolver(
                                owner.requireActivity(),
                                "AddFeedback",
                                commonParams2.toString()
                            )
                        )
                    // The toast appears as soon as the request is queued, before
                    // PaymentResponseResolver receives any reply.
                    Toast.makeText(
                        owner.requireActivity(),
                        StringRes.feedback_success_message,
                        Toast.LENGTH_LONG
                    ).show()
                    // couponDialog must be non-null here or the !! throws; finishing the activity
                    // ends the purchase screen whatever the request's outcome.
                    owner.couponDialog!!.dismiss()
                    owner.requireActivity().finish()
                }
            }
        }
    }
}
