package com.valmerix.activity;

/**
 * Registers injection at construction so it runs once a context is available. The injected flag
 * limits it to once.
 */
public abstract class InjectableActivity extends BaseActivity {
    public boolean injected = false;
    public InjectableActivity() {
        super();
        addOnContextAvailableListener(new InjectionListener(this, 0));
    }

    @Override
    public final void inject() {
        if (injected) return;
        injected = true;
        // the component has no members to inject into this activity
        generatedComponent();
    }
}
