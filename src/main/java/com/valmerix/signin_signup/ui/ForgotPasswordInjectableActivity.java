/*
 * Registers an injection listener when constructed and supplies a one-time inject that casts the
 * generated component and this activity to their forgot-password types.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.activity.ActivityInjector;
import com.valmerix.activity.BaseActivity;

public abstract class ForgotPasswordInjectableActivity extends BaseActivity {
    public boolean injected = false;
    public ForgotPasswordInjectableActivity(){
        this.addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final void inject(){
        // The injected flag turns repeat calls into no-ops. The casts throw ClassCastException if
        // the component or this instance has another type.
        if (injected) return;
        injected = true;
        ForgotPasswordComponent forgotPasswordComponent = ((ForgotPasswordComponent) generatedComponent());
        ForgotPasswordActivity forgotPasswordActivity = ((ForgotPasswordActivity) this);
    }
}
