/*
 * Performs member injection for one activity when its context becomes available, with the
 * constructor's kind choosing the path. Kind 0 injects a PaymentCardsActivity through its
 * component, kind 1 hands off to the activity's own inject(), and any other kind marks an
 * AppBaseActivity as injected. Each path casts activity to the class it expects, so a mismatched
 * activity and kind throws ClassCastException.
 */
package com.valmerix;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.activity.InjectableBaseActivity;
import com.valmerix.signin_signup.ui.AppBaseActivity;
import com.valmerix.signin_signup.ui.LoginOtpActivity;
import com.valmerix.signin_signup.ui.LoginOtpActivityInjector;

public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityInjector(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context contextActivity) {
        switch(kind) {
            case 0: {
                Hilt_PaymentCardsActivity paymentCardsActivity = (Hilt_PaymentCardsActivity) activity;
                // The flag is set before injecting, so a second context callback for the same
                // activity returns here and the activity is never injected twice.
                if (paymentCardsActivity.injected) {
                    return;
                }
                paymentCardsActivity.injected = true;
                ((PaymentCardsCallback) paymentCardsActivity.generatedComponent()).injectPaymentCardsActivity((PaymentCardsActivity) paymentCardsActivity);
                return;
            }
            case 1: {
                ((InjectableBaseActivity) activity).inject();
                return;
            }
            // Every kind other than 0 and 1, including negative values, lands in this branch.
            default: {
                AppBaseActivity baseActivity = (AppBaseActivity) activity;
                if (baseActivity.injected) {
                    return;
                }
                baseActivity.injected = true;
                // LoginOtpActivity has no members to inject.
                LoginOtpActivityInjector injector = (LoginOtpActivityInjector) baseActivity.generatedComponent();
                LoginOtpActivity loginOtpActivity = (LoginOtpActivity) baseActivity;
            }
        }
    }
}
