/*
 * Builds t0 from a, converted by the given type converter, plus b and c; equality compares a and c
 * by value but b by reference.
 */
package androidx.compose.animation.core

class I<T>(
  @JvmField val a: z<T>,
  @JvmField val b: W,
  @JvmField val c: Long,
) : k<T> {
  override fun <V : AnimationVector> a(typeConverter: k0<T, V>): m0<V> =
    t0(a.a(typeConverter), b, c)

  override fun equals(other: Any?): Boolean =
    other is I<*> &&
    other.a == a &&
    other.b === b &&
    other.c == c

  override fun hashCode(): Int = ((a.hashCode() * 31) + b.hashCode()) * 31 + c.hashCode()
}
