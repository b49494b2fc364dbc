package com.valmerix.signin_signup.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.InjectionContextListener;

/**
 * Another base with one lazily created component manager, shared by all callers.
 */
public abstract class HiltInjectedSignUpActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public dagger.hilt.android.internal.managers.f savedStateHandleHolder;
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltInjectedSignUpActivity() {
        this.addOnContextAvailableListener(new InjectionContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.a componentManager() {
        // Volatile read first, then a recheck inside the lock. Concurrent first calls still create
        // only one manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup happens only when the Application implements the same interface as this class.
        if (this.getApplication() instanceof dagger.hilt.internal.b) {
            this.savedStateHandleHolder = componentManager().b();
            if (this.savedStateHandleHolder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never set the holder. Otherwise the
        // assignment made in onCreate is undone.
        dagger.hilt.android.internal.managers.f holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }

    }
}
