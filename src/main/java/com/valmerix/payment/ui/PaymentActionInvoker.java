/*
 * A deferred action for the purchase fragment, chosen by the action value. Action 0 logs a line
 * and starts a Google Pay payment, returning Unit. Any other value builds and returns a new
 * PayUtilUseCases from the fragment's activity and subscription ViewModel.
 */
package com.valmerix.payment.ui;

import android.util.Log;

import com.valmerix.util.PayUtilUseCases;

public final class PaymentActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final PlansPurchaseFragment fragment;

    public PaymentActionInvoker(PlansPurchaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (action) {
            case 0 -> {
                Log.e("upi", "payWithGPayDirectly 2982");
                fragment.payWithGooglePay();
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                PlansPurchaseFragment fragment = this.fragment;
                // requireActivity throws if the fragment is no longer attached when this runs.
                return new PayUtilUseCases(fragment.requireActivity(), fragment.getSubscriptionViewModel(), fragment.requireActivity());
            }
        }
    }
}
