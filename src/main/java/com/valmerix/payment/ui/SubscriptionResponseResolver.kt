/*
 * Sets the host activity's result from a subscription request's FeedbackResponse. Status 200 gives
 * RESULT_OK with txnId; any other status gives result code 3 with txnId and paymentOptionInString.
 * Errors set no result.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SubscriptionResponseResolver(
    private val fragment: PlansPurchaseFragment,
    activity: FragmentActivity,
    v: String?
) : ResponseResolver<FeedbackResponse>(activity, true, true, "SubscriptionResponseFromPayTm", v) {

    override fun onError(error: APIError) {
    }

    override fun success(data: FeedbackResponse?) {
        // requireActivity throws when the fragment is detached, so a late response is dropped
        // here.
        if (!fragment.isAdded) return

        data ?: return

        val intent = Intent().apply {
            putExtra("txnId", fragment.getSubscriptionViewModel().txnId)
        }

        when (data.getStatusCode()) {
            200 -> fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
            else -> {
                intent.putExtra("paymentOptionInString", fragment.paymentOptionInString)
                fragment.requireActivity().setResult(3, intent)
            }
        }
    }
}
