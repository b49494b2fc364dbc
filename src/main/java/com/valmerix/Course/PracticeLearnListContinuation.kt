/*
 * Carries the locals and resume point of getPractice_LearnListFiltered across a suspension. The
 * fields keep the filter text and both lists, and invokeSuspend stores the incoming result and
 * re-enters the function with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valmerix.Course

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of CourseViewModeln.getPractice_LearnListFiltered
internal class PracticeLearnListContinuation(
    @JvmField val viewModel: CourseViewModeln,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var owner: CourseViewModeln? = null
    @JvmField var filterText: String? = null
    @JvmField var items: List<*>? = null
    @JvmField var filteredItems: ArrayList<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The set sign bit lets the re-entered function continue from the saved label instead of
        // starting over.
        label = label or Int.MIN_VALUE
        return (CourseViewModeln::getPractice_LearnListFiltered).startCoroutineUninterceptedOrReturn(viewModel, this)
    }
}
