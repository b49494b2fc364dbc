package com.valmerix;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt base of PaymentCardsActivity: keeps one component manager and injects the activity once,
 * through ActivityInjector (kind 0), when its context becomes available.
 */
public abstract class Hilt_PaymentCardsActivity extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PaymentCardsActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 0));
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
