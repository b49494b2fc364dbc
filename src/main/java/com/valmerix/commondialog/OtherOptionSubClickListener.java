/*
 * Handles the other-options choice on the payment options sheet. It works like the failed-payment
 * variant, but takes course, category, referral code, bundle and plan-title details from
 * PaymentOptionsDialogFragment. It also adds a plan_name extra.
 */
package com.valmerix.commondialog;

import android.content.Intent;
import android.view.View;

import com.valmerix.payment.ui.PaymentOtherOptionActivity;

public final class OtherOptionSubClickListener implements View.OnClickListener {
    public final PaymentOptionsDialogFragment fragment;

    public OtherOptionSubClickListener(PaymentOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.firebaseAnalytics.logEvent("App_unlock_SubPop_Others", null);
        this.fragment.dismissIfActive();
        Intent intent = new Intent(this.fragment.requireActivity(), PaymentOtherOptionActivity.class);
        // An empty finalAmount yields 0.0, and any other value, e.g. "99", is parsed to 99.0. The
        // value must therefore be non-null and numeric.
        intent.putExtra("purchaseType", this.fragment.purchasedType).putExtra("courseId", this.fragment.courseId).putExtra("catId", this.fragment.paymentCatId).putExtra("catName", this.fragment.paymentCatName).putExtra("inviteCode", this.fragment.referralCode).putExtra("actualAmount", this.fragment.actualAmount).putExtra("finalAmount", !this.fragment.finalAmount.equals("") ? Double.parseDouble(this.fragment.finalAmount) : 0.0d).putExtra("currencyType", this.fragment.currencyType).putExtra("currencySymbol", this.fragment.currencySymbol).putExtra("subscriptionValidDate", this.fragment.bundleEndDate).putExtra("GiftName", this.fragment.giftName).putExtra("GiftEmail", this.fragment.giftEmail).putExtra("GiftPhn", this.fragment.giftPhone).putExtra("bundleId", this.fragment.bundleId).putExtra("bundleTitle", this.fragment.bundleTitle).putExtra("bundleImage", this.fragment.bundleImage).putExtra("plan_name", this.fragment.bundleTitleMain).putExtra("defaultPaymentGateway", this.fragment.defaultPaymentGateway);
        // Request code 101 is delivered to the hosting activity rather than to this fragment,
        // because the activity starts the intent.
        this.fragment.requireActivity().startActivityForResult(intent, 101);
    }
}
