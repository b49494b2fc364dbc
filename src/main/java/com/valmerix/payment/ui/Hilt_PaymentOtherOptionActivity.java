/*
 * Base class for PaymentOtherOptionActivity that sets up Hilt. A listener registered in the
 * constructor injects the activity once its context is available. A lazily built
 * ActivityComponentManager supplies the component, and the ViewModel factory is replaced with
 * Hilt's activity factory. onCreate fetches a SavedStateHandleHolder from that manager and
 * onDestroy clears it, so the holder lasts for one activity instance.
 */
package com.valmerix.payment.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PaymentOtherOptionActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first use. volatile together with componentLock makes the double-checked creation
     * yield a single manager across threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PaymentOtherOptionActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        initContextListener();
    }

    private void initContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_PaymentOtherOptionActivity.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a Hilt application there is no component to ask, so the holder stays null and
        // onDestroy skips clearing it.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        dagger.hilt.android.internal.managers.SavedStateHandleHolder apply = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = apply;
        // An invalid holder is given the activity's default ViewModel creation extras.
        if (apply.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate returned early, because the application was not a component manager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        // Guarded so that injection happens once, whether it is triggered by the context listener
        // or by another caller. The cast requires this object to be a PaymentOtherOptionActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PaymentOtherOptionInjector) generatedComponent()).injectPaymentOtherOption((PaymentOtherOptionActivity) this);
    }
}
