/*
 * Base for SplashScreenActivity with a one-time inject() step. The constructor registers a
 * HiltSplashContextListener for this activity on context availability. inject() sets the injected
 * flag before its casts, so only the first call does anything.
 */
package com.valmerix.activity;

public abstract class Hilt_SplashScreenActivity extends BaseActivity
{

    public boolean injected;

    public Hilt_SplashScreenActivity()
    {
        injected = false;
        addOnContextAvailableListener(new HiltSplashContextListener(this));
    }

    @Override
    public final void inject()
    {
        if(injected)
        {
            return;
        } else
        {
            injected = true;
            // Nothing is injected; the casts only check the component and activity types
            SplashScreenActivity_GeneratedInjector injector = (SplashScreenActivity_GeneratedInjector)generatedComponent();
            SplashScreenActivity activity = (SplashScreenActivity)this;
            injector.getClass();
            return;
        }
    }
}
