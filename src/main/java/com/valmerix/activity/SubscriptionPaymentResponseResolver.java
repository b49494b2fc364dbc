/*
 * Turns the reply to the subscription payment call into a result for
 * SubscriptionPaymentActivity_Depricated, which carries the transaction id back to its caller.
 */
package com.valmerix.activity;

import android.content.Intent;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SubscriptionPaymentResponseResolver extends ResponseResolver<FeedbackResponse> {
    public final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionPaymentResponseResolver(SubscriptionPaymentActivity_Depricated activity, SubscriptionPaymentActivity_Depricated context, String tag) {
        super(context, true, true,
                "SubscriptionResponseFromPayTm",
                tag);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // A null reply sets no result. A status code of 200 gives RESULT_OK (-1) with the
        // transaction id. Any other code gives result 3 with the transaction id and the payment
        // option string.
        if (feedbackResponse != null) {
            Intent data = new Intent();
            data.putExtra("txnId", activity.txnId);
            if (feedbackResponse.getStatusCode() == 200) {
                activity.setResult(-1, data);
            } else {
                data.putExtra("paymentOptionInString", activity.paymentOptionInString);
                activity.setResult(3, data);
            }
        }
    }
}
