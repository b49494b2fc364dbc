/*
 * Sets up Hilt injection for a LearnTabFragment. It lazily creates a single component manager,
 * wraps the host context so getContext and inflated views go through Hilt, and injects once on the
 * first attach. Either onAttach overload initializes the context wrapper first, and the injected
 * flag stops a second overload call from injecting again. The default view-model factory is
 * wrapped by Hilt's fragment factory.
 */
package com.valmerix.Course.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltListenerFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager across threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper componentContext;
    /**
     * When true, getContext does not return null merely because the base context is null.
     */
    public boolean hasComponentFlag;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The wrapper and the flag are computed once, from the context present at the first call,
        // and kept afterwards.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronizing on every call, and the locked recheck keeps
        // creation to a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: base context null and flag false returns null. With the flag true, the stored
        // wrapper is returned instead.
        if (super.getContext() == null && !hasComponentFlag) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.initializeComponentContext();

        // The casts need the component to implement ComponentInjector and this instance to be a
        // LearnTabFragment.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((LearnTabFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper around the base inflater, so views it
        // inflates see the wrapped context.
        return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach, when no wrapper exists yet. Fails when the stored wrapper
        // belongs to a different activity than the new one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();

        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((LearnTabFragment) this);
        }
    }
}
