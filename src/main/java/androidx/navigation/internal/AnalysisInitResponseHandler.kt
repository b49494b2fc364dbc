package androidx.navigation.internal

import com.valmerix.ui.AnalysisFragNewKot
import retrofit2.Response

/**
 * Tag kind picks the branch, and target must be the receiver type that branch casts to. Tags 0 and 1 (NavDeepLink's
 * internal argument names, WorkManager's progress update) ran only library internals and nothing in the
 * tree constructs them: dropped.
 */
class AnalysisInitResponseHandler(o: Any?, i1: Int) : (Any?) -> Any? {
    @JvmField val kind: Int = i1
    @JvmField val target: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (kind) {
        else -> AnalysisFragNewKot.handleAttemptedCoursesResponse(target as AnalysisFragNewKot, arg as Response<*>?)
    }
}
