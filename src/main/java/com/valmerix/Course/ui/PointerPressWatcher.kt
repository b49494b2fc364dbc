package com.valmerix.Course.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal class PointerPressWatcher(private val updatedDismissLambda: MutableState<Boolean>) {

    // Keeps awaiting pointer events for as long as the flag stays set
    suspend operator fun AwaitPointerEventScope.invoke() {
        while (updatedDismissLambda.value) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
