package androidx.lifecycle



import com.valmerix.Course.CourseEventHandler
import com.valmerix.Course.ui.clickCallback



/**
 * Cases are chosen by caseIndex, and target is cast to a different type in each. A wrong type
 * throws ClassCastException on invoke. The cases that ran only the lifecycle, navigation and
 * serialization libraries' own internals (0, 1 and the last) are dropped: nothing in the tree constructs them.
 */
class DeepLinkFunction0(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        2 -> {
            (target as CourseEventHandler).onStatusChanged(0, -1, "tvCourseTypeTag")
            Unit
        }
        3 -> {
            clickCallback.onStatusChanged(0, -1, target as String)
            Unit
        }
        else -> throw IllegalArgumentException("case $caseIndex")
    }
}
