/*
 * Clears the offer timer state by writing false, 0 and an empty string to the same three
 * preference keys that SubscriptionResponseCoroutine sets when the timer is shown.
 */
package com.valmerix.payment.ui

class TimerResetCoroutine(private val fragment: PlansPurchaseFragment) {
    suspend operator fun invoke() {
        fragment.subscriptionViewModel.defaultPreferences.edit()
            .putBoolean("infinity_tIMER_show", false).apply()
        fragment.subscriptionViewModel.defaultPreferences.edit()
            .putLong("infinity_time_long", 0L).apply()
        fragment.subscriptionViewModel.defaultPreferences
            .edit().putString("infinity_time_date", "").apply()
    }
}
