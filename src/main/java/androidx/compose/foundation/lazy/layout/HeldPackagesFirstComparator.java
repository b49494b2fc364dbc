package androidx.compose.foundation.lazy.layout;

import com.valmerix.adapter.PackageAdapter;
import com.valmerix.datamodels.BundleItem;

import java.util.Comparator;

/**
 * The app's list comparators that the shrinker had merged as lazy.layout.q (not a Compose class): {@code kind}
 * picks the order, {@code host} is the adapter whose list is sorted. The cases are taken from the callers.
 * 1: the packages list (PackageAdapter): packages the user holds, unexpired, come before the others
 * (inferred from the adapter's purchase check beside its sort); the sort is stable, so each group keeps
 * the server's order.
 */
public final class HeldPackagesFirstComparator implements Comparator<Object> {
    public final Object host;
    public final int kind;

    public HeldPackagesFirstComparator(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 1) return 0;
        PackageAdapter adapter = (PackageAdapter) host;
        boolean firstHeld = PackageAdapter.checkCoursePurchased(adapter.cacheManager, ((BundleItem) first).getCourseId());
        boolean secondHeld = PackageAdapter.checkCoursePurchased(adapter.cacheManager, ((BundleItem) second).getCourseId());
        return Boolean.compare(secondHeld, firstHeld);
    }
}
