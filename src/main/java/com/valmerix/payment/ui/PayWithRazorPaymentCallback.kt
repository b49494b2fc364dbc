/*
 * Receives Razorpay payment events and drives the state and layout of the PlansPurchaseFragment it
 * wraps. onPaymentDetailsReady stores the Razorpay instance, the transaction id and the order id
 * on the fragment. It then fills the card payment view's price labels, swaps the plan list for
 * that view, and attaches the field listeners and the pay button handler. storePaymentDetails
 * records the same three values without touching the UI. The validated, error and success
 * callbacks then switch the fragment between its progress and plan layouts, and the error and
 * success paths pass the order id kept in couponMessage to onRazorPayComplete.
 */
package com.valmerix.payment.ui

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import com.valmerix.StringRes
import com.valmerix.callback.RazorPayCallback
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.CardPaymentBinding
import com.valmerix.datamodels.PaymentOrder
import com.razorpay.Razorpay
import java.text.DecimalFormat

class PayWithRazorPaymentCallback(private val fragment: PlansPurchaseFragment) : RazorPayCallback {

    override fun onPaymentDetailsReady(razorpay: Razorpay, orderAmount: String, orderCurrency: String, email: String, contact: String, transaction: String, orderId: String, order: PaymentOrder?) {
        with(fragment) {
            this.razorpay = razorpay
            subscriptionViewModel.transactionId = transaction
            // From here on, couponMessage holds the order id, which the error and success
            // callbacks pass on.
            couponMessage = orderId
            LoadingDialog.dismiss()
            firebaseAnalytics!!.logEvent("Sub_razorpay_cardScr_view",null)
            planBinding?.actualAmountLabel?.text = String.format("Infinity membership\ntill %s", bundleEndDate)

            // purchaseType picks the discount text: type 1 shows only a percentage, and every
            // other type shows the saved amount plus a percentage. With actualAmount 1000 and
            // finalAmount 750, type 1 gives dis 25, while the other types give dis 250 and dis2
            // 25, each formatted by priceFormat.
            when (subscriptionViewModel.purchaseType) {
                1 -> {
                    // A zero actualAmount hides the promotion fields, since the other branch
                    // divides by it.
                    if (actualAmount == 0.0) {
                        planBinding?.promotionValue?.text = "0%"
                        planBinding?.promotionValue?.visibility = View.GONE
                        planBinding?.promotionLabel?.visibility = View.GONE
                    } else {
                        val spanText = String.format("%s%s", currencySymbol, priceFormat.format(actualAmount))
                        val spannable = SpannableStringBuilder(spanText)
                        spannable.setSpan(StrikethroughSpan(), 0, spanText.length, 0)
                        val dis = (actualAmount - finalAmount) / actualAmount * 100
                        if (dis == 0.0) {
                            planBinding?.promotionValue?.visibility = View.GONE
                            planBinding?.promotionLabel?.visibility = View.GONE
                        } else {
                            planBinding?.promotionValue?.text = String.format("%s%%", priceFormat.format(dis))
                        }
                    }
                }

                2, 4 -> {
                    Log.e("actualAmountSubcourse33", actualAmount.toString() + "")
                    val spanText = String.format("%s%s", currencySymbol, priceFormat.format(actualAmount))
                    val spannable = SpannableStringBuilder(spanText)
                    spannable.setSpan(StrikethroughSpan(), 0, spanText.length, 0)
                    val dis = actualAmount - finalAmount
                    val dis2 = 100 * (dis / actualAmount)
                    planBinding?.promotionValue?.text = String.format("%s%s", currencySymbol, priceFormat.format(dis) + " (" + String.format("%s%%", priceFormat.format(dis2)) + ")")
                }

                else -> {
                    Log.e("actualAmountSubcourse33", actualAmount.toString() + "")
                    val spanText = String.format("%s%s", currencySymbol, priceFormat.format(actualAmount))
                    val spannable = SpannableStringBuilder(spanText)
                    spannable.setSpan(StrikethroughSpan(), 0, spanText.length, 0)
                    val dis = actualAmount - finalAmount
                    val dis2 = 100 * (dis / actualAmount)
                    planBinding?.promotionValue?.text = String.format("%s%s", currencySymbol, priceFormat.format(dis) + " (" + String.format("%s%%", priceFormat.format(dis2)) + ")")
                }
            }

            if (finalAmount != 0.0) {
                planBinding?.orderTotal?.text = String.format("%s%s", currencySymbol, priceFormat.format(finalAmount))
            }

            payuUiWidget = com.payu.payuui.Widget.a()
            payuUiWidget?.x1 = clickHandler

            // A ViewStub loses its parent once inflated, so the card view is inflated only on
            // first use. Until then planBinding is null, and the ?. calls above change nothing.
            if (planBinding == null && binding.cardPaymentStub.parent != null) planBinding = CardPaymentBinding.bind(binding.cardPaymentStub.inflate())
            binding.cardPaymentStub.visibility = View.VISIBLE
            binding.plansLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            // The card fields are cleared so each new order starts with empty inputs.
            fragment.planBinding?.cvvInput?.text?.clear()
            fragment.planBinding?.dateInput?.text?.clear()
            fragment.planBinding?.cardNumberInput?.text?.clear()
            fragment.planBinding?.nameInput?.text?.clear()
            fragment.planBinding?.dateInput?.setOnKeyListener(null)
            // These lines run for every purchaseType and set orderTotal and promotionValue again,
            // so the percentage form is what stays on screen. With 1000 and 750 the percentage is
            // 25, and DecimalFormat("#.##") shows 750.0 as 750. The !! calls require the card view
            // to exist by this point.
            val percentage = (actualAmount - finalAmount) / actualAmount * 100
            planBinding!!.orderTotal.text = "$currencySymbol ${DecimalFormat("#.##").format(finalAmount)}"
            planBinding!!.promotionValue.text = String.format("%s%%", priceFormat.format(percentage))
            planBinding!!.actualAmountLabel.text = String.format(getString(StringRes.membership) + " %s", bundleEndDate)
            // addTextChangedListener adds to any watchers already attached, while the focus and
            // click listeners replace earlier ones. The pay button handler below needs a non-null
            // order.
            planBinding?.dateInput?.onFocusChangeListener = DatePickerFocusListener(fragment)

            planBinding?.dateInput?.setOnClickListener(PlansOptionClickListener(fragment,0))
            planBinding?.cardNumberInput?.addTextChangedListener(PlansCardNumberWatcher(fragment))

            // Payment Handler
            planBinding?.buttonPayNow?.setOnClickListener(PlansCardPaymentClickListener(fragment,orderAmount,contact,email,order!!))
        }
    }
    /**
     * Records the same three values as onPaymentDetailsReady without changing any view.
     */
    override fun storePaymentDetails(razorpay: Razorpay, contact: String, email: String, transaction: String, orderId: String)
    {
        with(fragment){
            this.razorpay = razorpay
            subscriptionViewModel.transactionId = transaction
            couponMessage = orderId
        }
    }

