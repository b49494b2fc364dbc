package androidx.navigation.internal

import com.valmerix.ui.AnalysisFragNewKot
import retrofit2.Response

/**
 * Tag a picks the branch, and b must be the receiver type that branch casts to. Tags 0 and 1 (NavDeepLink's
 * internal argument names, WorkManager's progress update) ran only library internals and nothing in the
 * tree constructs them: dropped.
 */
class r(o: Any?, i1: Int) : (Any?) -> Any? {
    @JvmField val a: Int = i1
    @JvmField val b: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (a) {
        else -> AnalysisFragNewKot.handleAttemptedCoursesResponse(b as AnalysisFragNewKot, arg as Response<*>?)
    }
}
