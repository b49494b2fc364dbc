package com.valmerix.callback;

import android.content.Intent;

import com.razorpay.Razorpay;
import com.valmerix.datamodels.PaymentOrder;

/**
 * Steps of one payment, reported to the screen that started it. Implementations name some steps
 * differently; each other name hands on to the next, so a step reaches whichever one is implemented.
 */
public interface PaymentCallback {
    void onPaymentError(int code, String message);

    void onPaymentSuccess(String paymentId);

    default void onTransactionCreated(String transactionId) {
        onPaymentStatusCheck(transactionId);
    }

    default void onPaymentStatusCheck(String transactionId) {
    }

    /** An app (UPI) must be opened with this intent to pay. */
    default void onPaymentIntent(String transactionId, Intent intent) {
        onAppInvokeIntent(transactionId, intent);
    }

    default void onAppInvokeIntent(String transactionId, Intent intent) {
        onPaymentIntentResult(transactionId, intent);
    }

    default void onPaymentIntentResult(String transactionId, Intent intent) {
    }

    default void onOrderCreated(String transactionId, String orderId, boolean isRazorpay) {
        onPaymentPending(transactionId, orderId, isRazorpay);
    }

    default void onPaymentPending(String transactionId, String orderId, boolean isRazorpay) {
    }

    default void onRazorpayInitiated(Razorpay razorpay, String amount, String key, String email, String phone,
                                     String transactionId, String orderId, PaymentOrder order) {
        onPaymentStart(razorpay, amount, key, email, phone, transactionId, orderId, order);
    }

    default void onPaymentStart(Razorpay razorpay, String amount, String key, String email, String phone,
                                String transactionId, String orderId, PaymentOrder order) {
    }

    default void onRazorpayRetry(Razorpay razorpay, String phone, String email, String transactionId, String orderId) {
        onPaymentRecovered(razorpay, phone, email, transactionId, orderId);
    }

    default void onPaymentRecovered(Razorpay razorpay, String phone, String email, String transactionId, String orderId) {
    }
}
