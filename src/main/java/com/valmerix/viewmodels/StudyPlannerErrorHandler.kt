/*
 * Reports a study planner request error with its message and the sent parameter map, after marking
 * the loader state.
 */
package com.valmerix.viewmodels

import com.valmerix.retrofit2.CommonParams

internal class  StudyPlannerErrorHandler(private val model: AskAiViewModel, private val params: CommonParams) {

    // Reports a failure that was not resolved by retrying
    suspend operator fun invoke(cause: Throwable) {
        model.getLoaderState.value = true
        // Nothing is reported when the message is null.
        cause.message?.let {
            model.sendError(
                it, "GetStudyPlannerExistingOrCreated", params.map.toString()
            )
        }
    }
}
