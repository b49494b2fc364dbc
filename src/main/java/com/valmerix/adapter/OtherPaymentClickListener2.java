/*
 * Handles the "other payment options" choice in a payment bottom sheet by logging it, closing the
 * sheet and opening PaymentOtherOptionActivity. Every purchase detail is copied from the host
 * adapter's fields into intent extras. The screen is started for a result with request code 101,
 * so its answer comes back to the host activity's onActivityResult under that code.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OtherPaymentClickListener2 implements View.OnClickListener
{

    public final ContentAdapter3 host;
    public final BottomSheetDialog dialog;
    public final SubscriptionPaymentData.DefaultPaymentGateway gateway;
    public OtherPaymentClickListener2(ContentAdapter3 host, BottomSheetDialog dialog, SubscriptionPaymentData.DefaultPaymentGateway gateway) {
        this.host = host;
        this.dialog = dialog;
        this.gateway = gateway;
    }

    @Override
    public final void onClick(View v) {
        ContentAdapter3 host = this.host;
        host.analytics.logEvent("App_unlock_SubPop_Others", null);
        this.dialog.dismiss();
        Intent intent1 = new Intent(host.activity, PaymentOtherOptionActivity.class);
        // The receiving screen reads these keys, which do not match the host field names.
        // pageStatus is sent as catId and pageTag as catName.
        intent1.putExtra("purchaseType", host.pageOrder);
        intent1.putExtra("courseId", host.pageKey);
        intent1.putExtra("catId", host.pageStatus);
        intent1.putExtra("catName", host.pageTag);
        intent1.putExtra("inviteCode", host.pageAlias);
        // Both amounts are sent as doubles and an empty string gives 0.0, so an empty pageHint
        // with pageExtra "399" sends actualAmount 0.0 and finalAmount 399.0. A non-numeric string
        // throws before the screen opens.
        intent1.putExtra("actualAmount", !host.pageHint.equals("") ? Double.parseDouble(host.pageHint) : 0.0D);
        intent1.putExtra("finalAmount", !host.pageExtra.equals("") ? Double.parseDouble(host.pageExtra) : 0.0D);
        intent1.putExtra("currencyType", host.pageToken);
        intent1.putExtra("currencySymbol", host.pageFooter);
        intent1.putExtra("subscriptionValidDate", host.pageSource);
        intent1.putExtra("GiftName", host.pageTitle);
        intent1.putExtra("GiftEmail", host.pageSubtitle);
        intent1.putExtra("GiftPhn", host.pageDescription);
        intent1.putExtra("bundleId", host.courseType);
        intent1.putExtra("bundleTitle", host.pageLabel);
        intent1.putExtra("bundleImage", host.pageUrl);
        // The gateway given to the constructor travels with the intent as defaultPaymentGateway.
        intent1.putExtra("defaultPaymentGateway", this.gateway);
        host.activity.startActivityForResult(intent1, 101);
    }

}
