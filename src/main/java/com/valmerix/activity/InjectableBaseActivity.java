/*
 * Abstract activity base wired into Hilt. It lazily creates one ActivityComponentManager per
 * instance, exposes its generated component and routes the default ViewModel factory through Hilt.
 * It sets up and clears the saved-state handle holder when the application is a Hilt component
 * holder. Its inject method injects this activity, as a SubscriptionPaymentBaseClass, through the
 * generated component cast to SubscriptionPaymentInjector.
 */
package com.valmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.ActivityInjector;

public abstract class InjectableBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public InjectableBaseActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field makes the unlocked check safe, and the lock
        // ensures a single manager per activity.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The injected flag makes inject run at most once per instance; later calls return without
        // touching the component.
        if (!this.injected) {
            this.injected = true;
            // Both casts must hold: the generated component must implement
            // SubscriptionPaymentInjector, and this activity must be a
            // SubscriptionPaymentBaseClass, or a ClassCastException is thrown.
            final SubscriptionPaymentInjector subscriptionPaymentInjector = (SubscriptionPaymentInjector)this.generatedComponent();
            ((SubscriptionPaymentInjector)subscriptionPaymentInjector).injectActivity((SubscriptionPaymentBaseClass)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.savedStateHolder = this.componentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only while the holder reports itself invalid.
            if (this.savedStateHolder.isInvalid()) {
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a Hilt component holder, so it is only
        // cleared if onCreate assigned it.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.clear();
        }
    }
}
