/*
 * A deferred payment start for the purchase fragment. Mode 0 calls payWithRazorPayment with
 * argument 0, and any other mode calls payWithGooglePay. Both branches return Unit, so callers get
 * no result beyond the call having run.
 */
package com.valmerix.payment.ui;

import com.valmerix.constant.AppConstants;

public final class PlansSetupAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final PlansPurchaseFragment fragment;

    public PlansSetupAction(PlansPurchaseFragment fragment1, int mode) {
        this.mode = mode;
        this.fragment = fragment1;
    }

    @Override
    public Object invoke() {
        PlansPurchaseFragment fragment1 = fragment;
        switch (mode) {
            case 0 -> {
                String str = AppConstants.selectedCourseId;
                fragment1.payWithRazorPayment(0);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                fragment1.payWithGooglePay();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
