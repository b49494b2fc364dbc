/*
 * A no-argument action that flips the progress flag from a nested state, clears the loaded flag
 * and reports the new status to the view model's callback.
 */
package com.valmerix.Course.ui

import androidx.compose.runtime.MutableState
import com.valmerix.Course.CourseViewModeln

internal class ToggleAskStateAction(
    private val viewModel: CourseViewModeln?,
    private val state: MutableState<MutableState<Boolean?>>,
) : Function0<Unit> {
    override operator fun invoke() {

        with(viewModel!!) {
            this.showProgressLiveData.value = !state.value.value!!
            this.dataLoadedLiveData.value = false
            // It reports 0 when the inner value is true and 1 otherwise.
            clickCallbackSub.onStatusChanged(if (state.value.value == true) 0 else 1, -1, "Attempted")
        }
    }
}
