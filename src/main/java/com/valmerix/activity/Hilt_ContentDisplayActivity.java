/*
 * Base for the content display screen that runs a one-time injection step once the activity's
 * context becomes available. A listener registered in the constructor calls inject(), and the
 * injected flag turns every later call into a no-op.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;

public abstract class Hilt_ContentDisplayActivity extends BaseActivity
{

    private boolean injected;

    public Hilt_ContentDisplayActivity()
    {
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

    @Override
    public void inject()
    {
        if(injected)
        {
            return;
        } else
        {
            // The flag is set before the casts, so even a failing cast leaves the step marked
            // done.
            injected = true;
            // Nothing is injected; the casts only check the component and activity types
            ContentDisplayActivity_GeneratedInjector injector = (ContentDisplayActivity_GeneratedInjector)generatedComponent();
            ContentDisplayActivity activity = (ContentDisplayActivity)this;
            injector.getClass();
            return;
        }
    }
}
