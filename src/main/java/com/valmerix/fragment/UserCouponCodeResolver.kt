/*
 * Response handler for the GetUserSpecificCouponCode request: errors are ignored, and on success
 * the returned coupon code is stored under user_coupon_code in the fragment's preferences before
 * the referral text is refreshed.
 */
package com.valmerix.fragment

import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class UserCouponCodeResolver(
    private val fragment: ReferEarnDialogFragment,
    activity: FragmentActivity,
    params: String,
) : ResponseResolver<FeedbackResponse>(
    activity,
    true,
    false,
    "GetUserSpecificCouponCode",
    params
) {
    override fun onError(it: APIError?) {
        // Failure is ignored
    }

    override fun success(it: FeedbackResponse?) {
        // The code is saved before setupReferralText runs, so the value is already in place when
        // the text is rebuilt.
        fragment.preferences!!.edit().putString("user_coupon_code", it!!.couponCode).apply()
        fragment.setupReferralText()
    }
}
