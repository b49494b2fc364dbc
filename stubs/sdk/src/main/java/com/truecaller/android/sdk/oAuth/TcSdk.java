// Stand-in for the Truecaller SDK's TcSdk (truecaller-sdk is not served): sign-in is never usable and a started flow answers as a dismissed sheet.
package com.truecaller.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class TcSdk {
    private static TcSdk instance;
    private final TcOAuthCallback callback;

    private TcSdk(TcOAuthCallback callback) {
        this.callback = callback;
    }

    public static void init(TcSdkOptions options) {
        instance = new TcSdk(options.callback);
    }

    public static TcSdk getInstance() {
        if (instance == null) instance = new TcSdk(null);
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    /** No Truecaller app is there to sign in with, so callers take their other sign-in ways. */
    public boolean isOAuthFlowUsable() {
        return false;
    }

    /** The sheet is dismissed at once: the callback hears the failure, later on the main thread. */
    public void getAuthorizationCode(Activity activity) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(
                new TcOAuthError(TcOAuthError.USER_DISMISSED, "User dismissed the sign-in sheet")));
    }

    /** No Truecaller screen was started, so no result is this SDK's. */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
