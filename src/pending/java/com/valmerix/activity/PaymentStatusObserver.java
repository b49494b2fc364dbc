/*
 * Receives the status of a payment order and decides whether to wait, retry or hand the result to
 * SubscriptionPaymentActivity_Depricated. A pending status while the activity's retryCount is
 * below 2 posts a delayed task after 3 seconds on the main looper; any other case passes the
 * status and plan code to handleTransaction. An error retries the payment while retryCount is 0,
 * then stops the loading state.
 */
package com.valmerix.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valmerix.datamodels.TransactionDetails;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PaymentStatusObserver implements Observer<TransactionDetails> {

    public final SubscriptionPaymentActivity_Depricated activity;
    public final String orderId;
    public final String planCode;

    public PaymentStatusObserver(SubscriptionPaymentActivity_Depricated activity, String orderId, String planCode) {
        this.activity = activity;
        this.orderId = orderId;
        this.planCode = planCode;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(TransactionDetails response) {
        if (response.getStatus().equalsIgnoreCase("pending")) {
            // retryCount lives on the activity and is shared with onError, so after one error
            // retry it is 1 and a pending status still waits, since 1 is below 2.
            if (activity.retryCount < 2) {
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.viewpager2.adapter.c(this, 1), 3000);
            } else {
                activity.retryCount = 1;

                // When the pending status is handed over, the shimmer starts and the content
                // layout is hidden first.
                activity.binding.progressView.startShimmer();
                activity.binding.contentLayout.setVisibility(View.GONE);

                activity.handleTransaction(response, planCode);
            }
        } else {
            activity.handleTransaction(response, planCode);
        }
    }


    @Override
    public final void onError(Throwable e) {
        // With retryCount 0 the first error raises it to 1 and retries the order; a second error
        // reaches the else branch.
        if (activity.retryCount < 1) {
            activity.retryCount++;
            activity.retryPayment(orderId, planCode);
        } else {
            activity.binding.progressView.startShimmer();
            activity.binding.contentLayout.setVisibility(View.GONE);

            activity.setLoading(false);
        }
        e.getMessage();
    }

    @Override
    public final void onComplete() {
    }
}
