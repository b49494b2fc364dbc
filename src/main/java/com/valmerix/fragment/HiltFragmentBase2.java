package com.valmerix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Lazy Hilt setup for LearnFragmentNew: on attach the fragment component injects its repository. onAttach is not final, so an override must call super to
 * keep the one-time callback.
 */
public abstract class HiltFragmentBase2 extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile so that the unlocked read in generatedComponent sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public boolean hiltFlagEnabled;

    public android.content.ContextWrapper componentContext;

    public final Object componentLock;

    public boolean injected;

    /**
     * Only the first call creates componentContext and reads the flag.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager at most once.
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
        // null is returned only when there is no base context and hiltFlagEnabled is false.
        if (super.getContext() == null && !hiltFlagEnabled) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads run on one attach. The injected flag makes the callback fire
        // once, and only for a LearnFragmentNew.
        if (!injected) {
            injected = true;
            ((LearnFragmentComponent) generatedComponent())
                    .injectLearnFragmentNew((LearnFragmentNew) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the cloned inflater in a new component context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only when there is no componentContext yet, or when the activity behind it is this same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LearnFragmentComponent) generatedComponent())
                    .injectLearnFragmentNew((LearnFragmentNew) this);
        }
    }

    public HiltFragmentBase2() {
        componentLock = new Object();
        injected = false;
    }
}
