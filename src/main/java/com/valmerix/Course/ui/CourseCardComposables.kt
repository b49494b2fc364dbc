/*
 * Wraps the three card content lambdas in composableLambdaInstance holders, so callers can pass
 * them around as ready-made composable slots.
 */
package com.valmerix.Course.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object CourseCardComposables {

    /**
     * Each holder pairs a fixed integer key with its content and passes false for tracked.
     */
    val searchTopicCardLambda: ComposableLambda = composableLambdaInstance(
        1524695241,
        false,
        SearchTopicCardContent
    )

    val planExpiredCardLambda: ComposableLambda = composableLambdaInstance(
        181975667,
        false,
        PlanExpiredCardContent
    )

    val planExpiryCountdownLambda: ComposableLambda = composableLambdaInstance(
        -233691077,
        false,
        PlanExpiryCountdownContent
    )
}
