package androidx.navigation.internal

import androidx.navigation.NavDeepLink
import com.valmerix.Course.CourseViewModeln

/**
 * This is the zero-argument variant. Tag 0 builds a NavDeepLink from the string in b, and any other tag
 * reports a "markComplete" status change.
 */
class s(o: Any?, i: Int) : () -> Any? {
    @JvmField val a: Int = i
    @JvmField val b: Any? = o

    override operator fun invoke(): Any? = when (a) {
        0 -> NavDeepLink(b as String)
        else -> {
            (b as CourseViewModeln).clickCallbackSub.onStatusChanged(0, -1, "markComplete")
            Unit
        }
    }
}
