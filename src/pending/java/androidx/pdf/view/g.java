/*
 * Read-only list over a PaginationModel that returns each page's top offset f[index]. It has the
 * same d + 1 size and the same Float-only lookup rules as the bottom-edge list.
 */
package androidx.pdf.view;

public final class g extends kotlin.collections.c {
    public final PaginationModel a;

    public g(PaginationModel pagination) {
        super(0);
        this.a = pagination;
    }

    @Override // kotlin.collections.c
    public final int a() {
        return this.a.d + 1;
    }

    @Override // kotlin.collections.c
    public final boolean contains(Object obj) {
        // A Double or Integer argument counts as absent, so contains(120.0) written as a double
        // literal is false.
        if (!(obj instanceof Float)) {
            return false;
        }
        return super.contains(((Number) obj).floatValue());
    }

    @Override // kotlin.collections.c
    public final Object get(int index) {
        // index must be below both d + 1 and the length of f.
        return this.a.f[index];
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
