/*
 * Supplies Hilt dependency-injection plumbing for a bottom sheet dialog fragment. A component
 * manager is created lazily behind a lock. The fragment's context, layout inflater and view-model
 * factory are wrapped so lookups resolve through Hilt. Both attach callbacks run a one-time
 * injection step that casts this to PaymentOptionsDialogFragment, so any other subclass fails on
 * attach.
 */
package com.valmerix.commondialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A BottomSheetDialogFragment whose component is provided through Hilt
 */
public abstract class HiltBottomSheetDialog extends BottomSheetDialogFragment
        implements GeneratedComponentManager {
  // Holds a reference to the fragment's component manager.
  public volatile FragmentComponentManager componentManager;

  // Lazy initialization of the component manager. Must be locked to be thread safe.
  public final Object componentLock = new Object();

  /**
   * Set on the first attach so the injection step runs once, even though both onAttach overloads
   * contain it.
   */
  public boolean injected = false;

  /**
   * Built once from the base context; getContext returns it, and onAttach(Activity) checks it
   * against the attaching activity.
   */
  public ContextWrapper hiltContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled. When true, getContext keeps returning the
   * earlier wrapper even after the base context becomes null.
   */
  public boolean hiltEnabled;

  public final void initHiltContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager.
    // The second null check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // The base context is null while detached. Returning null then behaves like a plain fragment
    // unless the flag above is set.
    if (super.getContext() == null && !hiltEnabled) {
      return null;
    }

    initHiltContext();

    return hiltContext;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initHiltContext();
    // super.onAttach(context) already dispatches to onAttach(Activity) when an activity hosts the
    // fragment, so this flag normally skips the block here.
    if(!injected)
    {
      injected = true;
      InjectableComponent injectionEntryPoint = (InjectableComponent)
              generatedComponent();

      // Nothing to inject; the casts only check the component and fragment types.
      PaymentOptionsDialogFragment fragment = (PaymentOptionsDialogFragment) this;
      injectionEntryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper tied to this fragment, so Hilt can reach them
    // through their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        hiltContext == null
            || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initHiltContext();
    if(!injected)
    {
      injected = true;
      InjectableComponent injectionEntryPoint = (InjectableComponent)
              generatedComponent();

      // Nothing to inject; the casts only check the component and fragment types.
      PaymentOptionsDialogFragment fragment = (PaymentOptionsDialogFragment) this;
      injectionEntryPoint.getClass();
    }
  }
}
