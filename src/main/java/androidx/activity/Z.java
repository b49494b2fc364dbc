/*
 * Immutable value of three ints and a Resources-to-Boolean function; E.b takes one for the status
 * bar and one for the navigation bar.
 */
package androidx.activity;

import android.content.res.Resources;

public final class Z {
    public final int a;

    public final int b;

    public final int c;

    public final kotlin.jvm.functions.Function1<Resources, Boolean> d;

    public Z(int a, int b, int c, kotlin.jvm.functions.Function1 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class a {}
}
