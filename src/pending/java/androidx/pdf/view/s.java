/*
 * Holds two drawable suppliers built from a Context, one from q with kind 0 and one from
 * androidx.lifecycle.a with kind 1. It also wraps r and androidx.navigation.s callbacks in Kotlin
 * lazy values.
 */
package androidx.pdf.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class s {
    public final kotlin.jvm.functions.Function0<Drawable> a;
    public final kotlin.jvm.functions.Function0<Drawable> b;

    public s(Context context) {
        q rightHandleSupplier = new q(context, 0);
        androidx.lifecycle.a secondHandleSupplier = new androidx.lifecycle.a(context, 1);
        this.a = rightHandleSupplier;
        this.b = secondHandleSupplier;
        kotlin.LazyKt.lazy(new r(this, 0));
        kotlin.LazyKt.lazy(new androidx.navigation.s(this, 1));
    }
}
