/*
 * Hilt support layer for a bottom-sheet fragment that is cast to AttemptedTestsFragment on first
 * attach, with its component read as EmptyMarker. A Hilt context wrapper replaces the host
 * context, the fragment component is made lazily under a lock, and inflation and the default
 * ViewModel factory go through Hilt. Both onAttach overloads share one injected flag, so the
 * component lookup happens once per instance.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltBottomSheetDialogBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees the fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Result of Hilt's FragmentGetContextFix flag check, read by getContext when the host context
     * is null.
     */
    public boolean hiltFlagEnabled;
    public android.content.ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The wrapper and flag are set on the first call after attach and then kept, so later
        // attaches reuse them.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that concurrent first calls create a single manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null as a plain Fragment would;
        // otherwise it builds or returns the wrapper.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            EmptyMarker emptyMarker = (EmptyMarker) generatedComponent();
            AttemptedTestsFragment attemptedTestsFragment = (AttemptedTestsFragment) this;
            emptyMarker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity than the one the existing wrapper was made
        // for; a retained instance would hit this.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            EmptyMarker emptyMarker = (EmptyMarker) generatedComponent();
            AttemptedTestsFragment attemptedTestsFragment = (AttemptedTestsFragment) this;
            emptyMarker.getClass();
        }
    }

}
