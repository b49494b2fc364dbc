/*
 * Handles the server's answer to a payment-problem report. It first closes the request and problem
 * dialogs. A status code of 200 then marks the request as submitted and shows a confirmation
 * dialog, and any other status clears the submitted flag. Network errors clear the flag too.
 */
package com.valmerix.activity;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PaymentProblemResolver extends ResponseResolver<FeedbackResponse> {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final boolean sendUpdateViaSms;

    /**
     * target receives the state updates, activity goes to the base resolver with both flags true,
     * and updateViaSms picks the confirmation text.
     */
    public PaymentProblemResolver(SubscriptionPaymentActivity_Depricated target, SubscriptionPaymentActivity_Depricated activity, String str, boolean updateViaSms) {
        super(activity, true, true, "FacingProblemDuringPayment", str);
        this.activity = target;
        this.sendUpdateViaSms = updateViaSms;
    }

    @Override
    public final void onError(APIError aPIError) {
        this.activity.requestSubmitted = false;
    }

    @Override
    public void success(FeedbackResponse response) {
        SubscriptionPaymentActivity_Depricated activity = this.activity;
        androidx.appcompat.app.AppCompatDialog requestDialog = activity.requestDialog;
        // Either dialog may be null. Each is dismissed only if it exists, and before the status
        // check, so both close even on failure.
        if (requestDialog != null) {
            requestDialog.dismiss();
        }
        androidx.appcompat.app.AppCompatDialog problemDialog = activity.problemDialog;
        if (problemDialog != null) {
            problemDialog.dismiss();
        }
        if (response.getStatusCode() == 200) {
            activity.requestSubmitted = true;
            String message = this.sendUpdateViaSms
                    ? "We have received your request and we will be sending you an update on your registered mobile number shortly"
                    : "We will contact you as soon as possible";

            CommonDialog dialog = new CommonDialog(activity);
            String successTag = "Request Submitted";
            String okayButton = activity.getString(StringRes.okay_got_it);

            dialog.show(successTag, message, okayButton, false, new androidx.compose.animation.a(11));
        } else {
            activity.requestSubmitted = false;
        }
    }
}
