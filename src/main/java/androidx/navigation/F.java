package androidx.navigation;

import com.valmerix.viewPagerLooping.LoopingViewPager;


public final class F implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final Object b;

    public F(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Runs one of several lambda bodies, selected by a. Case 0 and the default (NavDeepLink's private lazy
    // query arguments, the serialization library's internal hash) ran only library internals and nothing in
    // the tree constructs them: dropped.
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 1:
                return ((LoopingViewPager) this.b).originalAdapter;
            case 2:
                // (inferred) a remembered state list of the given items
                return androidx.compose.runtime.SnapshotStateKt.mutableStateListOf((Object[]) this.b);
            default:
                throw new IllegalArgumentException("case " + this.a);
        }
    }
}
