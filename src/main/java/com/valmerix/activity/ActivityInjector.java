package com.valmerix.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.signin_signup.ui.ForgotPasswordInjectableActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityInjector(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Type 0 casts to InjectableSubscriptionPaymentActivity and every other value casts to
        // ForgotPasswordInjectableActivity. A type that does not match the activity throws
        // ClassCastException.
        switch(type) {
            case 0:
                ((InjectableSubscriptionPaymentActivity)activity).inject();
                return;
            default:
                ((ForgotPasswordInjectableActivity)activity).inject();
        }
    }
}
