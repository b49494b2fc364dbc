/*
 * Context-available listener that triggers injection for one of four activity kinds, chosen by the
 * type given at construction. The activity is stored as an AppCompatActivity and cast inside the
 * chosen branch, so the type must match the activity's real class or the cast throws. Type 2 and
 * the default branch check and set the activity's injected flag before calling generatedComponent,
 * so a repeated callback does nothing for them.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.payment.ui.Hilt_PaymentBaseActivity;
import com.valmerix.ui.activities.Hilt_EditProfileActivityKot;
import com.valmerix.ui.fragments.Hilt_BaseFragActivity;

public final class InjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int type;
    public final AppCompatActivity activity;

    public InjectionListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(android.content.Context context) {
        switch (type) {
            // Type 0 hands off to InjectableActivity.inject, which guards itself with the same
            // kind of injected flag.
            case 0:
                ((InjectableActivity) activity).inject();
                break;
            case 1:
                ((Hilt_PaymentBaseActivity) activity).inject();
                break;
            case 2:
                Hilt_EditProfileActivityKot activity2 = (Hilt_EditProfileActivityKot) activity;
                if (!activity2.injected) {
                    activity2.injected = true;
                    // the component has no members to inject into this activity
                    activity2.generatedComponent();
                }
                break;
            // Any type other than 0, 1 or 2 arrives here and is treated as a
            // Hilt_BaseFragActivity.
            default:
                Hilt_BaseFragActivity activity3 = (Hilt_BaseFragActivity) activity;
                if (!activity3.injected) {
                    activity3.injected = true;
                    // the component has no members to inject into this activity
                    activity3.generatedComponent();
                }
                break;
        }
    }
}
