package com.valmerix.activity;

/**
 * The injector SubscriptionPaymentInjectBase casts the generated component to (ActivityComponent implements it).
 */
public interface SubscriptionPaymentCallback {
    void onPaymentRequested(SubscriptionPaymentActivity_Depricated activity);
}
