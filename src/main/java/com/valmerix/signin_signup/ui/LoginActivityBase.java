/*
 * Supplies a Hilt activity component to login screens built on AppCompatActivity, creating it the
 * first time it is asked for. An ActivityInjectionListener is registered in the constructor.
 * componentManager lazily creates the ActivityComponentManager that generatedComponent and the
 * default ViewModel factory rely on. The saved-state holder is taken from that manager in onCreate
 * and cleared in onDestroy.
 */
package com.valmerix.signin_signup.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.ActivityInjectionListener;

public abstract class LoginActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile is needed for the double-checked read in componentManager to see a completely
     * initialised manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LoginActivityBase() {
        this.addOnContextAvailableListener(new ActivityInjectionListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The lock is entered only while the manager is still null. The repeated check inside it
        // prevents a second manager when two threads pass the first test together.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
        // Wraps the superclass default factory through Hilt's getActivityFactory and returns that
        // as this activity's factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is obtained only if the Application implements GeneratedComponentManager. If
        // not, the field stays null and no clear happens on destroy.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set on the holder only when it reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is copied to a local so the null check and the clear act on the same
        // reference.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
