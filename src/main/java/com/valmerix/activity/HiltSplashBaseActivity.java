package com.valmerix.activity;

public abstract class HiltSplashBaseActivity extends BaseActivity {
    public boolean injected = false;
    public HiltSplashBaseActivity()
    {
        addOnContextAvailableListener( new InjectOnAttachListener(this));
    }
    @Override
    public final void inject() {
        // Repeat calls are no-ops. The casts throw ClassCastException if the types differ.
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and activity types are checked
            PlaceholderMarker component = (PlaceholderMarker) generatedComponent();
            SplashActivity activity = (SplashActivity) this;
        }
    }
}
