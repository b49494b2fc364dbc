package com.valmerix;

import android.app.Application;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.b {

    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new Object() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes the component lookup run only once, and it always runs before
        // super.onCreate(). The cast fails unless this is MyApplication.
        if (!injected) {
            injected = true;
            // MyApplication has no members to inject.
            ApplicationComponent component = (ApplicationComponent) generatedComponent();
            MyApplication application = (MyApplication) this;
        }
        super.onCreate();
    }
}
