/*
 * Abstract activity base that connects its subclass to Hilt. It registers an injection listener at
 * construction, lazily creates one ActivityComponentManager per instance, and routes view model
 * creation through Hilt's activity factory. In onCreate it takes the SavedStateHandleHolder from
 * that manager and, if the holder is invalid, gives it the default creation extras. onDestroy
 * clears the holder.
 */
package com.valmerix.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.HiltInjectionListener;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This stays null unless onCreate ran with a Hilt-generated application, which is why
     * onDestroy checks it.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasManager;
    /**
     * The field is volatile so the unlocked first check in componentManager sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HomeActivity() {
        // The listener is registered in the constructor so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(new HiltInjectionListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // field is checked again inside the lock so that two threads cannot both create one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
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
        // Hilt's activity factory wraps the default factory from the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With a non-Hilt application, this step is skipped and extrasManager stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.extrasManager = holder;
            // An invalid holder is given the default view model creation extras before any view
            // model needs them.
            if (holder.isInvalid()) {
                this.extrasManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.extrasManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
