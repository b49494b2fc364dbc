/*
 * Single-method callback that applies an action to a HomeActivity_Depriicated instance.
 */
package com.valmerix.activity;

public interface HomeActivityCallback {
    void applyTo(HomeActivity_Depriicated activity);
}
