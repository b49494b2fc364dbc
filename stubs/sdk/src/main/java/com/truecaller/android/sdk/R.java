// Stand-in for the Truecaller SDK's resource ids (truecaller-sdk is not served): no view carries them, so lookups find nothing.
package com.truecaller.android.sdk;

public final class R {
    public static final class id {
        public static final int textDisclaimerContainer = 0x7e0f0001;
    }
}
