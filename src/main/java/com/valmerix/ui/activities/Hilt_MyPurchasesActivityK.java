/*
 * Hilt base class for the purchases activity. A listener added in the constructor handles
 * injection once a context exists. The single activity component manager is created lazily and
 * feeds generatedComponent and the saved-state holder. ViewModels come from Hilt's activity
 * factory, and the holder set up in onCreate is cleared in onDestroy.
 */
package com.valmerix.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.HiltInjectionListener;
import com.valmerix.ui.base.BaseActivityKot;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MyPurchasesActivityK<VM extends ViewModel, VB extends androidx.viewbinding.ViewBinding> extends BaseActivityKot<VM, VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    /**
     * Monitor used only during the first creation of the component manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyPurchasesActivityK() {
        // Added in the constructor so the listener is already registered when the activity's
        // context becomes available.
        addOnContextAvailableListener(new HiltInjectionListener(this, 3));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Lazy creation uses double-checked locking: a thread that waited on the lock checks again
        // and reuses the manager built by the first thread. Because the field is volatile, readers
        // never see a half-built object.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory passed in here still serves ViewModels that Hilt does not
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In an application that is not a Hilt component manager, this block does nothing and
        // extrasHolder stays null.
        if(getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            extrasHolder = savedStateHandleHolder;
            // An invalid holder is filled with the default creation extras, which saved-state
            // handles for injected ViewModels depend on.
            if(savedStateHandleHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate sets extrasHolder only in a Hilt application.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
