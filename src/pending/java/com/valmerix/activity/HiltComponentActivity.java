package com.valmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity for Hilt injection. The listener added in the constructor runs once a context is
 * available.
 */
public abstract class HiltComponentActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a cachedComponentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.f activityComponentManager;
    public boolean injected = false;

    public HiltComponentActivity() {
        addOnContextAvailableListener(new ContextAwareInjector(this, 0));
    }

    public final dagger.hilt.android.internal.managers.a componentManager() {
        // Double-checked locking: volatile makes a manager built on one thread visible to the
        // others, and the lock stops two from being created.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.a.a(this, defaultViewModelProviderFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup happens only when the application is itself a component holder. Otherwise
        // activityComponentManager stays null.
        if (getApplication() instanceof dagger.hilt.internal.b) {
            dagger.hilt.android.internal.managers.f holder = componentManager().b();
            activityComponentManager = holder;
            if (holder.a()) {
                activityComponentManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.f savedStateHandleHolder = activityComponentManager;
        // The stored extras are dropped on destroy. The null check covers the case where onCreate
        // skipped setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
