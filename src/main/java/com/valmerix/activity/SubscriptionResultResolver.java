/*
 * Turns the server's reply after a Paytm payment into the subscription activity's result. Each
 * result intent carries txnId; status 200 sets result -1, while any other code sets result 3 and
 * adds paymentOptionInString. A null response or an error sets no result.
 */
package com.valmerix.activity;

import android.content.Intent;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SubscriptionResultResolver extends ResponseResolver<FeedbackResponse> {

    public final SubscriptionPaymentBaseClass activity;

    public SubscriptionResultResolver(SubscriptionPaymentBaseClass activity, SubscriptionPaymentBaseClass subscriptionActivity, String tag) {
        super(subscriptionActivity, true, true, "SubscriptionResponseFromPayTm", tag);
        this.activity = activity;
    }

    @Override
    public void success(FeedbackResponse response) {
        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("txnId", activity.txnId);
            if (response.getStatusCode() == 200) {
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent);
            } else {
                intent.putExtra("paymentOptionInString", activity.paymentOptionInString);
                activity.setResult(3, intent);
            }
        }
    }

    @Override
    public void onError(APIError error) {

    }
}
