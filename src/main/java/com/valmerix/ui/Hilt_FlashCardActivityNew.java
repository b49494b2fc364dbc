/*
 * Provides FlashCardActivityNew's Hilt setup. The constructor registers the injection step to run
 * once a context is available. componentManager lazily builds a single ActivityComponentManager,
 * which generatedComponent reads from. View models come from Hilt's activity factory wrapped
 * around the default one, and the SavedStateHandleHolder is fetched in onCreate and cleared in
 * onDestroy.
 */
package com.valmerix.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.ContextAwareInjector;
import com.valmerix.databinding.FlashCardBinding;
import com.valmerix.ui.base.BaseActivityKot;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class of FlashCardActivityNew; ContextAwareInjector (mode 1) runs its injection step.
 */
public abstract class Hilt_FlashCardActivityNew extends BaseActivityKot<ViewModel, FlashCardBinding> implements GeneratedComponentManager<Object> {
    /**
     * volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_FlashCardActivityNew() {
        // Context-available listeners fire inside ComponentActivity.onCreate, so injection has run
        // before subclasses use their fields.
        addOnContextAvailableListener(new ContextAwareInjector(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock means two threads that both pass the first
                // check still create only one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is read only when the application is itself a Hilt component manager;
        // otherwise it stays null, and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default view model creation extras before any view
            // model needs them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
