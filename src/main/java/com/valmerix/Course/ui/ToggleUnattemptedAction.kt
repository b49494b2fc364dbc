/*
 * A no-argument click callback that hides progress, sets dataLoadedLiveData to the opposite of the
 * Boolean nested in unattemptedState, and reports that choice to clickCallbackSub.
 */
package com.valmerix.Course.ui

import com.valmerix.Course.CourseViewModeln

class ToggleUnattemptedAction(
    val viewModel: CourseViewModeln,
    val unattemptedState: androidx.compose.runtime.MutableState<*>
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        vm.showProgressLiveData.setValue(false)
        vm.dataLoadedLiveData.setValue(
            !((unattemptedState.value as androidx.compose.runtime.MutableState<*>).value!! as Boolean)
        )
        // Sends 1 when the nested value is not true and 0 when it is. The -1 and the "UnAttempted"
        // tag are fixed.
        vm.clickCallbackSub.onStatusChanged(
            if ((unattemptedState.value as androidx.compose.runtime.MutableState<*>).value != true) 1 else 0,
            -1, "UnAttempted"
        )
    }
}
