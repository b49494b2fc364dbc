/*
 * Base class for PlansPurchaseFragment that ties Hilt injection to the fragment lifecycle. On
 * attach it wraps the host context, then has the lazily created component inject the fragment; the
 * injected flag limits this to once. getContext and onGetLayoutInflater hand out the wrapped
 * context, so inflated views and context lookups go through the fragment's component. The default
 * ViewModel factory is replaced by Hilt's fragment factory.
 */
package com.valmerix.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPlansPurchaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile together with componentLock gives double-checked lazy creation, so concurrent
     * callers end up sharing one manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Read from the base context along with the wrapper. When true, getContext skips the null
     * check on the base context.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    public HiltPlansPurchaseFragment() {
    }

    public final void initContextWrapper() {
        // The wrapper is built once and reused for the rest of the fragment's life.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, it returns null the way a detached fragment
        // does. Otherwise it returns the wrapper and builds it first if needed.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag makes injection run only once even if onAttach runs again. The cast requires
        // this object to be a PlansPurchaseFragment.
        if (!this.injected) {
            this.injected = true;
            ((PlansPurchaseFragmentInjector) generatedComponent()).injectPlansPurchaseFragment((PlansPurchaseFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper, so views inflated by this fragment get a context
        // tied to its component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Lets a subclass pass a layout id to Fragment's constructor.
     */
    public HiltPlansPurchaseFragment(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hVar = this.contextWrapper;
        // A repeated attach must be to the same activity the existing wrapper was built for. A
        // different activity fails the check and raises the message shown.
        dagger.hilt.internal.Preconditions.checkState(hVar == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hVar) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PlansPurchaseFragmentInjector) generatedComponent()).injectPlansPurchaseFragment((PlansPurchaseFragment) this);
        }
    }
}
