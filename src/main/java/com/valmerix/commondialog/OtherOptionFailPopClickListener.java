/*
 * Handles the other-options choice on the failed-payment dialog. It logs an event, dismisses the
 * dialog, and opens PaymentOtherOptionActivity with the payment details the fragment holds,
 * including amounts, currency, gift recipient and the failed bundle.
 */
package com.valmerix.commondialog;

import android.content.Intent;
import android.view.View;

import com.valmerix.payment.ui.PaymentOtherOptionActivity;

public final class OtherOptionFailPopClickListener implements View.OnClickListener {
    public final FailedPaymentDialog fragment;

    public OtherOptionFailPopClickListener(FailedPaymentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.firebaseAnalytics.logEvent("Learn_FailPop_Others", null);
        this.fragment.dismissIfActive();
        // finalAmount is parsed only when non-empty, so "" becomes 0.0 and "149.5" becomes 149.5.
        // It must be non-null, and non-numeric text throws NumberFormatException.
        Intent putExtra = new Intent(this.fragment.requireActivity(), PaymentOtherOptionActivity.class).putExtra("purchaseType", this.fragment.purchasedType).putExtra("courseId", this.fragment.paymentData.getCourseId()).putExtra("catId", this.fragment.catId).putExtra("catName", this.fragment.catName).putExtra("inviteCode", this.fragment.inviteToken).putExtra("actualAmount", this.fragment.actualAmount).putExtra("finalAmount", !this.fragment.finalAmount.equals("") ? Double.parseDouble(this.fragment.finalAmount) : 0.0d).putExtra("currencyType", this.fragment.currencyType).putExtra("currencySymbol", this.fragment.currencySymbol).putExtra("subscriptionValidDate", this.fragment.bundleEndDate).putExtra("GiftName", this.fragment.giftName).putExtra("GiftEmail", this.fragment.giftEmail).putExtra("GiftPhn", this.fragment.giftPhone).putExtra("bundleId", this.fragment.failedBundleId).putExtra("bundleTitle", this.fragment.planName).putExtra("bundleImage", this.fragment.paymentData.getBundleImage()).putExtra("defaultPaymentGateway", this.fragment.paymentGateway);
        // Started from the activity rather than the fragment, so the result with request code 101
        // arrives in the activity's onActivityResult.
        this.fragment.requireActivity().startActivityForResult(putExtra, 101);
    }
}
