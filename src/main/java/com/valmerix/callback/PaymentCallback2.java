package com.valmerix.callback;

/**
 * A wallet payment (PhonePe, Google Pay): the transaction id the server made, then the URL that
 * opens the wallet. Implementations name the steps differently; each name hands on to the next.
 */
public interface PaymentCallback2 {
    default void onTransactionCreated(String transactionId) {
        onTransactionIdGenerated(transactionId);
    }

    default void onTransactionIdGenerated(String transactionId) {
        onTransactionIdReceived(transactionId);
    }

    default void onTransactionIdReceived(String transactionId) {
    }

    default void onPaymentUrl(String url) {
        launchPhonePe(url);
    }

    default void launchPhonePe(String url) {
        openPhonePe(url);
    }

    default void openPhonePe(String url) {
    }
}
