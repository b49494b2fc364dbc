package androidx.lifecycle

import com.valmerix.Course.ui.CourseListItems

/** Shared implementation of several no-argument callbacks, selected by [a]. */
class r(
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (a) {
        0 -> ViewModelLazy.a()
        1 -> {
            CourseListItems.clickCallback.onClick(0, -1, "okRating")
            Unit
        }
        else -> {
            CourseListItems.clickCallback.onClick(0, -1, "disableStudyPlanner")
            Unit
        }
    }
}
