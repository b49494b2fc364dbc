/*
 * Read-only list over a PaginationModel that gives each page's bottom edge. Its size is d + 1, and
 * get reads the model's arrays afresh on every call, so the list follows changes in the model.
 * Lookups accept only Float arguments, and any other argument is reported as absent.
 */
package androidx.pdf.view;

public final class f extends kotlin.collections.c {
    public final PaginationModel a;

    public f(PaginationModel pagination) {
        super(0);
        this.a = pagination;
    }

    @Override // kotlin.collections.c
    public final int a() {
        // Holds d + 1 entries, so d is the highest index get can be asked for. For example, d = 4
        // gives five entries.
        return this.a.d + 1;
    }

    @Override // kotlin.collections.c
    public final boolean contains(Object obj) {
        if (!(obj instanceof Float)) {
            return false;
        }
        return super.contains(((Number) obj).floatValue());
    }

    /** Bottom edge of the page: its top offset plus its height. */
    @Override // kotlin.collections.c
    public final Object get(int index) {
        PaginationModel pagination = this.a;
        // For example, a page whose top offset is 120 and whose height is 800 ends at 920. The
        // float sum is returned boxed as a Float.
        return pagination.f[index] + pagination.e[index].y;
    }

    @Override // kotlin.collections.c
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        return super.indexOf(((Number) obj).floatValue());
    }

    @Override // kotlin.collections.c
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        return super.lastIndexOf(((Number) obj).floatValue());
    }
}
