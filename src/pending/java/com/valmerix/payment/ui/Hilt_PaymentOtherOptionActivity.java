package com.valmerix.payment.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the activity's component, injection and Hilt ViewModel factory.
 */
public abstract class Hilt_PaymentOtherOptionActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.f savedStateHandleHolder;

    public Hilt_PaymentOtherOptionActivity() {
        // Injection is deferred to the context-available callback during onCreate.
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

    /**
     * Double-checked lazy creation. The volatile field ensures other threads see a fully built
     * manager.
     */
    public final dagger.hilt.android.internal.managers.a componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.a(this);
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
        // Wraps the default factory, which stays as the fallback, so Hilt can supply ViewModels.
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a component holder, saved-state setup is skipped.
        if (!(getApplication() instanceof dagger.hilt.internal.b)) {
            return;
        }
        dagger.hilt.android.internal.managers.f apply = componentManager().b();
        this.savedStateHandleHolder = apply;
        if (apply.a()) {
            this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.f savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clearing the extras on destroy stops the holder from keeping this activity's
            // creation data.
            savedStateHandleHolder.a = null;
        }
    }

    /**
     * Runs at most once per instance. Later calls return immediately.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PaymentOtherOptionInjector) generatedComponent()).injectPaymentOtherOption((PaymentOtherOptionActivity) this);
    }
}
