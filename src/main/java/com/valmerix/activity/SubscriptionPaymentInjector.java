/*
 * Hook through which InjectableBaseActivity, after casting its generated component to this type,
 * injects itself as a SubscriptionPaymentBaseClass.
 */
package com.valmerix.activity;

public interface SubscriptionPaymentInjector {
    void injectActivity(SubscriptionPaymentBaseClass activity);
}
