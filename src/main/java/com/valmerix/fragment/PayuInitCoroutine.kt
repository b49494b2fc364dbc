/*
 * After a five-second suspension, starts the PayU data fetch for the fragment unless default
 * preferences already hold payu_date_fetched as true; an analytics event is logged first, and a
 * NullPointerException is printed instead of propagated.
 */
package com.valmerix.fragment

import kotlinx.coroutines.delay

class PayuInitCoroutine(
    val fragment: LearnFragmentNew
) {
    suspend fun initPayu() {
        delay(5000)
        val isPayuBizDateFetched = fragment.getViewModel().getDefaultPreferences()!!
            .getBoolean("payu_date_fetched", false)
        if (!isPayuBizDateFetched) {
            try {
                fragment.getViewModel().getFirebaseAnalytics()?.logEvent("payu_init_learn", null)
                LearnFragmentNew.fetchPayUBizData(fragment)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
