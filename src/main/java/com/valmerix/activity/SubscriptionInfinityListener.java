/*
 * Callback that receives a SubscriptionInfinityScreen.
 */
package com.valmerix.activity;

public interface SubscriptionInfinityListener {
    void onSubscriptionInfinityScreen(SubscriptionInfinityScreen subscriptionInfinityScreen);
}
