/*
 * Reacts to PayU GPay payment initialisation: success ends by throwing, while failure builds an
 * alert dialog whose title carries the error code and whose message is the failure text.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.payu.gpay.callbacks.PayUGPayCallback;

class GPayCallback extends PayUGPayCallback {


    @Override
    public void onPaymentInitialisationSuccess() {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public void onPaymentInitialisationFailure(int error, String exception) {
        // The title joins the label and the integer code, so error 12 reads "Error Code: 12".
        AlertDialog.Builder builder = new AlertDialog.Builder(null)
                .setTitle("Error Code: " + error);
        builder.setMessage(exception);
        // The OKAY handler dismisses the dialog and creates an empty Intent first.
        builder.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                // Always throws a NullPointerException.
                throw null;
            }
        });
        builder.create();
        // Always throws a NullPointerException.
        throw null;
    }
}
