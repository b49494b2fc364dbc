/*
 * Component method that Hilt_PaymentBaseActivity calls to inject a PaymentBaseActivity.
 */
package com.valmerix.payment.ui;

public interface PaymentBaseActivityInjector {
  void injectPaymentBaseActivity(PaymentBaseActivity paymentBaseActivity);
}
