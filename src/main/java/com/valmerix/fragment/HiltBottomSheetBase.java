/*
 * Hilt support layer for a bottom-sheet fragment that is cast to AskAiCourseBottomSheetFragment on
 * attach. It wraps the host context in a Hilt wrapper, creates the fragment component on first
 * request, and sends layout inflation and the default ViewModel factory through Hilt. Both
 * onAttach overloads share the wrapper and the injected flag, so the component lookup runs once
 * per instance.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread has finished building.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when it is true,
     * getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean hiltFlagEnabled;
    public android.content.ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // Built once per instance and kept afterwards, which is why onAttach(Activity) checks that
        // the wrapper still points at the same activity.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no host context and the flag is false.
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
            AskAiComponent askAiComponent = (AskAiComponent) generatedComponent();
            AskAiCourseBottomSheetFragment courseBottomSheetFragment = (AskAiCourseBottomSheetFragment) this;
            askAiComponent.getClass();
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
        // Fails when the instance already holds a wrapper for one activity and is attached to
        // another, as happens when the fragment is retained.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            AskAiComponent askAiComponent = (AskAiComponent) generatedComponent();
            AskAiCourseBottomSheetFragment courseBottomSheetFragment = (AskAiCourseBottomSheetFragment) this;
            askAiComponent.getClass();
        }
    }

}
