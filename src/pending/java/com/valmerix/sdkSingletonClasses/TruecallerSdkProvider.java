package com.valmerix.sdkSingletonClasses;

import android.content.Context;

import com.truecaller.android.sdk.oAuth.TcSdk;

/**
 * Hands the screens that offer Truecaller sign-in the SDK's one TcSdk. With the stand-in SDK
 * (stubs/sdk) the flow is never usable, so those screens take their other way (PhoneVerifyActivity).
 */
public final class TruecallerSdkProvider {
    private TruecallerSdkProvider() {
    }

    public static TcSdk getInstance(Context context) {
        return TcSdk.getInstance();
    }

    public static TcSdk getSdk(Context context) {
        return getInstance(context);
    }
}
