/*
 * Adds Hilt support to a bottom sheet dialog fragment: a context wrapper bound to this fragment, a
 * component manager built lazily under a lock, a Hilt view model factory, and an inflater cloned
 * onto a wrapped context. Both onAttach overloads initialise the wrapper and, only on the first
 * attach of an instance, cast the component and the fragment to their expected types. getContext
 * and the inflater return wrapped contexts, so resolution through them reaches this fragment's
 * component.
 */
package com.valmerix.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBottomSheetBaseR extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked initialisation in generatedComponent hands other threads a
     * complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Set from Hilt's flag when the wrapper is created; while false, a null base context makes
     * getContext return null.
     */
    public boolean disableContextWrapper;

    public android.content.ContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    /**
     * Ensures the attach-time casts run a single time per instance, even if both onAttach
     * overloads are invoked.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Until the wrapper is built this flag is false, so a fragment without a base context gets
        // null, not a wrapper around null.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Only the first call creates the wrapper; onAttach(Activity) checks that a later attach
        // uses the same activity.
        if (contextWrapper == null) {
            contextWrapper =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new dagger.hilt.android.internal.managers.FragmentComponentManager (this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            OneTimeAttemptCallback_GeneratedInjector injector = (OneTimeAttemptCallback_GeneratedInjector) generatedComponent();
            // Throws ClassCastException if this base is extended by anything other than
            // TimeFilterDialog.
            TimeFilterDialog dialog = (TimeFilterDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a wrapped context and can therefore reach this fragment's
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists for a different activity than
        // the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            OneTimeAttemptCallback_GeneratedInjector injector = (OneTimeAttemptCallback_GeneratedInjector) generatedComponent();
            TimeFilterDialog dialog = (TimeFilterDialog) this;
        }
    }
}
