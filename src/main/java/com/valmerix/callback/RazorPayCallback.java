/*
 * Only onPaymentError and onPaymentSuccess must be implemented. Each of the other methods belongs
 * to one of three default chains, and passes every argument unchanged to the next name in its
 * chain. A call to the first name therefore reaches the earliest override further down that chain.
 * Overriding a name cuts off the names after it. Where no name in a chain is overridden, the last,
 * empty default swallows the step.
 */
package com.valmerix.callback;

import com.razorpay.Razorpay;
import com.valmerix.datamodels.PaymentOrder;

/**
 * Steps of a Razorpay payment: the order the server created, a UPI payment started, the status the
 * server confirmed, then Razorpay's own error or success. Implementations name the first three
 * differently; each name hands on to the next.
 */
public interface RazorPayCallback {
    void onPaymentError(int code, String description);

    void onPaymentSuccess(String paymentId);

    /**
     * Forwards to onCardPaymentReady; with no override in this chain the call ends silently at
     * onPaymentDetailsReady.
     */
    default void onOrderCreated(Razorpay razorpay, String contact, String email, String amount, String currency,
                                String transactionId, String orderId, PaymentOrder order) {
        onCardPaymentReady(razorpay, contact, email, amount, currency, transactionId, orderId, order);
    }

    default void onCardPaymentReady(Razorpay razorpay, String contact, String email, String amount, String currency,
                                    String transactionId, String orderId, PaymentOrder order) {
        onPaymentDetailsReady(razorpay, contact, email, amount, currency, transactionId, orderId, order);
    }

    default void onPaymentDetailsReady(Razorpay razorpay, String contact, String email, String amount, String currency,
                                       String transactionId, String orderId, PaymentOrder order) {
    }

    /**
     * Unlike the order chain, this one carries no amount, currency or PaymentOrder, and it ends in
     * storePaymentDetails.
     */
    default void onUpiPaymentStarted(Razorpay razorpay, String contact, String email, String transactionId, String orderId) {
        onUpiPaymentReady(razorpay, contact, email, transactionId, orderId);
    }

    default void onUpiPaymentReady(Razorpay razorpay, String contact, String email, String transactionId, String orderId) {
        storePaymentDetails(razorpay, contact, email, transactionId, orderId);
    }

    default void storePaymentDetails(Razorpay razorpay, String contact, String email, String transactionId, String orderId) {
    }

    /**
     * The success flag passes as given through onPaymentStatusChanged to onPaymentValidated;
     * nothing here checks the ids.
     */
    default void onPaymentStatus(String transactionId, String orderId, boolean success) {
        onPaymentStatusChanged(transactionId, orderId, success);
    }

    default void onPaymentStatusChanged(String transactionId, String orderId, boolean success) {
        onPaymentValidated(transactionId, orderId, success);
    }

    default void onPaymentValidated(String transactionId, String orderId, boolean success) {
    }
}
