// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text.font

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class f(@JvmField val g: AsyncFontListLoader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var a: AsyncFontListLoader? = null
    @JvmField var b: List<*>? = null
    @JvmField var c: n? = null
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f: Any? = null
    @JvmField var h = 0

    /**
     * The loader expects the unboxed result in f.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the unboxed result, as the loader reads it.
        f = result.value
        // Sets the sign bit of h before g.b is re-entered with this continuation.
        h = h or Int.MIN_VALUE
        return g.b(this)
    }
}
