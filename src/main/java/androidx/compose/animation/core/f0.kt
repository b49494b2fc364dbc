/*
 * Provides a one-argument lambda that ignores its input and returns Unit, shared as h.
 */
package androidx.compose.animation.core

class f0(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {
    // Ignores its argument.
    override fun invoke(value: Any?): Any? {
        return Unit
    }

    companion object {
        @JvmField
        val h = f0(1)
    }
}
