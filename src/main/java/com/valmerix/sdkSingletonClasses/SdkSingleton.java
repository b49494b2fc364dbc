package com.valmerix.sdkSingletonClasses;

import android.app.Activity;

/**
 * Sets up the sign-in SDK for a screen before it may start the phone-verification flow.
 */
public final class SdkSingleton {

    private SdkSingleton() {
    }

    public static void initialize(Activity activity) {
        TruecallerSdkProvider.getInstance(activity);
    }
}
