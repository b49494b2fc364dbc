package com.valmerix.Course.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LaunchedFlowCollector(
    private val isAtTop: ScrollState,
    private val backArrowVisible: MutableState<Boolean>
) {

    // Shows the back arrow as soon as the observed scroll flag turns true
    suspend operator fun invoke() {
        snapshotFlow { isAtTop.value > 10 }.distinctUntilChanged()
            .collect { flag ->
                if (flag) {
                    backArrowVisible.value = true
                }
            }
    }
}
