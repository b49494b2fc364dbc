/*
 * Applies the result of redeeming a user-specific coupon code. It records that a referral was
 * applied, and on success it refreshes the stored and displayed money balance. When the server
 * message is non-empty, an alert is built and stored as activity.activeDialog, but it is shown
 * only when showDialog is true. A call that does not show the alert still replaces the previous
 * dialog. A null response or an APIError does nothing.
 */
package com.valmerix.home

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valmerix.R
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CouponApplyResolver(
    private val activity: HomeActivity,
    private val showDialog: Boolean,
    couponCode: String,
): ResponseResolver<FeedbackResponse>(activity,"ApplyUserSpecificCouponCode", couponCode) {
    override fun success(data: FeedbackResponse?) {
        if (data != null) {
            // Only status 200 gets a success title; every other status leaves the title null.
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setTitle(if(data.getStatus() == 200) activity.getString(R.string.success_) else null)
            // Status 400 also sets referral_applied, so the flag becomes true after a rejected
            // code as well; only statuses other than 200 and 400 leave it untouched.
            if(data.getStatus() == 400)
                activity.getHomeViewModel().getDefaultPreferences().edit().putBoolean("referral_applied",true).apply()

            if(data.getStatus() == 200){
                activity.getHomeViewModel().getDefaultPreferences().edit().putBoolean("referral_applied",true).apply()
                builder.setIcon(
                    if(data.getStatus() == 200) R.drawable.ic_check_green else 0
                )
                activity.binding!!.iconView.referralLayout.visibility = View.GONE
                data.getEmoney().let {
                    // A zero amount skips the balance update entirely, keeping the old
                    // total_emoney value and the old balance text.
                    if(it != 0) {
                        activity.getHomeViewModel().getDefaultPreferences()!!.getString("total_emoney", "")
                        activity.getHomeViewModel().getDefaultPreferences()!!.edit()
                            .putString("total_emoney", "$it").apply()
                        val new =
                            activity.getHomeViewModel().getDefaultPreferences()!!
                                .getString("total_emoney", "")
                        val currencySymbol =
                            activity.getHomeViewModel().getDefaultPreferences()!!
                                .getString("total_emoney_currency", "₹")
                        // The stored value is read back and must be non-empty and not "0" or "0.0"
                        // before it is shown; the currency symbol falls back to ₹ when none has
                        // been saved.
                        if (!TextUtils.isEmpty(new) &&
                            !new.equals("0", true) &&
                            !new.equals("0.0", true)
                        ) {
                            val user = activity.getHomeViewModel().getUserData()
                            // With no user, or with money hidden, nothing is displayed, although
                            // the new total is already saved.
                            if (user != null && !user.isMoneyHidden()) {
                                // Removes ".0" so a value such as "150.0" displays as "150"; each
                                // of the two calls below receives the symbol, this amount, a
                                // format string and a target text view.
                                val newPriceFormatted = new!!.replace(".0", "")
                                androidx.compose.ui.graphics.colorspace.e.n(
                                    arrayOf<Any?>(currencySymbol, newPriceFormatted), 2, "%s%s",
                                    activity.binding!!.primaryText.tvEmoney
                                )
                                androidx.compose.ui.graphics.colorspace.e.n(
                                    arrayOf<Any?>(currencySymbol, newPriceFormatted), 2, "ValmeRix Money: %s%s",
                                    activity.binding!!.iconView.tvEmoneyBalance
                                )
                                activity.binding!!.iconView.tvEmoneyBalance.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            data.getMessage().let {
                if(it?.isNotEmpty() == true){
                    // Any earlier dialog held in activeDialog is dismissed before the new one
                    // replaces that reference.
                    activity.activeDialog?.dismiss()
                    builder.setMessage(it)
                    builder.setCancelable(false)
                    builder.setPositiveButton(activity.getString(R.string.okay), DismissDialogListener(activity))
                    activity.activeDialog = builder.create()
                    try {
                        if (!activity.isFinishing) {
                            if (!activity.isDestroyed()) {
                                if(showDialog) {
                                    activity.activeDialog?.show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onError(error: APIError) {
    }
}
