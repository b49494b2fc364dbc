/*
 * Creates an S.a, sets its a and b to -1, keeps it, and sets d to -1. The booleans stay false.
 */
package androidx.navigation;

public final class T {
    public boolean b;
    public boolean c;
    public boolean e;
    public final S.a a;
    public int d;

    public T() {
        S.a builder = new S.a();
        builder.a = -1;
        builder.b = -1;
        this.a = builder;
        this.d = -1;
    }
}
