/*
 * Base for the mind-maps screen that supplies a Hilt component manager, generated component and
 * ViewModel factory to the activity. The manager is created lazily under a lock and then reused.
 * The constructor registers a context-available listener built with this activity. onCreate
 * prepares the saved-state handle holder from the manager after super.onCreate, and onDestroy
 * clears it.
 */
package com.valmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MindMapsMoreActivity extends AppCompatActivity
    implements GeneratedComponentManager
{

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MindMapsMoreActivity()
    {
        injected = false;
        addOnContextAvailableListener(new com.valmerix.Course.SubCourseInjectListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager()
    {
        // The first null check avoids locking once the manager exists. The second, inside the
        // lock, makes sure two racing threads create only one manager. The volatile field lets a
        // thread on the fast path see the finished object.
        if(componentManager == null)
        {
            synchronized(componentManagerLock)
            {
                if(componentManager == null)
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Without a GeneratedComponentManager application the holder stays null, and onDestroy
        // then skips clearing it.
        if(getApplication() instanceof GeneratedComponentManager)
        {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if(savedStateHandleHolder.isInvalid())
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if(savedStateHandleHolder != null)
            savedStateHandleHolder.clear();
    }
}
