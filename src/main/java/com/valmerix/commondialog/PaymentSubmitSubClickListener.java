/*
 * Handles the submit button of the payment options sheet like the failed-payment variant. It
 * passes the sheet's courseId, payment category, referral code and bundleId to
 * PaymentUtil.initiatePayment before dismissing.
 */
package com.valmerix.commondialog;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.PaymentUtil;

import java.util.Locale;

public final class PaymentSubmitSubClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public PaymentSubmitSubClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsDialogFragment paymentOptionsDialogFragment = this.fragment;
        LoadingDialog.show(paymentOptionsDialogFragment.requireActivity());
        // The upper-cased code is written back to the fragment, so later reads of currencyType
        // also see e.g. "EUR" instead of "eur".
        if (!TextUtils.isEmpty(paymentOptionsDialogFragment.currencyType)) {
            paymentOptionsDialogFragment.currencyType = paymentOptionsDialogFragment.currencyType.toUpperCase(Locale.ROOT);
        }
        PaymentUtil paymentUtil = new PaymentUtil(paymentOptionsDialogFragment.requireActivity());
        // Referral code comes before purchase type here, matching initiatePayment's parameter
        // order rather than field order.
        paymentUtil.initiatePayment(paymentOptionsDialogFragment.courseId, paymentOptionsDialogFragment.paymentCatId, paymentOptionsDialogFragment.paymentCatName, paymentOptionsDialogFragment.referralCode, paymentOptionsDialogFragment.purchasedType, paymentOptionsDialogFragment.currencyType, paymentOptionsDialogFragment.giftName, paymentOptionsDialogFragment.giftEmail, paymentOptionsDialogFragment.giftPhone, paymentOptionsDialogFragment.bundleId);
        paymentOptionsDialogFragment.dismissIfActive();
    }
}
