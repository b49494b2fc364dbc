/*
 * Kotlin no-argument action for the plans purchase fragment. Kind 0 proceeds to payment. Any other
 * kind takes the ask-someone-to-pay UPI path: it logs an analytics event, marks the payment
 * utility and then pays via UPI directly.
 */
package com.valmerix.payment.ui;

import android.util.Log;

import com.valmerix.util.PaymentApiUtility;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlansPurchaseAction implements Function0 {
    public final int kind;
    public final PlansPurchaseFragment fragment;

    public PlansPurchaseAction(PlansPurchaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.fragment.proceedToPayment();
                return Unit.INSTANCE;
            default: {
                PlansPurchaseFragment fragment = this.fragment;
                FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
                // Analytics and the payment utility may each be null; that step is then skipped,
                // but payWithUPIDirectly still runs.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("Sub_halfScr_popup_ask_someone_sndUPI", null);
                }
                PaymentApiUtility paymentApiUtility = fragment.getPaymentApiUtility();
                if (paymentApiUtility != null) {
                    // Set before payWithUPIDirectly is called, so the flag is already true during
                    // that call.
                    paymentApiUtility.askSomeoneToPay = Boolean.TRUE;
                }
                Log.e("upi", "payWithUPIDirectly 5696 ");
                fragment.payWithUPIDirectly();
                return Unit.INSTANCE;
            }
        }
    }
}
