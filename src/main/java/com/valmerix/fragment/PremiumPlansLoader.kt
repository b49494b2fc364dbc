/*
 * Fills the premium-plans promo on LearnFragmentNew. It inflates the promo view stub once and
 * caches its binding on the fragment, attaches a click listener, and builds the promo text from
 * the stored price and currency. It then logs that text as a banner view and hides binding3's
 * subText.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.databinding.PlanDialogBinding
import kotlinx.coroutines.delay

class PremiumPlansLoader(private val fragment: LearnFragmentNew) {
    suspend fun run() {
        // run is a suspend function, so the two-second wait when catNameEnrolled is "0" suspends
        // the coroutine rather than blocking its thread.
        if (fragment.getViewModel().catNameEnrolled=="0") delay(2000)

        // A ViewStub can be inflated only once, so the cached bindingPromo prevents a second
        // inflate on later runs.
        if (fragment.bindingPromo == null) {

            val bindingPromo1 = fragment.getBinding().promoViewStub.inflate()

            fragment.bindingPromo = PlanDialogBinding.bindPerMonth(bindingPromo1)
        }
        fragment.bindingPromo?.secondaryText?.setOnClickListener(LearnActionClickListener(fragment, 1))

        val pricePerMonth = fragment.viewModel.defaultPreferences!!.getString("per_month_cost", "99")
        val amountCurrency = fragment.viewModel.defaultPreferences!!.getString("total_emoney_currency", "₹")

        fragment.bindingPromo?.let {
            androidx.compose.ui.graphics.colorspace.e.n(
                arrayOf(amountCurrency,pricePerMonth),
                2,
                "Premium Plans starting at %s%s/month",
                it.primaryText
            )
        }

        fragment.logBannerView(fragment.bindingPromo?.primaryText?.text.toString())
        fragment.binding3?.subText?.visibility = View.GONE
    }
}
