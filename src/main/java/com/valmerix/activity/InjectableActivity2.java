/*
 * Base activity that registers a type-0 InjectionContextListener at construction, so inject() runs
 * once the context is available.
 */
package com.valmerix.activity;

public abstract class InjectableActivity2 extends BaseActivity {
    public boolean injected = false;

    public InjectableActivity2() {
        addOnContextAvailableListener(new InjectionContextListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            InjectableComponent component = (InjectableComponent) generatedComponent();
            // The concrete activity must be a TestResultActivity; any other subclass throws
            // ClassCastException here.
            TestResultActivity activity = (TestResultActivity) this;
            component.getClass();
        }
    }
}
