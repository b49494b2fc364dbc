/*
 * Component method that HiltPlansPurchaseFragment calls on the first attach to inject a
 * PlansPurchaseFragment.
 */
package com.valmerix.payment.ui;

public interface PlansPurchaseFragmentInjector {
  void injectPlansPurchaseFragment(PlansPurchaseFragment plansPurchaseFragment);
}
