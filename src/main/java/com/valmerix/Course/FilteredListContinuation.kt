@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valmerix.Course

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of CourseViewModeln.getFilteredList
internal class FilteredListContinuation(
    @JvmField val viewModel: CourseViewModeln,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var owner: CourseViewModeln? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit of label so getPractice_LearnListFiltered treats this object as its own resumed
        // state, not a caller's continuation.
        label = label or Int.MIN_VALUE
        return (CourseViewModeln::getPractice_LearnListFiltered).startCoroutineUninterceptedOrReturn(viewModel, this)
    }
}
