/*
 * Base activity that gives its subclass Hilt dependency injection. It registers a listener that
 * runs once a context is available and lazily creates one activity component manager, shared by
 * generatedComponent and the view-model setup. ViewModel creation goes through Hilt's activity
 * factory. In a Hilt application, onCreate prepares the saved-state holder, and onDestroy clears
 * it.
 */
package com.valmerix.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.ActivityInjectListener;
import com.valmerix.ui.base.BaseActivityKot;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CongratulationScreenActivity<VM extends ViewModel, VB extends androidx.viewbinding.ViewBinding> extends BaseActivityKot<VM, VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    /**
     * Lock object for the one-time creation of the component manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CongratulationScreenActivity() {
        // The listener is registered in the constructor so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // the lock stops two threads that both saw null from each creating a manager. The field is
        // volatile so the second thread sees the fully built instance.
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
        // Hilt's factory handles injectable ViewModels, and the superclass factory is passed in
        // for the others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is a Hilt component manager; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            extrasHolder = savedStateHandleHolder;
            // An invalid holder is given this activity's default creation extras, so saved-state
            // handles can be built for injected ViewModels.
            if (savedStateHandleHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped setup because the application was
        // not a Hilt component manager.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
