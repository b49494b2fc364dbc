package androidx.pdf.view;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.ScrollState;

public final class r implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final Object b;

    public r(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return (Drawable) ((s) this.b).a.invoke();
            default:
                return ((ScrollState) this.b).getValue() > 10;
        }
    }
}
