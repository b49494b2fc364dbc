package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.TransactionDetails;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * The server's record of a payment made from the recommended-documents screen: a successful one
 * refreshes the cached user (the purchase now shows in it); any other answer, or no answer, takes
 * the screen's failure path for that transaction.
 */
public final class GetTransactionDetailsResolver extends ResponseResolver<TransactionDetails> {
    public final RecommendedDocActivity activity;
    public final String amount;
    public final String transactionId;

    public GetTransactionDetailsResolver(RecommendedDocActivity activity, Activity host, String params, String amount, String transactionId) {
        super(host, false, true, "GetTransactionDetailsAfterPayment", params);
        this.activity = activity;
        this.amount = amount;
        this.transactionId = transactionId;
    }

    @Override
    public void success(TransactionDetails details) {
        dismissLoading();
        if (details != null && (details.isSuccess() || "success".equalsIgnoreCase(details.getStatus()))) {
            if (details.getUserData() != null) activity.userCacheManager.saveUser(details.getUserData());
        } else {
            activity.handlePaymentFailure(transactionId);
        }
    }

    @Override
    public void onError(APIError error) {
        dismissLoading();
        activity.handlePaymentFailure(transactionId);
    }

    private void dismissLoading() {
        if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            LoadingDialog.dismissDialog();
        }
    }
}
