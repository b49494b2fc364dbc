/*
 * Handles the submit button of the failed-payment dialog. After showing a loading dialog, it
 * normalises the currency code. It then passes the fragment's course, category, referral,
 * currency, gift and bundle details to PaymentUtil.initiatePayment and dismisses the dialog.
 */
package com.valmerix.commondialog;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.PaymentUtil;

import java.util.Locale;

public final class PaymentSubmitClickListener implements View.OnClickListener {
    public final FailedPaymentDialog fragment;

    public PaymentSubmitClickListener(FailedPaymentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FailedPaymentDialog failedPaymentDialog = this.fragment;
        LoadingDialog.show(failedPaymentDialog.requireActivity());
        // Upper-casing with Locale.ROOT turns e.g. "usd" into "USD" regardless of the device
        // locale. Null or empty values are left unchanged.
        if (!TextUtils.isEmpty(failedPaymentDialog.currencyType)) {
            failedPaymentDialog.currencyType = failedPaymentDialog.currencyType.toUpperCase(Locale.ROOT);
        }
        PaymentUtil paymentUtil = new PaymentUtil(failedPaymentDialog.requireActivity());
        String valueOf = String.valueOf(failedPaymentDialog.paymentData.getCourseId());
        String str2 = failedPaymentDialog.catId;
        String str3 = failedPaymentDialog.catName;
        int i = failedPaymentDialog.purchasedType;
        String str4 = failedPaymentDialog.inviteToken;
        String str5 = failedPaymentDialog.currencyType;
        int i2 = failedPaymentDialog.failedBundleId;
        // Argument order differs from field order: the invite token comes before the purchase
        // type.
        paymentUtil.initiatePayment(valueOf, str2, str3, str4, i, str5, failedPaymentDialog.giftName, failedPaymentDialog.giftEmail, failedPaymentDialog.giftPhone, i2);
        failedPaymentDialog.dismissIfActive();
    }
}
