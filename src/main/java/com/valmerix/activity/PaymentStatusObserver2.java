/*
 * Observes the transaction details fetched after a payment. It decides whether to poll again,
 * retry the fetch, or pass the result to the payment screen. retryCount on the shared activity
 * drives both the pending-status polling in onNext and the error retry in onError.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.TransactionDetails;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PaymentStatusObserver2 implements Observer<TransactionDetails> {
    public final SubscriptionPaymentBaseClass activity;
    public final String paymentId;
    public final String planId;

    public PaymentStatusObserver2(SubscriptionPaymentBaseClass baseClass, String paymentId, String planId) {
        this.activity = baseClass;
        this.paymentId = paymentId;
        this.planId = planId;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(TransactionDetails details) {
        TransactionDetails tranDetails = details;
        this.activity.viewModel.isLoading.setValue(Boolean.FALSE);
        // With a pending status and retryCount 0 or 1, a MultiTaskRunnable is posted to the main
        // thread after 13 seconds. At 2 or more, the count is reset to 1 and the pending details
        // are handled as they are.
        if (tranDetails.getStatus().equalsIgnoreCase("pending")) {
            if (this.activity.retryCount < 2) {
                new Handler(Looper.getMainLooper()).postDelayed(new MultiTaskRunnable(this, 0), 13000L);
            } else {
                this.activity.retryCount = 1;
                this.activity.handleTransaction(tranDetails, this.planId);
            }
        } else {
            this.activity.handleTransaction(tranDetails, this.planId);
        }
    }

    @Override
    public final void onError(Throwable e) {
        Bundle b2 = new Bundle();
        b2.putString("exc", "_" + e.getMessage());
        this.activity.firebaseAnalytics.logEvent("apical_etTransactionDetailsAfterPayment", b2);
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        int i = subscriptionPaymentBaseClass.retryCount;
        // Only the first error retries: retryCount 0 becomes 1 and the fetch repeats with the same
        // ids. At 1 or more, loading stops and the payment is marked as not in progress.
        if (i < 1) {
            subscriptionPaymentBaseClass.retryCount = i + 1;
            subscriptionPaymentBaseClass.fetchTransactionDetails(this.paymentId, this.planId);
        } else {
            try {
                LoadingDialog.dismiss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            this.activity.setPaymentInProgress(false);
        }
        e.getMessage();
    }

    @Override
    public final void onComplete() {
    }
}
