package com.valmerix.Course.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class LaunchedFlowCollector(
    private val isAtTop: ScrollState,
    private val backArrowVisible: MutableState<Boolean>
) {

    // Shows the back arrow as soon as the observed scroll flag turns true
    suspend operator fun invoke() {
        com.payu.custombrowser.widgets.b.v(snapshotFlow(androidx.pdf.view.r(isAtTop, 1)))
            .collect { flag ->
                if (flag as Boolean) {
                    backArrowVisible.value = true
                }
            }
    }
}
