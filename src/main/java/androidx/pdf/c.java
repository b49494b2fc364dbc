/*
 * Declares one static method, e, whose body does nothing.
 */
package androidx.pdf;

public final class c {

    public static void e() {
    }
}
