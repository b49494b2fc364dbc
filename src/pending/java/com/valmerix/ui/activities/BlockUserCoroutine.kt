package com.valmerix.ui.activities

import androidx.appcompat.view.menu.d
import androidx.appcompat.widget.P
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.BlockUserContinuation
import kotlinx.coroutines.launch

class BlockUserCoroutine(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        P.i(activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
        // Keys are sent exactly as written, so "RecieverId" must keep this spelling.
        val commonParams = d.i(builder, "RecieverId", activity.userId, builder)
        val viewModel = activity.viewModel
        val map = commonParams.map
        // Tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = BlockUserContinuation(viewModel, map, null))
    }
}
