// Stand-in for Microsoft Clarity's Clarity (com.microsoft.clarity:clarity is not served): session analytics that record nothing.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private Clarity() {
    }

    /** Nothing is recorded, so Clarity never starts. */
    public static Boolean initialize(Context context, ClarityConfig config) {
        return false;
    }
}
