/*
 * Handles two click actions on the learn screen, chosen by mode. Mode 0 thanks the user, turns the
 * exam banner off, clears the stored dismissal date and hides the banner. Any other mode needs a
 * network connection; it opens the payment screen for the enrolled category, then records the
 * banner click and an analytics event.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

internal class LearnActionClickListener(
    private val fragment: LearnFragmentNew,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                Toast.makeText(fragment.activity, fragment.getString(StringRes.thank_you_confirmation), Toast.LENGTH_LONG).show()
                fragment.viewModel.getDefaultPreferences().edit().putBoolean("SHOW_EXAM_BANNER", false).apply()
                fragment.viewModel.getDefaultPreferences().edit().putString("EXAM_DISMISSED_DATE", "").apply()
                fragment.getBinding().examBanner.visibility = View.GONE
            }
            else -> {
                // When offline, the payment screen is never opened and no click is logged.
                if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
                    return
                }
                val args = Bundle()
                args.putString("catId", fragment.viewModel.catIdEnrolled)
                args.putString("catName", fragment.viewModel.catNameEnrolled)
                args.putString("courseId", "0")
                args.putString("source", "ValmeRix Pricing Learn Tab")
                val intent = Intent(fragment.activity, PaymentBaseActivity::class.java)
                intent.putExtras(args)
                fragment.startActivity(intent)
                val promoBinding = fragment.bindingPromo
                // When the promo binding or its text is null, toString() on the ?. chain yields
                // the string "null", and that is what gets logged.
                fragment.logBannerClick(promoBinding?.primaryText?.text.toString())
                fragment.viewModel.firebaseAnalytics.logEvent(
                    "Learn_PerMonthPricing_click",
                    null
                )
            }
        }
    }
}
