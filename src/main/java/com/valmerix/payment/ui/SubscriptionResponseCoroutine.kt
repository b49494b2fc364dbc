/*
 * Runs when subscription data arrives for the plans screen. It logs a Facebook event named after
 * the lower-cased category, and a humanities payment event when catId contains "31". It logs a
 * Firebase screen view with the package name when one is present. Then it either stores the offer
 * timer's length, a true show flag and the current time in preferences, or, when the timer is
 * hidden, launches TimerResetCoroutine on the IO dispatcher to clear those same three keys.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.util.Log
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.SubscriptionPaymentData
import android.os.Bundle
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionResponseCoroutine(
    private val fragment: PlansPurchaseFragment,
    private val subscriptionData: SubscriptionPaymentData,
) {
    suspend operator fun invoke() {
        // Facebook event for the selected category
        when (fragment.subscriptionViewModel.catName!!.lowercase(Locale.getDefault())) {
            "computer science engineering (cse)" -> fragment.facebookAppEvents!!.logEvent(
                "SubscriptionScr_GATE_CSE"
            )
            "electronics and communication engineering (ece)" -> fragment.facebookAppEvents!!.logEvent(
                "SubscriptionScr_GATE_Elec"
            )
            "commerce" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_Commerce")
            "physics" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_JAM_Phy")
            "mathematics" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_JAM_Maths")
            "electrical engineering (ee)" -> fragment.facebookAppEvents!!.logEvent(
                "SubscriptionScr_GATE_EEE"
            )
            "cat" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_CAT")
            "jee" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_JEE")
            "clat" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_CLAT")
            "gmat" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_GMAT")
            "neet" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_NEET")
            "upsc" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_UPSC")
            "humanities" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_Humanities")
            "civil engineering (ce)" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_GATE_Civil")
            "chemistry" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_JAM_Chem")
            "class 10" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_C10")
            "class 6" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_C6")
            "class 7" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_C7")
            "class 8" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_C8")
            "class 9" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_C9")
            "mechanical engineering" -> fragment.facebookAppEvents!!.logEvent("SubscriptionScr_GATE_Mech")
        }

        // Case-insensitive substring test, so a catId such as "131" or "310" also matches.
        if (!TextUtils.isEmpty(fragment.subscriptionViewModel.catId) && fragment.subscriptionViewModel.catId.contains(
                "31", true
            )
        ) fragment.facebookAppEvents!!.logEvent("PayScr_Humanities")

        // The screen view is logged only when there is a package name; an empty or null name skips
        // it.
        if (!TextUtils.isEmpty(subscriptionData.packageName)) {
            val bundle = Bundle().apply { putString("Package_Name", subscriptionData.packageName) }
            fragment.firebaseAnalytics!!.logEvent("Subscription_Screen_View", bundle)
        }

        // Taken once, so the stored date and the log line carry the same timestamp.
        val date = Date(System.currentTimeMillis())
        Log.e("infinity_tmer", "ishowtimer=${subscriptionData.isShowTimer}")

        // Store the infinity offer timer, or clear it when it is not shown
        if (subscriptionData.isShowTimer) {
            // Each of the three keys is written by a separate edit, each applied on its own.
            val ishowtimer1 = subscriptionData.infinityTime.toLong()
            fragment.subscriptionViewModel.defaultPreferences.edit()
                .putBoolean("infinity_tIMER_show", true).apply()
            fragment.subscriptionViewModel.defaultPreferences.edit()
                .putLong("infinity_time_long", ishowtimer1).apply()
            fragment.subscriptionViewModel.defaultPreferences.edit()
                .putString("infinity_time_date", AppConstants.dateFormatUsTime.format(date)).apply()
            Log.e("timer", "" + AppConstants.dateFormatUsTime.format(date))
        } else {
            // Launched in a new scope not tied to the fragment, so invoke returns before the reset
            // has run.
            CoroutineScope(Dispatchers.IO).launch {
                TimerResetCoroutine(fragment).invoke()
            }

        }
    }
}
