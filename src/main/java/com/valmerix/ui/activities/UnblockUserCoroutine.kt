/*
 * Sends an unblock request with the same token, API key and RecieverId parameters as
 * BlockUserCoroutine, launching UnblockUserContinuation in the view model scope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.UnblockUserContinuation
import kotlinx.coroutines.launch

class UnblockUserCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        // Each put takes the value first and the key second.
        builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.put(activity.userId, "RecieverId")
        val commonParams = com.valmerix.retrofit2.CommonParams(builder)
        val viewModel = activity.viewModel
        val map = commonParams.map
        viewModel.viewModelScope.launch(block = UnblockUserContinuation(viewModel, map, null))
    }
}
