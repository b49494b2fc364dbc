/*
 * Sends a block request for the viewed profile: the session token, API key and the activity's
 * userId under RecieverId go into the map, and BlockUserContinuation runs in the view model scope.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.BlockUserContinuation
import kotlinx.coroutines.launch

class BlockUserCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        // Two statements share this line; each put takes the value, then its key.
        builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
        builder.put(activity.userId, "RecieverId")
        val commonParams = com.valmerix.retrofit2.CommonParams(builder)
        val viewModel = activity.viewModel
        val map = commonParams.map
        viewModel.viewModelScope.launch(block = BlockUserContinuation(viewModel, map, null))
    }
}
