/*
 * Handles the server reply that starts a Paytm checkout for the subscription payment screen. On
 * success it stores the order id on the activity and builds a PaytmOrder from the reply's order
 * id, merchant id, transaction token, amount and callback URL. It then starts the SDK transaction,
 * and the SDK reports back through the callback. A non-null result bundle goes to the activity's
 * handlePaymentResult; page-load, UI, network and authentication problems produce toasts, and
 * backing out shows an error dialog. Server errors are ignored here.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.PayTmInitResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PaytmTokenResolver extends ResponseResolver<PayTmInitResponse> {
    public final SubscriptionPaymentActivity_Depricated activity;

    public PaytmTokenResolver(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, Activity activity, String urlName) {
        super(activity, true, true, "Subscription_PayTmSDK", urlName);
        this.activity = subscriptionPaymentActivity;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void onError(APIError error) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(PayTmInitResponse payTmInitResponse) {
        // orderId is stored on the activity before the transaction starts, so it is already set
        // when any result comes back.
        this.activity.orderId = payTmInitResponse.getOrderId();
        // The transaction token is read through the nested PaytmResponse.body fields, so a reply
        // without them throws here before any transaction starts.
        com.paytm.pgsdk.PaytmOrder order = new com.paytm.pgsdk.PaytmOrder(payTmInitResponse.getOrderId(), payTmInitResponse.getMid(), payTmInitResponse.PaytmResponse.body.getTxnToken(), payTmInitResponse.getAmount(), payTmInitResponse.getCallbackUrl());
        com.paytm.pgsdk.TransactionManager transaction = new com.paytm.pgsdk.TransactionManager(order, new com.paytm.pgsdk.PaytmPaymentTransactionCallback() {
            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void onErrorLoadingWebPage(int errorCode, String inErrorMessage, String inFailingUrl) {
                Toast.makeText(PaytmTokenResolver.this.activity, "Unable to load webpage " + inErrorMessage, Toast.LENGTH_LONG).show();
            }

            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void someUIErrorOccurred(String errorMessage) {
                Toast.makeText(PaytmTokenResolver.this.activity, "UI Error Some error occured while initializing UI of Payment Gateway Activity", Toast.LENGTH_LONG).show();
            }

            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void networkNotAvailable() {
                Toast.makeText(PaytmTokenResolver.this.activity, "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();
            }

            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void onTransactionResponse(Bundle bundle) {
                // A null result bundle is ignored and handlePaymentResult is not called.
                if (bundle != null) {
                    SubscriptionPaymentActivity_Depricated.handlePaymentResult(PaytmTokenResolver.this.activity, bundle);
                }
            }

            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void onBackPressedCancelTransaction() {
                SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity = PaytmTokenResolver.this.activity;
                CommonDialog commonDialog = new CommonDialog(subscriptionPaymentActivity);
                // Cancelling by going back is reported as an error dialog that is not cancelable,
                // with a single okay button.
                commonDialog.show(subscriptionPaymentActivity.getString(StringRes.error), "Please retry with valid parameters", subscriptionPaymentActivity.getString(StringRes.okay), false, new androidx.compose.animation.a(11));
            }

            @Override // com.paytm.pgsdk.PaytmPaymentTransactionCallback
            public void clientAuthenticationFailed(String inMessage) {
                // The SDK's own authentication message is shown as is.
                Toast.makeText(PaytmTokenResolver.this.activity, inMessage, Toast.LENGTH_LONG).show();
            }
        });
        // 1001 is passed as the request code for the SDK transaction started from the activity.
        transaction.startTransaction(this.activity, 1001);
    }
}
