/*
 * Moves the given ScrollState to a fixed offset chosen from the expanded flag, unless the
 * visibility flag is set.
 */
package com.valmerix.Course.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToolbarOffsetAnimator(
    private val isAtTop: ScrollState,
    private val isVisible: MutableState<Boolean>,
    private val isExpanded: MutableState<State<Boolean>>
) {

    suspend operator fun invoke() {
        val animate = isVisible

        // When isVisible is true, the method returns without scrolling.
        if (animate.value) {
            return
        }

        val expanded = isExpanded.value.value == true

        // Expanded gives 240 pixels, otherwise 0; scrollTo jumps there without animation.
        val targetOffset = if (expanded) {
            240
        } else {
            0
        }
        isAtTop.scrollTo(targetOffset)
    }
}
