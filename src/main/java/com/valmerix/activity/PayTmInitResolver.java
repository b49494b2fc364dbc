/*
 * Turns the order data from the payment-init request into a Paytm transaction and starts it from
 * the subscription screen. The order id is saved on the activity as txnId, and a PaytmOrder built
 * from the order id, merchant id, transaction token, amount and callback URL is handed to a
 * TransactionManager. Its callback shows toasts for page-load, UI, network and client-auth
 * failures, passes a non-null transaction bundle to onPaytmTransactionResponse, and treats a back
 * press as a cancel through handlePaymentCancel(false). Request errors are ignored.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.valmerix.datamodels.PayTmInitResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PayTmInitResolver extends ResponseResolver<PayTmInitResponse> {

    public final SubscriptionPaymentBaseClass subscriptionActivity;

    public PayTmInitResolver(SubscriptionPaymentBaseClass subscriptionActivity, Activity activity, String tag) {
        super(activity, true, true, "Subscription_PayTmSDK", tag);
        this.subscriptionActivity = subscriptionActivity;
    }

    @Override
    public void success(PayTmInitResponse response) {
        // Saved before the transaction starts so that SubscriptionResultResolver can later put
        // this id into its result intent.
        subscriptionActivity.txnId = response.getOrderId();
        com.paytm.pgsdk.PaytmOrder paymentParams = new com.paytm.pgsdk.PaytmOrder(response.getOrderId(), response.getMid(),
                response.PaytmResponse.body.getTxnToken(), response.getAmount(), response.getCallbackUrl());

        // The transaction is started from the subscription activity with request code 1001.
        new com.paytm.pgsdk.TransactionManager(paymentParams, new com.paytm.pgsdk.PaytmPaymentTransactionCallback() {

            @Override
            public final void onErrorLoadingWebPage(int errorCode, String url, String description) {
                String errorMessage = "Unable to load webpage " + url;
                Toast.makeText(subscriptionActivity, errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public final void someUIErrorOccurred(String errorMessage) {
                Toast.makeText(subscriptionActivity, "UI Error Some error occured while initializing UI" +
                        " of Payment Gateway Activity", Toast.LENGTH_LONG).show();
            }

            @Override
            public final void networkNotAvailable() {
                Toast.makeText(subscriptionActivity, "Network connection error: Check " +
                                "your internet connectivity",
                        Toast.LENGTH_LONG).show();
            }


            @Override
            public final void onTransactionResponse(Bundle bundle) {
                // A null bundle is dropped, so the activity receives nothing in that case.
                if (bundle != null) {
                    SubscriptionPaymentBaseClass.onPaytmTransactionResponse(subscriptionActivity, bundle);
                }
            }

            @Override
            public final void onBackPressedCancelTransaction() {
                subscriptionActivity.handlePaymentCancel(false);
            }

            @Override
            public final void clientAuthenticationFailed(String callbackUrl) {
                // The toast shows the callback URL itself as its message.
                Toast.makeText(subscriptionActivity, callbackUrl, Toast.LENGTH_LONG).show();
            }

        }).startTransaction(subscriptionActivity, 1001);
    }

    @Override
    public void onError(APIError error) {

    }
}
