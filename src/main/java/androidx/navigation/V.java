/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.navigation;

public final class V {
}
