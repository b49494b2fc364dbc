/*
 * Base for the error screen that wires the activity into Hilt. A Dagger component manager is built
 * lazily and at most once, even across threads, and both the generated component and the ViewModel
 * factory come from it. Each constructor registers a listener that calls inject() once the context
 * is available, and the injected flag allows a single run. onCreate sets up the saved-state handle
 * holder after super.onCreate, and onDestroy clears it.
 */
package com.valmerix.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ErrorActivity extends AppCompatActivity
    implements GeneratedComponentManager
{

    /**
     * Volatile, so a thread that skips the lock on the fast path still sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ErrorActivity()
    {
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    /**
     * Passes a layout resource id to AppCompatActivity, which sets it as the content view;
     * otherwise the setup matches the no-argument constructor.
     */
    public Hilt_ErrorActivity(int i)
    {
        super(i);
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal()
    {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {

            @Override
            public void onContextAvailable(android.content.Context activity)
            {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder()
    {
        // The holder is set up only when the application itself implements
        // GeneratedComponentManager; otherwise it stays null, which onDestroy allows for.
        if(getApplication() instanceof GeneratedComponentManager)
        {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are handed to the holder only when it is invalid.
            if(savedStateHandleHolder.isInvalid())
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager()
    {
        return getComponentManager();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager()
    {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // The default factory from super is handed to Hilt's activity factory rather than
        // replaced.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        if(injected)
        {
            return;
        } else
        {
            injected = true;
            // Nothing is injected; the casts only check the component and activity types
            ErrorComponent component = (ErrorComponent)generatedComponent();
            ErrorActivity activity = (ErrorActivity)this;
            component.getClass();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(savedStateHandleHolder != null)
            savedStateHandleHolder.clear();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager()
    {
        // The unlocked null check skips the lock once the manager exists. The second check inside
        // the lock stops two threads that both saw null from creating two managers.
        if(componentManager == null)
        {
            synchronized(componentManagerLock)
            {
                if(componentManager == null)
                    componentManager = createComponentManager();
            }
        }
        return componentManager;
    }
}
