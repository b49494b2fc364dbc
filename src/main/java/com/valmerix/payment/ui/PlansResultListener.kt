/*
 * Serves two fragment callbacks. Any activity result finishes the host activity, whatever its
 * result code. The half-screen popup's buy click logs an event and may apply the referral code
 * "VALMERIX200" with "0".
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valmerix.callback.ItemClickCallback

class PlansResultListener(private val fragment: PlansPurchaseFragment) :ActivityResultCallback<ActivityResult>,
    ItemClickCallback {
    override fun onActivityResult(result: ActivityResult) {
        fragment.requireActivity().finish()
    }

    override fun onItemClick(position: Int, view: View?) {
        fragment.apply {
            firebaseAnalytics!!.logEvent("Sub_halfScr_popup_2_buy_btn_click", null)
            // With the referral offer visible and couponDiscount at "250", nothing is applied.
            // With "150", with the offer hidden, or with an empty discount, the code is applied.
            if (!TextUtils.isEmpty(couponDiscount)) {
                val amt = couponDiscount.toDouble()
                // skip the referral code while the offer is shown and the discount is already 200 or more
                if (!(binding.referralOffer.root.visibility == View.VISIBLE && amt>=200)) {
                    applyReferralCode("VALMERIX200", "0")
                }
            }else{
                applyReferralCode("VALMERIX200", "0")
            }
        }
    }
}
