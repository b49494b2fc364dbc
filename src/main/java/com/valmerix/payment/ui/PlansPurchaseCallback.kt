/*
 * Handles a tap on a currency in the currency picker. Every tap marks UPI as supported and
 * refreshes the converted amount. Only a tap on a currency different from the current one
 * (compared ignoring case) switches the payment layout, moves the selection mark, copies the
 * item's gateway flags, closes the sheet and reloads pricing.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CurrencyData.CurrencyItem

class PlansPurchaseCallback(val fragment : PlansPurchaseFragment, val currencyOptions: ArrayList<CurrencyItem>)
    :ItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        fragment.isUpiSupported = true

        val currencyItem = currencyOptions[position]
        fragment.bestOfferMessage = currencyItem.getCurrencyName()
        // This runs before the change check, so tapping the already chosen currency still
        // refetches the amount.
        fragment.fetchConvertedAmount(fragment.finalAmount, false)

        // Example: a current "usd" and a tapped "USD" are equal here, so nothing below runs.
        if((!fragment.subscriptionViewModel.currencyType.equals(currencyItem.getCurrencyName(), true)))
        {
            fragment.subscriptionViewModel.currencyType = currencyItem.getCurrencyName()
            fragment.currencySymbol = currencyItem.getCurrencySymbol()
            // The choice is also written to preferences under the temporaryCurrency and
            // temporaryCurrencySymbol keys.
            fragment.subscriptionViewModel.defaultPreferences.edit()
                .putString("temporaryCurrency", fragment.subscriptionViewModel.currencyType)
                .putString("temporaryCurrencySymbol", fragment.currencySymbol).apply()
            // INR shows the Indian payment options and hides the international ones, while any
            // other code, such as USD, does the reverse.
            if(fragment.subscriptionViewModel.currencyType.equals("INR", true))
            {
                fragment.subscriptionViewModel.isFirstLoad = true
                fragment.subscriptionViewModel.subscriptionPaymentData?.setInrCurrency(true)
                fragment.binding.layoutInternationalPayment.clPaymentOptions
                    .visibility = View.GONE
                fragment.binding.layoutIndianPayment.paymentOptions.visibility = View.VISIBLE
            } else{
                fragment.subscriptionViewModel.isFirstLoad = false
                fragment.subscriptionViewModel.subscriptionPaymentData?.setInrCurrency(false)
                fragment.binding.layoutInternationalPayment.clPaymentOptions
                    .visibility = View.VISIBLE
                fragment.binding.layoutIndianPayment.paymentOptions.visibility = View.GONE
            }
            // Clearing every item first leaves exactly one selected once currencyItem is marked
            // below.
            for (i in 0 until currencyOptions.size) {
                if (currencyOptions[i].isSelected()) {
                    currencyOptions[i].setSelected(false)
                }
            }
            fragment.firebaseAnalytics!!.logEvent(
                "Sub_curr_popup_option_click", Bundle().apply {
                    this.putString(
                        "currency_name",
                        fragment.subscriptionViewModel.currencyType
                    )
                })

            currencyItem.setSelected(true)
            fragment.isPayPalAvailable = currencyItem.isPayPalAvailable()
            fragment.isGatewayReady = currencyItem.isGatewayReady()
            // Stripe support follows the new currency. A null isStripePaySupport counts as false.
            fragment.subscriptionViewModel.isStripePaySupport = currencyItem.isStripePaySupport ?: false


            fragment.currencyOptionAdapter.notifyDataSetChanged()
            fragment.bottomSheetDialog?.dismiss()

            Log.d(
                "PaymentBase_",
                "onClick:--- subscriptionViewModel.inviteCode...." + fragment.subscriptionViewModel + ".inviteCode....." + fragment.validCouponCode
            )

            // With no referral and no coupon, it fetches plain subscription data. A referral code
            // wins over a coupon when both are set.
            if(fragment.subscriptionViewModel.referralCode.isNullOrEmpty() && fragment.validCouponCode.isNullOrEmpty())
                fragment.fetchSubscriptionData()
            else if(!fragment.subscriptionViewModel.referralCode.isNullOrEmpty())
                fragment.applyReferralCode(fragment.subscriptionViewModel.referralCode, "")
            else
                fragment.applyReferralCode(fragment.validCouponCode, "")
        }



    }
}
