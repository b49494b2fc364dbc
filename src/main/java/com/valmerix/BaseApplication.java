/*
 * Application base class that owns the app-wide component: componentManager creates AppComponent
 * on first request, generatedComponent() returns it, and onCreate requests it once before the
 * platform onCreate runs.
 */
package com.valmerix;

import android.app.Application;

import com.valmerix.di.AppModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;
    // The supplier builds AppComponent the first time the component is asked for.
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new AppModule(), new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps this block to one run per instance, even if onCreate were called again.
        if (!injected) {
            injected = true;
            // MyApplication has no members to inject.
            ApplicationComponent component = (ApplicationComponent) generatedComponent();
            // This cast throws ClassCastException unless the running application is a
            // MyApplication.
            MyApplication application = (MyApplication) this;
        }
        super.onCreate();
    }
}
