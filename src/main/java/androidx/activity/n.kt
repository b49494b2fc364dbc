package androidx.activity

import kotlin.jvm.internal.Lambda

/** Reports the activity as fully drawn when invoked. */
class n(@JvmField val h: ComponentActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Runs every time this is invoked; it takes no arguments.
        h.reportFullyDrawn()
    }
}
