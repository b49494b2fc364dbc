package com.valmerix.Course.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.Continuation

internal class LaunchedFlowCollector(
    private val isAtTop: ScrollState,
    private val backArrowVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The LaunchedEffect block form (CourseRootContent); the continuation is the effect's own. */
    constructor(isAtTop: ScrollState, backArrowVisible: MutableState<Boolean>, completion: Continuation<*>?) : this(isAtTop, backArrowVisible)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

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
