package androidx.compose.foundation

// Function that ignores its argument and does nothing.
class Y(arity: Int) : kotlin.jvm.internal.m(arity), (androidx.compose.ui.layout.M.a) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.M.a) {}

    companion object {
        /**
         * One shared instance with arity 1.
         */
        @JvmField
        val h = Y(1)
    }
}
