/*
 * Gives the activity one lazily built Hilt ActivityComponentManager and returns that manager's
 * generated component. The constructor registers ActivityInjectionListener (type 0), so injection
 * runs as soon as the activity's context becomes available.
 */
package com.valmerix.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt base of SubscriptionPaymentActivity_Depricated: keeps one component manager and injects the activity once,
 * through ActivityInjectionListener (type 0), when its context becomes available.
 */
public abstract class SubscriptionPaymentInjectBase extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked first check in generatedComponent sees a fully built manager
     * created on another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SubscriptionPaymentInjectBase() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
