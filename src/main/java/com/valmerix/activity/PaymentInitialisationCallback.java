/*
 * Reacts to PayU Google Pay initialisation. On failure it prepares an alert that is titled with
 * the error code, shows the message, and has an OKAY button that dismisses it.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.payu.gpay.callbacks.PayUGPayCallback;

class PaymentInitialisationCallback extends PayUGPayCallback {
    @Override
    public void onPaymentInitialisationFailure(int code, String message) {
        // The numeric code is placed in the title, so code 5 gives the title "Error Code: 5".
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(null).setTitle("Error Code: " + code);
        builder.setMessage(message);
        builder.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                new Intent();
                PaymentInitialisationCallback.this.getClass();
                throw null;
            }
        });
        builder.create();
        throw null;
    }

    @Override
    public void onPaymentInitialisationSuccess() {
        throw null;
    }
}
