/*
 * Loads a referral coupon code, saves it under user_coupon_code, and shows it in bold in the
 * banner's share-code text view.
 */
package com.valmerix.fragment

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.showReferralCoupon(fragment: LearnFragmentNew) {
    with(fragment) {
        // This early read is kept when the awaited result below is null.
        // Passing null to putString removes the key.
        viewModel.couponCode = viewModel.defaultPreferences.getString("user_coupon_code", null)

        // Awaiting straight after async makes this step sequential. fetchCouponCode returns the
        // stored code, or requests a new one when none is stored.
        val deferred = async { fetchCouponCode(fragment) }

        viewModel.couponCode = deferred.await() ?: viewModel.couponCode
        viewModel.defaultPreferences.edit()
            .putString("user_coupon_code", viewModel.couponCode).apply()
        val couponCode = "<b>${viewModel.couponCode}<b>"
        val couponText = "or Share Code: ${CommonUtil.fromHtmlCompat(couponCode)}"
        val couponSpanned = SpannableString(couponText)
        // Index 13 is the colon in "or Share Code: ", so the bold span covers ": " and the code.
        // The string template keeps no earlier styling.
        couponSpanned.setSpan(
            StyleSpan(Typeface.BOLD),
            13,
            couponText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        (bannerBinding!!.tvShareCode as TextView).text = couponSpanned
    }
}
