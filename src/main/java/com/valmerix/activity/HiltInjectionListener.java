/*
 * Runs Hilt member injection for one of four activity types when the activity's context becomes
 * available, and the kind given at construction decides which cast and injector call apply. Each
 * branch reads and sets that activity's own injected flag, so a later context callback returns
 * early. The kind must match the activity's class, because each branch casts this.activity to the
 * class it expects.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.home.Hilt_HomeActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomeActivityInjector;
import com.valmerix.payment.ui.Hilt_PaymentOtherOptionActivity;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.payment.ui.PaymentOtherOptionInjector;
import com.valmerix.ui.activities.Hilt_MyPurchasesActivityK;
import com.valmerix.ui.activities.MyPurchasesActivityK;
import com.valmerix.ui.activities.MyPurchasesActivityKInjector;

public final class HiltInjectionListener implements OnContextAvailableListener {
    // Selects which activity type gets injected
    public final int kind;
    public final AppCompatActivity activity;

    public HiltInjectionListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        switch (this.kind) {
            case 0:
                InjectableAppCompatActivity injectableAppCompatActivity = (InjectableAppCompatActivity) this.activity;
                // The flag is set before the injector is called, so if that call throws, later
                // callbacks will not retry it.
                if (injectableAppCompatActivity.injected) {
                    return;
                }
                injectableAppCompatActivity.injected = true;
                ((HomeActivityCallback) injectableAppCompatActivity.generatedComponent()).applyTo((HomeActivity_Depriicated) injectableAppCompatActivity);
                return;
            case 1:
                Hilt_HomeActivity hilt_HomeActivity = (Hilt_HomeActivity) this.activity;
                if (hilt_HomeActivity.injected) {
                    return;
                }
                hilt_HomeActivity.injected = true;
                ((HomeActivityInjector) hilt_HomeActivity.generatedComponent()).injectHomeActivity((HomeActivity) hilt_HomeActivity);
                return;
            case 2:
                Hilt_PaymentOtherOptionActivity hilt_PaymentOtherOptionActivity = (Hilt_PaymentOtherOptionActivity) this.activity;
                if (hilt_PaymentOtherOptionActivity.injected) {
                    return;
                }
                hilt_PaymentOtherOptionActivity.injected = true;
                ((PaymentOtherOptionInjector) hilt_PaymentOtherOptionActivity.generatedComponent()).injectPaymentOtherOption((PaymentOtherOptionActivity) hilt_PaymentOtherOptionActivity);
                return;
            // Every kind other than 0, 1 or 2 lands here, so an unrecognised kind is treated as a
            // Hilt_MyPurchasesActivityK, and the cast throws for any other activity.
            default:
                Hilt_MyPurchasesActivityK hilt_MyPurchasesActivityK = (Hilt_MyPurchasesActivityK) this.activity;
                if (hilt_MyPurchasesActivityK.injected) {
                    return;
                }
                hilt_MyPurchasesActivityK.injected = true;
                MyPurchasesActivityKInjector injector = (MyPurchasesActivityKInjector) hilt_MyPurchasesActivityK.generatedComponent();
                MyPurchasesActivityK myPurchasesActivityK = (MyPurchasesActivityK) hilt_MyPurchasesActivityK;
                injector.getClass();
                return;
        }
    }
}
