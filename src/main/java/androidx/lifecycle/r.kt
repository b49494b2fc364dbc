/*
 * Runs one of three no-argument actions chosen by a: 0 returns empty CreationExtras, 1 reports
 * okRating and any other value reports disableStudyPlanner to clickCallback.
 */
package androidx.lifecycle

import com.valmerix.Course.ui.clickCallback

/** Shared implementation of several no-argument callbacks, selected by [a]. */
class r(
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (a) {
        0 -> androidx.lifecycle.viewmodel.CreationExtras.Empty
        1 -> {
            clickCallback.onStatusChanged(0, -1, "okRating")
            Unit
        }
        else -> {
            clickCallback.onStatusChanged(0, -1, "disableStudyPlanner")
            Unit
        }
    }
}
