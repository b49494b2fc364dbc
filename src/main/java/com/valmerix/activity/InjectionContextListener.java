/*
 * Bridges the activity's context-available callback to one-time injection. Type 0 delegates to
 * InjectableActivity2.inject(), while any other type does the same guarded step inline on a
 * HiltInjectedSignUpActivity. In both paths an injected flag on the activity limits the component
 * lookup to one run per instance.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.signin_signup.ui.HiltInjectedSignUpActivity;
import com.valmerix.signin_signup.ui.NewSignUpActivity;
import com.valmerix.signin_signup.ui.SignUpInjector;

/**
 * Runs injection once the activity's context is available. Type 0 expects an InjectableActivity2;
 * any other type expects an HiltInjectedSignUpActivity that is also a NewSignUpActivity.
 */
public final class InjectionContextListener implements OnContextAvailableListener {
    public final int type;
    public final AppCompatActivity activity;

    public InjectionContextListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context componentActivity) {
        switch (this.type) {
            case 0:
                ((InjectableActivity2) this.activity).inject();
                return;
            default:
                HiltInjectedSignUpActivity signUpActivity = (HiltInjectedSignUpActivity) this.activity;
                // The flag is set before generatedComponent() is called, so a later callback skips
                // the block even if that lookup throws.
                if (!signUpActivity.injected) {
                    signUpActivity.injected = true;
                    SignUpInjector injector = (SignUpInjector) signUpActivity.generatedComponent();
                    // This cast throws ClassCastException when the activity is not a
                    // NewSignUpActivity.
                    NewSignUpActivity newSignUpActivity = (NewSignUpActivity) signUpActivity;
                    injector.getClass();
                }
                return;
        }
    }
}
