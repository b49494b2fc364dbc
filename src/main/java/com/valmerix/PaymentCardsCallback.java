/*
 * Declares one abstract callback that takes a PaymentCardsActivity. The default inject method
 * forwards straight to it, so implementers write only onPaymentCards.
 */
package com.valmerix;

public interface PaymentCardsCallback {
    void onPaymentCards(PaymentCardsActivity paymentCardsActivity);

    /** The name Hilt_PaymentCardsActivity's injection listener calls. */
    default void injectPaymentCardsActivity(PaymentCardsActivity paymentCardsActivity) { onPaymentCards(paymentCardsActivity); }
}
