package androidx.navigation.internal

import androidx.navigation.NavDeepLink
import com.valmerix.Course.CourseViewModeln

/**
 * This is the zero-argument variant. Tag 0 builds a NavDeepLink from the string in target, and any other tag
 * reports a "markComplete" status change.
 */
class MarkCompleteAction(o: Any?, i: Int) : () -> Any? {
    @JvmField val kind: Int = i
    @JvmField val target: Any? = o

    override operator fun invoke(): Any? = when (kind) {
        0 -> NavDeepLink(target as String)
        else -> {
            (target as CourseViewModeln).clickCallbackSub.onStatusChanged(0, -1, "markComplete")
            Unit
        }
    }
}
