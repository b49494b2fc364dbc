/*
 * Cancel handler for the gift flow: it closes the dialog, hands the activity's payment option and
 * gift recipient details back to the caller, and finishes the activity.
 */
package com.valmerix.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public final class GiftCancelDialogListener implements DialogInterface.OnClickListener {
    public final PaymentOtherOptionActivity activity;

    public GiftCancelDialogListener(PaymentOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        PaymentOtherOptionActivity activity = this.activity;
        // Each extra is added only when its field is non-null and non-empty, so the caller finds
        // the key absent rather than holding an empty string.
        if (!TextUtils.isEmpty(activity.paymentOptionString)) {
            intent.putExtra("paymentOptionInString", activity.paymentOptionString);
        }
        if (!TextUtils.isEmpty(activity.giftEmail)) {
            intent.putExtra("GiftEmail", activity.giftEmail);
        }
        if (!TextUtils.isEmpty(activity.giftName)) {
            intent.putExtra("GiftName", activity.giftName);
        }
        if (!TextUtils.isEmpty(activity.giftPhone)) {
            intent.putExtra("GiftPhn", activity.giftPhone);
        }
        // Result code 0 equals Activity.RESULT_CANCELED; it is set before finish() so the caller
        // receives it with the extras.
        activity.setResult(0, intent);
        activity.finish();
    }
}
