// Stand-in for the Truecaller SDK's TcSdkOptions (truecaller-sdk is not served): the callback the flow answers to.
package com.truecaller.android.sdk.oAuth;

import android.content.Context;

public final class TcSdkOptions {
    final TcOAuthCallback callback;

    private TcSdkOptions(TcOAuthCallback callback) {
        this.callback = callback;
    }

    public static final class Builder {
        private final TcOAuthCallback callback;

        public Builder(Context context, TcOAuthCallback callback) {
            this.callback = callback;
        }

        public TcSdkOptions build() {
            return new TcSdkOptions(callback);
        }
    }
}
