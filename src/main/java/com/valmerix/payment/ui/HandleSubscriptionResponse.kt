/*
 * Processes a subscription-plans response on PlansPurchaseFragment. It first makes sure the FAQ
 * list for the current bundle is available. It reads cached JSON from preferences under "FaqList"
 * plus the bundle id, or starts a FaqsForBundleIdCoroutine fetch when nothing is cached. Then,
 * when the response has plans and UPI is not supported, it caches the whole response and the
 * current time in preferences.
 */
package com.valmerix.payment.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.FaqsForBundleIdCoroutine
import com.valmerix.retrofit2.CommonParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.launch

class HandleSubscriptionResponse(
    private val fragment: PlansPurchaseFragment,
    private val data: SubscriptionPaymentData
) {

    fun handle() {
        val viewModel = fragment.subscriptionViewModel

        //faq related api
        if (viewModel.bundleFaqs.value == null || viewModel.bundleFaqs.value?.size == 0) {
            val bundleFaqsString = viewModel.defaultPreferences.getString(
                "FaqList" + viewModel.bundleId, null
            )
            if (bundleFaqsString != null) {
                // The TypeToken keeps the ArrayList element type at runtime, so Gson builds
                // BundleFAQ objects rather than generic maps.
                val type: Type =
                    object : TypeToken<ArrayList<SubscriptionPaymentData.BundleFAQ>>() {}.type
                // postValue hands the list to observers on the main thread.
                viewModel.bundleFaqs.postValue(Gson().fromJson(bundleFaqsString, type))
            } else {
                val builder = CommonParams.Builder()
                builder.add(fragment.userCacheManager?.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(viewModel.bundleId, "bundleid")
                val map = CommonParams(builder).map

                // The fetch runs in the view model's coroutine scope, so handle returns before the
                // FAQs arrive.
                viewModel.viewModelScope.launch { FaqsForBundleIdCoroutine(viewModel, map).fetch() }
            }
        }

        if (data.plans.size > 0) {
            val plansResponse = Gson().toJson(data.plans)
            if (!fragment.isUpiSupported) {
                viewModel.defaultPreferences.edit()
                    .putString("subscription_cached_data", Gson().toJson(data)).apply()
                viewModel.defaultPreferences.edit()
                    .putLong("subscription_cached_hitting_date", System.currentTimeMillis()).apply()
                Log.e("llll", "api aplan_response$plansResponse")
            }
        }
    }
}
