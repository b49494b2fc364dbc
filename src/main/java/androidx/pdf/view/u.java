/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.pdf.view;

public final class u {
}
