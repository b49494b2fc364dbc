package androidx.navigation.internal

import androidx.navigation.J
import com.valmerix.ui.AnalysisFragNewKot
import retrofit2.Response

/**
 * Tag a picks the branch, and b must be the receiver type that branch casts to.
 */
class r(o: Any?, i1: Int) : (Any?) -> Any? {
    @JvmField val a: Int = i1
    @JvmField val b: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (a) {
        0 -> !(b as J).c().contains(arg as String)
        1 -> {
            (b as androidx.work.impl.model.i).b(arg as HashMap<*, *>)
            Unit
        }
        else -> AnalysisFragNewKot.handleInitResponse64(b as AnalysisFragNewKot, arg as Response<*>?)
    }
}
