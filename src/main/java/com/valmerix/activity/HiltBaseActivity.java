/*
 * Base activity that wires Hilt injection. Each constructor registers a context-available listener
 * that calls inject(), which runs once per instance against the activity component. The component
 * manager is created lazily under a lock. onCreate, getDefaultViewModelProviderFactory and
 * onDestroy route saved state and ViewModel creation through that manager.
 */
package com.valmerix.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so that the double-checked creation in componentManagerInstance()
     * publishes a fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering from the constructor makes inject() run as soon as a context is available,
        // without subclasses having to call it.
        _initHiltInternal();
    }

    public HiltBaseActivity(final int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Applies only when the application itself is a Hilt component manager; otherwise the
        // holder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    @NonNull
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes repeated listener callbacks harmless, because only the first call fetches
        // the component.
        if (!this.injected) {
            this.injected = true;
            // The component must implement ActivityMarker and this activity must be a
            // BaseActivity, or the casts throw ClassCastException; getClass() throws if the
            // component is null.
            ActivityMarker activityMarker = (ActivityMarker) generatedComponent();
            BaseActivity baseActivity = (BaseActivity) this;
            activityMarker.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManagerInstance() {
        // This is double-checked locking: the unlocked read skips the lock once the manager
        // exists, and the second check inside the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            Object obj;
            obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
