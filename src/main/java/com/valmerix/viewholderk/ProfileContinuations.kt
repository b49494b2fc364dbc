/*
 * Each class is a suspend lambda over CoroutineScope, so an instance can be passed straight to
 * launch. Its invoke awaits one repository call with the stored params. The result is then
 * assigned to a ProfileViewModel LiveData through value, so it must run on the main thread. An
 * exception from the repository is not caught here and goes to the launching scope.
 */
package com.valmerix.viewholderk

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The profile screen's requests, each a coroutine block launched in the view model's scope: it
 * calls the repository and posts the server's answer into the view model's LiveData.
 */
class BlockUserContinuation(
    val viewModel: ProfileViewModel,
    val params: HashMap<String, String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block result is written to feedbackResponse, not to a block-specific LiveData.
        viewModel.feedbackResponse.value = viewModel.mainRepository.blockUser(params)
    }
}

class UnblockUserContinuation(
    val viewModel: ProfileViewModel,
    val params: HashMap<String, String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The unblock path calls getBlockUser and writes its result to blockUserData.
        viewModel.blockUserData.value = viewModel.mainRepository.getBlockUser(params)
    }
}

class OtherUsersTopResultsContinuation(
    val viewModel: ProfileViewModel,
    val params: HashMap<String, String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.otherUsersTopResults.value = viewModel.mainRepository.otherUsersTopResults(params)
    }
}

class UserTimelineContinuation(
    val viewModel: ProfileViewModel,
    val params: HashMap<String, String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.feedResponse.value = viewModel.mainRepository.getUserTimelineRepo(params)
    }
}
