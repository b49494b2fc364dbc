package androidx.navigation;

import com.valmerix.viewPagerLooping.LoopingViewPager;


public final class ValueProviderInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ValueProviderInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs one of several lambda bodies, selected by kind. Case 0 and the default (NavDeepLink's private lazy
    // query arguments, the serialization library's internal hash) ran only library internals and nothing in
    // the tree constructs them: dropped.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return ((LoopingViewPager) this.target).originalAdapter;
            case 2:
                // (inferred) a remembered state list of the given items
                return androidx.compose.runtime.SnapshotStateKt.mutableStateListOf((Object[]) this.target);
            default:
                throw new IllegalArgumentException("case " + this.kind);
        }
    }
}
