package androidx.navigation;

import android.content.Context;

/**
 * Adds nothing to NavController; it only passes the context up.
 */
public final class P extends NavController {

    public P(Context context) {
        super(context);
    }
}
