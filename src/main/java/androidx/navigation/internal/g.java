/*
 * Holds one Context, given at construction, in the final field a.
 */
package androidx.navigation.internal;

import android.content.Context;

public final class g {

    public final Context a;

    public g(Context context) {
        this.a = context;
    }
}
