/*
 * Base activity that registers an ActivityInjector listener when it is constructed. Through
 * inject, it hands itself once to the generated component's onSubscriptionInfinityScreen, guarded
 * by the injected flag.
 */
package com.valmerix.activity;

public abstract class InjectableSubscriptionPaymentActivity extends SubscriptionPaymentBaseClass {
    public boolean injected = false;

    public InjectableSubscriptionPaymentActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            SubscriptionInfinityListener subscriptionInfinityListener = (SubscriptionInfinityListener) generatedComponent();
            // Only a subclass that is a SubscriptionInfinityScreen passes this cast; any other
            // subclass throws ClassCastException.
            SubscriptionInfinityScreen subscriptionInfinityScreen = (SubscriptionInfinityScreen) this;
            subscriptionInfinityListener.onSubscriptionInfinityScreen(subscriptionInfinityScreen);
        }
    }
}
