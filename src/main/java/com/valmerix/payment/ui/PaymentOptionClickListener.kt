/*
 * Serves as the item-click handler for the main payment options list and as a click handler for
 * two buttons. For a list tap, it disables the list, reloads the cached user profile and stores
 * the chosen label in paymentOptionString, then dispatches on that label. Five labels log an
 * analytics event and open a phone-number dialog whose callback starts the matching payment call.
 * The card label picks between two payment calls by the default gateway id, and the international
 * label only updates the price display. After dispatch, it logs an initiated-checkout event by
 * plan type.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.valmerix.callback.CaptureImageCallBack
import com.valmerix.constant.AppConstants
import com.valmerix.util.CommonUtil
import java.util.ArrayList

/**
 * Routes a tap by the option's label string. Labels must match the when branches exactly. An
 * unmatched label does nothing but the checkout event at the end.
 * As a View.OnClickListener: mode 0 expands the other-options section and hides its button. Any
 * other mode opens paymentWidget.
 */
class PaymentOptionClickListener private constructor(
    private val activity: PaymentOtherOptionActivity,
    private val options: ArrayList<*>,
    private val mode: Int
) : AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * List constructor. options must hold the labels in row order, because onItemClick indexes it
     * by position. Its mode of -1 would send any onClick to the widget branch.
     */
    constructor(activity: PaymentOtherOptionActivity, options: ArrayList<*>) : this(activity, options, -1)
    /**
     * Button constructor. options is empty, so an item click on this instance would fail when
     * indexing it.
     */
    constructor(activity: PaymentOtherOptionActivity, mode: Int) : this(activity, ArrayList<Any>(), mode)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.firebaseAnalytics!!.logEvent("Sub_intnational_pay_otherOpt_click", null)
                (activity.binding.otherOptionLayout.mExpandableLayout as LinearLayout).visibility = View.VISIBLE
                activity.binding.otherOptionLayout.otherOptionButton.visibility = View.GONE
            }
            else -> if (!activity.paymentWidget!!.isAdded) {
                // The listener is attached before show. The isAdded check keeps a second tap from
                // showing the same fragment instance while it is already added, which the fragment
                // manager rejects.
                activity.paymentWidget!!.x1 = activity.paymentWidgetListener
                activity.paymentWidget!!.show(activity.supportFragmentManager, "DatePicker")
            }
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: android.view.View,
        position: Int,
        id: Long
    ) {
        val context = activity
        // The list is disabled before any branch runs, including for labels that match no branch.
        context.disableButtonClick(parent!!)
        // The profile is reloaded from the cache on every tap, so the payment calls below read the
        // latest stored user data.
        context.subscriptionViewModel.userProfile = context.userCacheManager!!.getUserData()
        context.mainOptionsAdapter!!.notifyDataSetChanged()
        // Entries must be Strings, or the cast throws. The label stays on the activity after this
        // method returns.
        context.paymentOptionString = options[position] as String
        when (context.paymentOptionString) {
            "UPI" -> {
                // In this branch and the ones below, a non-empty giftCode only switches the
                // analytics event to its gift variant. The payment path is the same either way.
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent("Popup_gift_payment_upi_click", null)
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_UPI", null)
                }
                // The payment call runs only from the dialog's callback, with the number the
                // dialog passes back. If the callback never fires, no payment call is made.
                CommonUtil.showPhoneNumberDialog(
                    context.defaultPreferences,
                    context.userCacheManager, context, object : CaptureImageCallBack {
                        override fun setCallValue(number: String?) {
                            context.payuGetPaymentDetail("UPI", number)
                        }
                    })
            }

            "Debit/Credit Card" -> {
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent(
                        "Popup_gift_payment_card_click",
                        null
                    )
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_DebitCredit", null)
                }
                // A gateway id of 8 sends card payments to startRazorPayPayment(0). A null
                // gateway, a null id or any other id, such as 5, goes to initiatePayment(0).
                if (context.defaultPaymentGateway != null &&
                    context.defaultPaymentGateway!!.getId() != null &&
                    context.defaultPaymentGateway!!.getId()?.toInt() == 8
                ) {
                    val courseId = AppConstants.selectedCourseId
                    context.startRazorPayPayment(0)
                } else {
                    val courseId = AppConstants.selectedCourseId
                    context.initiatePayment(0)
                }
            }

            "PayPal/International Cards" -> {
                context.firebaseAnalytics!!.logEvent("PayScr_paypal", null)
                // This label starts no payment here. It only refreshes prices using the activity's
                // currency code and the view model's currency type.
                context.updatePriceDisplay(
                    context.currencyCode,
                    context.subscriptionViewModel.currencyType
                )
            }

            "Wallets & More" -> {
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent(
                        "Popup_gift_payment_wallets_more_click",
                        null
                    )
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_Others", null)
                }
                CommonUtil.showPhoneNumberDialog(
                    context.defaultPreferences,
                    context.userCacheManager, context, object : CaptureImageCallBack {
                        override fun setCallValue(number: String?) {
                            // This label uses the same detail call as the other dialog branches,
                            // with the method name cash.
                            context.payuGetPaymentDetail(
                                "cash",
                                number
                            )
                        }
                    })

            }

            "Google Pay" -> {
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent(
                        "Popup_gift_payment_gpay_click",
                        null
                    )
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_Gpay", null)
                }
                CommonUtil.showPhoneNumberDialog(
                    context.defaultPreferences,
                    context.userCacheManager, context, object : CaptureImageCallBack {
                        override fun setCallValue(number: String?) {
                            // This is the only dialog branch that calls initializeGooglePayRequest
                            // instead of payuGetPaymentDetail.
                            context.initializeGooglePayRequest(number)
                        }
                    })
            }

            "PhonePe" -> {
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent(
                        "Popup_gift_payment_phonepe_click",
                        null
                    )
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_PhonePe", null)
                }
                CommonUtil.showPhoneNumberDialog(
                    context.defaultPreferences,
                    context.userCacheManager, context, object : CaptureImageCallBack {
                        override fun setCallValue(number: String?) {
                            context.payuGetPaymentDetail(
                                "PHONEPE",
                                number
                            )
                        }
                    })
            }

            "Paytm" -> {
                if (!TextUtils.isEmpty(context.giftCode)) {
                    context.firebaseAnalytics!!.logEvent(
                        "Popup_gift_payment_paytm_click",
                        null
                    )
                } else {
                    context.firebaseAnalytics!!.logEvent("PayScr_Paytm", null)
                }
                CommonUtil.showPhoneNumberDialog(
                    context.defaultPreferences,
                    context.userCacheManager, context, object : CaptureImageCallBack {
                        override fun setCallValue(number: String?) {
                            context.payuGetPaymentDetail(
                                "PAYTM",
                                number
                            )
                        }
                    })
            }
        }
        // Runs after every tap, whatever the label. purchasedType values 1, 2 and 4 log Monthly,
        // Annual and Biennial with the current finalAmount; any other value logs nothing.
        when (context.subscriptionViewModel.purchasedType) {
            1 -> context.logInitiatedCheckoutEvent(
                "Monthly",
                context.finalAmount
            )

            4 -> context.logInitiatedCheckoutEvent(
                "Biennial",
                context.finalAmount
            )

            2 -> context.logInitiatedCheckoutEvent(
                "Annual",
                context.finalAmount
            )
        }
    }
}
