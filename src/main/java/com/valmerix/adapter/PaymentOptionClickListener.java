/*
 * Handles choosing another payment option from ChapterTestAdapter's payment bottom sheet. It
 * closes the sheet and starts PaymentOtherOptionActivity for a result with request code 101. The
 * adapter's purchase, bundle, currency and gift fields are copied into extras, along with the
 * default payment gateway given to the constructor.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final ChapterTestAdapter owner;
    public final SubscriptionPaymentData.DefaultPaymentGateway gateway;
    public final BottomSheetDialog dialog;

    public PaymentOptionClickListener(
            ChapterTestAdapter chapterTestAdapter, BottomSheetDialog bottomSheetDialog,
            SubscriptionPaymentData.DefaultPaymentGateway defaultPaymentGateway) {
        owner = chapterTestAdapter;
        dialog = bottomSheetDialog;
        gateway = defaultPaymentGateway;
    }


    @Override
    public final void onClick(View view) {
        // Dismissed first, so the sheet is gone when the new screen opens.
        dialog.dismiss();
        ChapterTestAdapter owner2 = owner;
        Intent intent = new Intent(owner2.activity, PaymentOtherOptionActivity.class);
        intent.putExtra("purchaseType", owner2.purchasedType);
        intent.putExtra("courseId", owner2.courseId);
        intent.putExtra("catId", owner2.catId);
        intent.putExtra("catName", owner2.catName);
        intent.putExtra("inviteCode", owner2.inviteToken);
        // An empty amount string becomes 0. Other text is parsed with Double.parseDouble, which
        // throws NumberFormatException on non-numeric text, so both amounts travel as doubles.
        intent.putExtra("actualAmount", !owner2.actualAmount.equals("") ? Double.parseDouble(owner2.actualAmount) : 0.00);
        intent.putExtra("finalAmount", !owner2.finalAmount.equals("") ? Double.parseDouble(owner2.finalAmount) : 0.0);
        intent.putExtra("currencyType", owner2.currencyType);
        intent.putExtra("currencySymbol", owner2.currencySymbol);
        intent.putExtra("subscriptionValidDate", owner2.bundleEndDate);
        intent.putExtra("GiftName", owner2.giftName);
        intent.putExtra("GiftEmail", owner2.giftEmail);
        intent.putExtra("GiftPhn", owner2.giftPhone);
        intent.putExtra("bundleId", owner2.bundleId);
        intent.putExtra("bundleTitle", owner2.bundleTitle);
        intent.putExtra("bundleImage", owner2.bundleImage);
        intent.putExtra("defaultPaymentGateway", gateway);
        // The result comes back to the adapter's activity under request code 101.
        owner2.activity.startActivityForResult(intent, 101);
    }
}
