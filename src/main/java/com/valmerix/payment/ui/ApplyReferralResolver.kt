/*
 * Handles the reply to an ApplyReferral request by writing the result into a
 * PlansPurchaseFragment's fields and views. An error only hides the referral layout. A success on
 * an attached fragment hides the panel button and referral layout, records the coupon, then takes
 * one of three branches: gift coupon, valid coupon, or invalid coupon. The two accepting branches
 * replace the fragment's plan list with the returned plans and pass them to applyCouponToPlans. An
 * exception in any branch becomes an error dialog kept in couponDialog. Afterwards, a discount
 * equal to "0000" sends a local "content_purchased" broadcast.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.StringRes
import com.valmerix.datamodels.CouponResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ApplyReferralResolver(private val fragment: PlansPurchaseFragment, private val couponCode: String?, private val discount: String, activity: FragmentActivity, requestId: String) : ResponseResolver<CouponResponse?>(activity,true,true,"ApplyReferral", requestId) {
    override fun onError(error: APIError) {
        Log.e("apicalled referl", "" + error.errorMessage)
        fragment.binding.referralLayout.visibility = View.GONE
    }

    override fun success(cr: CouponResponse?) {
        // Leave when the fragment is detached, because every later step reaches into its binding
        // or calls requireActivity.
        if (!fragment.isAdded) {
            return
        }
        Log.e("applyReferral", "success: ,,,,,,," + cr?.isValid + "shc_" + cr?.subsPaymentPlans?.size)
        fragment.binding.includedPanel.button.visibility = View.GONE
        fragment.binding.referralLayout.visibility = View.GONE
        // These fields are set before the response is judged, so an invalid coupon still leaves
        // isCouponUsed true and appliedCouponCode set.
        fragment.isCouponUsed = true
        fragment.appliedCouponCode = couponCode
        fragment.bundleTitle = cr?.bundleName ?: ""
        if (!TextUtils.isEmpty(couponCode)) {
            fragment.hasCoupon = true
        }
        try {
            // A null response fails this safe check and reaches the cr!! below, which throws; the
            // catch block then shows the error dialog.
            if (cr != null && cr.isGiftCoupon) {
                val message = cr.bundleName
                fragment.showGiftCouponSuccessDialog(message)
                if (cr.subsPaymentPlans != null && cr.subsPaymentPlans.size > 0) {
                    // The list is cleared and refilled in place, so holders of the same list see
                    // the new plans; when plans is null, applyCouponToPlans still runs.
                    if (fragment.plans != null) fragment.plans!!.clear()
                    if (fragment.plans != null) fragment.plans!!.addAll(cr.subsPaymentPlans)
                    fragment.applyCouponToPlans(couponCode!!, cr.subsPaymentPlans)
                }
            } else if (cr!!.isValid) {
                fragment.subscriptionViewModel.referralCode = couponCode
                fragment.couponValid = true
                fragment.couponDiscount = discount
                // There is no null check on subsPaymentPlans here, so a null list throws and is
                // handled by the catch block.
                if (cr.subsPaymentPlans.size > 0) {
                    if (fragment.plans != null) fragment.plans!!.clear()
                    if (fragment.plans != null) fragment.plans!!.addAll(cr.subsPaymentPlans)
                    fragment.applyCouponToPlans(couponCode!!, cr.subsPaymentPlans)
                }
            } else {
                // The stored code is compared case-insensitively. On a match it is removed and the
                // method returns, skipping the analytics event, the dialog and the closing
                // broadcast.
                val validCouponCode = fragment.subscriptionViewModel.defaultPreferences.getString("valid_coupon_code", "")
                if (validCouponCode != null && validCouponCode.equals(couponCode, ignoreCase = true)) {
                    Log.d("PaymentBase_", "VALID_COUPON_CODE==-removerrrrr4013")
                    fragment.subscriptionViewModel.defaultPreferences.edit().remove("valid_coupon_code").apply()
                    return
                }
                fragment.firebaseAnalytics!!.logEvent("Sub_offer_applied_popup_failure", null)
                Log.e("llllll", "VALID_COUPON_CODE==-removerrrrr4013${validCouponCode}__$couponCode")
                // With a null or empty code, only the event and log are recorded and no dialog
                // opens.
                if (!TextUtils.isEmpty(couponCode)) {
                    fragment.openApplyCouponDialog(true)
                }
            }
        } catch (e: Exception) {
            Log.e("exception11", e.message + "")
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setTitle(StringRes.error)
            builder.setMessage(StringRes.something_went_wrong)
            builder.setPositiveButton(StringRes.okay, DialogDismissListener())
            fragment.couponDialog = builder.create()
            try {
                // The dialog is shown only while the fragment is added and its activity is neither
                // finishing nor destroyed; a failure in show is printed and ignored.
                if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) fragment.couponDialog!!.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // This runs after every branch and after the catch block, except for the early return in
        // the invalid branch.
        if (discount == "0000" && fragment.isAdded) {
            val intent = Intent("content_purchased")
            LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent)
        }
    }

}
