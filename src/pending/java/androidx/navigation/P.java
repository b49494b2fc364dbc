package androidx.navigation;

import android.content.Context;

/**
 * Adds nothing to y; it only passes the context up.
 */
public final class P extends y {

    public P(Context context) {
        super(context);
    }
}
