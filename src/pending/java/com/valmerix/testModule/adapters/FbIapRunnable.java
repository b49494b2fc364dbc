package com.valmerix.testModule.adapters;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;

/**
 * Kind 0 cancels the shared toast. Kind 1 gathers purchases and passes them on. Any other kind
 * sets the integrity fields.
 */
public final class FbIapRunnable implements Runnable {
    public final int kind;

    public FbIapRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Context applicationContext = FacebookSdk.getApplicationContext();
                ArrayList<String> purchases = com.facebook.appevents.iap.l.f(applicationContext, com.facebook.appevents.iap.d.i);
                // Fall back to the purchase history of the billing service when nothing was found
                if (purchases.isEmpty()) {
                    Object billingService = com.facebook.appevents.iap.d.i;
                    if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.l.class)) {
                        try {
                            purchases = new ArrayList<>();
                            // With no billing service the list stays empty rather than null.
                            if (billingService != null) {
                                com.facebook.appevents.iap.l billingHelper = com.facebook.appevents.iap.l.a_4;
                                Class billingServiceClass = billingHelper.b(applicationContext, "com.android.vending.billing.IInAppBillingService");
                                // History is read only when both lookups return non-null.
                                // Otherwise the empty list is passed on.
                                if (billingServiceClass != null && billingHelper.c(billingServiceClass, "getPurchaseHistory") != null) {
                                    purchases = billingHelper.a(billingHelper.d(applicationContext, billingService));
                                }
                            }
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(th, com.facebook.appevents.iap.l.class);
                            // A thrown error, like a class marked crashing, passes purchases on as
                            // null rather than empty.
                            purchases = null;
                        }
                    } else {
                        purchases = null;
                    }
                }
                com.facebook.appevents.iap.d.a(com.facebook.appevents.iap.d.a_4, applicationContext, purchases, false);
            } else if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.c.class)) {
                try {
                    com.facebook.appevents.integrity.c integrityInstance = com.facebook.appevents.integrity.c.a_4;
                    // The inner guard checks the integrity class, while the outer catch reports to
                    // the ml class.
                    if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.integrity.c.class)) {
                        try {
                            com.facebook.appevents.integrity.c.b = true;
                            // b is set before c_3 is read, so b stays true even if the read
                            // throws.
                            com.facebook.appevents.integrity.c.c_3 = com.facebook.internal.p.b("FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false);
                        } catch (Throwable th3) {
                            CrashShieldHandler.handleThrowable(th3, com.facebook.appevents.integrity.c.class);
                        }
                    }
                } catch (Throwable th4) {
                    CrashShieldHandler.handleThrowable(th4, com.facebook.appevents.ml.c.class);
                }
            }
        } else if (QuestionPagerAdapter.currentToast != null) {
            QuestionPagerAdapter.currentToast.cancel();
        }
    }
}
