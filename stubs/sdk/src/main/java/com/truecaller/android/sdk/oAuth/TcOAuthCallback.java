// Stand-in for the Truecaller SDK's TcOAuthCallback (truecaller-sdk is not served): the outcome of a sign-in flow.
package com.truecaller.android.sdk.oAuth;

public interface TcOAuthCallback {
    void onSuccess(TcOAuthData data);
    void onFailure(TcOAuthError error);
    void onVerificationRequired(TcOAuthError error);
}
