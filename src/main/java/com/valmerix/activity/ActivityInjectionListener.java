/*
 * Runs a one-time member injection when an activity's context becomes available, and the type
 * fixed at construction chooses the kind of activity. Type 0 treats the activity as a
 * SubscriptionPaymentInjectBase and hands it to the generated component's onPaymentRequested. Any
 * other type treats it as a LoginActivityBase and only fetches and casts its component. Each
 * branch sets the activity's own injected flag first, so repeat callbacks do nothing.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.signin_signup.ui.LoginActivityBase;
import com.valmerix.signin_signup.ui.LoginComponent;

public final class ActivityInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final AppCompatActivity activity;
    public final int type;

    public ActivityInjectionListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context componentActivity) {
        // The passed context is not read. Each branch works on the stored activity, which must be
        // of the class that branch casts to, or a ClassCastException is thrown.
        switch (this.type) {
            case 0:
                SubscriptionPaymentInjectBase subscriptionPaymentInjectBase = (SubscriptionPaymentInjectBase) this.activity;
                if (!subscriptionPaymentInjectBase.injected) {
                    subscriptionPaymentInjectBase.injected = true;
                    ((SubscriptionPaymentCallback) subscriptionPaymentInjectBase.generatedComponent()).onPaymentRequested((SubscriptionPaymentActivity_Depricated) subscriptionPaymentInjectBase);
                }
                return;
            default:
                LoginActivityBase loginActivityBase = (LoginActivityBase) this.activity;
                if (!loginActivityBase.injected) {
                    loginActivityBase.injected = true;
                    LoginComponent loginComponent = (LoginComponent) loginActivityBase.generatedComponent();
                    // LoginActivity has no members to inject.
                    LoginActivity loginActivity = (LoginActivity) loginActivityBase;
                    return;
                }
                return;
        }
    }
}
