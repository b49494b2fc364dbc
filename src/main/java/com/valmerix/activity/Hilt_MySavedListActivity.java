/*
 * Base for MySavedListActivity whose inject() body runs once. The constructor registers a
 * MySavedListInjector built with this activity as the context-available listener, and the injected
 * flag makes later inject() calls return at once.
 */
package com.valmerix.activity;

public abstract class Hilt_MySavedListActivity extends BaseActivity {
    public boolean injected;

    public Hilt_MySavedListActivity() {
        injected = false;
        addOnContextAvailableListener(new MySavedListInjector(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // Nothing is injected; the casts only check the component and activity types
        Hilt_MySavedListActivity_GeneratedInjector injector = (Hilt_MySavedListActivity_GeneratedInjector) generatedComponent();
        MySavedListActivity activity = (MySavedListActivity) this;
        injector.getClass();
    }
}
