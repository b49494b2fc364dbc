package com.valmerix.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.HiltInjectionListener;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public dagger.hilt.android.internal.managers.f extrasManager;
    public volatile dagger.hilt.android.internal.managers.a activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HomeActivity() {
        addOnContextAvailableListener(new HiltInjectionListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.a componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.b) {
            dagger.hilt.android.internal.managers.f holder = componentManager().b();
            this.extrasManager = holder;
            if (holder.a()) {
                this.extrasManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.f holder = this.extrasManager;
        if (holder != null) {
            holder.a = null;
        }
    }
}
