/*
 * Base class for PaymentBaseActivity that registers a listener in its constructor. When the
 * activity receives its context, the listener calls inject. inject asks the component from
 * generatedComponent, declared in a supertype, to inject the activity. The injected flag turns any
 * later call to inject into a no-op.
 */
package com.valmerix.payment.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valmerix.activity.BaseActivity;

public abstract class Hilt_PaymentBaseActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_PaymentBaseActivity() {
        initContextListener();
    }

    private void initContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_PaymentBaseActivity.this.inject();
            }
        });
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PaymentBaseActivityInjector) generatedComponent()).injectPaymentBaseActivity((PaymentBaseActivity) this);
    }
}
