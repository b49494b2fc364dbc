/*
 * Handles the choice of other payment options in a subscription bottom sheet opened from the
 * unattempted-test list. It logs an analytics event and closes the sheet. It then starts the
 * other-options payment screen for a result. The intent carries the purchase, course, category,
 * bundle, gift and price details read from the adapter's fields, plus the default gateway captured
 * when this listener was built.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OtherPaymentClickListener implements View.OnClickListener {
    public final UnattemptedTestAdapter adapter;
    public final BottomSheetDialog dialog;
    public final SubscriptionPaymentData.DefaultPaymentGateway paymentGateway;

    public OtherPaymentClickListener(UnattemptedTestAdapter unattemptedTestAdapter, BottomSheetDialog bottomSheetDialog, SubscriptionPaymentData.DefaultPaymentGateway defaultPaymentGateway) {
        this.adapter = unattemptedTestAdapter;
        this.dialog = bottomSheetDialog;
        this.paymentGateway = defaultPaymentGateway;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnattemptedTestAdapter unattemptedTestAdapter = this.adapter;
        unattemptedTestAdapter.analytics.logEvent("App_unlock_SubPop_Others", null);
        this.dialog.dismiss();
        Intent intent = new Intent(unattemptedTestAdapter.activity, PaymentOtherOptionActivity.class);
        intent.putExtra("purchaseType", unattemptedTestAdapter.purchasedType);
        intent.putExtra("courseId", unattemptedTestAdapter.courseId);
        intent.putExtra("catId", unattemptedTestAdapter.catId);
        intent.putExtra("catName", unattemptedTestAdapter.catName);
        intent.putExtra("inviteCode", unattemptedTestAdapter.inviteToken);
        // Each amount string becomes a double, and an empty string maps to 0.0. For example, ""
        // gives 0.0 and "499" gives 499.0. A null string throws NullPointerException at equals,
        // and text that is not a number, such as "4,99", throws NumberFormatException.
        intent.putExtra("actualAmount", !unattemptedTestAdapter.actualAmount.equals("") ? Double.parseDouble(unattemptedTestAdapter.actualAmount) : 0.0d);
        intent.putExtra("finalAmount", !unattemptedTestAdapter.finalAmount.equals("") ? Double.parseDouble(unattemptedTestAdapter.finalAmount) : 0.0d);
        intent.putExtra("currencyType", unattemptedTestAdapter.currencyType);
        intent.putExtra("currencySymbol", unattemptedTestAdapter.currencySymbol);
        intent.putExtra("subscriptionValidDate", unattemptedTestAdapter.bundleEndDate);
        intent.putExtra("GiftName", unattemptedTestAdapter.giftName);
        intent.putExtra("GiftEmail", unattemptedTestAdapter.giftEmail);
        intent.putExtra("GiftPhn", unattemptedTestAdapter.giftPhone);
        intent.putExtra("bundleId", unattemptedTestAdapter.bundleId);
        intent.putExtra("bundleTitle", unattemptedTestAdapter.bundleTitle);
        intent.putExtra("bundleImage", unattemptedTestAdapter.bundleImage);
        // The gateway comes from the constructor and is not read from the adapter, so it is the
        // one chosen when the sheet was set up.
        intent.putExtra("defaultPaymentGateway", this.paymentGateway);
        // Request code 101 marks this launch in the host activity's onActivityResult. The result
        // goes to the adapter's activity, not to the adapter.
        unattemptedTestAdapter.activity.startActivityForResult(intent, 101);
    }
}
