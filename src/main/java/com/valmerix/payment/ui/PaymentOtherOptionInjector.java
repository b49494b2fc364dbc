/*
 * Component method that Hilt_PaymentOtherOptionActivity calls to inject the activity.
 */
package com.valmerix.payment.ui;

public interface PaymentOtherOptionInjector {
  void injectPaymentOtherOption(PaymentOtherOptionActivity paymentOtherOptionActivity);
}
