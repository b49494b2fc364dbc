// Stand-in for the Paytm All-in-One SDK's TransactionManager (appinvokesdk is not served): billing that answers unpaid (the user cancelled).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static Bundle testResponse;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** For tests only: the gateway's response the next transactions hear instead of a cancel; null restores it. */
    public static void setTestResponse(Bundle response) {
        testResponse = response;
    }

    /** No gateway opens: later, on the main thread, the callback hears a cancel (or a test's response). */
    public void startTransaction(Activity activity, int requestCode) {
        Bundle response = testResponse;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null) {
                callback.onTransactionResponse(response);
            } else {
                callback.onBackPressedCancelTransaction();
            }
        });
    }
}
