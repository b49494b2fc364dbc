/*
 * Holds a rectangle's left, top, right and bottom on a page whose index must be zero or more, with
 * equality and hashing over all five values.
 */
package androidx.pdf;

public final class h {

    public final int a_4;
    public final float b;
    public final float c_3;
    public final float d;
    public final float e;

    /**
     * Arguments come as left, top, right, bottom, page, but page is stored in a_4 and the edges in
     * b, c_3, d and e, in that order.
     */
    public h(float left, float top, float right, float bottom, int page) {
        a_4 = page;
        b = left;
        c_3 = top;
        d = right;
        e = bottom;
        // Only the page is checked here: page 0 passes and -1 throws IllegalArgumentException. The
        // edges are stored as given.
        if (a_4 < 0)
            throw new IllegalArgumentException("Invalid negative page");
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the page and then each edge, in b, c_3,
        // d, e order, must match, and the first difference returns false.
        if (this != obj) {
            if (obj == null || !(obj instanceof h))
                return false;
            h other = (h) obj;
            if (other.a_4 != a_4)
                return false;
            // Edges compare with float ==, so 0.0f equals -0.0f, and a NaN edge makes two distinct
            // objects unequal.
            if (other.b != b)
                return false;
            if (other.c_3 != c_3)
                return false;
            if (other.d != d)
                return false;
            if (other.e != e)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h1 = androidx.compose.animation.c.h(b, a_4 * 31, 31);
        int h2 = androidx.compose.animation.c.h(c_3, h1, 31);
        int h3 = androidx.compose.animation.c.h(d, h2, 31);
        return Float.floatToIntBits(e) + h3;
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.a.g(new StringBuilder("PdfRect: page ").append(a_4).append(" area (").append(b).append(", ").append(c_3).append(", ").append(d).append(", "), e, ')');
    }
}
