package androidx.navigation;

import androidx.compose.runtime.z0;

import com.valmerix.viewPagerLooping.LoopingViewPager;

import java.util.ArrayList;
import java.util.List;

public final class F implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final Object b;

    public F(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Runs one of several lambda bodies, selected by a.
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                kotlin.j value = (kotlin.j) ((kotlin.Lazy) ((J) this.b).j).getValue();
                List list = null;
                // A fresh empty list is returned each time the lazy value or its a is null, so the
                // result is never null.
                return (value == null || (list = (List) value.a) == null) ? new ArrayList() : list;
            }
            case 1:
                return ((LoopingViewPager) this.b).originalAdapter;
            case 2:
                return z0.k((Object[]) this.b);
            default: {
                // Reading j_3 forces that lazy value on the first call.
                kotlinx.serialization.internal.B descriptor = (kotlinx.serialization.internal.B) this.b;
                return androidx.collection.internal.d.v(descriptor, (kotlinx.serialization.descriptors.e[]) ((kotlin.Lazy) descriptor.j_3).getValue());
            }
        }
    }
}
