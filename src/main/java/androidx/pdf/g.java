/*
 * Holds an x and y on a page whose index must be zero or more, with equality and hashing over all
 * three values.
 */
package androidx.pdf;

public final class g {

    public final int a_4;
    public final float b;
    public final float c_3;

    /**
     * Arguments come in x, y, page order, but page is stored in a_4, x in b and y in c_3.
     */
    public g(float x, float y, int page) {
        a_4 = page;
        b = x;
        c_3 = y;
        // Page 0 is accepted. A negative page such as -1 throws IllegalArgumentException after the
        // fields are set.
        if (a_4 < 0)
            throw new IllegalArgumentException("Invalid negative page");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof g))
            return false;
        g other = (g) obj;
        if (other.a_4 != a_4)
            return false;
        return other.b == b && other.c_3 == c_3;
    }

    @Override
    public final int hashCode() {
        int h = androidx.compose.animation.c.h(b, a_4 * 31, 31);
        return Float.floatToIntBits(c_3) + h;
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.a.g(new StringBuilder("PdfPoint: page ").append(a_4).append(" pagePoint (").append(b).append(", "), c_3, ')');
    }
}
