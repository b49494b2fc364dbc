// Stand-in for the Truecaller SDK's TcOAuthError (truecaller-sdk is not served): why a sign-in flow ended without a code.
package com.truecaller.android.sdk.oAuth;

public final class TcOAuthError {
    public static final int USER_DISMISSED = 2;

    private final int errorCode;
    private final String errorMessage;

    public TcOAuthError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
}
