/*
 * Base activity that gives a Hilt component to a BaseActivityKot subclass. The component manager
 * is created lazily and only once, even across threads, and generatedComponent and the ViewModel
 * factory both go through it. An InjectionListener added in the constructor runs when the context
 * becomes available. onCreate sets up the saved-state handle holder and onDestroy clears it.
 */
package com.valmerix.ui.fragments;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valmerix.activity.InjectionListener;
import com.valmerix.ui.base.BaseActivityKot;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BaseFragActivity<VM extends ViewModel, VB extends ViewBinding>
        extends BaseActivityKot<VM, VB>
        implements GeneratedComponentManager{

  // Lazily created component manager of this activity
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;

  // A lock used when generating the component manager.
  public final Object componentManagerLock = new Object();

  public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_BaseFragActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 3));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets a thread that sees it non-null use the
    // manager without taking the lock, and the second check stops two threads from each creating
    // one.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return generatedComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The holder is only set up when the application is a generated component manager.
    if (this.getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's creation extras, so SavedStateHandles can be
      // made for its view models.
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
