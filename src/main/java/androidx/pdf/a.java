/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.pdf;

public final class a {
}
