package com.valmerix.sdkSingletonClasses;

import android.app.Activity;
import android.util.Log;

import com.truecaller.android.sdk.oAuth.TcOAuthCallback;
import com.truecaller.android.sdk.oAuth.TcOAuthData;
import com.truecaller.android.sdk.oAuth.TcOAuthError;
import com.truecaller.android.sdk.oAuth.TcSdk;
import com.truecaller.android.sdk.oAuth.TcSdkOptions;

/**
 * The Truecaller SDK for a screen: set up for that screen (its result callback when the screen
 * is one, else one that logs) and handed back. getSdk is the same under the older name.
 */
public final class TruecallerSdkProvider {

    private TruecallerSdkProvider() {
    }

    public static TcSdk getInstance(Activity activity) {
        TcOAuthCallback callback = activity instanceof TcOAuthCallback ? (TcOAuthCallback) activity : new TcOAuthCallback() {
            @Override
            public void onSuccess(TcOAuthData data) {
                Log.d("Truecaller", "signed in");
            }

            @Override
            public void onFailure(TcOAuthError error) {
                Log.d("Truecaller", "sign-in failed: " + error);
            }

            @Override
            public void onVerificationRequired(TcOAuthError error) {
                Log.d("Truecaller", "verification required");
            }
        };
        TcSdk.init(new TcSdkOptions.Builder(activity, callback).build());
        return TcSdk.getInstance();
    }

    public static TcSdk getSdk(Activity activity) {
        return getInstance(activity);
    }
}