    override fun onPaymentValidated(transactionId: String, orderId: String, isPaymentCompleted: Boolean) {
        Log.e("ddd", "onSuccessRazorPayValidation $isPaymentCompleted")
        with(fragment) {
            subscriptionViewModel.transactionId = transactionId
            this.couponMessage = orderId
            hideLoadingView()
            binding.paymentProgressLayout.setVisibility(View.VISIBLE)
            // The progress layout stays visible in both cases; the plan and bottom layouts come
            // back only when the payment did not complete.
            if (!isPaymentCompleted) {
                binding.plansLayout.setVisibility(View.VISIBLE)
                binding.bottomLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onPaymentError(errorCode: Int, errorMsg: String) {
        with(fragment) {
            // isAdded is checked first because requireActivity throws on a detached fragment, and
            // the loading dialog is closed only if it is showing.
            if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed && LoadingDialog.isShowing()) {
                LoadingDialog.dismiss()
            }
            binding.paymentProgressLayout.setVisibility(View.GONE)
            binding.plansLayout.setVisibility(View.VISIBLE)
            binding.bottomLayout.setVisibility(View.VISIBLE)
            hideLoadingView()
            // The failure is reported with an empty payment id and false; an exception from these
            // fragment calls is logged, not rethrown.
            try {
                if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed && LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss()
                }
                onTransactionFailed("Transaction Failed")
                onRazorPayComplete("", couponMessage, false)
            } catch (e: Exception) {
                Log.e("OnPaymentError", "Exception in onPaymentError$e")
            }
        }
    }

    override fun onPaymentSuccess(paymentId:String) {
        with(fragment) {
            if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed && LoadingDialog.isShowing()) {
                LoadingDialog.dismiss()
            }

            binding.paymentProgressLayout.setVisibility(View.GONE)
            binding.plansLayout.setVisibility(View.VISIBLE)

            // Completion is reported only if a transaction id was stored earlier.
            // TextUtils.isEmpty treats null and "" alike, and in that case only the layouts
            // change.
            if (!TextUtils.isEmpty(subscriptionViewModel.transactionId)) {
                onRazorPayComplete(paymentId, couponMessage, true)
            }
        }
    }
}
