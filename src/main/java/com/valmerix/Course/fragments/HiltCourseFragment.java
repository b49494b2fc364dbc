/*
 * Sets up Hilt injection for an AskAiFragment. It lazily creates one component manager and wraps
 * the host context so getContext and the layout inflater resolve through Hilt. It injects the
 * fragment the first time either onAttach overload runs. Both overloads build the context wrapper
 * before injecting, and the injected flag limits injection to one call per instance. View models
 * come from Hilt's fragment factory wrapped around the default factory.
 */
package com.valmerix.Course.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltCourseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix. When true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    public boolean hasComponentFlag;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads from each creating one.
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
        // Example: detached with the flag false gives null. Detached with the flag true still
        // returns the stored wrapper.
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
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so both stay tied to the
        // first context seen.
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.initializeComponentContext();

        // The flag is set before injecting. The casts need the component to implement
        // FragmentInjector and this instance to be an AskAiFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AskAiFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper contextWrapper = componentContext;
        // A first attach passes because the wrapper is still null. A later attach to a different
        // activity than the wrapper's fails the check.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();

        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AskAiFragment) this);
        }
    }
}
