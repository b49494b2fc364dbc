/*
 * Base for SavedDocVideoActivity with a one-time inject() step. The constructor registers a
 * SavedDocVideoInjectListener for this activity on context availability. The injected flag is set
 * before the casts, which turns repeat calls into immediate returns.
 */
package com.valmerix.activity;

public abstract class Hilt_SavedDocVideoActivity extends BaseActivity {

    public boolean injected;

    public Hilt_SavedDocVideoActivity()
    {
        injected = false;
        addOnContextAvailableListener(new SavedDocVideoInjectListener(this));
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
            SavedDocVideoActivity_GeneratedInjector injector = (SavedDocVideoActivity_GeneratedInjector)generatedComponent();
            SavedDocVideoActivity activity = (SavedDocVideoActivity)this;
            injector.getClass();
            return;
        }
    }
}
