/*
 * Registers a SliderContextListener when constructed and supplies a one-time inject that casts the
 * generated component to ClassMessageOwner and this instance to SliderActivity.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.activity.BaseActivity;

public abstract class SliderInjectableActivity extends BaseActivity {
    public boolean injected = false;
    public SliderInjectableActivity() {
        addOnContextAvailableListener(new SliderContextListener(this));
    }

    @Override
    public final void inject() {
        // The injected flag makes later calls return at once, so inject runs its body only once.
        if (injected) return;
        injected = true;
        ClassMessageOwner logViewModel = ((ClassMessageOwner) generatedComponent());
        SliderActivity sliderActivity = ((SliderActivity) this);
    }
}
