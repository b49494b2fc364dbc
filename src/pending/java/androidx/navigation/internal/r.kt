package androidx.navigation.internal

import androidx.navigation.NavDeepLink
import com.valmerix.ui.AnalysisFragNewKot
import retrofit2.Response

/**
 * Tag a picks the branch, and b must be the receiver type that branch casts to. Tag 1 (WorkManager's
 * progress update) ran only library code and nothing in the tree constructs it: dropped.
 */
class r(o: Any?, i1: Int) : (Any?) -> Any? {
    @JvmField val a: Int = i1
    @JvmField val b: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (a) {
        0 -> !(b as NavDeepLink).argumentsNames.contains(arg as String)
        else -> AnalysisFragNewKot.handleInitResponse64(b as AnalysisFragNewKot, arg as Response<*>?)
    }
}
